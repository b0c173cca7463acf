/*
 * Tracks one Bluetooth device's connection state and reports its transitions. Callers pass each
 * new state to setConnectState or updateConnectState. Entering connected starts a timer and tells
 * the listener; the following disconnected logs the duration and status, then tells the listener
 * again. The listener comes from the worker's service registry at construction and may be null, in
 * which case notifications are skipped.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import android.bluetooth.BluetoothDevice;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BluetoothConnectState {
    public static final int STATE_IDLE = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;
    public static final int STATE_DISCONNECTING = 4;
    public static final int STATE_DISCONNECTED = 5;

    public static final String TAG = "Bluetooth#ConnectionState";

    public BluetoothDevice device;

    public int connectState;

    // 纪录连接设备的时长
    public long connectedAtMillis;

    public BluetoothDeviceListener connectionListener;

    public int getConnectState() {
        return connectState;
    }

    public final void notifyListener(@ConnectStateDef int type) {
        if (connectionListener == null) {
            return;
        }
        // The listener only learns connected versus not: any type other than STATE_CONNECTED is
        // reported as false.
        connectionListener.onDeviceChanged(device, type == STATE_CONNECTED);
    }


    /**
     * Runs only while a connection timer is set. For example, connected at 1,000 ms and called at
     * 61,000 ms logs a duration of 60000. Clearing the timer at the end makes a repeated call do
     * nothing.
     */
    public final void logDisconnection(long status) {
        if (connectedAtMillis == 0) {
            return;
        }

        JSONObject ae7A = new JSONObject();
        ae7A.put("address", device.getAddress());
        ae7A.put("duration", Long.valueOf(System.currentTimeMillis() - connectedAtMillis));
        ae7A.put("status", Long.valueOf(status));

        DtLogger.trace2(TAG, "onConnectionDisconnected:" + ae7A);
        connectedAtMillis = 0L;
    }

    public BluetoothConnectState(BluetoothDevice device) {
        this.device = device;

        connectedAtMillis = 0L;

        connectState = STATE_IDLE;
        connectionListener = BluetoothWorker.getInstance().getService(BluetoothDeviceListener.class);
    }

    public void setConnectState(@ConnectStateDef int connectState) {
        // -1 marks a change with no status code, and it is what gets logged as the disconnection
        // status.
        updateConnectState(connectState, -1);
    }

    public void updateConnectState(@ConnectStateDef int connectState, int status) {
        DtLogger.trace2(TAG, "update connectState#state:" + this.connectState + ",newState:" + connectState);
        switch (connectState) {
            case STATE_CONNECTED:
                // A repeated CONNECTED keeps the original start time and sends no second
                // notification.
                if (this.connectState != STATE_CONNECTED) {
                    connectedAtMillis = System.currentTimeMillis();
                    notifyListener(STATE_CONNECTED);
                }
                break;
            case STATE_DISCONNECTED:
                // Logs and notifies once per connected period, whether or not DISCONNECTING
                // came first; the timer is cleared by logDisconnection.
                if (connectedAtMillis != 0) {
                    logDisconnection(status);
                    notifyListener(STATE_DISCONNECTED);
                }
                break;
            default:
                // Idle and connecting drop any running timer; disconnecting keeps it.
                if (connectState != STATE_DISCONNECTING) {
                    connectedAtMillis = 0l;
                }
                break;
        }
        // The new state is stored in every case, even when nothing was logged or notified.
        this.connectState = connectState;
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface ConnectStateDef {
    }
}
