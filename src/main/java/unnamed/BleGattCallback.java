/*
 * Base GATT callback that turns connection events into results for one primary BleCallback plus
 * any number of added ones. Subclasses provide connect and getTag. A disconnect closes the GATT
 * handle and reports a SystemException through dispatchResult, which every result passes through.
 */
package unnamed;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.alibaba.android.dingtalk.common.device.bluetooth.sdk.ble.central.exception.SystemException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@TargetApi(18)
public abstract class BleGattCallback<T> extends BluetoothGattCallback {


    /**
     * Copy-on-write, so callbacks may be added while a dispatch is iterating without a
     * ConcurrentModificationException.
     */
    public final List<BleCallback<T>> callbacks = new CopyOnWriteArrayList<BleCallback<T>>();

    public BleCallback<T> callback;

    /**
     * Defaults to 10000. Nothing in this class reads it except getTimeout.
     */
    public long timeout = 10000L;

    public abstract void connect(Context context, BleGattWriter writer);
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {

        // Other connection states are ignored here. On disconnect the handle is both disconnected
        // and closed before the failure is dispatched, so listeners never receive an open handle.
        if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            gatt.disconnect();
            gatt.close();
            Exception exception = new SystemException(MessageFormat2.format("device disconnect#status=", status));
            dispatchResult(exception);
        }


    }

    // Delivers a result to every callback; an Exception is reported as a failure
    public void dispatchResult(Object result) {
        // The primary callback is notified before the list. A null result is not an Exception, so
        // it goes to onSuccess.
        if (callback != null) {
            if (result instanceof Exception) {
                callback.onFailure((Exception) result);
            } else {
                // Unchecked cast: a non-Exception result of the wrong type fails with
                // ClassCastException only when the callback uses it as T.
                callback.onSuccess((T) result);
            }
        }
        if (!callbacks.isEmpty()) {
            for (BleCallback<T> callback : callbacks) {
                if (callback != null) {
                    if (result instanceof Exception) {
                        callback.onFailure((Exception) result);
                    } else {
                        callback.onSuccess((T) result);
                    }
                }
            }
        }

    }

    /**
     * Empty hook for subclasses to override.
     */
    public void onGattEvent(BluetoothGatt bluetoothGatt, int code, int state, int type, int handle) {
    }

    public void addCallback(BleCallback<T> callback) {
        this.callbacks.add(callback);
    }

    public abstract String getTag();

    public BleCallback<T> getCallback() {
        return callback;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setCallback(BleCallback<T> callback) {
        this.callback = callback;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }
}
