/*
 * Bridges analytics settings between native code and JavaScript under the service name
 * settingsService. getInitJson builds the initial state from TrackerService, and call handles the
 * only supported method, displaySettingsDialog, by opening SettingsActivity. onActivate subscribes
 * a handler to the tracker's enabled signal, so each later change is sent to JavaScript as an
 * analytics update.
 */
package com.ZALDEDEX.HaberDD.jsapi;

import android.app.Activity;
import android.content.Intent;

import com.ZALDEDEX.HaberDD.MainApplication;
import com.ZALDEDEX.HaberDD.analytics.TrackerService;
import com.ZALDEDEX.HaberDD.debug.log.DpsLog;
import com.ZALDEDEX.HaberDD.debug.log.DpsLogCategory;
import com.ZALDEDEX.HaberDD.library.settings.SettingsActivity;
import com.ZALDEDEX.HaberDD.signal.Signal;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsApi extends JsApiService {

    private Signal.Handler<Boolean> _changeHandler = null;
    private TrackerService _trackerService;

    @Inject
    public SettingsApi (TrackerService trackerService){
        _trackerService = trackerService;
    }

    @Override
    public String getName() {
        return "settingsService";
    }

    @Override
    protected JSONObject getInitJson() {
        JSONObject json;
        try{
            json = new JSONObject();
            JSONObject subProperty = new JSONObject();

            json.put("path", getName());

            JSONObject analytics = new JSONObject();
            analytics.put("isEnabled", _trackerService.getTrackerEnabled());
            analytics.put("isSupported", true);
            JSONObject update = new JSONObject();
            update.put("update", analytics);
            subProperty.put("analytics", update);
            // Resulting shape:
            // {"path":"settingsService","update":{"analytics":{"update":{"isEnabled":<tracker
            // state>,"isSupported":true}}}}.
            json.put("update", subProperty);

        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            // If any put fails, null is returned instead of a partly built object.
            return null;
        }
        return json;
    }

    @Override
    protected void call(JsApiAction jsApiAction) {
        try{
            // getString throws JSONException when data has no "method" key; the catch below only
            // logs a warning.
            String method = jsApiAction.data.getString("method");

            if (method.equals("displaySettingsDialog")) {
                final Activity activity = MainApplication.getCurrentActivity();
                Intent intent = new Intent(activity, SettingsActivity.class);
                // REORDER_TO_FRONT brings an existing SettingsActivity forward instead of stacking
                // a second copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivityForResult(intent, 0);
            }
            else
            {
                DpsLog.w(DpsLogCategory.JS_BRIDGE, "Warning: the method received from javascript is not supported by native viewer");
            }
        }
        catch (JSONException e) {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
        }
    }

    @Override
    public JSONObject onActivate() {
        _changeHandler = new Signal.Handler<Boolean>() {
            @Override
            public void onDispatch(Boolean aBoolean) {
                JSONObject json = new JSONObject();
                JSONObject updateData = new JSONObject();
                try {
                    json.put("path", getName());
                    updateData.put("isEnabled", aBoolean);
                    json.put("update", updateData);
                    // Change updates carry only isEnabled, not isSupported, and pass "analytics"
                    // separately alongside the JSON.
                    sendUpdate(json, "analytics");
                } catch (JSONException e) {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                }
            }
        };
        // The handler is held in a field so the same instance that was added to the tracker's
        // signal stays referenced.
        _trackerService.getTrackerEnabledSignal().add(_changeHandler);

        return super.onActivate();
    }
}
