/*
 * Creates PriorityThread workers that share one priority, named by a prefix and a counter.
 */
package com.valtatix.tubar.manager.cache.task;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class PriorityThreadFactory implements ThreadFactory {
    final int threadPriority;

    private final AtomicInteger counter = new AtomicInteger();

    private final String namePrefix;

    public PriorityThreadFactory(String name, int priority) {
        namePrefix = name;
        threadPriority = priority;
    }

    @Override
    public Thread newThread(Runnable r) {
        // getAndIncrement gives each thread a distinct number from zero, e.g. thread-pool:0 then
        // thread-pool:1.
        return new PriorityThread(this, r, namePrefix + ":" + counter.getAndIncrement());
    }
}
