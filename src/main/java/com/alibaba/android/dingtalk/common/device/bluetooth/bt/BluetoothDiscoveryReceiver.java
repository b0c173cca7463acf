/*
 * Collects devices found by Bluetooth discovery and delivers them in batches to a
 * BluetoothDiscoveryListener. onReceive turns each found-device broadcast into a
 * BluetoothDeviceInfo stored in DiscoveryHandler, and restarts discovery whenever it finishes, so
 * scanning continues until stopDiscovery. The handler runs on the main looper, and receivers
 * registered without a handler also run on the main thread, so its list and map are used from that
 * thread. With interval 0 each found device triggers a delivery; otherwise a repeating MSG_FLUSH
 * delivers once per interval. attach and setListener must precede startScan, which copies the
 * listener into the handler.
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
import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import unnamed.AttachableListener;
import unnamed.BluetoothDeviceInfo;
import android.util.ArrayMap;
import unnamed.BluetoothDiscoveryListener;
import unnamed.DtLogger;
import androidx.annotation.NonNull;

public class BluetoothDiscoveryReceiver extends BroadcastReceiver implements AttachableListener {

    public static final String TAG = "Bluetooth#BluetoothDiscoveryReceiver";

    public Context context;

    public BluetoothDiscoveryListener listener;
    public volatile boolean registered;
    public BluetoothAdapter adapter;

    public DiscoveryHandler handler;

    @Override
    public void attach(@NonNull Context context) {
        this.context = context;
        adapter = BluetoothAdapter.getDefaultAdapter();
        handler = new DiscoveryHandler(Looper.getMainLooper());
    }

    public Collection<BluetoothDeviceInfo> getDevices() {
        // A live view of the handler's map, so it grows during a scan and is emptied by the next
        // startScan.
        return handler.getDevices();
    }

    @Override
    public void onDestroy() {
        // Unregistering needs the context, so it happens before the context is dropped.
        stopDiscovery();
        context = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        //get action
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }

        //check action
        switch (action) {
            case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                DtLogger.trace2(TAG,"start discovery");
                break;
            case BluetoothDevice.ACTION_FOUND:
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                if (null == device) {
                    return;
                }

                BluetoothDeviceInfo deviceInfo = BluetoothDeviceInfo.fromDevice(device);
                // The signal strength extra is stored in the type field; getShort yields 0 when
                // the extra is missing, and 0 is also used when there are no extras at all.
                deviceInfo.type = intent.getExtras() != null ? intent.getExtras()
                    .getShort(BluetoothDevice.EXTRA_RSSI) : 0;

                handler.addDevice(deviceInfo);
                // flush(false) only delivers when interval is 0; with a timer the device waits for
                // the next MSG_FLUSH.
                handler.flush(false);
                break;
            case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                DtLogger.trace2(TAG,"finish discovery");
                // Cancel then start begins a new inquiry, and the receiver is re-registered, so a
                // scan never ends on its own.
                adapter.cancelDiscovery();
                adapter.startDiscovery();
                unregisterReceiverInner();
                registerReceiverInner();
                break;
            default:
                //do nothing
                break;
        }

    }

    public void startScan(boolean immediate, int interval) {
        if (context == null) {
            return;
        }
        // State is reset and configured first; stopDiscovery then removes the old registration and
        // queued flush before the receiver is registered and the timer started again.
        handler.clearDevices();
        handler.setInterval(interval);
        handler.setImmediate(immediate);
        handler.setListener(listener);
        stopDiscovery();
        registerReceiverInner();
        DiscoveryHandler.scheduleFlush(handler);
    }

    public void stopDiscovery() {
        DtLogger.trace2(TAG,"unregisterReceiver");
        unregisterReceiverInner();
        DiscoveryHandler.cancelFlush(handler);
    }

    /**
     * There is no registered check here, so each caller unregisters first: startScan via
     * stopDiscovery, and the discovery-finished branch directly.
     */
    public final void registerReceiverInner() {
        DtLogger.trace2(TAG,"registerReceiverInner");
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        context.registerReceiver(this, filter);
        registered = true;

    }

    public final void unregisterReceiverInner() {
        if (!registered) {
            return;
        }
        context.unregisterReceiver(this);
        registered = false;
    }

    public void setListener(@NonNull BluetoothDiscoveryListener listener) {
        this.listener = listener;
    }

    public static class DiscoveryHandler extends Handler {
        public static final int MSG_FLUSH = 1;
        /**
         * devices holds sightings not yet delivered; devicesByKey holds every distinct device of
         * the current scan.
         */
        public List<BluetoothDeviceInfo> devices = new ArrayList<>();
        public Map<String, BluetoothDeviceInfo> devicesByKey = new ArrayMap<>();
        public boolean immediate;
        public int interval;
        public BluetoothDiscoveryListener listener;

        public DiscoveryHandler(Looper looper) {
            super(looper);
        }

        public static void scheduleFlush(DiscoveryHandler handler) {
            handler.scheduleNextFlush();
        }

        public static void cancelFlush(DiscoveryHandler handler) {
            handler.removeFlushMessages();
        }

        public void addDevice(BluetoothDeviceInfo deviceInfo) {
            if (deviceInfo == null) {
                return;
            }

            // The key joins address and typeName, so the same address seen under two different
            // typeName values counts as two entries.
            String key = deviceInfo.address + deviceInfo.typeName;
            if (!devicesByKey.containsKey(key)) {
                devices.add(deviceInfo);
                devicesByKey.put(key, deviceInfo);
            } else if (immediate && !devices.contains(deviceInfo)) {
                devices.add(deviceInfo);
            }
        }

        public final void removeFlushMessages() {
            removeMessages(MSG_FLUSH);
        }

        public void clearDevices() {
            if (!devicesByKey.isEmpty()) {
                devicesByKey.clear();
            }
            if (!devices.isEmpty()) {
                devices.clear();
            }
        }

        public void flush(boolean retryFilter) {
            // retryFilter is true only from the timer; found-device calls pass false and are
            // skipped whenever a timer interval is set.
            if (interval != 0 && !retryFilter) {
                return;
            }
            if (listener == null) {
                return;
            }
            if (devices.isEmpty() && devicesByKey.isEmpty()) {
                return;
            }
            List<BluetoothDeviceInfo> scannedDevices = new ArrayList<>();
            // Example: after A and B are found and flushed, finding C delivers [C] in normal mode
            // but [A, B, C] in immediate mode; only normal mode clears the pending list.
            if (immediate) {
                scannedDevices.addAll(devicesByKey.values());
            } else {
                scannedDevices.addAll(devices);
                devices.clear();
            }
            //check devices are empty
            if (scannedDevices.isEmpty()) {
                return;
            }

            DtLogger.trace2(TAG,"flush data:" + scannedDevices.size());
            listener.onDeviceListChanged(scannedDevices);
        }

        public Collection<BluetoothDeviceInfo> getDevices() {
            return devicesByKey.values();
        }

        public final void scheduleNextFlush() {
            // With interval 0 no timer runs and delivery depends on found-device events alone.
            if (interval == 0) {
                return;
            }
            sendEmptyMessageDelayed(MSG_FLUSH, interval);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case MSG_FLUSH:
                    // Delivers, then re-arms itself; with interval 2000 this gives one delivery
                    // every 2 s until cancelFlush removes the queued message.
                    flush(true);
                    scheduleNextFlush();
                    break;
                default:
                    break;
            }

        }

        public void setImmediate(boolean immediate) {
            this.immediate = immediate;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public void setListener(BluetoothDiscoveryListener listener) {
            this.listener = listener;
        }
    }
}
