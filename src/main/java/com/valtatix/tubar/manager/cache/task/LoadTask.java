/*
 * Unit of work run by TaskExecutor, deduplicated by key through merge.
 */
package com.valtatix.tubar.manager.cache.task;

public interface LoadTask {

    public String getKey();

    public void merge(LoadTask existing);

    public void run();

}
