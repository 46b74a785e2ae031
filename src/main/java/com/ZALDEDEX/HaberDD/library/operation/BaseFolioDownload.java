package com.ZALDEDEX.HaberDD.library.operation;

import javax.inject.Inject;

/**
 * The base of the operations that download a folio; they run on the app's download manager.
 */
public abstract class BaseFolioDownload extends Operation<Void> {

    /**
     * Static, so one manager for all downloads. It must be injected statically before any download
     * uses it.
     */
    @Inject
    static DownloadManager _downloadManager;

    protected BaseFolioDownload() {
        // Downloads always run on the executor.
        super(true);
    }
}
