/*
 * Serves a page's BLE calls as JSON answers that come back asynchronously. connect opens a link
 * and answers once service discovery succeeds. Reads, writes, descriptor writes and MTU requests
 * wait in their device's Connection queue, and each starts only after the previous one's GATT
 * callback has ended it. Platform callbacks arrive on a Binder thread and are posted to the main
 * looper, where they touch the connections map and the queues. The public methods touch the same
 * state with no lock, so they belong on the main thread too. A Connection that is no longer in the
 * map ignores late callbacks, and closeConnection answers everything still pending with an error.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The GATT client behind the page module internal.ble (BluetoothLePlugin): connects to a device by
 * its address and runs its requests one at a time per device. Every request is answered through
 * its GattCallback with a JSON object: the result, or "error" and "errorMessage".
 */
public final class GattService {

    /** Events that come without a request: connection changes and notified values. */
    public interface GattListener {
        /**
         * Called with true once discovery completes after a connect, and with false only when a
         * link that had become ready closes. A connect that fails before then is not reported
         * here.
         */
        void onConnectionChanged(String deviceId, boolean connected);

        /**
         * The ids are upper-case UUID strings and the value is lower-case hex, all taken from the
         * characteristic on the Binder thread before posting.
         */
        void onCharacteristicChanged(String deviceId, String serviceId, String characteristicId, String valueHex);
    }

    public interface GattCallback {
        /**
         * Each callback is answered at most once: with its result, with an error, or by
         * closeConnection when the link ends first.
         */
        void onResult(JSONObject result);
    }

    /**
     * Error codes in answers: 1 for a missing or dropped link and for Bluetooth being off, 3 for
     * platform refusals and failed GATT statuses, and 400 for bad arguments.
     */
    public static final int ERROR_NOT_CONNECTED = 1;
    public static final int ERROR_SYSTEM = 3;
    public static final int ERROR_BAD_REQUEST = 400;

    /**
     * The standard Client Characteristic Configuration descriptor, which setNotify writes when no
     * descriptor id is given.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * The default ATT MTU, which getMtu reports until a requestMtu succeeds.
     */
    private static final int DEFAULT_MTU = 23;

    /** A request that waits for its turn on the device and for the GATT callback that ends it. */
    private abstract static class Request {
        final GattCallback callback;

        Request(GattCallback callback) {
            this.callback = callback;
        }

        /**
         * Starts the platform operation. false (or a SecurityException, which next catches) means
         * no GATT callback will come, so next answers with an error and moves on.
         */
        abstract boolean start(BluetoothGatt gatt);
    }

    private final class Connection extends BluetoothGattCallback {
        final String deviceId;
        BluetoothGatt gatt;
        /**
         * Set only after services are discovered. Request methods refuse a connection that is not
         * yet ready, and the connect timeout closes a connection that never gets there.
         */
        boolean ready;
        int mtu = DEFAULT_MTU;
        GattCallback connectCallback;
        /**
         * Kept so that a successful discovery or a close can cancel the delayed close.
         */
        Runnable connectTimeout;
        final ArrayDeque<Request> queue = new ArrayDeque<>();
        /**
         * The request whose GATT callback is awaited, with at most one per device. The platform
         * GATT client refuses a second operation while one is outstanding.
         */
        Request current;

        Connection(String deviceId) {
            this.deviceId = deviceId;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // The identity check drops events from a Connection that was already closed or
            // replaced, so a late callback cannot act on a newer link to the same address.
            handler.post(() -> {
                if (connections.get(deviceId) != this) {
                    return;
                }
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    // Connected is not yet ready: readiness waits for discovery. If discovery
                    // cannot even start, the link is closed and its pending connect is answered
                    // with an error.
                    if (!g.discoverServices()) {
                        closeConnection(this, "service discovery failed");
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // Any disconnect tears the link down, including one during connect.
                    closeConnection(this, "disconnected, status " + status);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> {
                // ready stops a second discovery result from answering connect twice.
                if (connections.get(deviceId) != this || ready) {
                    return;
                }
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    closeConnection(this, "service discovery failed, status " + status);
                    return;
                }
                ready = true;
                handler.removeCallbacks(connectTimeout);
                // The callback is cleared before it runs, so closeConnection, even if reached from
                // inside it, cannot answer the connect a second time.
                GattCallback callback = connectCallback;
                connectCallback = null;
                if (callback != null) {
                    callback.onResult(new JSONObject());
                }
                if (listener != null) {
                    listener.onConnectionChanged(deviceId, true);
                }
            });
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            // The value is taken on the Binder thread, before posting, because the characteristic
            // object is shared and a later read or notification can replace its value.
            byte[] value = characteristic.getValue();
            // finish ignores the result when this Connection was closed or no request is current.
            handler.post(() -> finish(this, status, put(new JSONObject(), "value", toHex(value))));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            handler.post(() -> finish(this, status, new JSONObject()));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> finish(this, status, new JSONObject()));
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int newMtu, int status) {
            handler.post(() -> {
                // mtu changes only on success. On a failed status, finish answers with an error
                // instead of the old value.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    mtu = newMtu;
                }
                finish(this, status, put(new JSONObject(), "mtu", mtu));
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            // Notifications belong to no request, so they skip the queue and finish and reach the
            // listener even while a request is current.
            String serviceId = characteristic.getService().getUuid().toString().toUpperCase(Locale.ROOT);
            String characteristicId = characteristic.getUuid().toString().toUpperCase(Locale.ROOT);
            String value = toHex(characteristic.getValue());
            handler.post(() -> {
                if (listener != null) {
                    listener.onCharacteristicChanged(deviceId, serviceId, characteristicId, value);
                }
            });
        }
    }

    /**
     * Read on the main thread at each event. Null silences connection and notification events
     * without affecting request answers.
     */
    public GattListener listener;

    private final Context context;
    /**
     * GATT callbacks and the connect timeout all run through this main-looper handler, which runs
     * them one after another.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by the address as given. An entry exists from the start of connect until
     * closeConnection, whether the connection is ready or not.
     */
    private final Map<String, Connection> connections = new HashMap<>();

    public GattService(Context context) {
        this.context = context;
    }

    private static JSONObject put(JSONObject json, String key, Object value) {
        try {
            return json.put(key, value);
        } catch (JSONException e) {
            // JSONObject.put throws only for a null key or a non-finite number, and neither is
            // passed here, so the checked exception is rethrown as an unchecked one.
            throw new IllegalArgumentException(e);
        }
    }

    private static JSONObject error(int code, String message) {
        return put(put(new JSONObject(), "error", code), "errorMessage", message);
    }

    /** Connects (answered once the device's services are known); timeoutMs > 0 gives up after that. */
    public void connect(String deviceId, long timeoutMs, GattCallback callback) {
        // checkBluetoothAddress accepts only upper-case, colon-separated hex such as
        // "AA:BB:CC:DD:EE:FF"; a lower-case address is answered with 400.
        if (!BluetoothAdapter.checkBluetoothAddress(deviceId)) {
            callback.onResult(error(ERROR_BAD_REQUEST, "invalid deviceId: " + deviceId));
            return;
        }
        Connection existing = connections.get(deviceId);
        if (existing != null) {
            // A second connect does not start a new link. It succeeds at once when the link is
            // ready, and errors while the first connect is in progress, which leaves the first
            // callback waiting.
            callback.onResult(existing.ready ? new JSONObject() : error(ERROR_SYSTEM, "connection in progress"));
            return;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
        if (adapter == null || !adapter.isEnabled()) {
            callback.onResult(error(ERROR_NOT_CONNECTED, "bluetooth is off"));
            return;
        }
        BluetoothDevice device = adapter.getRemoteDevice(deviceId);
        Connection connection = new Connection(deviceId);
        connection.connectCallback = callback;
        // Registered before connectGatt so that posted callbacks find this Connection when they
        // check the map.
        connections.put(deviceId, connection);
        try {
            // through the Bluetooth SDK's connector (one per process: a direct LE connection)
            connection.gatt = BluetoothConnector2.getInstance(context.getApplicationContext())
                    .connectGatt(device, BluetoothConnector2.TRANSPORT_LE, connection);
        } catch (SecurityException e) {
            connections.remove(deviceId);
            callback.onResult(error(ERROR_SYSTEM, "no bluetooth connect permission"));
            return;
        }
        // A null gatt means the platform refused. The entry is removed so that a later connect can
        // try again.
        if (connection.gatt == null) {
            connections.remove(deviceId);
            callback.onResult(error(ERROR_SYSTEM, "connect failed"));
            return;
        }
        // Without a positive timeout, a connect that never reaches discovery waits until
        // disconnect or release.
        if (timeoutMs > 0) {
            // The timeout checks identity and readiness again because it may fire after the link
            // was replaced or became ready.
            connection.connectTimeout = () -> {
                if (connections.get(deviceId) == connection && !connection.ready) {
                    closeConnection(connection, "connect timeout");
                }
            };
            handler.postDelayed(connection.connectTimeout, timeoutMs);
        }
    }

    /** Drops the connection: pending requests and a pending connect get an error, the listener hears of it. */
    private void closeConnection(Connection connection, String reason) {
        // Removed first, so every callback still in flight for this Connection fails the identity
        // check and is dropped.
        connections.remove(connection.deviceId);
        if (connection.connectTimeout != null) {
            handler.removeCallbacks(connection.connectTimeout);
        }
        try {
            connection.gatt.disconnect();
            // close releases the client, so the platform sends this Connection no further
            // callbacks.
            connection.gatt.close();
        } catch (SecurityException ignored) {
            // the permission was taken back: the system drops the link itself
        }
        // Answers go out in this order: the waiting connect, then the current request, then the
        // queued ones in queue order. The listener hears only if the link had become ready.
        if (connection.connectCallback != null) {
            connection.connectCallback.onResult(error(ERROR_SYSTEM, reason));
            connection.connectCallback = null;
        }
        if (connection.current != null) {
            // The current request gets ERROR_NOT_CONNECTED even though it started. If its GATT
            // callback still arrives, finish drops it.
            connection.current.callback.onResult(error(ERROR_NOT_CONNECTED, reason));
            connection.current = null;
        }
        for (Request request : connection.queue) {
            request.callback.onResult(error(ERROR_NOT_CONNECTED, reason));
        }
        connection.queue.clear();
        if (connection.ready && listener != null) {
            listener.onConnectionChanged(connection.deviceId, false);
        }
    }

    public void disconnect(String deviceId, GattCallback callback) {
        Connection connection = connections.get(deviceId);
        if (connection == null) {
            callback.onResult(error(ERROR_NOT_CONNECTED, "not connected: " + deviceId));
            return;
        }
        // A pending connect is answered with the error "disconnected" before this call answers
        // success.
        closeConnection(connection, "disconnected");
        callback.onResult(new JSONObject());
    }

    /**
     * Answers the error itself and returns null, so a caller only has to return on null. service
     * and characteristic follow the same pattern.
     */
    private Connection ready(String deviceId, GattCallback callback) {
        Connection connection = connections.get(deviceId);
        if (connection == null || !connection.ready) {
            callback.onResult(error(ERROR_NOT_CONNECTED, "not connected: " + deviceId));
            return null;
        }
        return connection;
    }

    private BluetoothGattService service(Connection connection, String serviceId, GattCallback callback) {
        UUID uuid = toUuid(serviceId);
        // A malformed id, for which toUuid gives null, gets the same 400 answer as an unknown
        // service.
        BluetoothGattService service = uuid != null ? connection.gatt.getService(uuid) : null;
        if (service == null) {
            callback.onResult(error(ERROR_BAD_REQUEST, "no service " + serviceId));
        }
        return service;
    }

    private BluetoothGattCharacteristic characteristic(String deviceId, String serviceId, String characteristicId, GattCallback callback) {
        Connection connection = ready(deviceId, callback);
        // Whichever step fails (ready, service or characteristic) answers the callback once, and
        // the later steps are skipped.
        BluetoothGattService service = connection != null ? service(connection, serviceId, callback) : null;
        if (service == null) {
            return null;
        }
        UUID uuid = toUuid(characteristicId);
        BluetoothGattCharacteristic characteristic = uuid != null ? service.getCharacteristic(uuid) : null;
        if (characteristic == null) {
            callback.onResult(error(ERROR_BAD_REQUEST, "no characteristic " + characteristicId));
        }
        return characteristic;
    }

    public void getServices(String deviceId, GattCallback callback) {
        Connection connection = ready(deviceId, callback);
        if (connection == null) {
            return;
        }
        JSONArray services = new JSONArray();
        // These are the services found by discovery, which ready guarantees has finished.
        for (BluetoothGattService service : connection.gatt.getServices()) {
            services.put(put(put(new JSONObject(), "uuid", service.getUuid().toString().toUpperCase(Locale.ROOT)),
                    "isPrimary", service.getType() == BluetoothGattService.SERVICE_TYPE_PRIMARY));
        }
        callback.onResult(put(new JSONObject(), "services", services));
    }

    public void getCharacteristics(String deviceId, String serviceId, GattCallback callback) {
        Connection connection = ready(deviceId, callback);
        BluetoothGattService service = connection != null ? service(connection, serviceId, callback) : null;
        if (service == null) {
            return;
        }
        JSONArray characteristics = new JSONArray();
        for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
            // Both write kinds count as "write". For example, properties 0x0A (READ|WRITE) give
            // read true, write true, notify false and indicate false.
            int p = characteristic.getProperties();
            JSONObject properties = new JSONObject();
            put(properties, "read", (p & BluetoothGattCharacteristic.PROPERTY_READ) != 0);
            put(properties, "write", (p & (BluetoothGattCharacteristic.PROPERTY_WRITE
                    | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0);
            put(properties, "notify", (p & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0);
            put(properties, "indicate", (p & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0);
            characteristics.put(put(put(new JSONObject(), "uuid", characteristic.getUuid().toString().toUpperCase(Locale.ROOT)),
                    "properties", properties));
        }
        callback.onResult(put(new JSONObject(), "characteristics", characteristics));
    }

    public void writeCharacteristic(String deviceId, String serviceId, String characteristicId, String valueHex, GattCallback callback) {
        // The hex is checked before the link, so a bad value is answered with 400 even when the
        // device is not connected.
        byte[] value = fromHex(valueHex);
        if (value == null) {
            callback.onResult(error(ERROR_BAD_REQUEST, "value is not hex: " + valueHex));
            return;
        }
        BluetoothGattCharacteristic characteristic = characteristic(deviceId, serviceId, characteristicId, callback);
        if (characteristic == null) {
            return;
        }
        // The map lookup finds the connection because characteristic() just passed ready() in the
        // same main-thread turn.
        enqueue(connections.get(deviceId), new Request(callback) {
            @Override
            boolean start(BluetoothGatt gatt) {
                // The value is set when the request starts, not when it is queued, because the
                // characteristic object is shared and an earlier queued write to it would
                // otherwise send this value.
                characteristic.setValue(value);
                return gatt.writeCharacteristic(characteristic);
            }
        });
    }

    public void readCharacteristic(String deviceId, String serviceId, String characteristicId, GattCallback callback) {
        BluetoothGattCharacteristic characteristic = characteristic(deviceId, serviceId, characteristicId, callback);
        if (characteristic == null) {
            return;
        }
        enqueue(connections.get(deviceId), new Request(callback) {
            @Override
            boolean start(BluetoothGatt gatt) {
                return gatt.readCharacteristic(characteristic);
            }
        });
    }

    /** Turns notifications (or indications, where the characteristic only indicates) on or off. */
    public void setNotify(String deviceId, String serviceId, String characteristicId, String descriptorId, boolean state, GattCallback callback) {
        BluetoothGattCharacteristic characteristic = characteristic(deviceId, serviceId, characteristicId, callback);
        if (characteristic == null) {
            return;
        }
        Connection connection = connections.get(deviceId);
        // setCharacteristicNotification only switches local delivery and takes effect at once,
        // outside the queue. The descriptor write that tells the device is queued.
        if (!connection.gatt.setCharacteristicNotification(characteristic, state)) {
            callback.onResult(error(ERROR_SYSTEM, "notification not set"));
            return;
        }
        UUID descriptorUuid = descriptorId == null || descriptorId.isEmpty() ? CLIENT_CONFIG : toUuid(descriptorId);
        BluetoothGattDescriptor descriptor = descriptorUuid != null ? characteristic.getDescriptor(descriptorUuid) : null;
        // With no such descriptor, local delivery is switched and the call succeeds without
        // writing anything to the device.
        if (descriptor == null) {
            callback.onResult(new JSONObject());
            return;
        }
        // Indications are chosen only when the characteristic cannot notify but can indicate. For
        // example, properties 0x20 give ENABLE_INDICATION_VALUE, while 0x30 give
        // ENABLE_NOTIFICATION_VALUE.
        boolean indicate = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0
                && (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0;
        byte[] value = !state ? BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                : indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
        enqueue(connection, new Request(callback) {
            @Override
            boolean start(BluetoothGatt gatt) {
                // Set at start, as in writeCharacteristic, so a queued descriptor write cannot be
                // overwritten by a later setNotify before it runs.
                descriptor.setValue(value);
                return gatt.writeDescriptor(descriptor);
            }
        });
    }

    public void setMtu(String deviceId, int mtu, GattCallback callback) {
        Connection connection = ready(deviceId, callback);
        if (connection == null) {
            return;
        }
        enqueue(connection, new Request(callback) {
            @Override
            boolean start(BluetoothGatt gatt) {
                // The new size comes back through onMtuChanged, which stores it before answering.
                return gatt.requestMtu(mtu);
            }
        });
    }

    public void getMtu(String deviceId, GattCallback callback) {
        Connection connection = ready(deviceId, callback);
        if (connection != null) {
            // Answered at once from the stored value, without asking the device.
            callback.onResult(put(new JSONObject(), "mtu", connection.mtu));
        }
    }

    public void release() {
        // Copied to an array because closeConnection removes entries from the map, which would
        // break iteration over the live values view.
        for (Connection connection : connections.values().toArray(new Connection[0])) {
            closeConnection(connection, "released");
        }
    }

    private void enqueue(Connection connection, Request request) {
        connection.queue.add(request);
        next(connection);
    }

    private void next(Connection connection) {
        // Loops so that a request that fails to start is answered and the next one is tried at
        // once. It stops as soon as one request is in flight or the queue is empty.
        while (connection.current == null && !connection.queue.isEmpty()) {
            Request request = connection.queue.poll();
            boolean started;
            try {
                started = request.start(connection.gatt);
            } catch (SecurityException e) {
                started = false;
            }
            if (started) {
                connection.current = request;
            } else {
                request.callback.onResult(error(ERROR_SYSTEM, "request not started"));
            }
        }
    }

    private void finish(Connection connection, int status, JSONObject result) {
        Request request = connection.current;
        // Ignores a result for a closed Connection, or one with nothing current, such as a second
        // callback for an operation already finished.
        if (connections.get(connection.deviceId) != connection || request == null) {
            return;
        }
        // current is cleared before answering, so a request enqueued from inside onResult starts
        // right away. The next() below then finds it in flight.
        connection.current = null;
        // Any status other than GATT_SUCCESS becomes ERROR_SYSTEM. For example, status 5 is
        // answered as "gatt status 5".
        request.callback.onResult(status == BluetoothGatt.GATT_SUCCESS ? result : error(ERROR_SYSTEM, "gatt status " + status));
        next(connection);
    }

    /** A full UUID, or a 16/32-bit one ("180A") on the Bluetooth base UUID; null when neither. */
    public static UUID toUuid(String id) {
        if (id == null) {
            return null;
        }
        String text = id.trim();
        if (text.matches("[0-9a-fA-F]{4}|[0-9a-fA-F]{8}")) {
            // A short id is left-padded to 8 hex digits and placed on the base UUID. For example,
            // "180A" becomes "0000180A-0000-1000-8000-00805f9b34fb", and "0000180A" gives the
            // same.
            text = "00000000".substring(text.length()) + text + "-0000-1000-8000-00805f9b34fb";
        }
        try {
            return UUID.fromString(text);
        } catch (IllegalArgumentException e) {
            // Malformed text gives null rather than an exception, which callers turn into a 400
            // answer.
            return null;
        }
    }

    public static String toHex(byte[] bytes) {
        // A null value, such as a characteristic never read, gives empty text rather than null.
        if (bytes == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // b & 0xff maps the signed byte to 0..255, so -1 prints as "ff".
            out.append(String.format(Locale.ROOT, "%02x", b & 0xff));
        }
        return out.toString();
    }

    /** The bytes of a hex text (even length); null for anything else. */
    public static byte[] fromHex(String hex) {
        // Empty text passes both checks and gives an empty array, so an empty write value is
        // accepted.
        if (hex == null || hex.length() % 2 != 0 || !hex.matches("[0-9a-fA-F]*")) {
            return null;
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // Each pair is parsed as 0..255 and then narrowed. For example, "ff" gives 255, which
            // becomes the byte -1.
            out[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }
}
