/*
 * Manages one BLE client link to a peripheral exposing the FE3C service, and publishes the link
 * state through stateHolder. A connect request (connectToDevice or directConnectByMac) opens GATT
 * over LE transport. gattCallback then runs a fixed chain: MTU request, service discovery,
 * enabling notifications on the receive characteristic, and finally markConnected. Outgoing bytes
 * go through sendData into a lazily created BleFrameSender, whose frames reach sendBleBytes
 * through mSendCallback, and each write completion calls releaseAck on that sender. Incoming
 * notifications go to dataListener. The volatile flags connectActive, gattConnected and readyFlag
 * coordinate the GATT callbacks, delayed handler tasks and outside callers, and every teardown
 * path resets them.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.doraemon.Doraemon;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import androidx.annotation.Nullable;

/**
 * BLE 设备连接管理类
 */
public class BleDeviceConnection {

    public static final String TAG = "BleDeviceConnection";

    // 连接设备
    public int connectDeviceId = 0;
    /**
     * Live client handle. realConnect sets it, closeGatt nulls it, and every write path checks it
     * before use.
     */
    public BluetoothGatt gatt;
    /**
     * The write channel. It is non-null only after onServicesDiscovered found both
     * characteristics. It is cleared on disconnect and by resetState, which makes sendData return
     * false.
     */
    public BluetoothGattCharacteristic sendCharacteristic;
    /**
     * The device of the current request, and the key used for mtuSizeMap lookups in getMtuSize and
     * sendData.
     */
    public BluetoothDevice connectDevice = null;
    public volatile long lastActivityTime = 0;
    /**
     * Volatile so that a listener set on another thread becomes visible to the notification
     * callback, which reads it once into a local before calling it.
     */
    public volatile DataListener dataListener;

    // server 相关
    public BluetoothGattServer gattServer;

    // GATT 连接状态
    public volatile boolean gattConnected = false;
    // 最大重连次数
    public final int MAX_RETRY_COUNT = 3;
    // 连接请求标志
    public volatile boolean connectActive = false;

    // FE3C 协议的 UUID
    public final UUID SERVICE_UUID;
    /**
     * All four UUIDs are 16-bit short forms that buildUuid expands onto the Bluetooth base UUID in
     * the constructor. 2902 is the standard Client Characteristic Configuration Descriptor (CCCD).
     */
    public final UUID SEND_CHARACTERISTIC_UUID;
    public final UUID RECV_CHARACTERISTIC_UUID;
    public final UUID CCCD_UUID;
    /**
     * Read once at construction. When true, most callbacks and getters also log their calling
     * thread.
     */
    public final boolean dumpBleMsg = AppContextHolder2.instance.config
            .getBoolean("dump_dinger_ble_msg", false); //日志打印开关
    /**
     * Makes sendBleBytes pause 1000 ms between failed write attempts, unless fastSend is also on.
     */
    public final boolean slowMode = FeatureSwitches2.isBluetoothTransferRetryIntervalEnabled();

    /**
     * Takes precedence over slowMode in sendBleBytes and uses sendDelayMs as the pause between
     * attempts.
     */
    public final boolean fastSend = FeatureSwitches2.isBleTransferSpeedOptEnabled(); //加速发送
    /**
     * Only picks the default pause in readSendDelay: 50 ms when true, 10 ms otherwise.
     */
    public final boolean HIGH_SPEED_MODE = DeviceInfo4.isHuawei();
    /**
     * Must stay declared after HIGH_SPEED_MODE. Instance fields initialize in textual order, so
     * moving it higher would make readSendDelay see false and always default to 10.
     */
    public final long sendDelayMs = readSendDelay();

    /**
     * Searches the adapter's bonded set for an entry matching both address and name;
     * TextUtils.equals counts two null names as equal. It returns that bonded entry. It returns
     * null when the manager or adapter is missing, when BLUETOOTH_CONNECT is not granted on API
     * 31+, when nothing matches, or when any Throwable is raised. connectToDevice refuses to
     * connect on a non-null result unless cleerDevice is set.
     */
    public final BluetoothDevice findBondedDevice(BluetoothDevice device) {
        //查询目标设备是否已在蓝牙绑定列表中
        try {
            BluetoothManager btManager = (BluetoothManager) Doraemon.getContext().getSystemService(Context.BLUETOOTH_SERVICE);
            if (btManager == null) {
                AppLog.logError(TAG, "[checkBluetoothBonded] failed: manager null");
                return null;
            }
            BluetoothAdapter adapter = btManager.getAdapter();
            if (adapter == null) {
                AppLog.logError(TAG, "[checkBluetoothBonded] failed: adapter null");
                return null;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    && androidx.core.content.ContextCompat.checkSelfPermission(Doraemon.getContext(), "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
                AppLog.logError(TAG, "[checkBluetoothBonded] failed: no permission");
                return null;
            }
            Set<BluetoothDevice> devices = adapter.getBondedDevices();
            if (devices != null) {
                for (BluetoothDevice bondedDevice : devices) {
                    // A null device argument throws here; the catch below turns that into a null
                    // result.
                    if (bondedDevice.getAddress().equals(device.getAddress())
                            && TextUtils.equals(bondedDevice.getName(), device.getName())) {
                        AppLog.logError(TAG, "[checkBluetoothBonded] has bonded name:" + bondedDevice.getName()
                                + " address:" + bondedDevice.getAddress());
                        BleMonitor.reportBonded();
                        return bondedDevice;
                    } else {
                        // Non-matching bonded devices whose names contain both fixed substrings
                        // are only logged. They never change the result.
                        if (bondedDevice.getName() != null
                                && bondedDevice.getName().contains("Exampleco") && bondedDevice.getName().contains("A1")) {
                            AppLog.logError(TAG, "[checkBluetoothBonded] find A1:" + bondedDevice.getName()
                                    + " address:" + bondedDevice.getAddress());
                        }
                    }
                }
            }
        } catch (Throwable e) {
            // Catching Throwable turns any failure, including a SecurityException from the
            // bonded-device query, into the not-bonded result.
            AppLog.logError(TAG, "[checkBluetoothBonded] exception:" + Log.getStackTraceString(e));
        }
        AppLog.logError(TAG, "[checkBluetoothBonded] not bonded ");
        return null;
    }

    /**
     * Returns true if any GATT-connected device lists SERVICE_UUID among the cached UUIDs from
     * getUuids(). The loop keeps scanning after a hit so every matching device is logged. A
     * missing manager, an empty or null connected list, or any exception gives false.
     */
    @SuppressLint("MissingPermission")
    @androidx.annotation.RequiresPermission("android.permission.BLUETOOTH_CONNECT")
    public final boolean hasConnectedA1Device() {
        //查询蓝牙连接列表的A1
        try {
            BluetoothManager btManager = (BluetoothManager) Doraemon.getContext().getSystemService(Context.BLUETOOTH_SERVICE);

            if (btManager == null) {
                AppLog.logError(TAG, "[checkConnectA1] failed: manager null");
                return false;
            }
            List<BluetoothDevice> bluetoothDevices = btManager.getConnectedDevices(BluetoothProfile.GATT);
            if (bluetoothDevices == null || bluetoothDevices.isEmpty()) {
                AppLog.logError(TAG, "[checkConnectA1] empty");
                return false;
            }
            boolean found = false;
            for (BluetoothDevice bluetoothDevice : bluetoothDevices) {
                ParcelUuid[] uuids = bluetoothDevice.getUuids();
                if (uuids != null) {
                    for (ParcelUuid uuid : uuids) {
                        if (SERVICE_UUID.equals(uuid.getUuid())) {
                            found = true;
                            AppLog.logError(TAG, "[checkConnectA1] connected a1 :" + bluetoothDevice.getAddress()
                                    + " name:" + bluetoothDevice.getName());
                        }
                    }
                }
            }
            if (!found) {
                AppLog.logError(TAG, "[checkConnectA1] not found");
            }
            return found;
        } catch (Exception e) {
            AppLog.logError(TAG, "[checkConnectA1] exception:" + Log.getStackTraceString(e));
        }

        return false;
    }

    /**
     * Decides by address membership in the GATT connected-devices list. The value from
     * getConnectionState is only logged. connectToDevice calls this purely for its log lines and
     * ignores the result.
     */
    @SuppressLint("MissingPermission")
    @androidx.annotation.RequiresPermission("android.permission.BLUETOOTH_CONNECT")
    public final boolean isDeviceConnected(BluetoothDevice device) {
        // 判断设备是否连接
        try {
            BluetoothManager btManager = (BluetoothManager) Doraemon.getContext().getSystemService(Context.BLUETOOTH_SERVICE);
            if (btManager == null) {
                AppLog.logError(TAG, "[checkConnectDevices] failed: manager null");
                return false;
            }
            int connectState = btManager.getConnectionState(device, BluetoothProfile.GATT);
            AppLog.logError(TAG, "[checkConnectDevices] target:" + device.getAddress() + " state:" + connectState);
            List<BluetoothDevice> bluetoothDevices = btManager.getConnectedDevices(BluetoothProfile.GATT);
            if (bluetoothDevices == null || bluetoothDevices.isEmpty()) {
                AppLog.logError(TAG, "[checkConnectDevices] empty");
                return false;
            }
            for (BluetoothDevice bluetoothDevice : bluetoothDevices) {
                AppLog.logError(TAG, "[checkConnectDevices] connected:" + bluetoothDevice.getAddress());
                if (TextUtils.equals(bluetoothDevice.getAddress(), device.getAddress())) {
                    AppLog.logError(TAG, "[checkConnectDevices] target connected:" + bluetoothDevice.getAddress());
                    return true;
                }
            }
        } catch (Exception e) {
            AppLog.logError(TAG, "[checkConnectDevices] exception:" + Log.getStackTraceString(e));
        }

        return false;
    }

    /**
     * The field initializers above (flags, receiver, callback, map) have already run before this
     * body, so they cannot depend on stateHolder or cleerDevice. The comma-separated failure
     * statuses from the switch are parsed into errorCodes, for example "133,8" becomes [133, 8].
     * An empty value leaves errorCodes null, so onConnectionStateChange never refreshes the cache
     * on disconnect. A parse failure is logged and does not abort construction.
     */
    public BleDeviceConnection(ObservableInt<ConnectionState2> stateHolder, boolean cleerDevice) {
        this.stateHolder = stateHolder;
        this.cleerDevice = cleerDevice;
        this.SERVICE_UUID = UUID.fromString(buildUuid("FE3C"));
        this.SEND_CHARACTERISTIC_UUID = UUID.fromString(buildUuid("FE1C"));
        this.RECV_CHARACTERISTIC_UUID = UUID.fromString(buildUuid("FE1B"));
        this.CCCD_UUID = UUID.fromString(buildUuid("2902"));

        try {
            String FailedStatus = FeatureSwitches2.getRefreshConnectStateValue();
            if (!TextUtils.isEmpty(FailedStatus)) {
                String[] status = FailedStatus.split(",");
                if (status != null && status.length > 0) {
                    errorCodes = new ArrayList<>();
                    for (String state : status) {
                        // Each entry goes through SafeParser.toInt with 0 passed as the fallback,
                        // and all entries are kept, duplicates included.
                        int sta = SafeParser.toInt(state, 0);
                        errorCodes.add(sta);
                    }
                }
            }
            AppLog.logInfo(TAG, " FailedStatus:", FailedStatus);
        } catch (Throwable e) {
            e.printStackTrace();
            AppLog.logInfo(TAG, " FailedStatus exception:", Log.getStackTraceString(e));
        }
    }

    // 监听 Bluetooth 关闭并主动关闭 GATT
    public final BroadcastReceiver mBluetoothStateReceiver = new BroadcastReceiver() {
        // Registered only while a connection is being made or held. On STATE_OFF it tears
        // everything down and publishes Disconnected directly instead of waiting for
        // onConnectionStateChange.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                return;
            }
            // A missing extra defaults to ERROR, which matches no branch. Intermediate states such
            // as TURNING_OFF are ignored.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            if (state == BluetoothAdapter.STATE_OFF) {
                AppLog.logError(TAG, "[ACTION_STATE_CHANGED] bluetooth off, close GATT actively");
                // The MTU entry is removed first because closeConnection ends in resetState, which
                // nulls connectDevice and loses the map key.
                if (connectDevice != null) {
                    mtuSizeMap.remove(connectDevice);
                }
                closeConnection("ble_state_off");
                // Cleared so the next link's markConnected can publish Connected again.
                readyFlag = false;
                releaseSender();
                stateHolder.set(ConnectionState2.Disconnected);
            }
        }
    };

    /**
     * Guards against registering twice or unregistering a receiver that is not registered. Only
     * the two synchronized methods below change it.
     */
    public boolean receiverRegistered;
    /**
     * True once Connected has been published for the current link, which makes markConnected fire
     * once. A new GATT connection, a disconnect and Bluetooth off each reset it.
     */
    public volatile boolean readyFlag = false;
    public final ObservableInt<ConnectionState2> stateHolder;
    public final boolean cleerDevice;
    /**
     * Length of the last write that sendBleBytes saw accepted.
     */
    public int lastSentLength = 0;
    /**
     * A reduced payload size suggested after the third failed write during OTA. It stays 0 until
     * then.
     */
    public int retryMTUsize = 0;
    /**
     * Set to "bonded" when connectToDevice refuses a bonded device. It is cleared by a new request
     * and by closeGatt.
     */
    public String failReason;

    /**
     * Drives the connection sequence: STATE_CONNECTED, then the MTU request, onMtuChanged,
     * discoverServices, onServicesDiscovered, the CCCD write, onDescriptorWrite and markConnected.
     * Notifications are forwarded and write completions release the sender. The remaining
     * overrides only log.
     */
    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        // Forwards every non-empty notification payload to dataListener, whatever characteristic
        // it came from. A null or empty value is dropped with a log line.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            final byte[] data = characteristic.getValue();
            final int len = data != null ? data.length : 0;

            if (len == 0) {
                AppLog.logError(TAG, "[onCharacteristicChanged] Received data is empty!");
                return;
            }
            // Post-increment, so the 1st, 501st and 1001st notifications are logged (counts 0, 500
            // and 1000). The counter only throttles logging.
            int i = callbackCount++;
            if (i % 500 == 0) {
                AppLog.logError(TAG, "[onCharacteristicChanged] Received data len: " + len);
            }
            if (dumpBleMsg) {
                AppLog.logError(TAG, "[onCharacteristicChanged] " + characteristic.getUuid() + " len: " + len + "-" + Thread.currentThread().getName());
            }

            DataListener listener = dataListener;
            if (listener != null) {
                listener.onData(data);
            }
            if (dumpBleMsg) {
                logCall("onCharacteristicChanged");
            }
        }

        // Calls releaseAck on the current sender for each write completion whatever the status, so
        // a failed write releases it just as a successful one does.
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                          int status) {   // 发送数据的写入回调
            if (dumpBleMsg) {
                AppLog.logError(TAG, "[onCharacteristicWrite] " + characteristic.getUuid() + " status: " + status + " -" + Thread.currentThread().getName());
            }
            // Copied to a local because releaseSender can null mDataSender between the check and
            // the call.
            BleFrameSender sender = mDataSender;
            if (sender != null) {
                sender.releaseAck();
            }

            if (dumpBleMsg) {
                logCall("onCharacteristicWrite");
            }
        }

        // Connected starts the MTU exchange. Disconnected closes this client handle, optionally
        // refreshes the cache, and then either schedules a reconnect or tears state down and
        // publishes Disconnected.
        @SuppressLint("MissingPermission")
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            AppLog.logError(TAG, "[onConnectionStateChange] addr: " + gatt.getDevice().getAddress()
                    + " status: " + status
                    + " newState: " + newState);
            if (newState == BluetoothGatt.STATE_CONNECTED) {
                gattConnected = true;
                readyFlag = false;
                AppLog.logError(TAG, "[onConnectionStateChange] request mtu");
                // Seeds the map with 23, stored as payload 20, before requesting 512. That way
                // getDeviceMtuSize already has an entry for this device; onMtuChanged overwrites
                // it.
                putMtu(gatt.getDevice(), 23);
                gatt.requestMtu(512);
            } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                // Removed first so a stale payload size is never reused for this device after it
                // drops.
                mtuSizeMap.remove(gatt.getDevice());
                AppLog.logError(TAG, "[onConnectionStateChange] Disconnected from GATT server mConnectDevice: "
                        + connectDevice + "-" + gatt.getDevice() + " mMTUSizeMap.size: " + mtuSizeMap.size());
                gatt.close();

                // 1. 配置的失败状态码命中时刷新设备缓存
                if (errorCodes != null && errorCodes.contains(status)) {
                    refreshDeviceCache();
                }
                // 2. Gatt连接错误，重连，不过最多试3次
                if (status == 133 || status == 0x0016 || status == 0x0012) {
                    if (connectActive && !gattConnected && connectDevice != null
                            && retryCount < MAX_RETRY_COUNT) {
                        refreshGatt(gatt);
                        // After the 1-second delay the runnable re-checks the flags. A
                        // closeConnection during the wait clears connectActive and connectDevice,
                        // which cancels the retry. retryCount grows only when a retry actually
                        // runs, so values 0, 1 and 2 permit three retries at most.
                        HandlerProvider.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // 延迟后状态仍未改变才重连
                                if (connectActive && !gattConnected && connectDevice != null) {
                                    realConnect(connectDevice);
                                    retryCount++;
                                    AppLog.logError(TAG, "[onConnectionStateChange] retry: " + connectDevice.getAddress() + " times:" + retryCount);
                                }
                            }
                        }, 1000L);
                        AppLog.logError(TAG, "[onConnectionStateChange] delay retry: " + connectDevice.getAddress() + " times:" + retryCount);
                        return;
                    }
                }
                // 3. 清理并通知状态
                sendCharacteristic = null;
                connectActive = false;
                readyFlag = false;
                unregisterStateReceiver();
                releaseSender();
                stateHolder.set(ConnectionState2.Disconnected);
            }

            if (dumpBleMsg) {
                logCall("onConnectionStateChange");
            }
        }

        // Succeeds only if the status is GATT_SUCCESS, the service is present and both
        // characteristics are present. Any miss returns without publishing Connected and without
        // any timer, so the state waits for a disconnect or closeConnection.
        @SuppressLint("MissingPermission")
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            AppLog.logError(TAG, "[onServicesDiscovered] addr: " + gatt.getDevice().getAddress() + " status: " + status);

            if (status == BluetoothGatt.GATT_SUCCESS) {
                BluetoothGattService gattService;
                BluetoothGattCharacteristic sendCharacteristic;
                BluetoothGattCharacteristic recvCharacteristic;

                // Only logs each discovered service with a running index.
                int index = 0;
                for (BluetoothGattService service : gatt.getServices()) {
                    AppLog.logError(TAG, "Services discovered uuid: " + service.getUuid().toString()
                            + " type: " + service.getType() + " index: " + index);
                    index++;
                }

                gattService = gatt.getService(SERVICE_UUID);
                if (gattService == null) {
                    AppLog.logError(TAG, "[onServicesDiscovered] getService null!");
                    return;
                }
                AppLog.logError(TAG, "[onServicesDiscovered] SERVICE_UUID: " + SERVICE_UUID);

                sendCharacteristic = gattService.getCharacteristic(SEND_CHARACTERISTIC_UUID);
                if (sendCharacteristic == null) {
                    AppLog.logError(TAG, "[onServicesDiscovered] sendCharacteristic is null!");
                    return;
                }
                AppLog.logError(TAG, "[onServicesDiscovered] characteristic SEND_CHARACTERISTIC_UUID: " + SEND_CHARACTERISTIC_UUID);

                recvCharacteristic = gattService.getCharacteristic(RECV_CHARACTERISTIC_UUID);
                if (recvCharacteristic == null) {
                    AppLog.logError(TAG, "[onServicesDiscovered] recvCharacteristic is null!");
                    return;
                }
                int properties = sendCharacteristic.getProperties();
                properties = properties & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE;
                // The local sendCharacteristic shadows the field. The field is assigned explicitly
                // just below, before enableNotify, so sendData already has a channel when
                // Connected is published, including the immediate publish in enableNotify's
                // missing-CCCD branch.
                AppLog.logError(TAG, "[onServicesDiscovered] characteristic " + "RECV_CHARACTERISTIC_UUID: " + RECV_CHARACTERISTIC_UUID + " send properties: " + properties);

                // 保存发送通道
                BleDeviceConnection.this.sendCharacteristic = sendCharacteristic;// 蓝牙写数据的通道
                // 开启接收通道的通知
                enableNotify(recvCharacteristic, RECV_CHARACTERISTIC_UUID);
                // 超时直接标记已连接
                HandlerProvider.getHandler().postDelayed(new Runnable() {
                    // If no CCCD write callback has marked the link ready within 1 s and the
                    // request is still active, the link is marked connected anyway. markConnected
                    // ignores repeat calls, so a late onDescriptorWrite does no harm.
                    @Override
                    public void run() {
                        // CCCD 回调超时未到达，直接设置已连接
                        if (!readyFlag && connectActive) {
                            AppLog.logError(TAG, "[onServicesDiscovered] CCCD callback timeout, enter CONNECT by fallback");
                            markConnected();
                        }
                    }
                }, 1000L);

                if (dumpBleMsg) {
                    logCall("onServicesDiscovered");
                }
            }
        }

        // Stores the negotiated value minus 3 whatever the status, for example 512 becomes 509 and
        // 247 becomes 244. Service discovery is started only here, so it always follows the MTU
        // exchange.
        @SuppressLint("MissingPermission")
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            AppLog.logError(TAG, "[onMtuChanged] device:" + gatt.getDevice() + " mtu:" + mtu + " status:" + status + "-" + Thread.currentThread().getName());
            putMtu(gatt.getDevice(), mtu);
            gatt.discoverServices();
        }

        // This class issues no characteristic reads; both read overloads only log when dumpBleMsg
        // is on.
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            if (dumpBleMsg) {
                AppLog.logError(TAG, "[onCharacteristicRead] status: " + status + " -" + Thread.currentThread().getName());
            }
        }

        @Override
        public void onCharacteristicRead(@Nullable BluetoothGatt gatt,
                                         @Nullable BluetoothGattCharacteristic characteristic,
                                         @Nullable byte[] value,
                                         int status) {
            super.onCharacteristicRead(gatt, characteristic, value, status);
            if (dumpBleMsg) {
                AppLog.logError(TAG, "[onCharacteristicRead] status: " + status + " -" + Thread.currentThread().getName());
            }
        }

        // Descriptor reads are logged unconditionally, unlike characteristic reads.
        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
            AppLog.logError(TAG, "[onDescriptorRead] status: " + status + " -" + Thread.currentThread().getName());
        }

        @Override
        public void onDescriptorRead(@Nullable BluetoothGatt gatt,
                                     @Nullable BluetoothGattDescriptor descriptor,
                                     int status,
                                     @Nullable byte[] value) {
            super.onDescriptorRead(gatt, descriptor, status, value);
            AppLog.logError(TAG, "[onDescriptorRead] status: " + status + " -" + Thread.currentThread().getName());
        }

        // A completed write to the CCCD marks the link connected whatever the status. The other
        // descriptors written in enableNotify's fallback branch do not.
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            AppLog.logError(TAG, "[onDescriptorWrite] status: " + status + " -" + Thread.currentThread().getName());
            if (descriptor != null && CCCD_UUID.equals(descriptor.getUuid())) {
                markConnected();
            }
        }

        // Only logs, and only when dumpBleMsg is on. Payload forwarding to dataListener lives in
        // the two-argument overload above.
        @Override
        public void onCharacteristicChanged(@Nullable BluetoothGatt gatt,
                                   @Nullable BluetoothGattCharacteristic characteristic,
                                   @Nullable byte[] value) {
            super.onCharacteristicChanged(gatt, characteristic, value);
            if (dumpBleMsg) {
                AppLog.logError(TAG, "[onCharacteristicChanged] " + characteristic.getUuid() + " len: " + value.length + "-" + Thread.currentThread().getName());
            }
        }

        // The PHY callbacks only log; this class never requests a PHY change.
        @Override
        public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            super.onPhyRead(gatt, txPhy, rxPhy, status);
            AppLog.logError(TAG, "[onPhyRead] txPhy: " + txPhy + " rxPhy: " + rxPhy + " status: " + status);
        }

        @Override
        public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
            super.onPhyUpdate(gatt, txPhy, rxPhy, status);
            AppLog.logError(TAG, "[onPhyUpdate] txPhy: " + txPhy + " rxPhy: " + rxPhy + " status: " + status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
            if (dumpBleMsg) {
                AppLog.logError(TAG, "[onReadRemoteRssi] rssi: " + rssi + " status: " + status);
            }
        }

        // Log-only hooks. Services are not rediscovered when onServiceChanged arrives.
        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
            super.onReliableWriteCompleted(gatt, status);
            AppLog.logError(TAG, "[onReliableWriteCompleted]");
        }

        @Override
        public void onServiceChanged(@Nullable BluetoothGatt gatt) {
            super.onServiceChanged(gatt);
            AppLog.logError(TAG, "[onServiceChanged]");
        }
    };// gatt 连接回调处理

    /**
     * Installed as the listener of every sender that sendData creates. Each frame it receives is
     * written through sendBleBytes.
     */
    public BleFrameSender.FrameListener mSendCallback = new BleFrameSender.FrameListener() {
        @Override
        public void onFrame(byte[] data) {
            if (dumpBleMsg) {
                logCall("onSendData");
            }
            sendBleBytes(data);
        }
    };

    /**
     * Stops the current sender and drops it, so the next sendData starts a fresh one. The
     * disconnect branch and the Bluetooth-off receiver call it.
     */
    public final void releaseSender() {
        BleFrameSender sender = mDataSender;
        if (sender != null) {
            sender.stop();
            mDataSender = null;
        }
    }

    /**
     * The minimum ATT MTU of 23 minus the 3-byte write header. It is the fallback payload size and
     * the smallest piece size in trySplitRecursive.
     */
    public static final int DEFAULT_MTU_SIZE = 20;
    /**
     * Holds payload sizes (MTU minus 3) keyed by device. It is wrapped as a synchronized map
     * because GATT callbacks and the receiver write to it while send paths read it.
     */
    public Map<BluetoothDevice, Integer> mtuSizeMap = Collections.synchronizedMap(new HashMap<BluetoothDevice, Integer>());  // 保存各设备的 MTU
    public int callbackCount = 0;

    /**
     * Reconnect attempts made for the current request. connectToDevice resets it.
     */
    public int retryCount;

    /**
     * Receives the raw bytes of each non-empty notification, on whatever thread delivers GATT
     * callbacks.
     */
    public interface DataListener {
        void onData(byte[] data);
    }

    /**
     * Status codes that trigger a cache refresh on disconnect. It is null when none are
     * configured.
     */
    public List<Integer> errorCodes;
    // 缓存上一次的 MTU 值
    public int lastMtuSize = 0;
    /**
     * Created lazily by sendData and stopped and nulled by releaseSender.
     */
    public BleFrameSender mDataSender;

    /**
     * Synchronized and guarded by the flag, so repeated realConnect calls during retries register
     * the receiver once. The matching guard in unregisterStateReceiver avoids the
     * IllegalArgumentException that unregisterReceiver throws for an unregistered receiver.
     */
    public final synchronized void registerStateReceiver() {
        if (receiverRegistered) {
            return;
        }
        Doraemon.getContext().registerReceiver(
                mBluetoothStateReceiver,
                new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        );
        receiverRegistered = true;
    }

    public final synchronized void unregisterStateReceiver() {
        if (!receiverRegistered) {
            return;
        }
        Doraemon.getContext().unregisterReceiver(mBluetoothStateReceiver);
        receiverRegistered = false;
    }

    public final boolean isApi33OrAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /**
     * Writes ENABLE_NOTIFICATION_VALUE into the descriptor. API 33+ passes the value straight to
     * writeDescriptor; older versions set it on the descriptor first. The write's return value is
     * ignored, and completion is seen in onDescriptorWrite. It does nothing when gatt is null.
     */
    @SuppressLint("MissingPermission")
    public final void writeCccd(BluetoothGattDescriptor descriptor) {
        if (descriptor == null || gatt == null) {
            return;
        }
        if (isApi33OrAbove()) {
            // Android 13+ (API 33): 使用新的 writeDescriptor API
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                gatt.writeDescriptor(descriptor,
                        BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
        } else {
            // Android 12 及以下版本：使用旧 API
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(descriptor);
        }
    }

    /**
     * Converts an ATT MTU into a write payload size: it clamps to at least 23, then subtracts 3.
     * For example 512 becomes 509, 185 becomes 182, and 10 becomes 23 and then 20.
     */
    public final void putMtu(@Nullable BluetoothDevice bluetoothDevice, int mtuSize) {
        mtuSize = Math.max(mtuSize, 23);
        mtuSize = mtuSize - 3;
        AppLog.logError(TAG, "[putMTU] device: " + bluetoothDevice + " mtu: " + mtuSize);
        mtuSizeMap.put(bluetoothDevice, mtuSize);
    }

    /**
     * Registers the receiver before connecting so Bluetooth turning off is caught during the
     * attempt. Connects with autoConnect false over LE transport and overwrites gatt. A null
     * result unregisters the receiver, and connectToDevice then reports failure.
     */
    @androidx.annotation.RequiresPermission("android.permission.BLUETOOTH_CONNECT")
    public final void realConnect(BluetoothDevice bluetoothDevice) {
        this.registerStateReceiver();
        AppLog.logError(TAG, "[realConnect] new api device: " + bluetoothDevice.getAddress());
        gatt = bluetoothDevice.connectGatt(Doraemon.getContext(), false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        if (gatt == null) {
            unregisterStateReceiver();
        }
    }

    /**
     * Clears the request fields. connectDeviceId is zeroed only while the reset switch is off.
     */
    public final void resetState() {
        sendCharacteristic = null;
        connectDevice = null;
        connectActive = false;
        if (!FeatureSwitches2.isBleConnectDeviceIdResetEnabled()) {
            connectDeviceId = 0;
        }
    }

    /**
     * Unregisters the receiver first so it cannot re-enter teardown, then closes client and server
     * and resets the request fields. It does not clear readyFlag, stop the sender or publish a
     * state; the receiver and trySplitRecursive do those themselves.
     */
    public void closeConnection(String reason) {
        AppLog.logError(TAG, "[close] reason: " + reason);
        this.unregisterStateReceiver();
        closeGatt();
        closeGattServer();
        resetState();
    }

    /**
     * Disconnects and then closes. close() releases the client, so this class may receive no
     * disconnect callback for a link closed here.
     */
    @SuppressLint("MissingPermission")
    public final void closeGatt() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
        failReason = null;
    }

    /**
     * On API 31+ without BLUETOOTH_CONNECT the reference is dropped without calling close, because
     * close requires that permission.
     */
    public final void closeGattServer() {
        if (gattServer == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && androidx.core.content.ContextCompat.checkSelfPermission(Doraemon.getContext(), "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
            gattServer = null;
            return;
        }
        gattServer.close();
        gattServer = null;
    }

    /**
     * Resets the per-request state and then connects. With cleerDevice the bonded check is
     * skipped. Otherwise a bonded match sets failReason to "bonded" and publishes Disconnected
     * instead of connecting. A true result only means the attempt started; Connected arrives later
     * through stateHolder.
     */
    @SuppressLint("MissingPermission")
    public final boolean connectToDevice(BluetoothDevice bluetoothDevice) {
        this.connectDevice = bluetoothDevice;
        retryCount = 0;   // 新的连接请求，重置重试计数
        connectActive = true;
        gattConnected = false;// 重置状态
        failReason = null; // 开启新连接，清除旧的失败原因

        // 返回的true只是标记开始连接，并不代表连接完成
        AppLog.logError(TAG, "[connectToDevice] device: " + bluetoothDevice.getAddress() + " name:" + bluetoothDevice.getName() + " type:" + bluetoothDevice.getType() + " bondState:" + bluetoothDevice.getBondState());
        // The result is ignored; the call is made only for its log lines.
        isDeviceConnected(bluetoothDevice);
        if (cleerDevice) {
            AppLog.logError(TAG, "[connectToDevice] enableCleerBleBond");
            realConnect(bluetoothDevice);
        } else {
            if (findBondedDevice(bluetoothDevice) != null) {
                AppLog.logError(TAG, "[connectToDevice] failed: has bonded");
                failReason = "bonded";
                stateHolder.set(ConnectionState2.Disconnected);
            } else {
                realConnect(bluetoothDevice);
            }
        }
        // Clearing connectActive makes the retry logic and the fallback timer ignore this request.
        if (gatt == null) {
            AppLog.logError(TAG, "[connectToDevice] bluetoothGatt is null!");
            connectActive = false;
            return false;
        }
        return true;
    }

    /**
     * Prefixes the short form with "0000" and appends the base suffix. For example "FE3C" gives
     * "0000FE3C-0000-1000-8000-00805f9b34fb", which UUID.fromString parses regardless of hex case.
     */
    public final String buildUuid(String shortUuid) {
        return "0000" + shortUuid + "-0000-1000-8000-00805f9b34fb";
    }

    /**
     * Synchronized entry point by address. It fails early when the manager is missing or the
     * adapter is off. getRemoteDevice throws IllegalArgumentException for a malformed address,
     * which is turned into false.
     */
    @SuppressLint("MissingPermission")
    public synchronized boolean directConnectByMac(String mMacAddress, int deviceId) {
        // 打印传递进来的蓝牙设备的MAC地址
        AppLog.logError(TAG, "[directConnectByMac] mac: " + mMacAddress + ", deviceId: " + deviceId);

        // 获取蓝牙管理器
        BluetoothManager bluetoothManager =
                (BluetoothManager) Doraemon.getContext().getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager == null) {
            AppLog.logError(TAG, "[directConnectByMac] bluetoothManager is null");
            return false;
        }

        // 获取蓝牙适配器
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            AppLog.logError(TAG, "[directConnectByMac] bluetooth not enabled");
            return false;
        }

        // 通过MAC地址获取远程设备
        BluetoothDevice device;
        try {
            device = bluetoothAdapter.getRemoteDevice(mMacAddress);
        } catch (IllegalArgumentException e) {
            AppLog.logError(TAG, "[directConnectByMac] invalid mac: " + e.getMessage());
            return false;
        }

        // 保存 deviceId
        this.connectDeviceId = deviceId;

        // 连接到设备
        return connectToDevice(device);
    }

    /**
     * 刷新当前 GATT 的设备缓存
     */
    public void refreshDeviceCache() {
        // Acts on the gatt field and does nothing when no client exists.
        if (gatt != null) {
            AppLog.logError(TAG, "[refreshDeviceCache]");
            refreshGatt(gatt);
        }
    }

    /**
     * Invokes the non-public refresh() method of BluetoothGatt, looked up reflectively. It is
     * skipped for cleerDevice. A missing method or a failed invoke is logged, and the logged
     * result stays false.
     */
    public final void refreshGatt(BluetoothGatt gatt) {
        if (cleerDevice) {
            AppLog.logError(TAG, "[refreshDeviceCache] skip for Cleer device");
            return;
        }
        boolean refresh = false;
        try {
            Method refreshMethod = gatt.getClass().getMethod("refresh");
            if (refreshMethod != null) {
                refresh = (Boolean) refreshMethod.invoke(gatt);
            }
        } catch (Exception e) {
            AppLog.logError(TAG, "[refreshDeviceCache] exception:" + Log.getStackTraceString(e));
        }
        AppLog.logError(TAG, "[refreshDeviceCache] :" + refresh);
    }

    /**
     * Invokes removeBond reflectively on the device and logs the boolean result, which stays false
     * on failure.
     */
    public final void removeBonded(BluetoothDevice device) {
        boolean result = false;
        try {
            result = (Boolean) BluetoothDevice.class.getMethod("removeBond").invoke(device);
        } catch (Exception e) {
            AppLog.logError(TAG, "[removeBonded] exception:" + Log.getStackTraceString(e));
        }
        AppLog.logError(TAG, "[removeBonded] :" + result);
    }

    public final void logCall(String name) {
        AppLog.logError(TAG, "[" + name + "]" + Thread.currentThread());
    }

    /**
     * Publishes Connected only the first time per link. The CCCD callback, the 1-second fallback
     * and the missing-CCCD branch may all call it.
     */
    public final void markConnected() {
        if (readyFlag) {
            return;
        }
        readyFlag = true;
        stateHolder.set(ConnectionState2.Connected);
    }


    /**
     * Returns the name only while the system reports connectDevice as GATT-connected; otherwise
     * null.
     */
    @SuppressLint("MissingPermission")
    public String getBleName() {
        if (dumpBleMsg) {
            logCall("getBleName");
        }
        if (isBleConnect() && connectDevice != null) {
            return connectDevice.getName();
        }
        return null;
    }

    public BluetoothDevice getDevice() {
        return connectDevice;
    }

    public int getConnectDeviceId() {
        if (dumpBleMsg) {
            logCall("getConnectDeviceId");
        }
        return connectDeviceId;
    }

    /**
     * 获取当前连接设备的MTU大小
     *
     * @return mtu
     */
    public int getMtuSize() {
        // Returns 20 before onConnectionStateChange stores an entry and after a disconnect removes
        // it.
        return getDeviceMtuSize(connectDevice);
    }

    public String getFailReason() {
        return failReason;
    }

    /**
     * 获取指定设备的MTU大小
     *
     * @return mtu
     */
    public final int getDeviceMtuSize(BluetoothDevice device) {
        if (dumpBleMsg) {
            logCall("getMTUSize");
        }
        // lastMtuSize only suppresses repeated log lines; it plays no part in the returned value.
        int mtuSize = DEFAULT_MTU_SIZE;
        if (device == null) {
            AppLog.logError(TAG, "[getMTUSize] bluetoothDevice is null! return default 20");
            return DEFAULT_MTU_SIZE;
        }
        Integer storedMtu = mtuSizeMap.get(device);
        if (storedMtu != null) {
            mtuSize = storedMtu;
        }
        //只在MTU改变时打印日志
        if (lastMtuSize != mtuSize) {
            lastMtuSize = mtuSize;
            AppLog.logError(TAG, "[getMTUSize] mtu: " + mtuSize + " bluetoothDevice: " + device);
        }
        if (dumpBleMsg) {
            AppLog.logError(TAG, "[getMTUSize]" + Thread.currentThread().getName());
        }
        return mtuSize;
    }

    /**
     * Keeps its last value across later sends. It is 0 until an OTA write has failed three times.
     */
    public int getRetryMtuSize() {
        return retryMTUsize;
    }

    /**
     * For logging. For example, four pieces of a 101-byte payload give "[26, 25, 25, 25]".
     */
    public final String describeSegments(byte[][] segments) {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i = 0; i < segments.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(segments[i].length);
        }
        sb.append("]");
        return sb.toString();
    }


    public BluetoothDevice getConnectDevice() {
        return connectDevice;
    }

    /**
     * 获取最后一次活动时间
     *
     * @return long
     */
    public long getLastActivityTime() {
        return lastActivityTime;
    }

    /**
     * 判断蓝牙是否已连接
     *
     * @return 返回蓝牙连接状态
     */
    @SuppressLint("MissingPermission")
    public boolean isBleConnect() {
        // Queries BluetoothManager on each call, so it reflects the system's link state rather
        // than readyFlag. It can be true before services and notifications are set up, and it logs
        // on every call.
        if (dumpBleMsg) {
            logCall("isBleConnect");
        }
        // 获取蓝牙管理器
        BluetoothManager bluetoothManager =
                (BluetoothManager) Doraemon.getContext().getSystemService(Context.BLUETOOTH_SERVICE);

        // 需要检查mConnectDevice是否为null
        if (bluetoothManager != null && connectDevice != null) {
            // 获取连接状态
            int connectionState = bluetoothManager.getConnectionState(connectDevice, BluetoothProfile.GATT);
            AppLog.logError(TAG, "[isBleConnect] current state: " + connectionState + " STATE_CONNECTED==" + BluetoothGatt.STATE_CONNECTED);
            return connectionState == BluetoothProfile.STATE_CONNECTED;
        }

        AppLog.logError(TAG, "[isBleConnect] return false! bluetoothManager: " + bluetoothManager
                + " mConnectDevice: " + connectDevice);
        return false;
    }

    public boolean isConnectActive() {
        return connectActive;
    }

    /**
     * 忽略大小写和首尾空格，判断名称是否在列表中
     */
    public final boolean containsIgnoreCase(String a, String[] b) {
        // Both sides are trimmed and compared case-insensitively, so " A1 Max " matches "a1 max".
        // Null entries are skipped, and a null name or list gives false.
        if (a == null || b == null) {
            return false;
        } else {
            for (String s : b) {
                if (s == null) {
                    continue;
                }
                if (a.trim().equalsIgnoreCase(s.trim())) {    // trim 防空格
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Enables local notification delivery and then asks the peripheral to send notifications by
     * writing its CCCD. Readiness is normally signalled by onDescriptorWrite.
     */
    @SuppressLint("MissingPermission")
    public void enableNotify(BluetoothGattCharacteristic characteristic,
                             UUID uuid) {
        if (dumpBleMsg) {
            logCall("notifyEnable");
        }
        if (gatt == null) {
            AppLog.logError(TAG, "[notifyEnable] mBluetoothGatt is null!");
            return;
        }
        if (characteristic == null) {
            AppLog.logError(TAG, "[notifyEnable] characteristic is null!");
            return;
        }
        boolean enabled = gatt.setCharacteristicNotification(characteristic, true);
        // On failure it returns without any descriptor write; only the 1-second fallback in
        // onServicesDiscovered can then mark the link connected.
        if (!enabled) {
            AppLog.logError(TAG, "[notifyEnable] setCharacteristicNotification failed!");
            return;
        }

        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(this.CCCD_UUID);
        // With a CCCD present, the code waits for its write callback. Without one, it writes the
        // enable value to every descriptor and marks the link connected at once, since no CCCD
        // callback will come.
        if (descriptor != null) {
            writeCccd(descriptor);
        } else {
            // 未找到 CCCD 时写入全部描述符并直接标记已连接
            AppLog.logError(TAG, "[notifyEnable] CCCD not found, write all descriptors and connect directly");
            for (BluetoothGattDescriptor item : characteristic.getDescriptors()) {
                writeCccd(item);
            }
            markConnected();
        }
        AppLog.logError(TAG, "[notifyEnable] mBluetoothGatt.writeDescriptor done!");
    }

    // 读取发送失败重试间隔配置，解析失败时使用默认值
    public final long readSendDelay() {
        // The switch receives the default as a string. If its result fails to parse, the same
        // default is used as a number: 50 ms in HIGH_SPEED_MODE and 10 ms otherwise.
        String defaultMs = HIGH_SPEED_MODE ? "50" : "10";
        try {
            return Long.parseLong(FeatureSwitches2.getBleRetryIntervalMs(defaultMs));
        } catch (NumberFormatException e) {
            return HIGH_SPEED_MODE ? 50 : 10;
        }
    }

    /**
     * Returns true if a bonded device's name matches. When the switch supplies a comma-separated
     * name list, only that list is used, trimmed and case-insensitive. Only when no list is
     * configured does the default lower-cased substring rule apply. Missing manager or adapter,
     * missing permission on API 31+, an empty bonded set or an exception give false.
     */
    @androidx.annotation.RequiresPermission("android.permission.BLUETOOTH_CONNECT")
    public final boolean preCheckA1Bonded() {
        //查询蓝牙绑定列表的A1
        try {
            BluetoothManager btManager = (BluetoothManager) Doraemon.getContext().getSystemService(Context.BLUETOOTH_SERVICE);
            if (btManager == null) {
                AppLog.logError(TAG, "[preCheckA1Bonded] failed: manager null");
                return false;
            }
            BluetoothAdapter adapter = btManager.getAdapter();
            if (adapter == null) {
                AppLog.logError(TAG, "[preCheckA1Bonded] failed: adapter null");
                return false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                    && androidx.core.content.ContextCompat.checkSelfPermission(Doraemon.getContext(), "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
                AppLog.logError(TAG, "[preCheckA1Bonded] failed: no permission");
                return false;
            }
            Set<BluetoothDevice> devices = adapter.getBondedDevices();
            if (devices != null && !devices.isEmpty()) {
                String namesStr = FeatureSwitches2.getA1NameList();
                String[] names = null;
                if (!TextUtils.isEmpty(namesStr)) {
                    // For example "A1, A1 Max" splits into "A1" and " A1 Max"; containsIgnoreCase
                    // trims the spaces away.
                    names = namesStr.split(",");
                }
                for (BluetoothDevice device : devices) {
                    if (!TextUtils.isEmpty(device.getName())) {
                        if (names != null && containsIgnoreCase(device.getName(), names)) {
                            // 按配置的名称列表匹配
                            AppLog.logError(TAG, "[preCheckA1Bonded] find a1 by name list " + device.getName() + "-" + device.getAddress());
                            return true;
                        } else if (names == null) {
                            // 未配置名称列表时按默认名称规则匹配
                            String lowerName = device.getName().toLowerCase();
                            if (lowerName.contains("exampleco") && lowerName.contains("a1")) {
                                AppLog.logError(TAG, "[preCheckA1Bonded] find a1 " + device.getName() + "-" + device.getAddress());
                                return true;
                            }
                        }
                    }
                }
                AppLog.logError(TAG, "[preCheckA1Bonded] not found");
            } else {
                AppLog.logError(TAG, "[preCheckA1Bonded] empty");
            }

        } catch (Exception e) {
            AppLog.logError(TAG, "[preCheckA1Bonded] exception:" + Log.getStackTraceString(e));
        }
        return false;
    }

    public int getLastSentLength() {
        return lastSentLength;
    }

    /**
     * 发送数据到设备
     *
     * @param data 需要发送的数据
     * @param tag  发送原因
     */
    @SuppressLint("MissingPermission")
    public synchronized boolean sendData(byte[] data, String tag) {
        // Synchronized so that concurrent callers cannot create two senders. It returns true once
        // the bytes are handed to addFrame, not once they are written. The MTU is read on each
        // call, so frames are sized to the current negotiated payload, or 20 before negotiation.
        if (dumpBleMsg) {
            logCall("sendBleMessage " + tag);
        }
        // False until onServicesDiscovered has stored the write channel, and again after any
        // teardown.
        if (sendCharacteristic == null) {
            AppLog.logError(TAG, "[sendBleMessage] bluetoothGattCharacteristic is empty!");
            return false;
        }
        if (data == null || data.length == 0) {
            AppLog.logError(TAG, "[sendBleMessage] data is empty!");
            return false;
        }
        int mtuSize = getDeviceMtuSize(connectDevice);
        boolean isOTA = OtaStatus.isOtaInProgress();
        if (AppLog.isDebugBuild()) {
            AppLog.logDebug(TAG, "[sendBleMessage] data len: ", data.length, ", mtuSize: ", mtuSize, ", reason: ", tag + " isOTA: " + isOTA);
        }

        // The first send after a releaseSender creates a new sender wired to mSendCallback.
        if (mDataSender == null) {
            mDataSender = new BleFrameSender();
            mDataSender.listener = mSendCallback;
        }
        mDataSender.addFrame(data, mtuSize);
        return true;
    }

    @SuppressLint("MissingPermission")
    public final void sendBleBytes(byte[] data) {
        // Writes one frame with up to three writeCharacteristic attempts. A false return means the
        // stack did not accept the request, for example while another GATT operation is
        // outstanding. Only an accepted attempt updates lastSentLength.
        if (sendCharacteristic == null || gatt == null) {
            AppLog.logError(TAG, "[sendBleMessage] is null!");
            return;
        }
        sendCharacteristic.setValue(data);
        for (int i = 0; i < 3; i++) {
            if (gatt != null && sendCharacteristic != null) {
                boolean success = gatt.writeCharacteristic(sendCharacteristic);
                int dataLen = (data == null) ? 0 : data.length;
                if (success) {
                    lastSentLength = dataLen;
                    return;
                }

                AppLog.logError(TAG, "[sendBleMessage] Failed to send data len: " + dataLen + " retry: " + i);

                // After the third failure during OTA a smaller payload is suggested by halving the
                // implied MTU. For example 244 bytes gives 247, then 123, then 120. 30 bytes gives
                // 33, then 16, then 13, which is raised to 20.
                if (i == 2 && OtaStatus.isOtaInProgress()) {
                    BleMonitor.reportError(new HashMap<>(), "sendBleMessage error len:" + dataLen);
                    int mtu = (dataLen + 3);
                    retryMTUsize = (mtu / 2) - 3;
                    if (retryMTUsize < 20) {
                        retryMTUsize = DEFAULT_MTU_SIZE;
                    }
                    AppLog.logError(TAG, "[sendBleMessage] 需要重试的mtu大小: " + retryMTUsize);
                }
                // The pause follows every failed attempt, including the third. fastSend uses
                // sendDelayMs, slowMode uses 1000 ms, otherwise 10 ms; the calling thread blocks
                // for that time.
                try {
                    // 发送失败后延迟再次发送
                    if (fastSend) {
                        Thread.sleep(sendDelayMs);
                    } else if (slowMode) {
                        Thread.sleep(1000L);
                    } else {
                        Thread.sleep(10L);
                    }
                } catch (InterruptedException e) {
                    AppLog.logError(TAG, "[sendBleMessage] e: " + e.getMessage());
                }
            } else {
                AppLog.logError(TAG, "[sendBleMessage] gatt or characteristic is null during retry!");
                return;
            }
        }

        int finalDataLen = (data == null) ? 0 : data.length;
        AppLog.logInfo(TAG, "[sendBleMessage] retryToSend failed after 3 retries, data len: ", finalDataLen);
    }

    /**
     * Takes effect from the next notification, because the field is volatile.
     */
    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * An empty segment counts as sent. Three write attempts are made with 10 ms pauses. An
     * interrupt restores the thread's interrupt flag and reports failure so the split sequence
     * stops.
     */
    @SuppressLint("MissingPermission")
    public final boolean transmitSegment(byte[] data, String segmentName) {
        if (data == null || data.length == 0) {
            return true;
        }
        if (sendCharacteristic == null || gatt == null) {
            AppLog.logMessage(TAG, "[transmitDataSegment] Bluetooth GATT or characteristic is null!");
            return false;
        }
        sendCharacteristic.setValue(data);
        for (int i = 0; i < 3; i++) {
            if (gatt == null) {
                AppLog.logMessage(TAG, "[transmitDataSegment] mBluetoothGatt is null!");
                return false;
            }
            boolean success = gatt.writeCharacteristic(sendCharacteristic);
            if (success) {
                AppLog.logMessage(TAG, "[transmitDataSegment] " + segmentName + " sent successfully, len: " + data.length);
                return true;
            }
            AppLog.logMessage(TAG, "[transmitDataSegment] Failed to send " + segmentName + ", len: " + data.length + ", retry: " + i);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                AppLog.logMessage(TAG, "[transmitDataSegment] interrupted: " + e.getMessage());
                Thread.currentThread().interrupt();
                return false;
            }
        }
        AppLog.logMessage(TAG, "[transmitDataSegment] " + segmentName + " transmission failed after retries");
        return false;
    }

    /**
     * Payloads of 0 or 1 bytes are ignored; splitting starts at two pieces.
     */
    public final void trySplitTransmission(byte[] data) {
        if (data == null || data.length <= 1) {
            return;
        }

        int pieces = 2; // 从两片开始尝试分片传输

        trySplitRecursive(data, pieces);
    }

    /**
     * Splits the payload into equal pieces and writes them in order. After a failure it tries
     * again with two more pieces. For example 100 bytes first goes as two 50-byte pieces. On
     * failure it goes as four 25-byte pieces. If that also fails, six pieces would be 16 bytes
     * each, below 20, so the connection is closed.
     */
    public final void trySplitRecursive(byte[] data, int pieces) {
        // This stops before any write when the pieces would exceed the length or fall under 20
        // bytes. For example 39 bytes in 2 pieces averages 19, so nothing is sent.
        if (pieces > data.length || data.length / pieces < DEFAULT_MTU_SIZE) {
            // 如果片数大于数据长度或每片小于20字节，停止分片尝试
            AppLog.logMessage(TAG, "[trySplitTransmissionRecursive] Data too small to split further, " +
                    "aborting. Piece count: " + pieces + ", data length: " + data.length);
            return;
        }

        AppLog.logMessage(TAG, "[trySplitTransmissionRecursive] Attempting to split data into "
                + pieces + " pieces");
        final int avgChunkSize = data.length / pieces;
        final int remainder = data.length % pieces;
        final byte[][] segments = new byte[pieces][];
        int offset = 0;

        // 创建分片数据
        for (int i = 0; i < pieces; i++) {
            // The first remainder pieces get one extra byte, so 101 bytes in 4 pieces become 26,
            // 25, 25 and 25 and the offsets cover the whole payload.
            int currentChunkSize = avgChunkSize + (i < remainder ? 1 : 0);
            segments[i] = new byte[currentChunkSize];
            System.arraycopy(data, offset, segments[i], 0, currentChunkSize);
            offset += currentChunkSize;
        }
        AppLog.logMessage(TAG, "[trySplitTransmissionRecursive] 分片数量： "
                + pieces + " 分片每片的大小: " + describeSegments(segments));
        // 逐片发送
        boolean allSegmentsSent = true;
        // Stops at the first segment that fails; the later segments are not attempted at this
        // piece count.
        for (int i = 0; i < pieces; i++) {
            String segmentName = "片数 " + (i + 1) + "/" + pieces;
            boolean success = transmitSegment(segments[i], segmentName);

            if (!success) {
                allSegmentsSent = false;
                break;
            }
        }

        if (!allSegmentsSent) {
            // 当前片数传输失败，尝试增加片数
            if (data.length / (pieces + 2) >= DEFAULT_MTU_SIZE) {
                AppLog.logMessage(TAG, "[trySplitTransmissionRecursive] 分片失败，用 " + pieces
                        + " 片, 尝试使用 " + (pieces + 2) + " 片");
                trySplitRecursive(data, pieces + 2);
            } else {
                AppLog.logError(TAG, "[trySplitTransmissionRecursive] 传输失败且无法再分片传输了");
                // 所有重试失败，关闭连接
                closeConnection("sendBleMessage_final_failed");
                stateHolder.set(ConnectionState2.Disconnected);
            }
        } else {
            AppLog.logMessage(TAG, "[trySplitTransmissionRecursive] All pieces transmitted successfully");
        }
    }
}
