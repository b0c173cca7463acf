/*
 * Drives a GATT connection to one remote Bluetooth LE device behind the BleGattWriter interface.
 * connect asks BluetoothConnector2 for a BluetoothGatt handle bound to callbackExecutor, and the
 * callback registered in the constructor moves connectionState through its numbered states and
 * fills serviceCache once service discovery succeeds. Each read, write, notification, RSSI and MTU
 * call first requires state 3 and a non-null handle, then looks up its characteristic in
 * serviceCache, checks property bits and starts the platform request, so true means only that the
 * request was started. The expected order is connect, wait for state 3, discoverServices, then the
 * data calls, and close last.
 */
package unnamed;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.lang.reflect.Method;
import java.util.UUID;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(api = 18)
public class BluetoothLeDeviceProxy implements BleGattWriter {
    public final static String TAG = "Bluetooth#BluetoothLeDeviceProxyImpl";
    public final static String ERROR_MESSAGE = "errorMessage";

    public BluetoothDevice device;
    public BluetoothConnector2 connector;
    /**
     * Volatile, so a handle set by connect or cleared by close is visible to other threads;
     * connect and disconnect copy it into a local before use.
     */
    public volatile BluetoothGatt gatt;
    public GattCache serviceCache;
    /**
     * Numeric state shared by connect (sets 2), the connection callback (3, 4 or 5) and
     * isConnected, which gates every operation on 3.
     */
    public BluetoothConnectState connectionState;
    public GattCallbackExecutor callbackExecutor;

    /**
     * Resolves the address through the default adapter's getRemoteDevice, which rejects strings
     * that are not a valid Bluetooth hardware address.
     */
    public BluetoothLeDeviceProxy(Context context, String deviceAddress, GattCallbackExecutor callbackExecutor){
        this(context, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(deviceAddress), callbackExecutor);
    }
    public BluetoothLeDeviceProxy(Context context, BluetoothDevice device, GattCallbackExecutor callbackExecutor){
        this.device = device;
        connector = BluetoothConnector2.getInstance(context);
        serviceCache = new GattCache(this);
        this.callbackExecutor = callbackExecutor;

        connectionState = new BluetoothConnectState(this.device);

        // Registering here, before any connect call, means the first connection change already
        // reaches connectionState and serviceCache.
        registerCallback();
    }

    /**
     * Static accessors returning the same objects as the instance fields, with no copy made.
     */
    public static BluetoothConnectState getStateOf(BluetoothLeDeviceProxy bluetoothLeDeviceProxy) {
        return bluetoothLeDeviceProxy.connectionState;
    }

    public static GattCache getCacheOf(BluetoothLeDeviceProxy bluetoothLeDeviceProxy) {
        return bluetoothLeDeviceProxy.serviceCache;
    }

    @Override
    public BluetoothDevice getDevice() {
        return device;
    }

    // state 3 is set once the GATT connection succeeded
    @Override
    public boolean isConnected() {
        return connectionState.getConnectState() == 3;
    }

    /**
     * Used for every status message in this class, including successful connect, disconnect and
     * close, not only for failures.
     */
    public final void logError(String msg) {
        DtLogger.trace2(TAG, StringConcat2.concat("errorLog errorMessage=", msg));
    }

    @Override
    public boolean connect(int connectType) {
        // state 2: connecting
        connectionState.setConnectState(2);

        // Closes any earlier handle before opening a new one, so repeated connect calls do not
        // leave an older BluetoothGatt from this proxy open.
        BluetoothGatt previous = gatt;
        if(previous != null) {
            previous.close();
        }
        gatt = connector.connectGatt(
                device, connectType, callbackExecutor);

        // A null handle means the attempt could not be started, and false is returned.
        if(gatt == null) {
            logError("gatt is null");
            return false;
        }
        logError("connect:" + (device != null ? device.getAddress() : "null"));
        return true;
    }

    /**
     * used to disconnect the remote peripheral connection
     */
    @Override
    public void disconnect() {
        // Reads the volatile field once so a concurrent close cannot null it between the check and
        // the call.
        BluetoothGatt current = gatt;
        if(current == null) return;
        // Only asks the stack to disconnect; the handle stays open until close, and the callback
        // later records state 5 if the device had reached state 3.
        current.disconnect();
        logError("disconnect:" + (device != null ? device.getAddress() : "null"));
    }

    /**
     * close the device, a closed device means the connection and resource released
     */
    @Override
    public void close() {
        if(gatt == null) return;

        // Runs before gatt.close because it needs the open handle; it returns false without
        // refreshing unless the device is still in state 3.
        refreshCache();

        if(gatt != null){
            gatt.close();
        }
        logError("close:" + (device != null ? device.getAddress() : "null"));

        // Clearing the field makes later operations fail their null checks and lets connect skip
        // closing this handle again.
        gatt = null;
    }

    @Override
    public boolean refreshCache() {
        if(!isConnected())
            return false;
        if(gatt == null){
            logError("gatt is null");
            return false;
        }

        boolean isSuccess = false;
        try {
            // refresh is not part of the public SDK surface, so it is reached by reflection; any
            // failure, including a missing method, a security error or a null result failing to
            // unbox, is swallowed and reported as false.
            Method refresh = BluetoothGatt.class.getMethod("refresh");
            refresh.setAccessible(true);
            Boolean result = (Boolean) refresh.invoke(this.gatt);
            isSuccess = result;
        } catch (Throwable e) {
        }
        logError("refreshServiceCache result:" + isSuccess);
        return isSuccess;
    }

    @Override
    public boolean discoverServices() {
        if(!isConnected()) {
            logError("device not connected");
            return false;
        }
        if(gatt == null){
            logError("gatt is null");
            return false;
        }

        // Completion arrives in onServicesDiscovered, which fills serviceCache; the characteristic
        // lookups below find nothing until that has happened.
        if(!gatt.discoverServices()){
            logError(" the remote service discovery has not been started");
            return false;
        }
        return true;
    }

    @Override
    public BluetoothGatt getGatt() {
        return gatt;
    }

    @Override
    public GattCache getServiceCache() {
        return serviceCache;
    }


    @Override
    @TargetApi(value = 21)
    public boolean requestMtu(int mtuSize) {
        if(!isConnected()) {
            logError("device not connected");
            return false;
        }
        if(gatt == null) {
            logError("gatt is null");
            return false;
        }

        if(!gatt.requestMtu(mtuSize)){
            logError("request mtu failed");
            return false;
        }
        return true;
    }

    public final void registerCallback() {
        callbackExecutor.addCallback(new BluetoothGattCallback() {
            // Worked cases: GATT_SUCCESS with STATE_CONNECTED gives 3; a later STATE_DISCONNECTED
            // while in 3 gives 5 with the status passed on; any other combination, such as a
            // failed status with STATE_CONNECTED or a disconnect before ever reaching 3, gives 4.
            @Override
            public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
                // states: 3 connected, 4 connect failed, 5 disconnected
                if(status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    connectionState.setConnectState(3);
                } else if(connectionState.getConnectState() == 3 && newState == BluetoothProfile.STATE_DISCONNECTED) {
                    connectionState.updateConnectState(5, status);
                } else {
                    connectionState.setConnectState(4);
                }
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                // A failed discovery leaves serviceCache as it was.
                if(status != BluetoothGatt.GATT_SUCCESS) {
                    return;
                }
                serviceCache.update(gatt);
            }
        });
    }

    @Override
    public boolean readCharacteristic(@NonNull UUID serviceUUID, @NonNull UUID characteristicUUID) {
        if(!isConnected()){
            logError("device not connected");
            return false;
        }
        if(gatt == null) {
            logError("gatt is null");
            return false;
        }

        // Resolved from serviceCache rather than from the handle, so it is null until discovery
        // has updated the cache or when the UUID pair is unknown.
        BluetoothGattCharacteristic ch = serviceCache.getCharacteristic(serviceUUID, characteristicUUID);
        if(ch == null){
            logError("characteristic not existed!");
            return false;
        }

        // Rejects locally when the characteristic lacks the read property bit, before any request
        // reaches the stack.
        if((ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) == 0){
            logError("characteristic not readable!");
            return false;
        }

        if(gatt != null && !gatt.readCharacteristic(ch)){
            // When the stack refuses, the handle's private mDeviceBusy field is fetched by name
            // through BluetoothUtils3 and logged with the failure; the same pattern repeats in
            // readDescriptor, writeCharacteristic and writeDescriptor.
            Object resultState = BluetoothUtils3.getPrivateField(gatt, "mDeviceBusy");
            logError("readCharacteristic failed#busy="+resultState);
            return false;
        }
        return true;
    }

    @Override
    public boolean readDescriptor(@NonNull UUID serviceUUID, @NonNull UUID characteristicUUID, @NonNull UUID descriptorUUID) {
        if(!isConnected()){
            logError("device not connected");
            return false;
        }
        if(gatt == null) {
            logError("gatt is null");
            return false;
        }

        BluetoothGattCharacteristic ch = serviceCache.getCharacteristic(serviceUUID, characteristicUUID);
        if(ch == null){
            logError("characteristic not existed!");
            return false;
        }

        // Descriptors are looked up on the cached characteristic, so an unknown descriptor UUID
        // fails here without any request being made.
        BluetoothGattDescriptor descriptor = ch.getDescriptor(descriptorUUID);
        if(descriptor == null){
            logError("descriptor not exist");
            return false;
        }

        if(gatt != null && !gatt.readDescriptor(descriptor)){
            Object resultState = BluetoothUtils3.getPrivateField(gatt, "mDeviceBusy");
            logError("readDescriptor failed#busy="+resultState);
            return false;
        }
        return true;
    }

    @Override
    public boolean writeCharacteristic(int type, @NonNull UUID serviceUUID, @NonNull UUID characteristicUUID, @NonNull byte[] value) {
        if(!isConnected()){
            logError("device not connected");
            return false;
        }
        if(gatt == null) {
            logError("gatt is null");
            return false;
        }

        BluetoothGattCharacteristic ch = serviceCache.getCharacteristic(serviceUUID, characteristicUUID);
        if(ch == null){
            logError("characteristic not existed!");
            return false;
        }

        // At least one of the two write properties is required before the requested type is
        // checked against them.
        if((ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) == 0 &&
                (ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) == 0){
            logError("characteristic not writable!");
            return false;
        }

        // An explicit type must match its own property: WRITE_TYPE_NO_RESPONSE needs
        // PROPERTY_WRITE_NO_RESPONSE and WRITE_TYPE_DEFAULT needs PROPERTY_WRITE; other type
        // values pass these checks unchanged.
        if(type == BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE && (ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) == 0){
            logError("characteristic not support no response write type!");
            return false;
        }
        if(type == BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT && (ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) == 0){
            logError("characteristic not support write type!");
            return false;
        }
        ch.setWriteType(type);
        // A type of 0 picks the type automatically, preferring no-response: a characteristic with
        // both write properties gets WRITE_TYPE_NO_RESPONSE, and one with only PROPERTY_WRITE gets
        // WRITE_TYPE_DEFAULT.
        if(type == 0 && (ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) != 0){
            ch.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
        } else if(type == 0 && (ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_WRITE) != 0){
            ch.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        }
        // The value is stored on the cached characteristic object, and the platform write sends it
        // from there.
        ch.setValue(value);

        if(gatt != null && !gatt.writeCharacteristic(ch)){
            Object resultState = BluetoothUtils3.getPrivateField(gatt, "mDeviceBusy");
            logError("writeCharacteristic failed#busy="+resultState);
            return false;
        }
        return true;
    }

    @Override
    public boolean writeDescriptor(@NonNull UUID serviceUUID, @NonNull UUID characteristicUUID, @NonNull UUID descriptorUUID, @NonNull byte[] value) {
        if(!isConnected()){
            logError("device not connected");
            return false;
        }
        if(gatt == null) {
            logError("gatt is null");
            return false;
        }

        BluetoothGattCharacteristic ch = serviceCache.getCharacteristic(serviceUUID, characteristicUUID);
        if(ch == null){
            logError("characteristic not existed!");
            return false;
        }

        BluetoothGattDescriptor descriptor = ch.getDescriptor(descriptorUUID);
        if(descriptor == null) {
            logError("descriptor not exist");
            return false;
        }

        // No property check applies to descriptors; the value is set on the cached descriptor and
        // sent by the stack.
        descriptor.setValue(value);

        if(gatt != null && !gatt.writeDescriptor(descriptor)){
            Object resultState = BluetoothUtils3.getPrivateField(gatt, "mDeviceBusy");
            logError("writeDescriptor failed#busy="+resultState);
            return false;
        }
        return true;
    }

    @Override
    public boolean readRssi() {
        if(!isConnected()){
            logError("device not connected");
            return false;
        }
        if(gatt == null) {
            logError("gatt is null");
            return false;
        }

        // The RSSI value itself is delivered later through the GATT callback; this only reports
        // whether the read was started.
        if(!gatt.readRemoteRssi()){
            logError("read Remote rssi failed");
            return false;
        }

        return true;
    }

    @Override
    public boolean enableNotification(@NonNull UUID serviceUUID, @NonNull UUID characteristicUUID, @Nullable UUID descriptorUUID, @NonNull boolean enable) {
        if(!isConnected()){
            logError("device not connected");
            return false;
        }
        if(gatt == null) {
            logError("gatt is null");
            return false;
        }

        BluetoothGattCharacteristic ch = serviceCache.getCharacteristic(serviceUUID, characteristicUUID);
        if(ch == null){
            logError("characteristic not existed!");
            return false;
        }

        if((ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0){
            logError("characteristic not notifiable!");
            return false;
        }

        // Turns on local delivery for this handle; the remote device only starts sending once its
        // configuration descriptor has been written below.
        if(gatt != null && !gatt.setCharacteristicNotification(ch, enable)){
            logError("setCharacteristicNotification failed");
            return false;
        }

        // Without a descriptor UUID, BluetoothBondHelper.isDescriptorOptional decides whether to
        // stop after the local step and return true, or fall back to the configuration descriptor.
        if(descriptorUUID == null) {
            if(BluetoothBondHelper.isDescriptorOptional()) {
                logError("setCharacteristicIndication descriptorUUID is null");
                return true;
            }
            // The standard Client Characteristic Configuration descriptor UUID.
            descriptorUUID = BluetoothUtils3.parseUuid("00002902-0000-1000-8000-00805f9b34fb");
        }
        // Goes through writeDescriptor, which repeats the connection and lookup checks and returns
        // false if the characteristic has no such descriptor.
        boolean result = writeDescriptor(serviceUUID, characteristicUUID, descriptorUUID, enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        if(result) return true;
        logError("writeDescriptor failed");
        return false;
    }

    @Override
    public boolean enableIndication(@NonNull UUID serviceUUID, @NonNull UUID characteristicUUID, @Nullable UUID descriptorUUID, @NonNull boolean enable) {
        if(!isConnected()){
            logError("device not connected");
            return false;
        }
        if(gatt == null) {
            logError("gatt is null");
            return false;
        }

        BluetoothGattCharacteristic ch = serviceCache.getCharacteristic(serviceUUID, characteristicUUID);
        if(ch == null){
            logError("characteristic not existed!");
            return false;
        }

        if((ch.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) == 0){
            logError("characteristic not indictable!");
            return false;
        }

        // Indications use the same local switch as notifications; only the descriptor value
        // written below differs.
        if(gatt != null && !gatt.setCharacteristicNotification(ch, enable)){
            logError("setCharacteristicIndication failed:");
            return false;
        }

        if(descriptorUUID == null) {
            if(BluetoothBondHelper.isDescriptorOptional()) {
                logError("setCharacteristicIndication descriptorUUID is null");
                return true;
            }
            descriptorUUID = BluetoothUtils3.parseUuid("00002902-0000-1000-8000-00805f9b34fb");
        }
        // ENABLE_INDICATION_VALUE turns indications on, and disabling writes the all-off
        // configuration value that notifications also use.
        boolean result = writeDescriptor(serviceUUID, characteristicUUID, descriptorUUID, enable ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        if(result) return true;
        logError("writeDescriptor failed");
        return false;
    }
}
