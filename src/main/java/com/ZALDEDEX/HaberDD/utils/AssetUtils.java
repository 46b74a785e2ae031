package com.ZALDEDEX.HaberDD.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;

public class AssetUtils {
    /** The entitlement banner's image in assets. */
    public static final String ENTITLEMENT_BANNER = "entitlement_banner.png";

    private final Context _context;

    @Inject
    public AssetUtils(Context context) {
        _context = context;
    }

    /**
     * Whether the entitlement banner's image ships in assets.
     */
    public boolean evaluateBannerAvailability() {
        // Opening the asset is the whole test: the stream closes at once, and a missing asset
        // throws IOException, which answers false.
        try (InputStream ignored = _context.getAssets().open(ENTITLEMENT_BANNER)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
