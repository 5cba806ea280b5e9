/*
 * Orders queued tasks with higher priority first, then by creation time.
 */
package com.valtatix.tubar.manager.cache.task;

public class PriorityTask implements Comparable {
    long timestamp;

    int priority;

    private boolean fifo = true;

    public PriorityTask(boolean fifo) {
        this.priority = 3;
        this.fifo = fifo;
        timestamp = System.currentTimeMillis();
    }

    public int comparePriority(PriorityTask another) {
        int val = another.priority - this.priority;
        if (val == 0) {
            // Ties use creation time: with fifo, 1000 against 1200 gives -200, so the older task
            // runs first; otherwise the newer one does.
            val = (int) (fifo ? (this.timestamp - another.timestamp) : (another.timestamp - this.timestamp));
        }
        return val;
    }

    @Override
    public int compareTo(Object another) {
        return this.comparePriority((PriorityTask) another);
    }
}
