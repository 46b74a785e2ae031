/*
 * Keeps the reader's tracking choice in the "tracker" shared preferences, with on as the default,
 * and reports each real change through a Signal. The two public track methods flatten their
 * arguments into alternating name and value strings for track. track builds an ordered field map
 * that starts with the event name and posts it on the injected executor to the URL formed once in
 * the constructor. A failed POST is logged under ANALYTICS and dropped; nothing retries it.
 */
package com.ZALDEDEX.HaberDD.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.ZALDEDEX.HaberDD.configuration.SettingsService;
import com.ZALDEDEX.HaberDD.debug.log.DpsLog;
import com.ZALDEDEX.HaberDD.debug.log.DpsLogCategory;
import com.ZALDEDEX.HaberDD.signal.Signal;
import com.ZALDEDEX.HaberDD.utils.HttpUtils;
import com.google.common.base.Strings;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Sends analytics events to the tracking server at the TrackingServerUrl setting while the reader
 * leaves tracking on. Each event is a form POST of its name and its non-empty values, sent off the
 * UI thread.
 */
@Singleton
public class TrackerService {
    /**
     * Key of the on/off flag in the tracker preferences.
     */
    private static final String ENABLED = "trackerEnabled";

    private final SharedPreferences _preferences;
    private final HttpUtils _httpUtils;
    private final ScheduledExecutorService _executor;
    /**
     * Computed once in the constructor by appending /track to the TrackingServerUrl setting.
     */
    private final String _trackUrl;
    /**
     * Dispatches the new value only when setTrackerEnabled actually changes it.
     */
    private final Signal<Boolean> _trackerEnabledSignal = new Signal<Boolean>();

    @Inject
    public TrackerService(Context context, SettingsService settingsService, HttpUtils httpUtils,
                          ScheduledExecutorService executor) {
        _preferences = context.getSharedPreferences("tracker", Context.MODE_PRIVATE);
        _httpUtils = httpUtils;
        _executor = executor;
        _trackUrl = settingsService.getString("TrackingServerUrl") + "/track";
    }

    public boolean getTrackerEnabled() {
        // With no stored value, tracking counts as enabled.
        return _preferences.getBoolean(ENABLED, true);
    }

    public void setTrackerEnabled(boolean enabled) {
        // Setting the current value again writes nothing and dispatches nothing, so listeners hear
        // only real changes.
        if (enabled != getTrackerEnabled()) {
            // apply writes to disk asynchronously, but the in-memory preferences already hold the
            // new value, so later getTrackerEnabled checks see it.
            _preferences.edit().putBoolean(ENABLED, enabled).apply();
            _trackerEnabledSignal.dispatch(enabled);
        }
    }

    public Signal<Boolean> getTrackerEnabledSignal() {
        return _trackerEnabledSignal;
    }

    public void trackFolioPurchaseExtra(TrackEventType eventType, PurchaseType purchaseType, String productId,
                                        String folioTitle, String folioManifestId, String purchasePrice,
                                        String currencyCode, String transactionId, String screenId, String stackId,
                                        String stackTitle, String customVariable1, String customVariable2,
                                        String customVariable3, String customVariable4, String customVariable5,
                                        String customVariable6, String customVariable7, String customVariable8,
                                        String customVariable9, String customVariable10) {
        // A null purchase type is passed on as a null value, which track then leaves out, as it
        // does with every null or empty argument.
        track(eventType, "purchaseType", purchaseType == null ? null : purchaseType.name(), "productId", productId,
                "folioTitle", folioTitle, "folioManifestId", folioManifestId, "purchasePrice", purchasePrice,
                "currencyCode", currencyCode, "transactionId", transactionId, "screenId", screenId,
                "stackId", stackId, "stackTitle", stackTitle, "customVariable1", customVariable1,
                "customVariable2", customVariable2, "customVariable3", customVariable3,
                "customVariable4", customVariable4, "customVariable5", customVariable5,
                "customVariable6", customVariable6, "customVariable7", customVariable7,
                "customVariable8", customVariable8, "customVariable9", customVariable9,
                "customVariable10", customVariable10);
    }

    public void trackCustom(TrackEventType eventType, String productId, String folioManifestId, String purchasePrice,
                            String screenId, String stackId, String stackTitle, String customVariable1,
                            String customVariable2, String customVariable3, String customVariable4,
                            String customVariable5, String customVariable6, String customVariable7,
                            String customVariable8, String customVariable9, String customVariable10) {
        // Flattens its arguments the same way as trackFolioPurchaseExtra, without the purchase
        // type, title, currency code or transaction id.
        track(eventType, "productId", productId, "folioManifestId", folioManifestId, "purchasePrice", purchasePrice,
                "screenId", screenId, "stackId", stackId, "stackTitle", stackTitle,
                "customVariable1", customVariable1, "customVariable2", customVariable2,
                "customVariable3", customVariable3, "customVariable4", customVariable4,
                "customVariable5", customVariable5, "customVariable6", customVariable6,
                "customVariable7", customVariable7, "customVariable8", customVariable8,
                "customVariable9", customVariable9, "customVariable10", customVariable10);
    }

    /**
     * Sends the event with each name and value pair whose value is not empty.
     */
    private void track(TrackEventType eventType, String... namesAndValues) {
        // Checked when the event is made, not when it is sent, so an event already queued before
        // tracking was turned off is still posted.
        if (!getTrackerEnabled()) {
            return;
        }
        // LinkedHashMap keeps insertion order: event first, then the pairs in argument order.
        final Map<String, String> fields = new LinkedHashMap<String, String>();
        fields.put("event", eventType.name());
        // Steps by two over the name and value pairs. For example, with ("productId", "p1",
        // "screenId", "") only event and productId=p1 are put, because the empty screenId is
        // skipped.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            if (!Strings.isNullOrEmpty(namesAndValues[i + 1])) {
                fields.put(namesAndValues[i], namesAndValues[i + 1]);
            }
        }
        // The POST blocks on the network, so it runs on the executor and the caller returns at
        // once.
        _executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    _httpUtils.postForm(_trackUrl, fields);
                } catch (IOException e) {
                    // The failure is only logged, with the event name read back from the map.
                    DpsLog.e(DpsLogCategory.ANALYTICS, e, "Can't send event %s", fields.get("event"));
                }
            }
        });
    }
}
