package com.valtatix.tubar.manager.cache.task;

public interface RemovalListener {
    /**
     * Receives the task key after the task has run, or once cancelAll has dropped it.
     */
    public void onRemoved(String key);
}
