package com.valtatix.tubar.manager.cache.task;

public class RunnableTask extends PriorityTask implements Runnable {

    public String key;

    private RemovalListener removalListener;

    LoadTask task;


    public RunnableTask(String key, boolean fifo, LoadTask task, RemovalListener listener) {
        super(fifo);
        this.key = key;
        this.removalListener = listener;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            if (task != null) {
                task.run();
            }
        } finally {
            // Runs after the task completes, so duplicates enqueued meanwhile are merged into it. It
            // runs too when run throws, so the key is released.
            if (removalListener != null) {
                removalListener.onRemoved(task.getKey());
            }
        }

    }
}
