/*
 * Implements the Bluetooth service on top of the default adapter and three receivers, with one
 * task per socketId kept in the devices map. start(context) attaches all three receivers and
 * registers the connection and bond receivers. setListener must run before addDevice, connect,
 * disconnect or sendMessage, because those call listener directly. The usual order is addDevice to
 * create a task, connect to open it, sendMessage to write, and disconnect to remove and stop it.
 * onDestroy stops every task and resets the started flag.
 */
package com.alibaba.android.dingtalk.common.device.bluetooth.bt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.BluetoothEventAdapter;
import unnamed.BluetoothService;
import unnamed.BluetoothTask2;
import unnamed.BluetoothDeviceInfo;
import unnamed.BluetoothUtils2;
import unnamed.Experimental2;
import androidx.annotation.NonNull;
import unnamed.BondCallback;
import unnamed.SendCallback;
import unnamed.SocketParam;

public class ShareViewModel implements BluetoothService {
    public static final String TAG = "Bluetooth#BluetoothServiceImpl";
    /**
     * Keyed by socketId; both this class and DelegatingCallback, which drops entries when a device
     * unbonds, read and change it.
     */
    public final Map<String, BluetoothTask2> devices = new ConcurrentHashMap<>();

    public BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    public BluetoothDiscoveryReceiver discoveryReceiver = new BluetoothDiscoveryReceiver();
    public BluetoothConnectionReceiver connectionReceiver = new BluetoothConnectionReceiver();
    public BluetoothBondReceiver bondReceiver = new BluetoothBondReceiver();
    public BluetoothEventAdapter listener;
    /**
     * Set by start and cleared by onDestroy, so the receivers are attached and registered once per
     * start/destroy cycle.
     */
    public AtomicBoolean started = new AtomicBoolean(false);
    public Context context;

    @Override
    public void start(@NonNull Context context) {
        if (started.get())  return;
        this.context = context;
        discoveryReceiver.attach(context);
        connectionReceiver.attach(context);
        bondReceiver.attach(context);

        // Only the connection and bond receivers are registered here; the discovery receiver is
        // attached but driven through startScan and stopScan.
        connectionReceiver.registerReceiver();
        bondReceiver.registerReceiver();

        started.set(true);
    }


    @Override
    public BluetoothResult stopScan() {
        // Stops the receiver's scan state, then the adapter's discovery; it returns success
        // whether or not a scan was running.
        discoveryReceiver.stopDiscovery();
        adapter.cancelDiscovery();
        return BluetoothResult.success();
    }

    @Override
    public Collection<BluetoothDeviceInfo> getScannedDevices() {
        return discoveryReceiver.getDevices();
    }

    @Override
    @Experimental2
    public BluetoothResult connect(@NonNull String socketId) {
        BluetoothTask2 task = devices.get(socketId);
        if (null == task) {
            // An unknown socketId is reported twice: once to the listener, and once in the
            // returned failure.
            listener.onBluetoothEvent(socketId, BluetoothResult.SOCKET_NOT_EXISTED);
            return BluetoothResult.failWith(BluetoothResult.SOCKET_NOT_EXISTED);
        }

        // A socket that is already connected returns success without calling task.connect again.
        if (null != task.getSocket() && task.getSocket().isConnected()) {
            return BluetoothResult.success();
        }
        // Any running discovery is cancelled before connecting; success only means the connect was
        // started, and the outcome arrives through the listener.
        if (adapter.isDiscovering())  stopScan();
        task.connect();
        return BluetoothResult.success();
    }

    @Override
    public List<BluetoothDeviceInfo> getConnectedDevices() {
        List<BluetoothDeviceInfo> devs = new ArrayList<>();
        BluetoothDevice device;

        // A task is listed only if it has a socket with a remote device and reports isConnected.
        for (BluetoothTask2 dev : devices.values()) {
            if (null == dev.getSocket() || null == dev.getSocket().getRemoteDevice())  continue;
            device = dev.getSocket().getRemoteDevice();
            if (!dev.isConnected())  continue;
            devs.add(BluetoothDeviceInfo.fromDevice(device));
        }
        return devs;
    }

    @Override
    public void setListener(BluetoothEventAdapter listener) {
        // The wrapped listener goes to the discovery and connection receivers and to each task
        // created afterwards; tasks added earlier keep the listener they were given.
        this.listener = wrapListener(listener);
        discoveryReceiver.setListener(this.listener);
        connectionReceiver.setListener(this.listener);
    }

    public final BluetoothEventAdapter wrapListener(BluetoothEventAdapter adapter) {
        return new DelegatingCallback(this, adapter);
    }

    @Override
    public void fetchDeviceInfo(String address, BondCallback callback) {
        // The callback always gets an answer, either DEVICE_NOT_FOUND here or the pair state from
        // the bond receiver.
        BluetoothDevice device = adapter.getRemoteDevice(address);
        if (device == null) {
            callback.onResult(address, BluetoothResult.failWith(BluetoothResult.DEVICE_NOT_FOUND));
        } else {
            bondReceiver.reportPairState(device, callback);
        }
    }

    @Override
    @Experimental2
    public BluetoothResult disconnect(@NonNull String socketId) {
        // removeDevice both drops and stops the task; on success the listener is told the socket
        // closed with SOCKET_CLOSED_BY_API and isOpen false.
        if(!removeDevice(socketId)){
            listener.onBluetoothEvent(socketId, BluetoothResult.SOCKET_NOT_EXISTED);
            return BluetoothResult.failWith(BluetoothResult.SOCKET_NOT_EXISTED);
        }
        listener.onPairingResult(socketId, false, BluetoothResult.SOCKET_CLOSED_BY_API);
        return BluetoothResult.success();
    }

    @Override
    @Experimental2
    public BluetoothResult addDevice(@NonNull String socketId, @NonNull String deviceId, @NonNull SocketParam param) {
        // 保存socket, 如果重复保存，则直接返回失败
        BluetoothTask2 task = this.devices.get(socketId);
        // Tasks are keyed by socketId, which connect, sendMessage and disconnect use to look
        // tasks up.
        if (null != task) {
            // The duplicate is reported to the listener under deviceId, while the returned result
            // carries SOCKET_EXISTED.
            listener.onBluetoothEvent(deviceId, BluetoothResult.SOCKET_EXISTED);
            return BluetoothResult.failWith(BluetoothResult.SOCKET_EXISTED);
        }
        // The new task gets the current listener, deviceId as key and param as data; it stays
        // unconnected until connect is called with this socketId.
        task = new BluetoothTask2(socketId);
        task.listener = listener;
        task.key = deviceId;
        task.data = param;
        devices.put(socketId, task);

        return BluetoothResult.success();
    }


    @Override
    public void sendData(String address, byte[] data, int timeout, BondCallback callback) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        if(device == null){
            callback.onResult(address, BluetoothResult.failWith(BluetoothResult.DEVICE_NOT_FOUND));
        } else {
            // The bytes and timeout go to the bond receiver's createBond, which reports through
            // callback.
            bondReceiver.createBond(device, data, timeout, callback);
        }
    }

    @Override
    public boolean isDiscovering()  {
        return adapter.isDiscovering();
    }

    /**
     * 获取已经配对自动连接上的设备
     */
    @Override
    public List<BluetoothDeviceInfo> getBondedDevices() {
        return bondReceiver.getBondedDevices2();
    }

    @Override
    public BluetoothResult startScan(boolean profile, int uuid) {
        // context comes from start; without location permission the call fails before discovery is
        // touched.
        if(!BluetoothUtils2.hasLocationPermission(context)){
            return BluetoothResult.failWith(BluetoothResult.LOCATION_PERMISSION_DISABLED);
        }
        // A running discovery is cancelled first, then the receiver gets profile and uuid before
        // the adapter starts discovering.
        if (adapter.isDiscovering())  stopScan();
        discoveryReceiver.startScan(profile, uuid);
        adapter.startDiscovery();
        return BluetoothResult.success();
    }

    @Override
    @Experimental2
    public void sendMessage(@NonNull String socketId, @NonNull byte[] data, SendCallback callback) {
        BluetoothTask2 task = devices.get(socketId);
        if (null == task) {
            listener.onBluetoothEvent(socketId, BluetoothResult.SOCKET_NOT_EXISTED);
            // The callback gets false and SOCKET_NOT_EXISTED, so a send to an unknown socket never
            // hangs waiting for a result.
            callback.onSendResult(socketId, false, BluetoothResult.failWith(BluetoothResult.SOCKET_NOT_EXISTED));
            return;
        }

        task.send(data, callback);
    }

    @Override
    public void onDestroy() {
        // Clearing the flag first lets start run again after this teardown.
        this.started.set(false);
        this.stopScan();

        this.discoveryReceiver.onDestroy();
        this.bondReceiver.onDestroy();
        this.connectionReceiver.onDestroy();

        // Every task is stopped before the map is emptied, so no socket is left open without an
        // entry.
        for (BluetoothTask2 dev : devices.values()) {
            dev.stop();
        }
        devices.clear();
    }

    public final boolean removeDevice(@NonNull String socketId) {
        // Removal comes before stop; the false return lets disconnect report SOCKET_NOT_EXISTED.
        BluetoothTask2 task = devices.remove(socketId);
        if (null == task)   return false;
        task.stop();
        return true;
    }
}
