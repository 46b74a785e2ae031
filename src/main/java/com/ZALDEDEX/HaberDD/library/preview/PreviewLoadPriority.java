package com.ZALDEDEX.HaberDD.library.preview;

/**
 * Why a folio's preview is loaded, which sets how soon.
 */
public class PreviewLoadPriority {

    public enum LoadReason {
        IN_VIEW
    }

    /**
     * CoverGroup hands the same generator to every CoverView it makes.
     */
    public static class PreviewLoadPriorityGenerator {
        private final LoadReason _loadReason;

        public PreviewLoadPriorityGenerator(LoadReason loadReason) {
            _loadReason = loadReason;
        }
    }
}
