/*
 * Wraps an Android GATT server: open obtains it from the BluetoothManager with this object as its
 * callback, and characteristic requests are logged and routed to the registered GattConnection
 * whose service UUID owns the characteristic. Services are added one at a time: addService stores
 * the service and its callback as pending, onServiceAdded posts the status to a main-looper
 * Handler, and handleMessage attaches and registers the service and reports the result. Connection
 * changes keep connectedDevices current and go to each registered service that is a
 * BluetoothDeviceCallback and to one external listener, while negotiated MTUs are stored per
 * device for getMtu.
 */
package unnamed;

import androidx.core.util.Pair;

import androidx.collection.ArrayMap;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import androidx.annotation.RequiresApi;

@RequiresApi(api = 18)
public class GattServerProxy extends BaseGattServerProxy implements Handler.Callback {
    public static final String TAG = "Bluetooth#BluetoothGattServerProxy";

    /**
     * getMtu returns this for a connected device until onMtuChanged has stored a value for it.
     */
    public static final int DEFAULT_MTU = 20; // 默认的MTU（不包括ATT_MTU占用的3个字节）

    /**
     * Message code that carries the onServiceAdded status to handleMessage.
     */
    public static final int MSG_SERVICE_ADDED = 1;

    /**
     * Registered services keyed by their BluetoothGattService UUID; request callbacks look up
     * their target here, so a service receives requests only after handleMessage has put it in.
     */
    public Map<UUID, GattConnection> servicesByUuid = new ConcurrentHashMap<>();

    /**
     * The add still in progress; while it is non-null every further addService is refused, until
     * handleMessage or removeService clears it.
     */
    public Pair<GattConnection, AddServiceCallback> pendingService; // 添加

    public BluetoothGattServer gattServer;

    /**
     * Copy-on-write, so callers of getConnectedDevices can iterate the returned list while
     * connection callbacks change it.
     */
    public List<BluetoothDevice> connectedDevices = new CopyOnWriteArrayList<>();

    public BluetoothDeviceCallback deviceStateListener;

    public MtuChangeListener mtuListener;

    /**
     * Usable payload per device, already reduced by 3 in onMtuChanged; no entry means no MTU
     * exchange has been seen for that device.
     */
    public Map<BluetoothDevice, Integer> mtuByDevice = new ArrayMap<>();

    /**
     * Bound to the main looper with this object as callback, so handleMessage runs on the main
     * thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper(), this);

    public GattServerProxy(Context context) {
        super(context);
    }

    @Override
    public void onCharacteristicNotifyRequest(BluetoothDevice device, int requestId, boolean enabled, boolean responseNeeded, BluetoothGattCharacteristic characteristic, int offset, byte[] value) {
        DtLogger.trace2(TAG, "onCharacteristicNotifyRequest#device:" + device.getAddress()
                + ",requestId:" + requestId + ",enable:" + enabled + ",responseNeeded:" + responseNeeded + ",characteristic:" + characteristic.getUuid().toString() + ",offset:" + offset + ",value:" + BluetoothUtils3.bytesToHex(value));
        // Routed by the UUID of the characteristic's parent service; a request for a service not
        // in servicesByUuid is only logged here.
        UUID uuid = characteristic.getService().getUuid();
        GattConnection characteristicGattConnection = servicesByUuid.get(uuid);
        if (characteristicGattConnection != null) {
            characteristicGattConnection.onCharacteristicNotifyRequest(device, requestId, enabled, responseNeeded,
                    characteristic, offset, value);
        }
    }

    @Override
    public void onConnectionUpdated(BluetoothDevice device, int interval, int latency, int timeout, int status) {
        DtLogger.trace2(TAG, "onConnectionUpdated#device:" + device.getAddress() + ",interval:" + interval + ",latency:" + latency + ",timeout:" + timeout + ",status:" + status);
    }

    @Override
    public void addService(GattConnection service, AddServiceCallback callback) {
        // handleMessage pairs the status with pendingService alone, so a second add while one is
        // pending is refused with false.
        if (pendingService != null) {
            callback.onResult(false);
            return;
        }
        if (gattServer == null) {
            callback.onResult(false);
            return;
        }
        BluetoothGattService bluetoothGattService = service.getService();
        // A service whose UUID the server already holds is refused instead of being added twice.
        if (gattServer.getService(bluetoothGattService.getUuid()) != null) {
            callback.onResult(false);
            return;
        }
        // Stored before the server call so the result posted from onServiceAdded finds it.
        pendingService = new Pair<>(service, callback);
        gattServer.addService(bluetoothGattService);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_SERVICE_ADDED) {
            // obj holds the boxed int status put in by onServiceAdded.
            int status = (int) msg.obj;
            // If removeService cleared the pending add before this message arrived, the status is
            // dropped and no callback fires.
            Pair<GattConnection, AddServiceCallback> holder = pendingService;
            if (holder != null) {
                GattConnection service = holder.first;
                AddServiceCallback callback = holder.second;
                // The service is attached and registered whatever the status, and the callback
                // gets true only for GATT_SUCCESS; clearing pendingService afterwards lets the
                // next addService through.
                if (service != null && callback != null) {
                    service.attach(this);
                    servicesByUuid.put(service.getService().getUuid(), service);
                    callback.onResult(status == BluetoothGatt.GATT_SUCCESS);

                    pendingService = null;
                }
            }
        }
        // Returning true marks every message as handled, including unknown codes.
        return true;
    }

    @Override
    public void clearServices() {
        if (gattServer == null) {
            return;
        }
        gattServer.clearServices();
    }

    @Override
    public void close() {
        if (gattServer == null) {
            return;
        }
        // Services are cleared before the server is closed.
        gattServer.clearServices();
        gattServer.close();
    }

    @Override
    public List<BluetoothDevice> getConnectedDevices() {
        return connectedDevices;
    }

    @Override
    public int getMtu(BluetoothDevice device) {
        // Example: a device not in connectedDevices gives 0, a connected one with no exchange
        // gives 20, and after an exchange of 185 it gives 182.
        if (!connectedDevices.contains(device)) {
            return 0;
        }
        if (!mtuByDevice.containsKey(device)) {
            return DEFAULT_MTU;
        }
        return mtuByDevice.get(device);
    }

    @Override
    public boolean open() {
        // Returns false when the Bluetooth system service is unavailable or openGattServer gives
        // null; on success this object receives the server's callbacks.
        BluetoothManager manager = (BluetoothManager) getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager == null) {
            return false;
        }
        gattServer = manager.openGattServer(getContext(), this);
        return gattServer != null;
    }

    @Override
    public void onCharacteristicReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattCharacteristic characteristic) {
        DtLogger.trace2(TAG, "onCharacteristicReadRequest#device:" + device.getAddress()
                + ",requestId:" + requestId + ",offset:" + offset + ",characteristic:" + characteristic.getUuid().toString());
        BluetoothGattService service = characteristic.getService();
        UUID uuid = service.getUuid();
        GattConnection characteristicGattConnection = servicesByUuid.get(uuid);
        if (characteristicGattConnection != null) {
            characteristicGattConnection.onCharacteristicReadRequest(device, requestId,
                    offset, characteristic);
        }
    }

    @Override
    public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId, BluetoothGattCharacteristic characteristic, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        DtLogger.trace2(TAG, "onCharacteristicWriteRequest#device:" + device.getAddress()
                + ",requestId:" + requestId + ",responseNeeded:" + responseNeeded + ",characteristic:" + characteristic.getUuid().toString() + ",offset:" + offset + ",value:" + BluetoothUtils3.bytesToHex(value));
        BluetoothGattService service = characteristic.getService();
        UUID uuid = service.getUuid();
        GattConnection characteristicGattConnection = servicesByUuid.get(uuid);
        if (characteristicGattConnection != null) {
            characteristicGattConnection.onCharacteristicWriteRequest(device, requestId,
                    characteristic, preparedWrite, responseNeeded, offset, value);
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
        DtLogger.trace2(TAG, "onConnectionStateChange#device:" + device.getAddress()
                + ",status:" + status + ",newState:" + newState);
        // Only STATE_CONNECTED counts as connected; every other new state removes the device from
        // the list.
        boolean isConnected = newState == BluetoothGatt.STATE_CONNECTED ? true : false;
        if (!isConnected) {
            connectedDevices.remove(device);
        } else if (!connectedDevices.contains(device)) {
            connectedDevices.add(device);
        }
        // Registered services are told first, then the external listener; services that are not
        // BluetoothDeviceCallback are skipped.
        Collection<GattConnection> gattConnections = servicesByUuid.values();
        Iterator<GattConnection> iterator = gattConnections.iterator();
        while (iterator.hasNext()) {
            GattConnection service = iterator.next();
            if (service instanceof BluetoothDeviceCallback) {
                BluetoothDeviceCallback callback = (BluetoothDeviceCallback) service;
                callback.onDeviceConnectionChanged(device, isConnected);
            }
        }
        if (deviceStateListener != null) {
            deviceStateListener.onDeviceConnectionChanged(device, isConnected);
        }
    }

    @Override
    public void onDescriptorReadRequest(BluetoothDevice device, int requestId, int offset, BluetoothGattDescriptor descriptor) {
        DtLogger.trace2(TAG, "onDescriptorReadRequest#device:" + device.getAddress()
                + ",requestId:" + requestId + ",descriptor:" + descriptor.getUuid().toString());
    }

    @Override
    public void onDescriptorWriteRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor, boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        // Passed to BaseGattServerProxy first, then logged.
        super.onDescriptorWriteRequest(device, requestId, descriptor, preparedWrite, responseNeeded, offset, value);
        DtLogger.trace2(TAG, "onDescriptorWriteRequest#device:" + device.getAddress()
                + ",requestId:" + requestId + ",responseNeeded:" + responseNeeded + ",descriptor:" + descriptor.getUuid().toString() + ",offset:" + offset + ",value:" + BluetoothUtils3.bytesToHex(value));
    }

    @Override
    public void onExecuteWrite(BluetoothDevice device, int requestId, boolean execute) {
        DtLogger.trace2(TAG, "onExecuteWrite#device:" + device.getAddress() + ",requestId:" + requestId + ",execute:" + execute);
    }

    @Override
    public void onMtuChanged(BluetoothDevice device, int mtu) {
        DtLogger.trace2(TAG, "onNotificationSent#device:" + device.getAddress() + ",mtu:" + mtu);
        // mtu - ATT_MTU所占用的字节数
        mtuByDevice.put(device, mtu - 3);
        // The listener gets the raw MTU while mtuByDevice keeps it minus 3: for 185 the listener
        // sees 185 and getMtu returns 182.
        if (mtuListener != null) {
            mtuListener.onMtuChanged(device, mtu);
        }
    }

    @Override
    public void onNotificationSent(BluetoothDevice device, int status) {
        DtLogger.trace2(TAG, "onNotificationSent#device:" + device.getAddress() + ",status:" + status);
    }

    @Override
    public void onPhyRead(BluetoothDevice device, int txPhy, int rxPhy, int status) {
        DtLogger.trace2(TAG, "onPhyRead#device:" + device.getAddress() + ",txPhy:" + txPhy + ",rxPhy:" + rxPhy + ",status:" + status);
    }

    @Override
    public void onPhyUpdate(BluetoothDevice device, int txPhy, int rxPhy, int status) {
        DtLogger.trace2(TAG, "onPhyUpdate#device:" + device.getAddress() + ",txPhy:" + txPhy + ",rxPhy:" + rxPhy + ",status:" + status);
    }

    @Override
    public void onServiceAdded(int status, BluetoothGattService service) {
        super.onServiceAdded(status, service);
        // Posting to the main-looper handler moves the pending-service bookkeeping onto the main
        // thread, where handleMessage runs it.
        Message msg = Message.obtain();
        msg.what = MSG_SERVICE_ADDED;
        msg.obj = status;
        handler.sendMessage(msg);
    }

    @Override
    public boolean removeService(GattConnection service) {
        // With no server there is nothing to remove, so success is reported.
        if (gattServer == null) {
            return true;
        }
        // Drops the add in progress for this service, so addService is accepted again.
        if (pendingService != null && pendingService.first == service) {
            pendingService = null;
        }
        BluetoothGattService bluetoothGattService = service.getService();
        // Unregistered first so no more requests are routed to the service, then the server's own
        // removal result is returned.
        servicesByUuid.remove(bluetoothGattService.getUuid());
        return gattServer.removeService(bluetoothGattService);
    }

    @Override
    public void setDeviceStateListener(BluetoothDeviceCallback callback) {
        this.deviceStateListener = callback;
    }

    @Override
    public void setMtuListener(MtuChangeListener callback) {
        this.mtuListener = callback;
    }

    @Override
    public BluetoothGattServer getGattServer() {
        return gattServer;
    }
}
