/*
 * Pairs a classic Bluetooth device and reports one outcome through a BondCallback. createBond
 * stores the callback and optional PIN, starts bonding and posts a timeout. Bond-state broadcasts
 * then reach onBondStateChanged, which reports success or failure, clears the stored callback and
 * drops the queued timeout from the handler. Pairing-request broadcasts supply the stored PIN when
 * the system asks for the PIN variant. attach must run first, on a thread with a Looper, and
 * registerReceiver must run before broadcasts can arrive.
 */
package com.alibaba.android.dingtalk.common.device.bluetooth.bt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.AttachableListener;
import unnamed.BluetoothBondUtils;
import unnamed.BluetoothDeviceInfo;
import unnamed.BondCallback;
import unnamed.DtLogger;
import androidx.annotation.NonNull;
import unnamed.StringConcat2;

public class BluetoothBondReceiver extends BroadcastReceiver implements AttachableListener {

    public static final String TAG = "Bluetooth#BluetoothBondReceiver";

    public Context context;
    public BondHandler handler;
    /**
     * Guards unregisterReceiver, because Android throws IllegalArgumentException when
     * unregistering a receiver that is not registered.
     */
    public volatile boolean registered;
    /**
     * Non-null only while an attempt started by createBond is pending; onReceive ignores every
     * broadcast while it is null.
     */
    public BondCallback callback;
    /**
     * PIN bytes offered on pairing requests; when null, pairing requests are left untouched.
     */
    public byte[] pairingKey;

    @Override
    public void attach(@NonNull Context context) {
        this.context = context;
        // Looper.myLooper() is null on a thread without a looper, so attach must be called from a
        // looper thread such as the main thread.
        handler = new BondHandler(Looper.myLooper());
    }

    @Override
    public void onDestroy() {
        // Unregistering comes before the context is dropped, since unregisterReceiver goes through
        // the context.
        unregisterReceiver();
        context = null;
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {

        //get action
        String action = intent.getAction();

        // Both accepted actions match the filter built in registerReceiver; any other intent is
        // ignored.
        if (!BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)
            && !BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
            return;
        }

        //get bond Bluetooth
        BluetoothDevice device =
            intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

        //null or callback is null
        if (device == null || callback == null) {
            // With no pending callback there is no attempt in progress, so a PIN is only ever
            // supplied during an attempt started by createBond.
            return;
        }

        DtLogger.trace2(TAG, StringConcat2.concat("onReceive", action));
        switch (action) {
            case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                onBondStateChanged(device, callback);
                break;

            case BluetoothDevice.ACTION_PAIRING_REQUEST:
                if (pairingKey != null) {
                    setPairingPin(intent, device, pairingKey);
                }
                break;
        }
    }

    /**
     * remove the bond of {@link BluetoothDevice} and report the result
     *
     * @param device   {@link BluetoothDevice}
     * @param callback {@link BondCallback}
     */
    public void reportPairState(BluetoothDevice device, final BondCallback callback) {
        if (device == null || callback == null) {
            return;
        }

        //already not bonded
        if (device.getBondState() == BluetoothDevice.BOND_NONE) {
            // Nothing to remove, so success is reported without calling removeBond.
            BluetoothResult success = BluetoothResult.success();
            callback.onResult(device.getAddress(), success);
            return;
        }

        //remove bond
        boolean isRemove = BluetoothBondUtils.removeBond(device);
        BluetoothResult result = isRemove ? BluetoothResult.success() :
            BluetoothResult.failWith(BluetoothResult.CANCEL_PAIR_FAILED);
        callback.onResult(device.getAddress(), result);

    }

    public final void onBondStateChanged(@NonNull BluetoothDevice device, @NonNull BondCallback callback) {
        // The state is read from the device itself, not from the intent's bond-state extra.
        int state = device.getBondState();
        switch (state) {
            // Intermediate state: the callback stays set and the timeout stays queued.
            case BluetoothDevice.BOND_BONDING:
                DtLogger.trace2(TAG,"device bonding");
                break;
            case BluetoothDevice.BOND_BONDED:
                DtLogger.trace2(TAG,"device boned");
                callback.onResult(device.getAddress(), BluetoothResult.success());
                // Clearing the callback ends the attempt: later broadcasts are ignored, and
                // removeCallbacksAndMessages(null) drops the queued timeout runnable, so exactly
                // one result reaches the caller.
                this.callback = null;
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessage(0);
                break;
            case BluetoothDevice.BOND_NONE:
                DtLogger.trace2(TAG,"device none");
                // Falling back to BOND_NONE during an attempt is reported as DEVICE_BOND_FAILED.
                callback.onResult(device.getAddress(),
                    BluetoothResult.failWith(BluetoothResult.DEVICE_BOND_FAILED));
                this.callback = null;
                handler.removeCallbacksAndMessages(null);
                handler.sendEmptyMessage(0);
                break;
            default:
                break;

        }

    }

    /**
     * set Pairing Pin
     *
     * @param intent  {@link Intent}
     * @param device  {@link BluetoothDevice}
     * @param pairKey pairing pin
     */
    public static void setPairingPin(@NonNull Intent intent,
        @NonNull BluetoothDevice device, @NonNull byte[] pairKey) {

        // Integer.MIN_VALUE as the default means a missing extra never matches the PIN variant;
        // other variants are left to the system.
        int pairVal = intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT,
            Integer.MIN_VALUE);

        if (pairVal != BluetoothDevice.PAIRING_VARIANT_PIN) {
            return;
        }
        BluetoothBondUtils.setPin(device, pairKey);

    }

    public List<BluetoothDeviceInfo> getBondedDevices2() {

        Set<BluetoothDevice>
            bondedDeviceSet = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
        // Callers always get a list, empty when nothing is paired.
        if (bondedDeviceSet == null || bondedDeviceSet.isEmpty()) {
            return new ArrayList<>();
        }

        ArrayList<BluetoothDeviceInfo> deviceList = new ArrayList<>();
        for (BluetoothDevice btDevice : bondedDeviceSet) {
            deviceList.add(BluetoothDeviceInfo.fromDevice(btDevice));
        }
        return deviceList;

    }

    public void createBond(BluetoothDevice device, byte[] pairingKey,
        int timeout, BondCallback callback) {

        if (device == null || callback == null) {
            return;
        }
        //already bond success
        if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
            BluetoothResult success = BluetoothResult.success();
            callback.onResult(device.getAddress(), success);
            return;
        }

        // The callback is stored before bonding starts so that broadcasts arriving right after the
        // call can find it; any earlier pending callback is replaced.
        this.callback = callback;
        this.pairingKey = pairingKey;

        boolean isCreate = BluetoothBondUtils.createBond(device);
        DtLogger.trace2(TAG, "createBond:" + isCreate);

        // False means no attempt started, so PAIR_FAILED is reported at once and no timeout is
        // posted.
        if (!isCreate) {
            callback.onResult(device.getAddress(),
                BluetoothResult.failWith(BluetoothResult.PAIR_FAILED));
            return;
        }

        handler.sendEmptyMessage(0);

        // Runs after timeout ms unless onBondStateChanged removed it first; for example, with
        // 30000 and no BONDED or NONE broadcast within 30 s, bonding is cancelled and
        // OPERATION_TIMEOUT is reported.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Covers a runnable that is already executing after the attempt has finished.
                if (BluetoothBondReceiver.this.callback == null) {
                    return;
                }
                DtLogger.trace2(TAG,"bond timeout");
                BluetoothBondUtils.cancelBond(device);
                BluetoothBondReceiver.this.callback.onResult(device.getAddress(),
                    BluetoothResult.failWith(BluetoothResult.OPERATION_TIMEOUT));

            }
        }, timeout);

    }

    public void registerReceiver() {
        if (context == null) {
            return;
        }

        // Unregistering first keeps repeated calls from registering the same receiver twice.
        unregisterReceiver();
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        context.registerReceiver(this, filter);
        registered = true;
    }

    public void unregisterReceiver() {
        if (!registered) {
            return;
        }
        context.unregisterReceiver(this);
        registered = false;
    }

    public static class BondHandler extends Handler {

        public BondHandler(Looper looper) {
            super(looper);
        }
    }
}
