/*
 * Base for named Bluetooth jobs: a subclass supplies performTask, and each task carries a
 * listener, a key with its SocketParam data, and an active flag that starts true. execute runs
 * work on ThreadPools and logs any Exception it throws.
 */
package unnamed;

import android.util.Log;

public abstract class BluetoothTask {
	public static final String TAG = "Bluetooth#Task";

	public String name; //任务名称
	public boolean active; // 是否激活
	public BluetoothEventAdapter listener;
	public String key;
	public SocketParam data;

	public BluetoothTask(String name) {
		this.name = name;
		this.active = true;
	}

	public abstract void performTask();

	/**
	 * active is cleared before performTask runs, so the subclass sees the task as stopped during
	 * this final call.
	 */
	public void stop() {
		this.active = false;
		performTask();
	}

	public void execute(final Runnable function) {
		ThreadPools.execute(new Runnable() {
			@Override
			public void run() {
				try {
					function.run();
				} catch (Exception e) {
					DtLogger.trace2(TAG, "execute:", Log.getStackTraceString(e));
				}
			}
		});
	}

	public BluetoothEventAdapter getListener() {
		return listener;
	}

	public String getKey() {
		return key;
	}

	public SocketParam getData() {
		return data;
	}

	public boolean isActive() {
		return active;
	}

	public void setListener(BluetoothEventAdapter listener) {
		this.listener = listener;
	}

	public void setKeyAndData(String key, SocketParam data) {
		this.key = key;
		this.data = data;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
