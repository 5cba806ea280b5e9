package com.valtatix.tubar.manager.cache.task;

public class RunnableTask extends PriorityTask implements Runnable {

    public String key;

    private RemovalListener removalListener;

    private LoadTask task;


    public RunnableTask(String key, boolean fifo, LoadTask task, RemovalListener listener) {
        super(fifo);
        this.key = key;
        this.removalListener = listener;
        this.task = task;
    }

    @Override
    public void run() {
        if (task != null) {
            task.run();
        }
        // Runs after the task completes, so duplicates enqueued meanwhile are merged into it. If
        // run throws, this step is skipped.
        if (removalListener != null) {
            removalListener.onRemoved(task.getKey());
        }

    }
}
