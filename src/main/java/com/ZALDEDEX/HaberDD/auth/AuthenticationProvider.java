package com.ZALDEDEX.HaberDD.auth;

import com.ZALDEDEX.HaberDD.signal.Signal;

/**
 * Signs the reader in and out, and tells who is signed in.
 */
public interface AuthenticationProvider {

    boolean isAuthenticated();

    /**
     * Signs in; blocks on the network, so it is called off the UI thread.
     *
     * @return whether the server accepted the user name and password
     */
    boolean login(String userName, String password);

    /**
     * Forgets the sign-in. The changed signal then dispatches false.
     */
    void logout();

    /**
     * Dispatched with the new state on each sign-in and sign-out.
     */
    Signal<Boolean> getAuthenticationChangedSignal();
}
