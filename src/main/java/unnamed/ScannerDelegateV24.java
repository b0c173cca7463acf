/*
 * Throttles how often LE scans are stopped, keeping stops at least MIN_SCAN_INTERVAL_MS apart.
 * stopScan removes the caller's callback and posts the work to a main-looper handler. There the
 * stop either happens at once or joins pendingTasks. handleMessage then stops queued tasks one at
 * a time: MSG_NEXT_TASK picks a task and schedules MSG_STOP_CURRENT, and MSG_STOP_CURRENT stops it
 * and asks for the next one. lastScanTime is shared by both paths.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * Scanner implementation for API level 24 or higher
 */
@RequiresApi(api = 24)
public class ScannerDelegateV24 extends ScannerDelegateBase implements Handler.Callback {
    /**
     * 5 s plus 50 ms gives 5050 ms, measured from lastScanTime, which both the immediate path and
     * the queued path update.
     */
    public static final long MIN_SCAN_INTERVAL_MS = 5 * 1000 + 50;
    public static final int MSG_NEXT_TASK = 1;
    public static final int MSG_STOP_CURRENT = 2;
    public static final String TAG = "Bluetooth#ScannerDelegateImplV24";
    /**
     * The handler runs on the main looper, so the posted runnable and handleMessage both touch
     * pendingTasks, currentTask and lastScanTime on that one thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper(), this);
    public Queue<ScannerTask> pendingTasks = new LinkedList<>();
    /**
     * currentTask is non-null while a delayed stop is waiting, and that keeps MSG_NEXT_TASK from
     * picking up another task.
     */
    public ScannerTask currentTask;
    public long lastScanTime;

    public ScannerDelegateV24(BluetoothAdapter bluetoothAdapter) {
        super(bluetoothAdapter);
    }


    @Override
    public ScanCallback createScanCallback(final List<ScanFilter2> scanFilters, final ScanCallback2 listener) {
        return new ScanCallbackV24(scanFilters, listener);
    }

    @Override
    public void stopScan(@NonNull ScanCallback2 listener) {
        if (!(getBluetoothAdapter() == null || listener == null || !getCallbackMap().containsKey(listener))) {
            // The callback leaves the map before the readiness check, so a listener that fails
            // here is still unregistered.
            final ScanCallback scanCallback = getCallbackMap().remove(listener);
            if (scanCallback != null) {
                if (!isBluetoothReady()) {
                    listener.onScanFailed(5); // BLE device not ready
                    return;
                }
                if (scanCallback instanceof ScanCallbackV24) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // prepare stop scan task
                            ScannerTask task = new ScannerTask((ScanCallbackV24) scanCallback);
                            // elapsed time since the last stop is bigger than the interval, stop it immediately
                            if (System.currentTimeMillis() - lastScanTime > MIN_SCAN_INTERVAL_MS) {
                                // For example, with a last stop at 0 ms, a stop requested at 6000
                                // ms runs at once and moves lastScanTime to 6000.
                                lastScanTime = System.currentTimeMillis();
                                stopScanCallback(task.getCallback());
                                DtLogger.trace2(TAG, " stopScan " + task.toString() + " immediately");
                            } else { // otherwise, add the task into pending scan queue
                                // A stop requested at 2000 ms after a stop at 0 ms is queued
                                // instead.
                                pendingTasks.add(task);
                                handler.sendEmptyMessage(MSG_NEXT_TASK);
                            }
                        }
                    });
                }
            }
        } else {
            DtLogger.trace2(TAG, " unknown callback " + listener.toString());
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_NEXT_TASK: {
                if (currentTask == null && !pendingTasks.isEmpty()) {
                    currentTask = pendingTasks.remove();
                    long elapsedTime = System.currentTimeMillis() - lastScanTime;
                    DtLogger.trace2(TAG, " stopScan " + currentTask.toString() + " in " + (MIN_SCAN_INTERVAL_MS - elapsedTime) + " later");
                    // For the queued stop above, taken at 2000 ms, the delay is 5050 − 2000 = 3050
                    // ms. If the elapsed time already exceeds the interval, the delay is negative
                    // and the message is delivered without waiting.
                    handler.sendEmptyMessageDelayed(MSG_STOP_CURRENT, MIN_SCAN_INTERVAL_MS - elapsedTime);
                }
                break;
            }
            case MSG_STOP_CURRENT: {
                if (currentTask != null) {
                    stopScanCallback(currentTask.getCallback());
                    currentTask = null;
                    lastScanTime = System.currentTimeMillis();
                    // Because lastScanTime has just been reset, the next queued task waits almost
                    // the full 5050 ms.
                    handler.sendEmptyMessage(MSG_NEXT_TASK);
                }
                break;
            }
        }
        // Every message is reported as handled, including unknown what values.
        return true;
    }

    public final boolean isBluetoothReady() {
        // The LE scanner must exist, the adapter must be enabled and its state must be STATE_ON.
        return getBluetoothAdapter().getBluetoothLeScanner() != null && getBluetoothAdapter().isEnabled() && getBluetoothAdapter().getState() == BluetoothAdapter.STATE_ON;
    }

    public final void stopScanCallback(ScanCallback callback) {
        // When Bluetooth is not ready, the stop is skipped silently. A queued task still counts as
        // done.
        if (!isBluetoothReady()) {
            return;
        }
        getBluetoothAdapter().getBluetoothLeScanner().stopScan(callback);
    }

    public static class ScannerTask {

        public ScanCallbackV24 callback;
        public long durationMs; // how long the scan of this task has been running

        public ScannerTask(ScanCallbackV24 aCallback) {
            // Clearing the listener first means no results reach the caller after a stop is
            // requested, even while the task is still queued.
            aCallback.clearListener();
            this.callback = aCallback;
            // The duration is taken when the task is created, not when the scan actually stops.
            durationMs = System.currentTimeMillis() - callback.getStartTime();
        }

        public final ScanCallback getCallback() {
            return this.callback;
        }

        @Override
        public @NonNull
        String toString() {
            return "ScannerTask [" + "Callback=" + callback.toString() + ", duration=" + durationMs + "]";
        }
    }

    public static class ScanCallbackV24 extends ScanCallback {

        public String tag;
        public List<ScanFilter2> filters;
        /**
         * volatile, so a clearListener call made on the main thread is seen by whatever thread
         * delivers scan callbacks.
         */
        public volatile ScanCallback2 listener;
        public long startTimeMs;

        public ScanCallbackV24(List<ScanFilter2> filters, ScanCallback2 listener) {
            this.listener = listener;
            this.filters = filters;
            this.startTimeMs = System.currentTimeMillis();
            // The tag comes from the listener's hash and is built up front, so toString still
            // works after clearListener. This requires a non-null listener.
            this.tag = "@" + Integer.toHexString(listener.hashCode());
        }

        public final long getStartTime() {
            return this.startTimeMs;
        }

        public final void clearListener() {
            this.listener = null; // release callback
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            // Failures that arrive after the listener is cleared are dropped.
            if (listener == null) {
                return;
            }
            listener.onScanFailed(errorCode);
            DtLogger.trace2(TAG, "onScanFailed#errorCode:" + errorCode);
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (listener == null || result.getDevice() == null) {
                return;
            }

            byte[] extraData = null;
            // The extra data stays null when there is no scan record or it has no bytes.
            if (result.getScanRecord() != null && result.getScanRecord().getBytes() != null) {
                extraData = result.getScanRecord().getBytes();
            }

            BluetoothBondHelper.isDebug();
            // With no filters, every device that has a non-null address object is delivered.
            if (filters == null || filters.isEmpty()) {
                listener.onDeviceFound(result.getDevice(), result.getRssi(), extraData);
            } else {
                // The loop stops at the first matching filter, so a device that matches two filters
                // is delivered once.
                for (ScanFilter2 inputFilter : filters) {
                    if (inputFilter.matches(result.getDevice())) {
                        listener.onDeviceFound(result.getDevice(), result.getRssi(), extraData);
                        break;
                    }
                 }
            }
        }

        @Override
        public String toString() {
            return this.tag;
        }
    }
}
