/*
 * Runs LoadTasks on a thread pool whose work queue is a PriorityBlockingQueue, so waiting tasks
 * run in PriorityTask order. enqueue deduplicates by task key through the pending map, which
 * PendingRemover clears when a task ends; submit skips that check. Each task is wrapped in a
 * RunnableTask carrying a group key, which cancelAll uses to drop waiting tasks of that group.
 */
package com.valtatix.tubar.manager.cache.task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor implements TaskManager {


    /**
     * Shared removal listener; each wrapped task reports its key here when it ends.
     */
    RemovalListener remover = new PendingRemover(this);

    /**
     * Maps a task key to the first LoadTask enqueued under it; guarded by synchronizing on the
     * map.
     */
    HashMap pending = new HashMap();

    /**
     * Holds tasks waiting for a free worker; only these can be cancelled.
     */
    PriorityBlockingQueue queue;

    ThreadPoolExecutor pool;

    TaskFactory factory;

    public TaskExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
        queue = new PriorityBlockingQueue();
        PriorityThreadFactory priorityThreadFactory = new PriorityThreadFactory("thread-pool", android.os.Process.THREAD_PRIORITY_BACKGROUND);
        pool = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.MILLISECONDS, queue, priorityThreadFactory);
        factory = new TaskFactory();
    }

    public TaskExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, boolean fifo) {
        queue = new PriorityBlockingQueue();
        PriorityThreadFactory priorityThreadFactory = new PriorityThreadFactory("thread-pool", android.os.Process.THREAD_PRIORITY_BACKGROUND);
        pool = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.MILLISECONDS, queue, priorityThreadFactory);
        factory = new TaskFactory(fifo);
    }

    public static TaskManager createFixed(int poolSize) {
        return new TaskExecutor(poolSize, poolSize, 0L);
    }

    public static TaskManager createFixed(int poolSize, boolean fifo) {
        return new TaskExecutor(poolSize, poolSize, 0L, fifo);
    }

    public static TaskManager createCached(boolean fifo) {
        return new TaskExecutor(0, Integer.MAX_VALUE, 10000L, fifo);
    }

    @Override
    public void cancelAll(String id) {
        synchronized (queue) {
            Iterator iterator = queue.iterator();
            ArrayList toCancel = new ArrayList();
            Object task;
            while (iterator.hasNext()) {
                task = iterator.next();
                RunnableTask ref = (RunnableTask) task;
                // Matches the group key given to submit, not the task's own key.
                if (ref.key.equals(id)) {
                    toCancel.add(task);
                }
            }
            queue.removeAll(toCancel);
            // Their keys leave pending, as when a task finishes, so a later enqueue of one runs.
            for (Object cancelled : toCancel) {
                // Tasks already running are untouched; their keys clear when they finish.
                remover.onRemoved(((RunnableTask) cancelled).task.getKey());
            }

        }
    }

    @Override
    public void submit(String key, LoadTask task) {
        if (task != null) {
            // Bypasses the pending map, so tasks with the same key can run at once.
            pool.execute(factory.createTask(key, task, remover));
        }
    }

    @Override
    public boolean isTerminated() {
        return pool.isTerminated();
    }

    @Override
    public void enqueue(String cacheDir, LoadTask task) {
        String key = task.getKey();

        synchronized (pending) {
            // A task whose key is already pending is handed to merge and never run; the entry is
            // cleared when the first task finishes or is cancelled.
            if (pending.containsKey(key)) {
                LoadTask existing = (LoadTask) pending.get(key);
                // The new task is not run; merging is left to the existing task.
                existing.merge(task);

            } else {
                pending.put(task.getKey(), task);
                // Runs under the pending lock, so the entry exists before the task can finish and
                // remove it.
                submit(cacheDir, task);
            }
        }
    }

    @Override
    public boolean isShutdown() {
        return pool.isShutdown();
    }

    @Override
    public void shutdown() {
        // Interrupts running workers and discards waiting tasks without running them.
        pool.shutdownNow();

    }
}
