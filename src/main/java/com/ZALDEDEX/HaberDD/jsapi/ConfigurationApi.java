/*
 * Gives JavaScript the app's identity and version data and answers whether a URL can be opened.
 * getInitJson sends the application id, marketing version and viewer version under this service's
 * path. call handles canOpenURL by asking the ExternalIntentHandler and replying with the caller's
 * callbackId so the page can match the answer.
 */
package com.ZALDEDEX.HaberDD.jsapi;

import android.net.Uri;

import com.ZALDEDEX.HaberDD.MainApplication;
import com.ZALDEDEX.HaberDD.debug.log.DpsLog;
import com.ZALDEDEX.HaberDD.debug.log.DpsLogCategory;
import com.ZALDEDEX.HaberDD.utils.DeviceUtils;
import com.ZALDEDEX.HaberDD.utils.ExternalIntentHandler;
import com.google.common.base.Strings;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigurationApi extends JsApiService {

    private ExternalIntentHandler _externalIntentHandler;
    private DeviceUtils _deviceUtils;

    @Inject
    public ConfigurationApi(DeviceUtils deviceUtils, ExternalIntentHandler externalIntentHandler) {
        _deviceUtils = deviceUtils;
        _externalIntentHandler = externalIntentHandler;
    }

    public String getName() {
        return "configurationService";
    }

    @Override
    protected JSONObject getInitJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            JSONObject updateJson = new JSONObject();
            json.put("path", getName());
            updateJson.put("applicationID", _deviceUtils.getApplicationId());
            updateJson.put("applicationVersion", _deviceUtils.getMarketingVersion());
            updateJson.put("adobeApplicationVersion", MainApplication.VIEWER_VERSION.toString());
            json.put("update", updateJson);
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            json = null;
        }
        return json;
    }

    @Override
    protected void call(JsApiAction action) {
        try {
            String methodName = action.data.getString("method");
            if (methodName.equals("canOpenURL")) {
                // getString throws when url or callbackId is absent, which lands in the catch and
                // logs the not-found warning without any reply.
                String urlToTest = action.data.getString("url");
                String callbackId = action.data.getString("callbackId");
                // Empty values are dropped silently, so the page receives no callback in that
                // case.
                if (!Strings.isNullOrEmpty(urlToTest) && !Strings.isNullOrEmpty(callbackId)) {
                    JSONObject json = new JSONObject();
                    JSONObject updateJson = new JSONObject();
                    updateJson.put("callbackId", callbackId);
                    updateJson.put("urlCanBeOpened", canUrlBeOpened(urlToTest));
                    // The reply has no path key, only the update carrying callbackId and the
                    // boolean result.
                    json.put("update", updateJson);
                    sendUpdate(json);
                }
            } else
                DpsLog.w(DpsLogCategory.JS_BRIDGE, "Warning: the method received from javascript is not supported by native viewer");

		} catch (JSONException e) {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
		}
    }

    /**
     * Any exception from parsing or from the handler is reported as false, so a bad URL reads as
     * not openable rather than failing the call.
     */
    private boolean canUrlBeOpened(String testUrl) {
        boolean canBeOpened = false;
        try {
            Uri intentUri = Uri.parse(testUrl);
            canBeOpened = _externalIntentHandler.canHandleUri(intentUri);
        } catch (Exception e) {
            return false;
        }
        return canBeOpened;
    }
}
