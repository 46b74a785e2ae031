/*
 * Exposes the user's sign-in state to JavaScript and lets the page open the native sign-in screen.
 * getInitJson reports the current state under this service's path. onActivate subscribes to
 * authentication changes, and to token changes when the provider is an EntitlementService, pushing
 * each change through sendUpdate. getUpdateJson builds every payload, and the token and user name
 * are read only from an EntitlementService.
 */
package com.ZALDEDEX.HaberDD.jsapi;

import android.app.Activity;

import com.ZALDEDEX.HaberDD.LibraryActivity;
import com.ZALDEDEX.HaberDD.MainApplication;
import com.ZALDEDEX.HaberDD.auth.AuthenticationProvider;
import com.ZALDEDEX.HaberDD.debug.log.DpsLog;
import com.ZALDEDEX.HaberDD.debug.log.DpsLogCategory;
import com.ZALDEDEX.HaberDD.entitlement.EntitlementService;
import com.ZALDEDEX.HaberDD.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class AuthenticationApi extends JsApiService {

    private AuthenticationProvider _authenticationProvider;

    /**
     * Kept in fields after onActivate creates them; each onActivate call builds new handlers and
     * adds them to the signals again.
     */
    private Signal.Handler<Boolean> _authenticationChangedHandler = null;
    private Signal.Handler<String> _tokenChangedHandler = null;

    @Inject
    AuthenticationApi(AuthenticationProvider authenticationProvider) {
        _authenticationProvider = authenticationProvider;
    }

    public String getName() {
        return "authenticationService";
    }

    @Override
    public JSONObject onActivate() {
        _authenticationChangedHandler = new Signal.Handler<Boolean>() {
            @Override
            public void onDispatch(Boolean value) {
                try {
                    // path is null here, so put drops the key and the pushed update carries no
                    // path, unlike the init payload.
                    sendUpdate(getUpdateJson(null, value));
                } catch (JSONException e) {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                }
            }
        };
        _authenticationProvider.getAuthenticationChangedSignal().add(_authenticationChangedHandler);
        // Token updates exist only for EntitlementService providers; other providers only push
        // authentication changes.
        if (_authenticationProvider instanceof EntitlementService) {
            _tokenChangedHandler = new Signal.Handler<String>() {
                @Override
                public void onDispatch(String token) {
                    try {
                        // A token change sends only the token, since a null authenticated flag
                        // leaves out isUserAuthenticated and userName.
                        sendUpdate(getTokenUpdateJson(null));
                    } catch (JSONException e) {
                        DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                    }
                }
            };
            ((EntitlementService) _authenticationProvider).getTokenChangedChangedSignal().add(_tokenChangedHandler);
        }
        return super.onActivate();
    }

    @Override
    protected JSONObject getInitJson() {
        JSONObject json = null;
        try {
            boolean authenticated = _authenticationProvider.isAuthenticated();
            json = getUpdateJson(getName(), authenticated);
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
            // displaySignIn is the only handled method; any other name is ignored without a
            // warning. The request is also ignored when the user is already signed in or when the
            // current activity is not a LibraryActivity.
            if (methodName.equals("displaySignIn")) {
                if (!_authenticationProvider.isAuthenticated()) {
                    final Activity currentActivity = MainApplication.getCurrentActivity();
                    if (currentActivity instanceof LibraryActivity) {
                        // Posted through runOnUiThread so the sign-in screen is shown on the
                        // activity's UI thread.
                        currentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((LibraryActivity)currentActivity).showAuthentication();
                            }
                        });
                    }
                }
            }
		} catch (JSONException e) {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
		}
    }

    private JSONObject getTokenUpdateJson(String initPathOrNull) throws JSONException {
        return getUpdateJson(initPathOrNull, null);
    }

    /**
     * Example: with an EntitlementService whose token is abc and user name null,
     * getUpdateJson("authenticationService", true) yields path authenticationService and an update
     * of isUserAuthenticated true, userName empty and token abc; a non-entitlement provider always
     * gets an empty token.
     */
    private JSONObject getUpdateJson(String initPathOrNull, Boolean isAuthenticatedOrNull) throws JSONException {
        JSONObject authenticationJson = new JSONObject();
        JSONObject updateJson = new JSONObject();
        String token = null;
        String userName = null;
        if (_authenticationProvider instanceof EntitlementService) {
            EntitlementService entitlementService = (EntitlementService) _authenticationProvider;
            token = entitlementService.getToken();
            userName = entitlementService.getUserName();
        }
        authenticationJson.put("path", initPathOrNull);
        if (isAuthenticatedOrNull != null) {
            updateJson.put("isUserAuthenticated", isAuthenticatedOrNull.booleanValue());
            updateJson.put("userName", (userName == null ? "" : userName));
        }
        updateJson.put("token", (token == null ? "" : token));
        authenticationJson.put("update", updateJson);
        return authenticationJson;
    }
}
