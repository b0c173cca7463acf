/*
 * Wraps the listener given to ShareViewModel: each callback writes a trace line under
 * ShareViewModel.TAG and then forwards the same arguments to the wrapped adapter. The trace lines
 * use their own labels, such as onSendMessage for connection changes, so search logs by those
 * labels. Bond loss gets extra handling. After forwarding, it looks through the owner's devices
 * map for a task whose socket points at the unbonded address. It removes and stops that task, and
 * tells the owner's listener if the task was connected.
 */
package com.alibaba.android.dingtalk.common.device.bluetooth.bt;

import android.text.TextUtils;

import java.util.Collection;

import unnamed.BluetoothEventAdapter;
import unnamed.BluetoothTask2;
import unnamed.BluetoothDeviceInfo;
import unnamed.DtLogger;
import unnamed.JsonUtils3;

class DelegatingCallback extends BluetoothEventAdapter {
    /**
     * The service whose devices map and listener onBondStateChanged reads and changes.
     */
    public final ShareViewModel owner;
    public final BluetoothEventAdapter delegate;

    public DelegatingCallback(ShareViewModel owner, BluetoothEventAdapter adapter) {
        this.owner = owner;
        this.delegate = adapter;
    }


    @Override
    public void onDeviceListChanged(Collection<BluetoothDeviceInfo> deviceMirrors) {
        // The device list is serialised to JSON only for the trace line; the delegate gets the
        // original collection.
        DtLogger.trace2(ShareViewModel.TAG, "onDeviceFound#deviceMirrors:" + JsonUtils3.toJsonString(deviceMirrors));
        delegate.onDeviceListChanged(deviceMirrors);
    }

    @Override
    public void onConnectionChanged(String socketId, boolean isConnected, BluetoothResult data) {
        // data must be non-null, since getData is called for the log before the delegate is
        // reached.
        DtLogger.trace2(ShareViewModel.TAG, "onSendMessage#socketId:"+socketId+"; success:"+isConnected+"; response：" + data.getData());
        delegate.onConnectionChanged(socketId, isConnected, data);
    }

    @Override
    public void onDataReceived(String socketId, byte[] bytes) {
        // bytes must be non-null; they are decoded with the platform default charset only for the
        // log.
        DtLogger.trace2(ShareViewModel.TAG, "onMessage#socketId:" + socketId + "; bytes:" + new String(bytes));
        delegate.onDataReceived(socketId, bytes);
    }

    @Override
    public void onPairingResult(String socketId, boolean isOpen, BluetoothResult.ErrorCode2 message) {
        // ErrorCode2 has no toString of its own, so the log shows an object identity string, not
        // the code; message must be non-null.
        DtLogger.trace2(ShareViewModel.TAG, "onSocketStateChanged#socketId:"+socketId+",isOpen:"+isOpen+",message:"+message.toString());
        delegate.onPairingResult(socketId, isOpen, message);
    }

    @Override
    public void onBondStateChanged(String deviceId, boolean isBoned) {
        // 不一致的进行stop
        DtLogger.trace2(ShareViewModel.TAG, "onConnectionChanged#address:"+deviceId+"; isConnected:"+isBoned);
        // The delegate hears about the bond change before any task is removed or stopped.
        delegate.onBondStateChanged(deviceId, isBoned);
        // 找到绑定的设备, 获取对应的socket Id
        String socketId = null;
        // Tasks without a socket are skipped; the first task whose remote device address equals
        // deviceId wins, and its name is used as the socketId.
        for(BluetoothTask2 task : owner.devices.values()) {
            if(task.getSocket() != null && TextUtils.equals(task.getSocket().getRemoteDevice().getAddress(), deviceId)){
                socketId = task.getName();
                break;
            }
        }
        // Cleanup happens only on unbond and only when a matching task was found; removing it from
        // the map first means later lookups by socketId no longer see it.
        if(!isBoned && !TextUtils.isEmpty(socketId)){
            BluetoothTask2 task = owner.devices.remove(socketId);
            if(task != null){
                if(task.isConnected()){
                    // owner.listener is the wrapper set in setListener, so this notice is logged
                    // and forwarded to the delegate like any other.
                    owner.listener.onPairingResult(socketId, false, BluetoothResult.DEVICE_DISCONNECTED);
                }
                task.stop();
            }
        }
    }

    @Override
    public void onBluetoothEvent(String socketId, BluetoothResult.ErrorCode2 code) {
        DtLogger.trace2(ShareViewModel.TAG, "onError#socketId:"+socketId+"; code:"+code.code+"；message" + code.message);
        delegate.onBluetoothEvent(socketId, code);
    }

    @Override
    public void onListening(String socketId) {
        DtLogger.trace2(ShareViewModel.TAG, "onListening#socketId:");
        delegate.onListening(socketId);
    }
}
