package com.alibaba.doraemon.threadpool;

import java.util.concurrent.Callable;

public abstract class ThreadMonitorTask implements Callable {

	/**
	 * The flag is set only by cancel and is never cleared.
	 */
	private boolean isCancel = false;

	@Override
	public Object call() throws Exception {
		// The default body always returns null.
		return null;
	}

	public void cancel() {
		isCancel = true;
	}

	/**
	 * @return true, 该 task 已被取消
	 */
	public boolean isCancel() {
		return isCancel;
	}

	/**
	 * 当任务开始时的回调
	 *  @param task 目标任务
	 * @param name 任务对应的线程池名字
	 */
	public abstract void onThreadStart(Object task, String name);

	/**
	 * 当任务执行前的回调
	 *  @param task 目标任务
	 * @param name 任务对应的线程池名字
	 */
	public abstract void onBeforeThreadExecute(Object task, String name);

	/**
	 * 当任务执行后的回调
	 *  @param task 目标任务
	 * @param name 任务对应的线程池名字
	 */
	public abstract void onAfterThreadExecute(Object task, String name);

	/**
	 * 当任务执行被取消的回调.
	 * @param task 目标任务
	 * @param name 任务对应的线程池名字
	 */
	public abstract void onThreadCanceled(Object task, String name);

	/**
	 * This default does nothing. It is a separate overload from the abstract (Object, String)
	 * form, so overriding one leaves the other untouched.
	 */
	public void onAfterThreadExecute(ThreadTaskInfo info) {

	}
}
