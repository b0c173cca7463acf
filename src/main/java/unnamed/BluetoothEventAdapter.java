/*
 * Adapter over five Bluetooth listener interfaces: the device-list, connection, data, pairing,
 * bond-state and generic event callbacks all have empty bodies, so a subclass overrides only the
 * ones it needs and leaves the others silent.
 */
package unnamed;

import com.alibaba.android.dingtalk.common.device.bluetooth.bt.BluetoothResult;

import java.util.Collection;

public abstract class  BluetoothEventAdapter implements  BluetoothListener, DeviceListener,BluetoothDiscoveryListener ,BluetoothEventListener,ServiceListener  {

    @Override
    public void onDeviceListChanged(Collection<BluetoothDeviceInfo> devices) {

    }

    @Override
    public void onConnectionChanged(String deviceId, boolean isConnected, BluetoothResult errorCode) {

    }

    @Override
    public void onDataReceived(String deviceId, byte[] data) {

    }

    @Override
    public void onPairingResult(String deviceId, boolean success, BluetoothResult.ErrorCode2 errorCode) {

    }

    @Override
    public void onBondStateChanged(String deviceId, boolean isBonded) {

    }

    @Override
    public void onBluetoothEvent(String event, BluetoothResult.ErrorCode2 errorCode) {

    }
}
