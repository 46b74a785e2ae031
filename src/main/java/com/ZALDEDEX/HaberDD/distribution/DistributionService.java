/*
 * Posts the credentials to DistributionServerUrl through HttpUtils.signIn and stores the returned
 * token in the "distribution" shared preferences. Whether a token is stored decides
 * isAuthenticated. Each successful login and every logout dispatches the new state on the
 * authentication signal.
 */
package com.ZALDEDEX.HaberDD.distribution;

import android.content.Context;
import android.content.SharedPreferences;

import com.ZALDEDEX.HaberDD.auth.AuthenticationProvider;
import com.ZALDEDEX.HaberDD.configuration.SettingsService;
import com.ZALDEDEX.HaberDD.debug.log.DpsLog;
import com.ZALDEDEX.HaberDD.debug.log.DpsLogCategory;
import com.ZALDEDEX.HaberDD.signal.Signal;
import com.ZALDEDEX.HaberDD.utils.HttpUtils;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;

/**
 * The content-viewer mode's sign-in, against the DistributionServerUrl setting.
 */
@Singleton
public class DistributionService implements AuthenticationProvider {
    private static final String TOKEN = "distributionToken";

    private final SharedPreferences _preferences;
    private final HttpUtils _httpUtils;
    private final String _serverUrl;
    private final Signal<Boolean> _authenticationChangedSignal = new Signal<Boolean>();

    @Inject
    public DistributionService(Context context, SettingsService settingsService, HttpUtils httpUtils) {
        _preferences = context.getSharedPreferences("distribution", Context.MODE_PRIVATE);
        _httpUtils = httpUtils;
        _serverUrl = settingsService.getString("DistributionServerUrl");
    }

    @Override
    public boolean isAuthenticated() {
        // Any stored token, even an empty one, counts as signed in; nothing here checks it with
        // the server.
        return _preferences.contains(TOKEN);
    }

    @Override
    public boolean login(String userName, String password) {
        try {
            String token = _httpUtils.signIn(_serverUrl, userName, password);
            // A null token means the server refused the sign-in, and the preferences and the
            // signal are left alone.
            if (token != null) {
                // apply updates the in-memory preferences first, so isAuthenticated already
                // returns true when the signal's handlers run.
                _preferences.edit().putString(TOKEN, token).apply();
                _authenticationChangedSignal.dispatch(true);
            }
            return token != null;
        } catch (IOException | JSONException e) {
            // Network and parse failures are logged and reported as a refusal, so callers only
            // ever see true or false.
            DpsLog.e(DpsLogCategory.AUTHENTICATION, e, "Sign-in failed");
            return false;
        }
    }

    @Override
    public void logout() {
        _preferences.edit().remove(TOKEN).apply();
        // Dispatched even when no one was signed in.
        _authenticationChangedSignal.dispatch(false);
    }

    @Override
    public Signal<Boolean> getAuthenticationChangedSignal() {
        return _authenticationChangedSignal;
    }
}
