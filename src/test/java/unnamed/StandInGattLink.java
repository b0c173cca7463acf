package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import java.util.List;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothGatt;

import standin.StandInRecorder;

/**
 * Test helper: puts the stand-in recorder behind the GATT link that the app opened to it under
 * Robolectric. The recorder's service FE3C (write FE1C, notify FE1B with its CCCD) is offered for
 * discovery; what the app writes to FE1C goes to the recorder, and the recorder's replies arrive
 * as FE1B notifications.
 */
public final class StandInGattLink {
    /** The radio thread of each recorder's current link. */
    private static final java.util.Map<StandInRecorder, java.util.concurrent.ScheduledExecutorService> RADIOS =
            java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    private StandInGattLink() {
    }

    /** Links the recorder to the app's latest GATT connection to the device and reports it connected. */
    public static BluetoothGatt attach(BluetoothDevice device, StandInRecorder recorder) {
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        BluetoothGatt gatt = gatts.get(gatts.size() - 1);
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(StandInRecorder.SERVICE_UUID),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(UUID.fromString(StandInRecorder.WRITE_UUID),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUID.fromString(StandInRecorder.NOTIFY_UUID),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"),
                BluetoothGattDescriptor.PERMISSION_WRITE | BluetoothGattDescriptor.PERMISSION_READ));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        BluetoothGattCallback app = shadow.getGattCallback();
        // Notifications arrive on the radio's own thread a moment after the write, in order, as
        // from a real device, not inside the app's write call. The thread ends when the link does.
        java.util.concurrent.ScheduledExecutorService radio = java.util.concurrent.Executors.newSingleThreadScheduledExecutor(
                r -> new Thread(r, "stand-in radio " + recorder.sn));
        // A recorder is on one link at a time: linked again, its former link's radio stops.
        java.util.concurrent.ScheduledExecutorService former = RADIOS.put(recorder, radio);
        if (former != null) {
            former.shutdownNow();
        }
        recorder.setNotifier(bytes -> {
            try {
                radio.schedule(() -> {
                    synchronized (notify) {
                        notify.setValue(bytes);
                        app.onCharacteristicChanged(gatt, notify);
                    }
                }, 5, java.util.concurrent.TimeUnit.MILLISECONDS);
            } catch (java.util.concurrent.RejectedExecutionException linkClosed) {
                // What the recorder sends after the link closed reaches no one.
            }
        });
        shadow.setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (newState == android.bluetooth.BluetoothProfile.STATE_DISCONNECTED) {
                    radio.shutdownNow();
                    RADIOS.remove(recorder, radio);
                }
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
                app.onMtuChanged(g, mtu, status);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                app.onDescriptorWrite(g, descriptor, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
                byte[] value = characteristic.getValue();
                app.onCharacteristicWrite(g, characteristic, status);
                if (characteristic.getUuid().equals(write.getUuid()) && value != null) {
                    recorder.onWrite(value);
                }
            }
        });
        shadow.notifyConnection(device.getAddress());
        return gatt;
    }
    /** The app's start, as on a launch after privacy consent, with Bluetooth on and allowed. */
    public static android.app.Application startApp() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        AppBootstrap.initialized = false;
        PrivacyConsentStore.INSTANCE.setAgreed(app);
        AppBootstrap.INSTANCE.initialize(app);
        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(app.getSystemService(android.bluetooth.BluetoothManager.class).getAdapter()).setEnabled(true);
        return app;
    }

    /**
     * A session to the recorder at mac over the GATT link DeviceSessionManager opens (after
     * startApp), connected with the handshake.
     */
    static DingerSessionImpl connectSession(StandInRecorder recorder, String mac, LocalFileRepository files)
            throws InterruptedException {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.bluetooth.BluetoothAdapter adapter = app.getSystemService(android.bluetooth.BluetoothManager.class).getAdapter();
        // Each test has its own files folder: the native layer is set up again with it.
        DingerProtocol.nativeInitialized.set(false);
        DingerSessionImpl session = new DingerSessionImpl(app, recorder.sn, "4660", "corp1", recorder.devSecret,
                DeviceSessionManager.INSTANCE.connect(recorder.sn, mac, false), files);
        java.util.concurrent.atomic.AtomicReference<String> connected = new java.util.concurrent.atomic.AtomicReference<>();
        session.connect(new Callback5<kotlin.Unit>() {
            @Override
            public void onSuccess(kotlin.Unit unit) {
                connected.set("ok");
            }

            @Override
            public void onException(String code, String msg) {
                connected.set(code + " " + msg);
            }
        });
        shadowOf(android.os.Looper.getMainLooper()).idle();
        attach(adapter.getRemoteDevice(mac), recorder);
        await(() -> connected.get() != null);
        if (!"ok".equals(connected.get())) {
            throw new AssertionError("connect: " + connected.get());
        }
        return session;
    }

    /** The recorder's advertisement (or one with another service id) reaches the running scans, found at mac. */
    public static void advertise(StandInRecorder recorder, String mac, boolean rightService) {
        android.bluetooth.BluetoothAdapter adapter = org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.bluetooth.BluetoothManager.class).getAdapter();
        byte[] adv = recorder.advertisingData();
        if (!rightService) {
            adv[5] = 0x3D;
        }
        android.bluetooth.le.ScanRecord record = org.robolectric.util.ReflectionHelpers.callStaticMethod(
                android.bluetooth.le.ScanRecord.class, "parseFromBytes",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(byte[].class, adv));
        android.bluetooth.le.ScanResult result = new android.bluetooth.le.ScanResult(adapter.getRemoteDevice(mac), record, -50, 0L);
        for (android.bluetooth.le.ScanCallback callback : new java.util.ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            callback.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done (at least 60 s of wall time: the CI machine may be slower). */
    public static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
