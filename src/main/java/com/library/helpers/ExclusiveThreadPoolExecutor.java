/*
 * Runs tasks on a thread pool and ignores execute calls for a runnable that is already tracked. By
 * default the pool has 5 core threads, at most 20 threads, a one-second keep-alive and an
 * unbounded queue. A synchronized set holds each runnable from execute until afterExecute, or the
 * worker's uncaught-exception handler, removes it. Matching uses the runnable's equals and
 * hashCode.
 */
package com.library.helpers;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Thread pool that skips a runnable while the same instance is already
 * queued or running.
 */
public class ExclusiveThreadPoolExecutor extends ThreadPoolExecutor {

	private static final long KEEP_ALIVE_TIME = 1;
	private static final int MAX_POOL_SIZE = 20;
	private static final int CORE_POOL_SIZE = 5;
	private Set<Runnable> mSetRunnables = Collections
			.synchronizedSet(new HashSet<Runnable>());

	public ExclusiveThreadPoolExecutor(int corePoolSize, int maximumPoolSize,
			long keepAliveTime, TimeUnit unit,
			BlockingQueue<Runnable> workQueue) {
		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
	}

	public ExclusiveThreadPoolExecutor() {
		this(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>());
	}

	public ExclusiveThreadPoolExecutor(BlockingQueue<Runnable> workQueue) {
		this(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.SECONDS,
				workQueue);
	}

	@Override
	protected void beforeExecute(Thread t, final Runnable r) {
		super.beforeExecute(t, r);
		// A new handler is set on the worker thread before each task. It drops r from the set if
		// an exception escapes the thread.
		t.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

			public void uncaughtException(Thread thread, Throwable ex) {
				mSetRunnables.remove(r);

			}
		});
	}

	@Override
	public void execute(Runnable command) {
		// register before submitting so a fast task cannot finish before it is tracked
		if (mSetRunnables.add(command)) {
			try {
				super.execute(command);
			} catch (RuntimeException e) {
				mSetRunnables.remove(command);
				throw e;
			}
		}
	}

	@Override
	protected void afterExecute(Runnable r, Throwable t) {
		super.afterExecute(r, t);
		// If r was not in the set, the whole set is emptied, so every runnable still pending can
		// be submitted again.
		if (!mSetRunnables.remove(r)) {
			mSetRunnables.clear();
		}
	}
}
