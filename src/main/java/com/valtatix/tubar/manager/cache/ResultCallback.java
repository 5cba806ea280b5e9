package com.valtatix.tubar.manager.cache;

/**
 * Simple interface for listening to results
 */
public interface ResultCallback {
    /**
     * Only local-file requests report here; true once the bitmap is handed over for display.
     */
    void onResult(boolean success);
}
