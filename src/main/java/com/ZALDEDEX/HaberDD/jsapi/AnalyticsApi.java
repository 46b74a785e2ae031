/*
 * Handles analytics calls arriving from JavaScript over the bridge and forwards them to the
 * injected TrackerService. call reads a method name plus an event object holding a variables
 * object from the action data, then picks one of three tracking paths. For custom events,
 * getCustomEventType turns the event's analyticsEvent string into a tracking type. JSON errors are
 * logged rather than thrown, so a malformed call only produces a warning.
 */
package com.ZALDEDEX.HaberDD.jsapi;

import com.ZALDEDEX.HaberDD.analytics.PurchaseType;
import com.ZALDEDEX.HaberDD.analytics.TrackEventType;
import com.ZALDEDEX.HaberDD.analytics.TrackerService;
import com.ZALDEDEX.HaberDD.debug.log.DpsLog;
import com.ZALDEDEX.HaberDD.debug.log.DpsLogCategory;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class AnalyticsApi extends JsApiService {
    TrackerService _trackerService;

    @Inject
    AnalyticsApi(TrackerService trackerService) {
        _trackerService = trackerService;
    }

    /**
     * Serves as the bridge path for this service; getInitJson sends it as the path value.
     */
    public String getName() {
        return "analyticsService";
    }

    /**
     * Sends only the path, with no update payload; returns null if building the JSON fails.
     */
    @Override
    protected JSONObject getInitJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("path", getName());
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
            // getJSONObject throws when event or variables is missing, so such a call is rejected
            // by the catch below before the method name is compared; even an unsupported method
            // name then logs the not-found warning instead of the unsupported one.
            JSONObject event = action.data.getJSONObject("event");
            JSONObject vars = event.getJSONObject("variables");
            // trackPurchaseStart
            if (methodName.equals("trackPurchaseStart")) {
                // optString returns an empty string for absent keys, so missing variables reach
                // the tracker as empty strings rather than nulls; the start event has no price, so
                // an empty string takes that position.
                _trackerService.trackFolioPurchaseExtra(TrackEventType.FOLIO_PURCHASE_START,
                        PurchaseType.fromString(vars.optString("entitlementCategory")),
                        vars.optString("productId"),
                        "",
                        vars.optString("folioManifestId"),
                        "",
                        null,
                        null,
                        vars.optString("screenId"),
                        vars.optString("stackId"),
                        vars.optString("stackTitle"),
                        vars.optString("customVariable1"),
                        vars.optString("customVariable2"),
                        vars.optString("customVariable3"),
                        vars.optString("customVariable4"),
                        vars.optString("customVariable5"),
                        vars.optString("customVariable6"),
                        vars.optString("customVariable7"),
                        vars.optString("customVariable8"),
                        vars.optString("customVariable9"),
                        vars.optString("customVariable10"));
            } // trackPurchaseComplete
            else if (methodName.equals("trackPurchaseComplete")) {
                // Same argument layout as the start event, except that purchasePrice is read from
                // the variables.
                _trackerService.trackFolioPurchaseExtra(TrackEventType.FOLIO_PURCHASE_COMPLETE,
                        PurchaseType.fromString(vars.optString("entitlementCategory")),
                        vars.optString("productId"),
                        "",
                        vars.optString("folioManifestId"),
                        vars.optString("purchasePrice"),
                        null,
                        null,
                        vars.optString("screenId"),
                        vars.optString("stackId"),
                        vars.optString("stackTitle"),
                        vars.optString("customVariable1"),
                        vars.optString("customVariable2"),
                        vars.optString("customVariable3"),
                        vars.optString("customVariable4"),
                        vars.optString("customVariable5"),
                        vars.optString("customVariable6"),
                        vars.optString("customVariable7"),
                        vars.optString("customVariable8"),
                        vars.optString("customVariable9"),
                        vars.optString("customVariable10"));
            } // trackCustomEvent
            else if (methodName.equals("trackCustomEvent")) {
                // analyticsEvent is read from the event object, not from variables; a missing key
                // yields an empty string, which maps to null and is skipped.
                TrackEventType eventType = getCustomEventType(event.optString("analyticsEvent"));
                // we skip track events that are not supported
                if (eventType!=null) {
                    // Custom events take no purchase type and none of the extra empty or null
                    // positions used by the purchase calls above.
                    _trackerService.trackCustom(
                            eventType,
                            vars.optString("productId"),
                            vars.optString("folioManifestId"),
                            vars.optString("purchasePrice"),
                            vars.optString("screenId"),
                            vars.optString("stackId"),
                            vars.optString("stackTitle"),
                            vars.optString("customVariable1"),
                            vars.optString("customVariable2"),
                            vars.optString("customVariable3"),
                            vars.optString("customVariable4"),
                            vars.optString("customVariable5"),
                            vars.optString("customVariable6"),
                            vars.optString("customVariable7"),
                            vars.optString("customVariable8"),
                            vars.optString("customVariable9"),
                            vars.optString("customVariable10")
                    );
                }
            } else {
                DpsLog.w(DpsLogCategory.JS_BRIDGE, "Warning: the method received from javascript is not supported by native viewer");
            }
        } catch (JSONException e1) {
            // Catches a missing or wrongly typed method, event or variables entry; the tracker is
            // not called in that case.
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e1, "Method not found on call action");
        }
    }

    /**
     * Maps the exact, case-sensitive names customEvent1 to customEvent10 onto the matching
     * tracking types; anything else, such as customEvent11 or CustomEvent1, returns null, which
     * call treats as unsupported.
     */
    private TrackEventType getCustomEventType(String trackEvent) {
        TrackEventType result = null;
        // A null argument also falls through to the null result.
        if (trackEvent != null) {
            if (trackEvent.equals("customEvent1")) {
                result = TrackEventType.CUSTOM_EVENT1;
            } else if (trackEvent.equals("customEvent2")) {
                result = TrackEventType.CUSTOM_EVENT2;
            } else if (trackEvent.equals("customEvent3")) {
                result = TrackEventType.CUSTOM_EVENT3;
            } else if (trackEvent.equals("customEvent4")) {
                result = TrackEventType.CUSTOM_EVENT4;
            } else if (trackEvent.equals("customEvent5")) {
                result = TrackEventType.CUSTOM_EVENT5;
            } else if (trackEvent.equals("customEvent6")) {
                result = TrackEventType.CUSTOM_EVENT6;
            } else if (trackEvent.equals("customEvent7")) {
                result = TrackEventType.CUSTOM_EVENT7;
            } else if (trackEvent.equals("customEvent8")) {
                result = TrackEventType.CUSTOM_EVENT8;
            } else if (trackEvent.equals("customEvent9")) {
                result = TrackEventType.CUSTOM_EVENT9;
            } else if (trackEvent.equals("customEvent10")) {
                result = TrackEventType.CUSTOM_EVENT10;
            }
        }
        return result;
    }
}
