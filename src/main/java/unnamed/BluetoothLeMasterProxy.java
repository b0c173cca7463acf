/*
 * Serves one BLE device through two cooperating objects: a BluetoothLeDeviceProxy delegate that
 * performs GATT work at once, and a BluetoothRequestDispatcher that queues request objects.
 * Queries and direct operations (read, write, MTU, notifications, bond and ready state) go
 * straight to the delegate. Connect requests, write requests, listeners, disconnect tasks and RSSI
 * readers all go through dispatch() onto the dispatcher queue. The dispatcher and the delegate
 * refer to each other, so the constructor has to wire them in a set order, and destroy() is the
 * only method that also releases the dispatcher.
 */
package unnamed;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.util.Log;

import java.util.UUID;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@TargetApi(18)
public class BluetoothLeMasterProxy implements BleGattWriter, BluetoothLeConnector {
    public static final String TAG = "Bluetooth#BluetoothLeMasterImplProxy";
    public BluetoothManager bluetoothManager;
    public BleGattWriter delegate;
    public BluetoothRequestDispatcher proxyHelper;
    /**
     * Stored and returned as given; it starts at 0 and nothing in this class reads it for its own
     * logic.
     */
    public long timestamp;

    public BluetoothLeMasterProxy(Context context, BluetoothDevice bluetoothDevice) {
        this.timestamp = 0;
        // The dispatcher has to exist first because the delegate takes it as a constructor
        // argument; setBleDevice then gives the dispatcher its reference back to the delegate.
        this.proxyHelper = new BluetoothRequestDispatcher(context);
        this.delegate = new BluetoothLeDeviceProxy(context, bluetoothDevice, this.proxyHelper);
        BluetoothBondHelper.getBoolean("general", "fix_230105_ta_ble_disable_auto_connect_android", false);
        this.proxyHelper.setBleDevice(this.delegate);
        this.bluetoothManager = (BluetoothManager) context.getSystemService("bluetooth");
    }

    public BluetoothLeMasterProxy(Context context, String str) {
        // getRemoteDevice rejects a malformed address string with IllegalArgumentException, so the
        // address must be a valid Bluetooth address.
        this(context, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(str));
    }

    /**
     * Queues the request and returns at once; the dispatcher runs it later, so nothing here
     * reports whether it succeeded.
     */
    public final void dispatch(BleGattCallback bleGattCallback) {
        this.proxyHelper.enqueueRequest(bleGattCallback);
    }

    public void setCallback(BluetoothGattCallback bluetoothGattCallback) {
        this.proxyHelper.registerCallback(bluetoothGattCallback);
    }

    @Override
    public boolean autoConnect() {
        // 7 = BluetoothProfile.GATT, 2 = BluetoothProfile.STATE_CONNECTED
        if (this.bluetoothManager.getConnectionState(this.delegate.getDevice(), 7) != 2) {
            return false;
        }
        // When the delegate handles it, the call ends here and no queued connect is made.
        if (this.delegate.autoConnect()) {
            return true;
        }
        BluetoothBondHelper.getBoolean("general", "fix_230105_ta_ble_disable_auto_connect_android", false);
        DtLogger.trace2(TAG, "auto connect");
        // The fallback connect uses default options and a callback that only logs, so callers
        // learn nothing of its outcome; true is returned as soon as the request is queued.
        ConnectGattRequest connectGattRequest = new ConnectGattRequest(new ConnectGattRequest.Options());
        connectGattRequest.callback = new BleCallback<GattCache>() {
            @Override
            public void onFailure(Exception exception) {
                DtLogger.trace2(BluetoothLeMasterProxy.TAG, "auto connect failed", Log.getStackTraceString(exception));
            }

            @Override
            public void onSuccess(GattCache gattCache) {
                DtLogger.trace2(BluetoothLeMasterProxy.TAG, "auto connect success");
            }
        };
        connect(connectGattRequest);
        return true;
    }

    @Override
    public void destroy() {
        // Unlike close(), this also releases the dispatcher, so the proxy should not be used after
        // destroy().
        this.delegate.close();
        this.proxyHelper.release();
    }

    @Override
    public void close() {
        this.delegate.close();
    }

    @Override
    public void connect(@NonNull ConnectGattRequest connectGattRequest) {
        dispatch(connectGattRequest);
    }

    @Override
    public void disconnectGatt() {
        this.delegate.disconnectGatt();
    }

    @Override
    public BluetoothDevice getDevice() {
        return this.delegate.getDevice();
    }

    @Override
    public BluetoothGatt getGatt() {
        return this.delegate.getGatt();
    }

    @Override
    public BleGattWriter getDelegate() {
        return this.delegate;
    }

    @Override
    public GattCache getSession() {
        return this.delegate.getSession();
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public void handleRequest(@NonNull GattRequest gattRequest) {
        GattCharacteristicCallback callback = gattRequest.getCallback();
        // A request that carries a callback has it registered on the dispatcher before the request
        // is queued, so the callback is in place before the request runs; without one the request
        // is just queued.
        if (callback == null) {
            this.proxyHelper.enqueueRequest(gattRequest);
            return;
        }
        setCallback(callback);
        this.proxyHelper.enqueueRequest(gattRequest);
    }

    @Override
    public boolean hasService(@NonNull UUID uuid, @NonNull UUID uuid2) {
        return this.delegate.hasService(uuid, uuid2);
    }

    @Override
    @TargetApi(21)
    public boolean isBonded() {
        return this.delegate.isBonded();
    }

    @Override
    public boolean isClosed() {
        return this.delegate.isClosed();
    }

    @Override
    public boolean isReady() {
        return this.delegate.isReady();
    }

    @Override
    public boolean readCharacteristic(@NonNull UUID uuid, @NonNull UUID uuid2, @NonNull UUID uuid3) {
        return this.delegate.readCharacteristic(uuid, uuid2, uuid3);
    }

    @Override
    @TargetApi(21)
    public boolean requestConnectionPriority(int i) {
        return this.delegate.requestConnectionPriority(i);
    }

    @Override
    public boolean setMtu(int i) {
        return this.delegate.setMtu(i);
    }

    @Override
    public void setGattCallback(@Nullable GattCallbackHolder gattCallbackHolder) {
        // The holder is handed on as a plain BluetoothGattCallback, so it goes through the same
        // registration as setCallback.
        setCallback(gattCallbackHolder);
    }

    @Override
    public void setTimestamp(long j) {
        this.timestamp = j;
    }

    @Override
    public boolean writeCharacteristic(@NonNull UUID uuid, @NonNull UUID uuid2, @NonNull UUID uuid3, @NonNull byte[] bArr) {
        return this.delegate.writeCharacteristic(uuid, uuid2, uuid3, bArr);
    }

    @Override
    public boolean writeDescriptor(int i, @NonNull UUID uuid, @NonNull UUID uuid2, @NonNull byte[] bArr) {
        return this.delegate.writeDescriptor(i, uuid, uuid2, bArr);
    }

    @Override
    public boolean enableNotification(@NonNull UUID uuid, @NonNull UUID uuid2, @Nullable UUID uuid3, @NonNull boolean z) {
        return this.delegate.enableNotification(uuid, uuid2, uuid3, z);
    }

    @Override
    public boolean setNotification(@NonNull UUID uuid, @NonNull UUID uuid2, @Nullable UUID uuid3, @NonNull boolean z) {
        return this.delegate.setNotification(uuid, uuid2, uuid3, z);
    }

    @Override
    public void addWriteRequest(@NonNull BleWriteCharacteristicRequest bleWriteCharacteristicRequest) {
        // Like the add* methods below, this only queues the request on the dispatcher and does not
        // touch the delegate directly.
        dispatch(bleWriteCharacteristicRequest);
    }

    @Override
    public void addGattListenerB(@NonNull GattListenerB gattListenerB) {
        dispatch(gattListenerB);
    }

    @Override
    public void addGattListenerE(@NonNull GattListenerE gattListenerE) {
        dispatch(gattListenerE);
    }

    @Override
    public void addDisconnectTask(GattDisconnectTask gattDisconnectTask) {
        dispatch(gattDisconnectTask);
    }

    @Override
    public void addGattListenerC(@NonNull GattListenerC gattListenerC) {
        dispatch(gattListenerC);
    }

    @Override
    public void addRssiReader(@NonNull RssiReader rssiReader) {
        dispatch(rssiReader);
    }
}
