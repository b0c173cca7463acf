/*
 * Declares the classic Bluetooth operations of the device SDK: discovery with scanned, bonded and
 * connected device lists, device calls that report through BondCallback, and RFCOMM sockets
 * addressed by a caller-chosen socket id. Results come back as BluetoothResult or through
 * callbacks, and events go to the listener set by setListener.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.dingtalk.common.device.bluetooth.bt.BluetoothResult;

import java.util.Collection;
import java.util.List;
import androidx.annotation.NonNull;

/**
 * The classic Bluetooth service of the device SDK: discovery, bonding and one RFCOMM socket per
 * device (the SDK's implementation is bt.ShareViewModel, "BluetoothServiceImpl").
 */
public interface BluetoothService {
    void start(@NonNull Context context);

    BluetoothResult startScan(boolean immediate, int interval);

    BluetoothResult stopScan();

    boolean isDiscovering();

    Collection<BluetoothDeviceInfo> getScannedDevices();

    List<BluetoothDeviceInfo> getBondedDevices();

    List<BluetoothDeviceInfo> getConnectedDevices();

    void setListener(BluetoothEventAdapter listener);

    void fetchDeviceInfo(String address, BondCallback callback);

    void sendData(String address, byte[] data, int timeout, BondCallback callback);

    /**
     * Binds socketId to deviceId and its socket parameters; connect, sendMessage and disconnect
     * then take only the socketId given here.
     */
    BluetoothResult addDevice(@NonNull String socketId, @NonNull String deviceId, @NonNull SocketParam param);

    BluetoothResult connect(@NonNull String socketId);

    void sendMessage(@NonNull String socketId, @NonNull byte[] data, SendCallback callback);

    BluetoothResult disconnect(@NonNull String socketId);

    void onDestroy();
}
