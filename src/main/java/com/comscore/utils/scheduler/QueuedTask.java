/*
 * Wraps a Runnable with the scheduling data the worker reads: an absolute deadline, a repeat flag
 * and the repeat interval. run executes the wrapped task and catches any Exception, so a failing
 * task does not end the worker loop. The failure is reported through the app object, and the
 * running and finished flags record progress.
 */
package com.comscore.utils.scheduler;

import com.comscore.a.e_2;

import java.util.concurrent.atomic.AtomicBoolean;

final class QueuedTask implements Runnable {
    private com.comscore.a.b_2 app;
    Runnable task;
    boolean repeat;
    /**
     * Used by the worker as the delay when it re-enqueues a repeating task.
     */
    long interval;
    long deadline;
    private AtomicBoolean running;
    private AtomicBoolean finished;
    private long createdAt;
    private boolean hasDelay;

    QueuedTask(Runnable task, com.comscore.a.b_2 app, long delay, boolean repeat, long interval) {
        // A negative delay becomes 0, so the task is due on the worker's next scan. Example: a
        // delay of -500 gives a deadline equal to now.
        delay = delay > 0 ? delay : 0;
        this.task = task;
        this.app = app;
        this.deadline = System.currentTimeMillis() + delay;
        this.hasDelay = delay > 0;
        this.createdAt = System.currentTimeMillis();
        this.repeat = repeat;
        this.interval = interval;
        this.running = new AtomicBoolean();
        this.finished = new AtomicBoolean();
        this.finished.set(false);
        this.running.set(false);
    }

    @Override
    public final void run() {
        this.running.set(true);
        try {
            this.task.run();
        } catch (Exception e) {
            com.comscore.utils.b_2.b(getClass());
            com.comscore.utils.b_2.a(e);
            this.app.b.c("exception_ocurrences");
            this.app.f_3.a(new e_2(this.app), true);
        }
        // Reached after both normal completion and a caught Exception.
        this.running.set(false);
        this.finished.set(true);
    }
}
