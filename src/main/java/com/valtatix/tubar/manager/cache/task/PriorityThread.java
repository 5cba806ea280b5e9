/*
 * Worker thread that applies its factory's Android thread priority before running.
 */
package com.valtatix.tubar.manager.cache.task;

class PriorityThread extends Thread {
    final PriorityThreadFactory factory;

    PriorityThread(PriorityThreadFactory factory, Runnable runnable, String name) {
        super(runnable, name);
        this.factory = factory;
    }

    @Override
    public void run() {
        // Set here because it applies to the calling thread.
        android.os.Process.setThreadPriority(factory.threadPriority);
        super.run();
    }
}
