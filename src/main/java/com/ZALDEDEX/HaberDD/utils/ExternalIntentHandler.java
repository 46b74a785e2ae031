/*
 * Checks, before a link is opened, whether some installed app can show it.
 */
package com.ZALDEDEX.HaberDD.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import javax.inject.Inject;

public class ExternalIntentHandler {
    private final Context _context;

    @Inject
    public ExternalIntentHandler(Context context) {
        _context = context;
    }

    /**
     * Whether an installed activity can view the uri.
     */
    public boolean canHandleUri(Uri uri) {
        // Queries with the same ACTION_VIEW intent a launch would use and counts the matches
        // without starting any of them.
        return !_context.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_VIEW, uri), 0).isEmpty();
    }
}
