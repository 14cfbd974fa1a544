/*
 * Runs on its own thread, scanning the owning TaskQueue's shared queue for the first task whose
 * deadline has passed, running it and putting repeating tasks back in. When nothing is due, it
 * works out the shortest wait until the next deadline, capped at 50 seconds, and waits on lock.
 * TaskQueue.enqueue notifies that lock, so a newly added task ends the wait early. The loop
 * repeats until stopped is true.
 */
package com.comscore.utils.scheduler;

import java.util.Iterator;

public final class QueueWorker extends Thread {
    private TaskQueue owner;
    private boolean stopped = false;
    Object lock;

    @Override
    public final void run() {
        do {
            Iterator<QueuedTask> it = this.owner.queue.iterator();
            QueuedTask task = null;
            while (it.hasNext()) {
                QueuedTask t = it.next();
                // Takes the first due task in queue order, not the one with the earliest deadline.
                if (t.deadline <= System.currentTimeMillis()) {
                    task = t;
                    break;
                }
            }
            // A 50-second wait applies when the queue is empty or no task is due sooner.
            long sleep = 50000L;
            if (task != null) {
                task.run();
                // The task stays queued while it runs. Removing it before re-enqueueing matters
                // because enqueue rejects a Runnable already present. If the remove returns false,
                // the task was removed during its run, so a cancelled repeating task is not
                // re-added. The repeat uses interval as its new delay.
                if (this.owner.queue.remove(task) && task.repeat) {
                    this.owner.enqueue(task.task, task.interval, task.repeat, task.interval);
                }
            } else {
                synchronized (lock) {
                for (QueuedTask task2 : this.owner.queue) {
                    long remaining = task2.deadline - System.currentTimeMillis();
                    // An overdue task clamps the wait to 0, so the loop skips waiting and rescans
                    // at once. Example: deadlines 3000 ms and 800 ms away give a wait of 800 ms.
                    if (remaining <= 0L) {
                        remaining = 0L;
                    }
                    sleep = Math.min(sleep, remaining);
                }
                if (sleep > 0L) {
                    try {
                        synchronized (lock) {
                            lock.wait(sleep);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                }
            }
        } while (!this.stopped);
    }

    /**
     * lock must exist before TaskQueue starts the thread, because enqueue synchronizes on it.
     */
    QueueWorker(TaskQueue parent) {
        this.owner = parent;
        lock = new Object();
    }
}
