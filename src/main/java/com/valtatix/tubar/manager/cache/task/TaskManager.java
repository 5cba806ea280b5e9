/*
 * Operations to run, deduplicate, cancel and shut down LoadTasks grouped by a cache-directory key.
 */
package com.valtatix.tubar.manager.cache.task;

public interface TaskManager {

    public void cancelAll(String cacheDir);

    public void submit(String cacheDir,LoadTask task);

    public boolean isTerminated();

    public void enqueue(String cacheDir,LoadTask task);

    public boolean isShutdown();

    public void shutdown();
}
