/*
 * Runs as a Callable that reports progress and a result through Android Handler messages:
 * publishProgress posts progress for onProgress, and the class's own handleMessage passes msg.obj
 * to onResult.
 */
package com.alibaba.doraemon.threadpool;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Callable;

public abstract class ProgressCallable<V> implements Callable<V>, Handler.Callback {

	private Handler.Callback mProgressCallback = new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			onProgress(msg.arg1, msg.obj);
			return true;
		}
	};

	@Override
	public boolean handleMessage(Message msg) {
		onResult(msg.obj);
		return true;
	}

	/**
	 * 在 call 方法执行期间，进度通知
	 */
	public final void publishProgress(int progress, Object data) {
		// Progress with a null data is dropped, so onProgress never receives null.
		if (data == null || mProgressCallback == null) {
			return;
		}
		// A new Handler on the main looper is made for each call, so onProgress runs on the main
		// thread whichever thread publishes.
		Handler handler = new Handler(Looper.getMainLooper(), mProgressCallback);
		Message inputMsg = Message.obtain();
		inputMsg.obj = data;
		inputMsg.arg1 = progress;
		handler.sendMessage(inputMsg);
	}

	/**
	 * call 执行过程中部分结果
	 */
	public abstract void onProgress(int progress, Object data);

	/**
	 * call 的执行结果
	 */
	public abstract void onResult(Object result);
}
