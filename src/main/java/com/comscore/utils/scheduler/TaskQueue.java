/*
 * Front end of the scheduler. It owns a LinkedBlockingQueue shared with a QueueWorker thread that
 * the constructor starts. Tasks are added, found and removed by the identity of the wrapped
 * Runnable, so one Runnable instance is queued at most once. execute refuses, runs inline or hands
 * off to the worker, depending on app.am. Every successful enqueue notifies the worker's lock, so
 * a waiting worker rescans.
 */
package com.comscore.utils.scheduler;

import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public final class TaskQueue {
    private QueueWorker worker;
    BlockingQueue<QueuedTask> queue;
    com.comscore.a.b_2 app;

    /**
     * Returns false only when app.am is false, and then the runnable does not run. The async path
     * ignores schedule's result, so a rejected duplicate still returns true.
     */
    public final boolean execute(Runnable runnable, boolean async) {
        boolean isExecuted = true;

        if (!app.am) {
            isExecuted = false;
        } else if (!async) {
            try {
                runnable.run();
            } catch (Exception e) {
                com.comscore.utils.b_2.b(getClass());
                com.comscore.utils.b_2.a(e);
            }
        } else {
            schedule(runnable, 0L);
        }
        return isExecuted;
    }

    public final boolean enqueue(Runnable r, long millis, boolean repeat, long period) {
        Iterator<QueuedTask> it = this.queue.iterator();
        while (it.hasNext()) {
            QueuedTask task = it.next();
            // Compares by reference, not equals. A second enqueue of the same instance is refused
            // and returns false.
            if (task != null && task.task == r) {
                return false;
            }
        }
        this.queue.add(new QueuedTask(r, this.app, millis, repeat, period));
        // Wake the worker so it picks up the new task
        synchronized (this.worker.lock) {
            this.worker.lock.notify();
        }
        return true;
    }

    public final boolean schedule(Runnable r, long millis) {
        // Schedules a one-shot task: repeat is false and the period is 0.
        return enqueue(r, millis, false, 0);
    }


    public final boolean contains(Runnable r) {
        Iterator<QueuedTask> it = this.queue.iterator();
        while (it.hasNext()) {
            QueuedTask task = it.next();
            if (task.task == r) {
                return true;
            }
            // Also matches when the caller passes the QueuedTask wrapper itself.
            if ((r instanceof QueuedTask) && task == r) {
                return true;
            }
        }
        return false;
    }

    public final void remove(Runnable r) {
        if (r != null) {
            Iterator<QueuedTask> it = this.queue.iterator();
            while (it.hasNext()) {
                QueuedTask task = it.next();
                // Stops at the first match; enqueue keeps duplicates out, so there is at most one.
                // Removing a task while it runs makes the worker's own remove fail, which stops a
                // repeating task.
                if (task.task == r) {
                    this.queue.remove(task);
                    return;
                }
            }
        }
    }


    public final void clearQueue() {
        this.queue.clear();
    }

    public TaskQueue(com.comscore.a.b_2 app) {
        this.app = app;
        this.queue = new LinkedBlockingQueue();
        // queue must be set before the worker starts, since run reads owner.queue straight away.
        this.worker = new QueueWorker(this);
        this.worker.start();
    }
}
