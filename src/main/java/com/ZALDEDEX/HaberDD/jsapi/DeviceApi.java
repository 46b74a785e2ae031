/*
 * Reports device and network facts to JavaScript and keeps the page informed of connectivity.
 * getInitJson sends the device id, OS release, device name, purchasing availability and current
 * network state under this service's path. onActivate adds a handler to the network-changed signal
 * that pushes fresh online status and network type through sendUpdate.
 */
package com.ZALDEDEX.HaberDD.jsapi;

import android.net.NetworkInfo;
import android.os.Build;

import com.ZALDEDEX.HaberDD.debug.log.DpsLog;
import com.ZALDEDEX.HaberDD.debug.log.DpsLogCategory;
import com.ZALDEDEX.HaberDD.purchasing.PurchasingServiceFactory;
import com.ZALDEDEX.HaberDD.signal.Signal;
import com.ZALDEDEX.HaberDD.utils.DeviceUtils;
import com.ZALDEDEX.HaberDD.utils.NetworkType;
import com.ZALDEDEX.HaberDD.utils.NetworkUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class DeviceApi extends JsApiService {
    /**
     * Set by onActivate; each activation creates and registers a new handler.
     */
    private Signal.Handler<NetworkInfo> _networkChangeHandler = null;

    DeviceUtils _deviceUtils;
    NetworkUtils _networkUtils;
    PurchasingServiceFactory _purchasingServiceFactory;

    @Inject
    DeviceApi(DeviceUtils deviceUtils, NetworkUtils networkUtils, PurchasingServiceFactory purchasingServiceFactory) {
        _deviceUtils = deviceUtils;
        _networkUtils = networkUtils;
        _purchasingServiceFactory = purchasingServiceFactory;
    }
    @Override
    public String getName() {
        return "deviceService";
    }

    @Override
    protected JSONObject getInitJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            JSONObject updateJson = new JSONObject();
            json.put("path", getName());
            updateJson.put("deviceId", _deviceUtils.getDeviceId());
            updateJson.put("os", "Android " + Build.VERSION.RELEASE);
            updateJson.put("deviceName", _deviceUtils.getDeviceName());
            // Purchasing counts as enabled whenever the factory returns a non-null purchasing
            // service.
            updateJson.put("isPurchasingEnabled", _purchasingServiceFactory.getPurchasingService() != null);
            updateJson.put("isOnline", _networkUtils.isOnline());
            updateJson.put("networkType", NetworkType.getNetworkType(_networkUtils.getNetworkInfo()).toString());
            // Reuses the device id as the visitor id value.
            updateJson.put("omnitureVisitorId", _deviceUtils.getDeviceId());
            json.put("update", updateJson);
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            json = null;
        }
        return json;
    }

    @Override
    public JSONObject onActivate() {
        _networkChangeHandler = new Signal.Handler<NetworkInfo>() {
            @Override
            public void onDispatch(NetworkInfo networkInfo) {
                JSONObject json = new JSONObject();
                JSONObject updateJson = new JSONObject();
                boolean isOnline;
                boolean isInfoAvailable = networkInfo != null;
                // Example: a null NetworkInfo, or one that is not connected, gives isOnline false
                // and networkType UNKNOWN, so the type is only derived from a connected network.
                isOnline = isInfoAvailable && networkInfo.isConnected();
                try {
                    updateJson.put("networkType", isOnline ? NetworkType.getNetworkType(networkInfo).toString() : NetworkType.UNKNOWN.toString());
                    updateJson.put("isOnline", isOnline);
                    json.put("update", updateJson);
                } catch (JSONException e) {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                }
                // Runs even after a JSON error, in which case the update may be partly filled or
                // empty.
                sendUpdate(json);
            }
        };
        _networkUtils.getNetworkChangedSignal().add(_networkChangeHandler);
        // The handler is registered before the superclass activation result is returned.
        return super.onActivate();
    }
}
