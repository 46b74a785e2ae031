/*
 * Reads settings.json from assets once, in the constructor, into a JSONObject that the getters
 * query by key. A missing or unparsable file throws IllegalStateException, so the singleton cannot
 * be constructed.
 */
package com.ZALDEDEX.HaberDD.configuration;

import android.content.Context;

import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The settings that ship with the app in assets/settings.json.
 */
@Singleton
public class SettingsService {
    static final String SETTINGS_ASSET = "settings.json";

    final JSONObject _settings;

    @Inject
    public SettingsService(Context context) {
        try (InputStream in = context.getAssets().open(SETTINGS_ASSET)) {
            _settings = new JSONObject(new String(ByteStreams.toByteArray(in), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Can't read " + SETTINGS_ASSET, e);
        }
    }

    /**
     * The setting's value, or null where the settings don't hold it.
     */
    public Boolean getBoolean(String key) {
        // has is checked first so that a missing key gives null rather than optBoolean's false. A
        // present value that cannot be read as a boolean still gives false.
        return _settings.has(key) ? _settings.optBoolean(key) : null;
    }

    public String getString(String key) {
        // Null for a missing key; optString returns any present value in its string form.
        return _settings.has(key) ? _settings.optString(key) : null;
    }

    public boolean isAdobeContentViewer() {
        // A missing ContentViewer setting counts as false.
        return Boolean.TRUE.equals(getBoolean("ContentViewer"));
    }
}
