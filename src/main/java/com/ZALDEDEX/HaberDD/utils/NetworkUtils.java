/*
 * Wraps ConnectivityManager for online checks and turns connectivity broadcasts into a Signal. As
 * a singleton it registers one receiver, which it never unregisters. Each broadcast dispatches the
 * network that is active when the broadcast is delivered, and that network may be null.
 */
package com.ZALDEDEX.HaberDD.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ZALDEDEX.HaberDD.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The device's connectivity, and a signal dispatched with the active network on each change.
 */
@Singleton
public class NetworkUtils {
    private final ConnectivityManager _connectivityManager;
    private final Signal<NetworkInfo> _networkChangedSignal = new Signal<NetworkInfo>();

    @Inject
    public NetworkUtils(Context context, ConnectivityManager connectivityManager) {
        _connectivityManager = connectivityManager;
        // Registering on the application context rather than the passed one keeps the receiver
        // from holding an activity.
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                _networkChangedSignal.dispatch(getNetworkInfo());
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public boolean isOnline() {
        NetworkInfo networkInfo = getNetworkInfo();
        // A network can be present but still connecting; only a connected one counts as online.
        return networkInfo != null && networkInfo.isConnected();
    }

    public NetworkInfo getNetworkInfo() {
        return _connectivityManager.getActiveNetworkInfo();
    }

    public Signal<NetworkInfo> getNetworkChangedSignal() {
        return _networkChangedSignal;
    }
}
