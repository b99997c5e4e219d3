/*
 * Runs one task repeatedly at a fixed rate on a single daemon thread named ztys_timer; the first
 * run comes after one period. excutTimer is synchronized and checks the executor field, so calling
 * it again keeps the existing schedule.
 */
package com.zalnerex.ZtysLib.java.util.timer;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 周期定时器：excutTimer 后按固定间隔在后台线程重复执行任务
 */
public class TimerExcutorHelper {

	private final Runnable task;
	private final long periodMillis;
	private ScheduledExecutorService executor;

	public TimerExcutorHelper(Runnable task, long periodMillis) {
		this.task = task;
		this.periodMillis = periodMillis;
	}

	/**
	 * 启动定时器，已启动时不重复启动
	 */
	public synchronized void excutTimer() {
		if (executor != null) {
			return;
		}
		executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
			@Override
			public Thread newThread(Runnable r) {
				Thread thread = new Thread(r, "ztys_timer");
				thread.setDaemon(true);
				return thread;
			}
		});
		// periodMillis must be positive, because scheduleAtFixedRate rejects a zero or negative
		// period.
		executor.scheduleAtFixedRate(task, periodMillis, periodMillis, TimeUnit.MILLISECONDS);
	}
}
