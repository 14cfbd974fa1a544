package com.library.managers;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs queued jobs newest first: each job's background part on a worker thread, then its
 * completion part on the main thread.
 */
public class TaskManagerLIFO {

	private static final int WORKERS = 3;
	private final Set<String> mWaiting = new HashSet<String>();
	private final ThreadPoolExecutor mExecutor = new ThreadPoolExecutor(WORKERS, WORKERS, 0L,
			TimeUnit.MILLISECONDS, new LinkedBlockingDeque<Runnable>() {
				@Override
				public boolean offer(Runnable job) {
					return offerFirst(job);
				}
			});

	/**
	 * When multiple calls are not allowed, a job whose key is still waiting is not queued again.
	 */
	public void queueJob(final TaskListner taskListner, final String key, boolean isMultipleCallAllowed) {
		synchronized (mWaiting) {
			if (!isMultipleCallAllowed && !mWaiting.add(key)) {
				return;
			}
		}
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				synchronized (mWaiting) {
					mWaiting.remove(key);
				}
				TaskManager.runThenPost(taskListner);
			}
		});
	}

	public interface TaskListner extends TaskManager.TaskListner {
	}
}
