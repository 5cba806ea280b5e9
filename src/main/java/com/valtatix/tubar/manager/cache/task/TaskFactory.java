/*
 * A sequential value of true makes equal-priority tasks run oldest first; the no-argument
 * constructor sets false, so the newest run first.
 */
package com.valtatix.tubar.manager.cache.task;

public class TaskFactory {

    boolean sequential = false;

    public TaskFactory() {
        sequential = false;
    }

    public TaskFactory(boolean sequential) {
        this.sequential = sequential;
    }

    public RunnableTask createTask(String key, LoadTask task, RemovalListener remover) {
        return new RunnableTask(key, sequential, task, remover);
    }
}
