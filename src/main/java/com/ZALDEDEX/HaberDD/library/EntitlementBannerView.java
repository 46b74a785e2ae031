/*
 * Image view that loads its picture once, at construction, from the banner asset, scaled to fit
 * and with its bounds following the image's aspect ratio.
 */
package com.ZALDEDEX.HaberDD.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ZALDEDEX.HaberDD.debug.log.DpsLog;
import com.ZALDEDEX.HaberDD.debug.log.DpsLogCategory;
import com.ZALDEDEX.HaberDD.utils.AssetUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * The banner above the cover grid that invites a signed-out reader to sign in; its image ships in
 * assets.
 */
public class EntitlementBannerView extends ImageView {

    public EntitlementBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
        setScaleType(ScaleType.FIT_CENTER);
        // Try-with-resources closes the stream; if the asset can't be opened or read, the error is
        // logged and the view stays without an image.
        try (InputStream in = context.getAssets().open(AssetUtils.ENTITLEMENT_BANNER)) {
            setImageDrawable(Drawable.createFromStream(in, AssetUtils.ENTITLEMENT_BANNER));
        } catch (IOException e) {
            DpsLog.e(DpsLogCategory.LIBRARY, e, "Can't read the entitlement banner");
        }
    }
}
