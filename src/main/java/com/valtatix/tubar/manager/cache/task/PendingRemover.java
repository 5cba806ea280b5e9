/*
 * Clears a task's key from the executor's pending map, under its lock, after the task finishes or
 * is cancelled.
 */
package com.valtatix.tubar.manager.cache.task;

class PendingRemover implements RemovalListener {

    final TaskExecutor executor;

    PendingRemover(TaskExecutor service) {
        executor = service;
    }

    @Override
    public void onRemoved(String key) {
        synchronized (executor.pending) {
            if (executor.pending.containsKey(key)) {
                executor.pending.remove(key);
            }
        }
    }
}
