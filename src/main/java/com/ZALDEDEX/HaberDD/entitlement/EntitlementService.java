/*
 * Signs in against EntitlementServerUrl, keeps the token and user name in the "entitlement"
 * preferences, and fetches entitlements from the same server. A stored token is what makes
 * isAuthenticated true, and getEntitlements attaches it as a query parameter. Sign-in and sign-out
 * dispatch on two signals in a fixed order: first the boolean state, then the token itself, which
 * is null on sign-out. getEntitlements blocks on HTTP and turns every transport, status and JSON
 * failure into an EntitlementException.
 */
package com.ZALDEDEX.HaberDD.entitlement;

import android.content.Context;
import android.content.SharedPreferences;

import com.ZALDEDEX.HaberDD.auth.AuthenticationProvider;
import com.ZALDEDEX.HaberDD.configuration.SettingsService;
import com.ZALDEDEX.HaberDD.debug.log.DpsLog;
import com.ZALDEDEX.HaberDD.debug.log.DpsLogCategory;
import com.ZALDEDEX.HaberDD.entitlement.exceptions.EntitlementException;
import com.ZALDEDEX.HaberDD.signal.Signal;
import com.ZALDEDEX.HaberDD.utils.HttpUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The client of the publisher's entitlement server at the EntitlementServerUrl setting. The token
 * and user name of a sign-in are kept in shared preferences.
 */
@Singleton
public class EntitlementService implements AuthenticationProvider {
    private static final String PREFERENCES = "entitlement";
    private static final String TOKEN = "token";
    private static final String USER_NAME = "userName";

    private final SharedPreferences _preferences;
    private final HttpUtils _httpUtils;
    private final String _serverUrl;
    private final Signal<Boolean> _authenticationChangedSignal = new Signal<Boolean>();
    /**
     * Carries the new token on login and null on logout, for listeners that need the token itself
     * rather than only the state.
     */
    private final Signal<String> _tokenChangedSignal = new Signal<String>();

    @Inject
    public EntitlementService(Context context, SettingsService settingsService, HttpUtils httpUtils) {
        _preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        _httpUtils = httpUtils;
        _serverUrl = settingsService.getString("EntitlementServerUrl");
    }

    @Override
    public boolean isAuthenticated() {
        return getToken() != null;
    }

    @Override
    public boolean login(String userName, String password) {
        String token;
        try {
            // IO and JSON errors are logged and treated the same as a refusal.
            token = _httpUtils.signIn(_serverUrl, userName, password);
        } catch (IOException | JSONException e) {
            DpsLog.e(DpsLogCategory.AUTHENTICATION, e, "Sign-in failed");
            return false;
        }
        // A null from signIn means the credentials were refused; nothing is stored or dispatched.
        if (token == null) {
            return false;
        }
        // Token and user name go into one edit so they are stored together. apply updates the
        // in-memory values first, so getToken already returns the new token in the handlers
        // dispatched next.
        _preferences.edit().putString(TOKEN, token).putString(USER_NAME, userName).apply();
        _authenticationChangedSignal.dispatch(true);
        _tokenChangedSignal.dispatch(token);
        return true;
    }

    @Override
    public void logout() {
        // Both keys are removed, and both signals fire even when nobody was signed in.
        _preferences.edit().remove(TOKEN).remove(USER_NAME).apply();
        _authenticationChangedSignal.dispatch(false);
        _tokenChangedSignal.dispatch(null);
    }

    public String getToken() {
        return _preferences.getString(TOKEN, null);
    }

    public String getUserName() {
        return _preferences.getString(USER_NAME, null);
    }

    @Override
    public Signal<Boolean> getAuthenticationChangedSignal() {
        return _authenticationChangedSignal;
    }

    public Signal<String> getTokenChangedChangedSignal() {
        return _tokenChangedSignal;
    }

    /**
     * The entitlements of the signed-in reader, or of a signed-out device when no one is signed
     * in.
     */
    public List<Entitlement> getEntitlements() throws EntitlementException {
        String token = getToken();
        // The token is URL-encoded before it is appended. For example, with a stored token abc the
        // URL ends in /entitlements?token=abc, and with no token it ends in /entitlements.
        String url = _serverUrl + "/entitlements" + (token == null ? "" : "?token=" + HttpUtils.encode(token));
        try {
            HttpUtils.Response response = _httpUtils.get(url);
            // Any status other than 200 is an error, including other 2xx codes.
            if (response.status != HttpURLConnection.HTTP_OK) {
                throw new EntitlementException("The entitlement server answered " + response.status);
            }
            JSONArray array = new JSONArray(response.body);
            List<Entitlement> entitlements = new ArrayList<Entitlement>();
            // Each element must be a JSON object, or getJSONObject throws and the whole call
            // fails. Fields that are absent come out as null through optString's null fallback.
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                Entitlement entitlement = new Entitlement();
                entitlement.productId = json.optString("productId", null);
                entitlement.type = json.optString("type", null);
                entitlement.subscriberId = json.optString("subscriberId", null);
                entitlement.subscriberType = json.optString("subscriberType", null);
                entitlements.add(entitlement);
            }
            return entitlements;
        } catch (IOException | JSONException e) {
            // The cause is kept so that callers can see the underlying failure.
            throw new EntitlementException("Can't get the entitlements", e);
        }
    }
}
