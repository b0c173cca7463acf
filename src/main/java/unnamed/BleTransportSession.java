package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The BLE transport to one recorder (what DeviceSessionManager.connect hands out): a GATT link made
 * by BleDeviceConnection to the device's address, or, when no address is known yet, to the address
 * that a scan for its serial number finds. Its state is the link's state; bytes are written to
 * FE1C and notifications from FE1B are passed on.
 */
public final class BleTransportSession extends MediaSession {
    public static final String TAG = "BleTransportSession";
    /** How long a scan for the recorder's address may take. */
    public static final long SCAN_TIMEOUT_MS = 15000L;
    private static final AtomicInteger SCAN_IDS = new AtomicInteger();

    public final String sn;
    public volatile String mac;
    public final ObservableInt<ConnectionState2> stateHolder = new ObservableInt<>(ConnectionState2.Disconnected, false);
    public final BleDeviceConnection connection;
    public volatile ConnectionState2 sessionState = ConnectionState2.Disconnected;
    public final Status mDisplayListManager = new Status();
    private volatile TransportListener pending;
    private volatile boolean closed;

    public BleTransportSession(String sn, String mac, boolean cleerDevice) {
        this.sn = sn;
        this.mac = mac;
        this.connection = new BleDeviceConnection(stateHolder, cleerDevice);
        stateHolder.addObserver(this::onState);
    }

    private void onState(ConnectionState2 state) {
        sessionState = state;
        TransportListener listener = pending;
        if (listener == null) {
            return;
        }
        if (state == ConnectionState2.Connected) {
            pending = null;
            listener.onSuccess();
        } else if (state == ConnectionState2.Disconnected || state == ConnectionState2.ConnectFailed) {
            pending = null;
            listener.onFailure("3", "ble connect failed: " + connection.getFailReason());
        }
    }

    /** A newer address for the same recorder, e.g. from a later scan or the bound-device list. */
    public void update(String extra) {
        if (extra != null && !extra.isEmpty()) {
            this.mac = extra;
        }
    }

    public void close(String reason) {
        closed = true;
        pending = null;
        connection.closeConnection(reason);
        stateHolder.set(ConnectionState2.Disconnected);
    }

    /** Opens the link; the listener hears the outcome once. */
    @Override
    public void attachRenderer(TransportListener listener) {
        closed = false;
        pending = listener;
        stateHolder.set(ConnectionState2.Connecting);
        String address = mac;
        if (address != null && !address.isEmpty()) {
            connectTo(address);
            return;
        }
        final String scanId = "transport_" + sn + "_" + SCAN_IDS.incrementAndGet();
        ScanManager.INSTANCE.startScanForSerial(scanId, sn, SCAN_TIMEOUT_MS, new DeviceFoundNotifier() {
            @Override
            public void onDeviceFound(ScannedRecorder device) {
                if (!closed) {
                    mac = device.deviceMac;
                    connectTo(device.deviceMac);
                }
            }

            @Override
            public void onError(String code, String msg) {
                fail(code, msg);
            }
        });
    }

    private void connectTo(String address) {
        if (!connection.directConnectByMac(address, 0)) {
            fail("3", "ble connect failed: " + address);
        }
    }

    private void fail(String code, String msg) {
        TransportListener listener = pending;
        pending = null;
        sessionState = ConnectionState2.ConnectFailed;
        stateHolder.set(ConnectionState2.ConnectFailed);
        if (listener != null) {
            listener.onFailure(code, msg);
        }
    }

    @Override
    public void setOnStateChanged(Function1<? super ConnectionState2, Unit> sessionCallback) {
        stateHolder.addObserver(sessionCallback::invoke);
    }

    @Override
    public void setOnDataReceived(Function1<? super byte[], Unit> callback) {
        connection.setDataListener(callback::invoke);
    }

    /** Closes the link, with the reason for the log. */
    @Override
    public void sendMessage(String message) {
        close(message);
    }

    @Override
    public void sendBinary(byte[] data) {
        connection.sendData(data, "cmd");
    }

    @Override
    public ConnectionState2 getConnectionState() {
        return stateHolder.get();
    }

    @Override
    public boolean isReady() {
        return stateHolder.get() == ConnectionState2.Connected;
    }

    @Override
    public boolean isActive() {
        return connection.isConnectActive();
    }

    /** Counts for DeviceSessionManager: connected devices, and the link state as a number. */
    public final class Status {
        public int getDeviceCount() {
            return isReady() ? 1 : 0;
        }

        public int getDeviceStatus() {
            return stateHolder.get().ordinal();
        }
    }
}
