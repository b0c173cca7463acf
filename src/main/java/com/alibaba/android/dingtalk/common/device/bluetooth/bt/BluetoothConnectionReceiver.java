/*
 * Forwards classic Bluetooth link connect and disconnect broadcasts to a ServiceListener as an
 * address and a connected flag. attach supplies the context, and setListener must come before
 * registerReceiver, which returns without registering when either is missing. onDestroy
 * unregisters.
 */
package com.alibaba.android.dingtalk.common.device.bluetooth.bt;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import unnamed.AttachableListener;
import unnamed.DtLogger;
import androidx.annotation.NonNull;
import unnamed.ServiceListener;

public class BluetoothConnectionReceiver extends BroadcastReceiver implements AttachableListener {

    public static final String TAG = "Bluetooth#BluetoothConnectionReceiver";

    public Context context;
    /**
     * Lets unregisterReceiver skip the platform call when nothing is registered, which would
     * otherwise throw.
     */
    public volatile boolean registered;
    public ServiceListener listener;

    @Override
    public void attach(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver();
    }

    public void registerReceiver() {
        if (context == null || listener == null) {
            return;
        }

        // Clears any earlier registration so that calling this twice does not register twice.
        unregisterReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        context.registerReceiver(this, filter);
        registered = true;

    }

    public void unregisterReceiver() {
        if (!registered) {
            return;
        }
        if (context == null) {
            return;
        }
        context.unregisterReceiver(this);
        registered = false;
    }

    public void setListener(ServiceListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (!BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)
            && !BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
            return;
        }
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (device == null) {
            return;
        }
        //check bluetooth type
        int deviceType = device.getType();
        // Only DEVICE_TYPE_CLASSIC passes: LE-only, dual-mode and unknown-type devices are
        // dropped, so a dual-mode device is never reported.
        if (deviceType != BluetoothDevice.DEVICE_TYPE_CLASSIC) {
            DtLogger.trace2(TAG,"intercept bluetooth type except classic.");
            return;
        }

        // ACL_DISCONNECTED is the only other action that gets here, so it yields false.
        boolean isConn = BluetoothDevice.ACTION_ACL_CONNECTED.equals(action);
        DtLogger.trace2(TAG,"address:" + device.getAddress() + "; isConnected:" + isConn);

        if (listener != null) {
            listener.onBondStateChanged(device.getAddress(), isConn);
        }

    }
}
