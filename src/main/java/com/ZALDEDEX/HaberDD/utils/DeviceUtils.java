/*
 * Reads the package id, version, device identifiers and orientation on demand from the injected
 * context and the platform's build and settings data, caching nothing.
 */
package com.ZALDEDEX.HaberDD.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;

import com.ZALDEDEX.HaberDD.model.Orientation;

import javax.inject.Inject;

/**
 * Facts about the installed application and the device it runs on.
 */
public class DeviceUtils {
    private final Context _context;

    @Inject
    public DeviceUtils(Context context) {
        _context = context;
    }

    public String getApplicationId() {
        return _context.getPackageName();
    }

    public String getMarketingVersion() {
        try {
            // Looks up this same package; flag 0 asks for no extra info, only basic fields such as
            // versionName.
            return _context.getPackageManager().getPackageInfo(_context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Callers get null instead of an exception when the lookup fails.
            return null;
        }
    }

    public String getDeviceId() {
        return Settings.Secure.getString(_context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public Orientation getCurrentOrientation() {
        // Any value other than landscape, including an undefined orientation, is reported as
        // portrait.
        return _context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Orientation.LANDSCAPE : Orientation.PORTRAIT;
    }
}
