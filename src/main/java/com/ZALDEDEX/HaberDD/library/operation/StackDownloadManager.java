package com.ZALDEDEX.HaberDD.library.operation;

import android.content.Context;

/**
 * The app's download manager, serving the most recent request first.
 */
public class StackDownloadManager implements DownloadManager {
    /**
     * Only the context is kept.
     */
    private final Context _context;

    public StackDownloadManager(Context context) {
        _context = context;
    }
}
