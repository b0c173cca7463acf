/*
 * Runs BLE GATT requests one at a time over a single connection. Requests wait in a FIFO queue,
 * and the head is started only when none is in flight and a device has been set through
 * setBleDevice. Each GATT callback from the system is logged, passed to the superclass, then
 * forwarded to the request in flight. Each request's callback is wrapped by a proxy. On success
 * the proxy cancels the timeout and starts the next request; on failure it drops the whole queue.
 * Scheduling, timeouts and Bluetooth-off handling all run as messages on a main-looper Handler.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.android.dingtalk.common.device.bluetooth.sdk.ble.central.exception.SystemException;
import com.alibaba.android.dingtalk.common.device.bluetooth.sdk.ble.central.exception.TimeoutException;

import java.util.LinkedList;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * Every GATT callback override calls super before forwarding, so GattCallbackExecutor sees each
 * event even when no request is in flight.
 */
@RequiresApi(api = 18)
public class BluetoothRequestDispatcher extends GattCallbackExecutor implements Handler.Callback {
    public static final String TAG = "Bluetooth#RequestDispatcher";
    public static final int MSG_SCHEDULE = 18;
    public static final int MSG_TIMEOUT = 19;
    public static final int MSG_RETRY = 20;
    public static final int MSG_BLUETOOTH_OFF = 21;
    
    /**
     * Shared by all instances and incremented once per constructor call. It forms the first half
     * of the traceId logged in scheduleNextRequest.
     */
    public static long instanceCount;
    
    public Context context;
    public Handler handler;
    /**
     * Holds pending requests only; the one running is moved out by poll() into currentRequest.
     */
    public LinkedList<BleGattCallback> requestQueue = new LinkedList<BleGattCallback>();
    public BleGattWriter bleDevice;
    /**
     * While non-null, scheduleNextRequest starts nothing. It is reset by finishRequest,
     * clearRequests or release.
     */
    public BleGattCallback currentRequest;
    
    public BroadcastReceiver stateReceiver;
    /**
     * Per-instance sequence forming the second half of the traceId.
     */
    public int requestCount = 0;
    public ConnectionParameter connectionParameter;
    
    
    public BluetoothRequestDispatcher(Context context) {
        // Binding to the main looper makes handleMessage, and thus scheduling, timeouts and
        // Bluetooth-off clearing, run on the main thread.
        this.handler = new Handler(Looper.getMainLooper(), this);
        this.context = context;
        // The receiver is registered here, so release must be called to unregister it.
        registerStateReceiver(context);
        instanceCount++;
    }

    @Override
    @RequiresApi(api = 26)
    public void onConnectionUpdated(BluetoothGatt gatt, int interval, int latency, int timeout, int status) {
        super.onConnectionUpdated(gatt, interval, latency, timeout, status);
        DtLogger.trace2(TAG, "onConnectionUpdated#interval:" + interval + ",latency:" + latency + ",timeout:" + timeout + ",status:" + status);
        // Status 0 is BluetoothGatt.GATT_SUCCESS; failed updates keep the previous parameters.
        if (status == 0) {
            this.connectionParameter = new ConnectionParameter();
            // BLE counts the interval in 1.25 ms units and the supervision timeout in 10 ms units.
            // For example, interval 24 gives 30.0 ms and timeout 200 gives 2000 ms; latency stays
            // a count of connection events.
            this.connectionParameter.interval = 1.25d * ((double) interval);
            this.connectionParameter.timeout = timeout * 10;
            this.connectionParameter.latency = latency;
        }
    }
    
    @Override
    public boolean handleMessage(Message msg) {
        // Always returns true, so every message is treated as handled, including codes with no
        // case.
        switch (msg.what) {
            case MSG_SCHEDULE:
                scheduleNextRequest();
                break;
            case MSG_TIMEOUT:
                onRequestTimeout();
                break;
            case MSG_BLUETOOTH_OFF:
                if (currentRequest != null) {
                    // The request in flight is failed before clearRequests drops it, so its
                    // callback hears about the Bluetooth shutdown. Queued requests get no notice.
                    currentRequest.dispatchResult(new SystemException("bluetooth turn off"));
                }
                clearRequests();
                break;
        }
        return true;
    }
    
    /**
     * Add a request to the queue
     */
    public void enqueueRequest(BleGattCallback request) {
        DtLogger.trace2(TAG, "add request:" + request.toString());
        // Wrapping must happen before queuing, so the proxy is in place whenever the request later
        // starts.
        attachResponseCallback(request);
        requestQueue.add(request);
        // A schedule is posted only for the first request into an idle dispatcher. Example: an
        // empty queue with nothing in flight gets one request, the size becomes 1, and a delayed
        // MSG_SCHEDULE is posted. A second add makes the size 2 and posts nothing, since
        // finishRequest will reach it.
        if (requestQueue.size() <= 1 && currentRequest == null) {
            handler.sendEmptyMessageDelayed(MSG_SCHEDULE, GeneralConfig.getConnectionInterval());
        }
    }
    
    /**
     * Pending requests are discarded without any callback being invoked.
     */
    public final void clearRequests() {
        currentRequest = null;
        requestQueue.clear();
    }
    
    /**
     * Replaces the request's callback with a proxy around the original. The proxy applies the
     * dispatcher's bookkeeping before or after delegating.
     */
    public final void attachResponseCallback(final BleGattCallback request) {
        final BleCallback callback = request.getCallback();
        BleCallback proxy = new BleCallback() {
            @Override
            public void onFailure(Exception e) {
                try {
                    boolean success = false;
                    // Cancelling the timer first keeps a late MSG_TIMEOUT from failing a request
                    // that already ended.
                    handler.removeMessages(MSG_TIMEOUT);
                    if (callback != null) {
                        callback.onFailure(e);
                    }
                    // A single failure empties the queue and leaves nothing scheduled. Later work
                    // starts only when enqueueRequest sees an idle, empty dispatcher.
                    clearRequests();
                    DtLogger.trace2(TAG, "createResponseProxy.onFailed success=" + success + ", response=" + e.getMessage());
                } catch (Throwable throwable) {
                    // An exception thrown by the wrapped callback is routed to handleThrowable,
                    // which fails the request in flight.
                    handleThrowable("onFailed", throwable);
                }
            }
            
            @Override
            public void onSuccess(@Nullable Object response) {
                try {
                    String message = null;
                    boolean success = true;
                    handler.removeMessages(MSG_TIMEOUT);
                    // Characteristic results are logged as the hex of their value. Other results
                    // are logged through String.valueOf, so null logs as "null".
                    if (response instanceof BluetoothGattCharacteristic) {
                        message = BluetoothUtils3.bytesToHex(((BluetoothGattCharacteristic) response).getValue());
                    }
                    else {
                        message = String.valueOf(response);
                    }
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                    DtLogger.trace2(TAG, "createResponseProxy.onSuccess success=" + success + ", response=" + message);
                    // Runs after the wrapped callback, so the next request starts only once the
                    // caller has seen this result.
                    finishRequest(request);
                } catch (Throwable throwable) {
                    handleThrowable("onSuccess", throwable);
                }
            }
        };
        request.setCallback(proxy);
    }
    
    /**
     * Removing every pending message first stops queued schedule or timeout messages from firing
     * after teardown. Call this once, because unregisterReceiver throws IllegalArgumentException
     * for a receiver that is no longer registered.
     */
    public void release() {
        this.handler.removeCallbacksAndMessages(null);
        this.currentRequest = null;
        this.context.unregisterReceiver(this.stateReceiver);
        clearRequests();
        dispose();
    }

    public final void handleThrowable(String seeId, Throwable throwable) {
        // The text is the message followed by every stack frame, joined with no separator. It
        // becomes the SystemException message so the failure's origin travels with the error.
        StringBuilder sb = new StringBuilder(String.valueOf(throwable.getMessage()));
        for (StackTraceElement ele : throwable.getStackTrace()) {
            sb.append(ele.toString());
        }
        JSONObject value = new JSONObject();
        value.put("errorMessage", throwable.toString());
        value.put("seeId", seeId);
        // With no request in flight the throwable is only logged.
        if (currentRequest != null) {
            value.put("method", currentRequest.getTag());
            currentRequest.dispatchResult(new SystemException(sb.toString()));
        }
        DtLogger.trace2(TAG, "handleThrowable " + value);
    }

    public final void onRequestTimeout() {
        // The timeout may arrive after the request already ended; in that case nothing is done.
        if (currentRequest == null) {
            return;
        }
        handler.removeMessages(MSG_TIMEOUT);
        currentRequest.dispatchResult(new TimeoutException("request timeout"));
    }

    public void registerStateReceiver(final Context context) {
        stateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // BluetoothAdapter states 10 and 12 are STATE_OFF and STATE_ON. A missing extra
                // yields Integer.MIN_VALUE and falls to default.
                int isOn = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", -2147483648);
                switch (isOn) {
                    case 10:
                        DtLogger.trace2(TAG, "bluetooth turn off");
                        // Posted rather than handled inline, so clearing happens on the handler's
                        // main thread.
                        handler.sendEmptyMessage(MSG_BLUETOOTH_OFF);
                        return;
                    case 12:
                        DtLogger.trace2(TAG, "bluetooth turn on");
                        return;
                    default:
                        return;
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        context.registerReceiver(stateReceiver, intentFilter);
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        DtLogger.trace2(TAG, "onCharacteristicChanged#characteristic:" + characteristic.getUuid().toString());
        super.onCharacteristicChanged(gatt, characteristic);
        // Events arriving with no request in flight are dropped after the superclass sees them.
        if (null == this.currentRequest) return;
        this.currentRequest.onCharacteristicChanged(gatt, characteristic);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        DtLogger.trace2(TAG, "onCharacteristicRead#characteristic:" + characteristic.getUuid().toString() + ",status:" + status + ",value:" + BluetoothUtils3.bytesToHex(characteristic.getValue()));
        super.onCharacteristicRead(gatt, characteristic, status);
        if (null == this.currentRequest) return;
        this.currentRequest.onCharacteristicRead(gatt, characteristic, status);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        DtLogger.trace2(TAG, "onCharacteristicWrite#characteristic:" + characteristic.getUuid().toString() + ",status:" + status);
        super.onCharacteristicWrite(gatt, characteristic, status);
        if (null == this.currentRequest) return;
        this.currentRequest.onCharacteristicWrite(gatt, characteristic, status);
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        DtLogger.trace2(TAG, "onConnectionStateChange#status:" + status + ",newState:" + newState);
        // The bond helper is notified before super and before forwarding, so it runs even when no
        // request is active.
        BluetoothBondHelper.onConnectionStateChanged();
        super.onConnectionStateChange(gatt, status, newState);
        if (null == this.currentRequest) return;
        this.currentRequest.onConnectionStateChange(gatt, status, newState);
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        DtLogger.trace2(TAG, "onDescriptorRead#descriptor:" + descriptor.getUuid().toString() + ",status:" + status);
        super.onDescriptorRead(gatt, descriptor, status);
        if (null == this.currentRequest) return;
        this.currentRequest.onDescriptorRead(gatt, descriptor, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        DtLogger.trace2(TAG, "onDescriptorWrite#descriptor:" + descriptor.getUuid().toString() + ",status:" + status);
        super.onDescriptorWrite(gatt, descriptor, status);
        if (null == this.currentRequest) return;
        this.currentRequest.onDescriptorWrite(gatt, descriptor, status);
    }

    @TargetApi(value=21)
    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        DtLogger.trace2(TAG, "onMtuChanged#mtu:" + mtu + ",status:" + status);
        super.onMtuChanged(gatt, mtu, status);
        if (null == this.currentRequest) return;
        this.currentRequest.onMtuChanged(gatt, mtu, status);
    }

    @TargetApi(value=26)
    @Override
    public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
        DtLogger.trace2(TAG, "onPhyRead#txPhy:" + txPhy + ",rxPhy:" + rxPhy + ",status:" + status);
        super.onPhyRead(gatt, txPhy, rxPhy, status);
        if (null == this.currentRequest) return;
        this.currentRequest.onPhyRead(gatt, txPhy, rxPhy, status);
    }

    @TargetApi(value=26)
    @Override
    public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
        DtLogger.trace2(TAG, "onPhyUpdate#txPhy" + txPhy + ",rxPhy:" + rxPhy + ",status:" + status);
        super.onPhyUpdate(gatt, txPhy, rxPhy, status);
        if (null == this.currentRequest) return;
        this.currentRequest.onPhyUpdate(gatt, txPhy, rxPhy, status);
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        DtLogger.trace2(TAG, "onReadRemoteRSSI#rssi:" + rssi + ",status:" + status);
        super.onReadRemoteRssi(gatt, rssi, status);
        if (null == this.currentRequest) return;
        this.currentRequest.onReadRemoteRssi(gatt, rssi, status);
    }

    @Override
    public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
        DtLogger.trace2(TAG, "onReliableWriteCompleted#status:" + status);
        super.onReliableWriteCompleted(gatt, status);
        if (null == this.currentRequest) return;
        this.currentRequest.onReliableWriteCompleted(gatt, status);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        DtLogger.trace2(TAG, "onServicesDiscovered#status:" + status);
        super.onServicesDiscovered(gatt, status);
        if (null == this.currentRequest) return;
        this.currentRequest.onServicesDiscovered(gatt, status);
    }
    
    /**
     * Three guards: a request already running, no device yet, or an empty queue. Any of them ends
     * the call without starting work.
     */
    public final void scheduleNextRequest() {
        if (this.currentRequest != null) {
            return;
        }
        if (this.bleDevice == null) {
            return;
        }
        this.currentRequest = requestQueue.poll();
        if (this.currentRequest == null) {
            return;
        }
        
        // set timeout
        if (this.currentRequest.getTimeout() > 0) {
            handler.sendEmptyMessageDelayed(MSG_TIMEOUT, this.currentRequest.getTimeout());
        }
        
        // Example traceId: on the second dispatcher created, the third request scheduled logs
        // "2_3".
        ++this.requestCount;
        DtLogger.trace2(TAG, "scheduleNextRequest traceId=" + instanceCount + "_" + this.requestCount + ", method=" + this.currentRequest.getTag() + ", address=" + this.bleDevice.getDevice().getAddress());
        if (this.connectionParameter != null) {
            DtLogger.trace2(TAG, "scheduleNextRequest connectionParameter=".concat(JsonUtils3.toJson(this.connectionParameter)));
        }
        
        // start the request
        try {
            // If starting the request throws, handleThrowable fails it through its callback.
            this.currentRequest.connect(this.context, this.bleDevice);
        }
        catch (Throwable throwable) {
            handleThrowable("onProcess", throwable);
        }
    }

    public final void finishRequest(BleGattCallback request) {
        // The identity check ignores completions from a request that is no longer current, though
        // scheduling still runs.
        if (this.currentRequest == request) {
            this.currentRequest = null;
        }
        scheduleNextRequest();
    }
    
    public void setBleDevice(@NonNull BleGattWriter bleDevice) {
        this.bleDevice = bleDevice;
        // Posting a schedule lets requests queued before the device existed start now.
        handler.sendEmptyMessage(MSG_SCHEDULE);
    }

    /**
     * Values converted in onConnectionUpdated: interval and timeout in milliseconds, latency as a
     * count of connection events.
     */
    public static class ConnectionParameter {
        public double interval;
        public int timeout;
        public int latency;
        
        @Override
        public String toString() {
            return "ConnectionParameter{interval=" + this.interval + ", timeout=" + this.timeout + ", latency=" + this.latency + '}';
        }
    }

}
