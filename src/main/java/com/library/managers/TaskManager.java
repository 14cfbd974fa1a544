package com.library.managers;

import android.os.Handler;
import android.os.Looper;

import com.library.helpers.ExclusiveThreadPoolExecutor;

/**
 * Runs each queued job's background part on a worker thread of the pool, then its completion
 * part on the main thread.
 */
public class TaskManager {

	private static TaskManager mInstance = null;
	private ExclusiveThreadPoolExecutor mExecutor = new ExclusiveThreadPoolExecutor();

	private TaskManager() {
	}

	public static synchronized TaskManager getInstanse() {
		if (mInstance == null) {
			mInstance = new TaskManager();
		}
		return mInstance;
	}

	public void queueJob(final TaskListner taskListner) {
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				runThenPost(taskListner);
			}
		});
	}

	/** The job's background part on this thread, then its completion part on the main thread. */
	static void runThenPost(final TaskListner taskListner) {
		try {
			taskListner.doBackGroundTask();
		} finally {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					taskListner.onBackGroundTaskCompleted();
				}
			});
		}
	}

	public interface TaskListner {
		void doBackGroundTask();

		void onBackGroundTaskCompleted();
	}
}
