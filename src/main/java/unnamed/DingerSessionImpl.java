package unnamed;

import android.content.Context;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The session of one recorder over BLE: its ids, the device protocol (DingerProtocol) over the
 * GATT transport that DeviceSessionManager opened, and the commands the device services send
 * through it. connect runs the protocol's handshake with the device secret from the bound-device
 * list. The device's file frames (276 header acks, 277 blocks assembled by the native layer) go to
 * its file service (a finished Wi-Fi conversion to the Wi-Fi transfer), which keeps the synced
 * files in the account's LocalFileRepository; the firmware transfer's reports (310 with a status)
 * go to its OTA service.
 */
public final class DingerSessionImpl implements DingerSession {
    public static final String TAG = "DingerSessionImpl";

    public final String serialNumber;
    /** The bound device's id; empty for a recorder not bound yet (bind sets it). */
    public volatile String deviceId;
    public volatile String corpId;
    public volatile String devSecret;
    public final boolean is4G;
    public final DingerProtocol protocolClient;
    /** The device protocol, as DingerImpl and the file service test the connection through it. */
    public final DingerProtocol connection;
    public final LocalFileRepository files;
    public final DingerDeviceFileService fileService;
    public final DingerOtaService otaService;
    public final DingerRecordService recordService;
    /** The recorder's note key during a recording: a note on the recording, created on the backend. */
    public final DeviceNoteService noteService;
    public volatile DeviceStatus status;
    /** Reports the recorder's recording state to the backend ("device_status"), once per change. */
    public final RecordStatusReporter statusReporter = new RecordStatusReporter(new ReportRecordDeviceStatusRef(this));
    /** The listeners of the fetched status. */
    private final List<ResultListener2> statusListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** What the backend pushed of the recorder's state (pushServerDeviceStatus). */
    public final JSONObject serverStatus = new JSONObject();
    /** The backend (bind and activate, unbind, the incognito flag); null for a session opened without it. */
    public final DeviceRpcApi server;
    /** The bound recorders, where connect finds this recorder's id and secret; may be null. */
    public final DeviceManager devices;
    /** The recorder's settings kept by the backend (DeviceSettingI), cached per device; null without a backend. */
    public final SettingService settings;
    /** Runs once the handshake succeeded (DingerImpl refreshes the bound devices), before connect answers. */
    public final Function1<Callback5<Unit>, Unit> afterConnect;
    /** Told once when the session closes. */
    public volatile Function1<? super DingerSessionImpl, Unit> onClosed;
    /** Told of each file the device sync saved, in this order. */
    public volatile Function1<? super DingerSyncedFile, Unit> statusListener;
    public volatile Function1<? super DingerSyncedFile, Unit> recordListener;
    /** Told of each state of the device protocol. */
    public volatile Function1<? super ConnectionState2, Unit> connectionStateListener;
    /** Told when the protocol drops after it had connected. */
    public volatile Function0<Unit> onProtocolLost;
    /** The last file id of the device that the app synced (the file list's cursor). */
    public volatile long lastFid;
    private volatile boolean connectedOnce;
    private volatile boolean closed;

    public DingerSessionImpl(Context context, String serialNumber, String deviceId, String corpId, String devSecret,
                             MediaSession transport, LocalFileRepository files) {
        this(context, serialNumber, deviceId, corpId, devSecret, transport, files, null, null, null, null);
    }

    /**
     * The session as DingerImpl opens it: the recorder by serial number over the BLE connection
     * (null for a 4G recorder), the backend, the bound recorders, and what runs after the
     * handshake. The id and secret are read from the bound recorders when it connects; files are
     * kept in the current account's repository.
     */
    public DingerSessionImpl(String serialNumber, MediaSession connection, DeviceRpcApi server, DeviceManager devices,
                             FileService cloudFiles, SettingService settings,
                             Function1<Callback5<Unit>, Unit> afterConnect, VoiceprintService voiceprintListener) {
        this(AppContextHolder2.context, serialNumber, "", LocalFileRepository.Companion.currentAccountId(), "",
                connection, new LocalFileRepository(AppContextHolder2.context, LocalFileRepository.Companion.currentAccountId()),
                server, devices, settings, afterConnect);
    }

    private DingerSessionImpl(Context context, String serialNumber, String deviceId, String corpId, String devSecret,
                              MediaSession transport, LocalFileRepository files, DeviceRpcApi server,
                              DeviceManager devices, SettingService settings, Function1<Callback5<Unit>, Unit> afterConnect) {
        this.serialNumber = serialNumber;
        this.deviceId = deviceId == null ? "" : deviceId;
        this.corpId = corpId == null ? "" : corpId;
        this.devSecret = devSecret == null ? "" : devSecret;
        this.is4G = transport == null;
        this.files = files;
        this.server = server;
        this.devices = devices;
        this.settings = settings;
        this.afterConnect = afterConnect;
        this.protocolClient = new DingerProtocol(serialNumber, transport, this::onStreamData,
                this::onDeviceMessage, (event, data) -> Unit.INSTANCE, () -> Unit.INSTANCE,
                transport == null ? fourGSender(new SendFourGCommandRef(this)) : null);
        this.connection = protocolClient;
        this.otaService = new DingerOtaService(this);
        this.fileService = new DingerDeviceFileService(context, this, files, this::onFileSaved, otaService::isRunning);
        // Recording control: actions are projected locally at once and the status fetched after
        // each; a finished recording that no sync claims is only saved.
        this.recordService = new DingerRecordService(this, fileService, () -> null, () -> false, action -> true,
                null, null, new ApplyRecordingStatusRef(this), 0x60, null);
        // A recording that starts (from the app or the recorder's key) stops the file transfers.
        Function0<?> interrupt = new InterruptRecordingRef(fileService);
        recordService.addListener(recording -> {
            if (DingerRecordService.START_ACTION.equals(recording.getAction())) {
                interrupt.invoke();
            }
        });
        protocolClient.addStateListener(this::onProtocolState);
        this.noteService = new DeviceNoteService(this, DeviceNoteServiceProvider.INSTANCE);
    }

    private Unit onFileSaved(DingerSyncedFile file) {
        Function1<? super DingerSyncedFile, Unit> status = statusListener;
        if (status != null) {
            status.invoke(file);
        }
        Function1<? super DingerSyncedFile, Unit> record = recordListener;
        if (record != null) {
            record.invoke(file);
        }
        return Unit.INSTANCE;
    }

    private Unit onProtocolState(ConnectionState2 state) {
        if (state == ConnectionState2.Connected) {
            connectedOnce = true;
            if (is4G) {
                // A 4G recorder's status is the backend's: fetched once its protocol is up.
                fetchSession(new ProtocolConnectedCallback());
            }
        }
        Function1<? super ConnectionState2, Unit> listener = connectionStateListener;
        if (listener != null) {
            listener.invoke(state);
        }
        Function0<Unit> lost = onProtocolLost;
        if (state == ConnectionState2.Disconnected && connectedOnce && lost != null) {
            lost.invoke();
        }
        return Unit.INSTANCE;
    }

    /**
     * Once the recorder is idle, the memos it recorded away from the phone come
     * over (the file service's offline memo sync, StartPendingSyncCallback; the memo service
     * imports each through recordListener). One sync at a time: recordSwitching is set while it
     * runs and sendEvent ends it.
     */
    public void startPendingFileSyncIfIdle(String reason) {
        checkPermission(new StartPendingSyncCallback(reason, this));
    }

    public static void startPendingFileSyncIfIdleOf(DingerSessionImpl session, String reason) {
        session.startPendingFileSyncIfIdle(reason);
    }

    public volatile boolean recordSwitching;

    public static boolean isSwitching(DingerSessionImpl session) {
        return session.recordSwitching;
    }

    /** The end of a pending sync started for reason. */
    public void sendEvent(String reason) {
        recordSwitching = false;
        DingerLogger.logError(TAG, "[startPendingFileSyncIfIdle] done reason=" + reason + " sn=" + serialNumber);
    }

    public static void sendEventOf(DingerSessionImpl session, String reason) {
        session.sendEvent(reason);
    }

    /** The recorder's settings of these keys, as the backend keeps them (a key it has not got maps to nothing). */
    public void queryDeviceInfo(List<String> settingKeys, Callback5<Map<String, String>> callback) {
        settings.getSettings(deviceId, settingKeys, callback);
    }

    /** Saves one of the recorder's settings on the backend. */
    public void setDeviceSettingsCallback(String settingKey, String settingValue, Callback5<Unit> callback) {
        settings.saveSetting(deviceId, settingKey, settingValue, callback);
    }

    /** The bound recorder's id and secret (and its account as the corp), looked up by serial number. */
    private void readIdentity() {
        if (devices == null) {
            return;
        }
        DeviceRecord2 bound = DeviceResolver.resolve(serialNumber, deviceId.isEmpty() ? null : deviceId, devices.getDevices());
        if (bound != null) {
            deviceId = bound.devId;
            if (bound.deviceSecret != null && !bound.deviceSecret.isEmpty()) {
                devSecret = bound.deviceSecret;
            }
            if (bound.accountId != null && !bound.accountId.isEmpty()) {
                corpId = bound.accountId;
            }
        }
    }

    /** Realtime audio from the device ({seq, format} as the message) goes to the record service. */
    public Unit onStreamData(byte[] data, Integer type, String json) {
        JSONObject info;
        try {
            info = new JSONObject(json == null ? "{}" : json);
        } catch (JSONException e) {
            info = new JSONObject();
        }
        recordService.onAudioData(data, info.optInt("seq"), info.optString("format", null));
        return Unit.INSTANCE;
    }

    /** True when the message was taken here: a file frame (file service) or a firmware report (OTA). */
    public Boolean onDeviceMessage(Integer cmd, String json) {
        if (cmd == DeviceCommand.FILE_BLOCK_SEND.code) {
            // A finished conversion of a file fetched over Wi-Fi, else a BLE file block.
            if (!fileService.isWifiTransferFor(json)) {
                fileService.dropFileSession(json);
            }
            return true;
        }
        if (cmd == DeviceCommand.SYS_CONTROL.code && json.contains("\"status\"") && otaService.isRunning()) {
            // The firmware transfer's progress and result.
            otaService.handleOtaResult(json);
            return true;
        }
        if (cmd == DeviceCommand.FILE_HEADER_SEND.code) {
            fileService.onFileAck(json);
            return true;
        }
        return false;
    }

    @Override
    public DingerDeviceFileService getFileService() {
        return fileService;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public String getAccessToken() {
        return serialNumber;
    }

    @Override
    public boolean isRunning() {
        return protocolClient.isProtocolConnected();
    }

    @Override
    public ConnectionState2 getConnectionState() {
        return protocolClient.getProtocolState();
    }

    @Override
    public void connect(Callback5<Unit> callback) {
        readIdentity();
        protocolClient.connectDevice(deviceId, corpId, devSecret, new Callback5<JSONObject>() {
            @Override
            public void onSuccess(JSONObject body) {
                DingerSessionRegistry.INSTANCE.register(DingerSessionImpl.this);
                if (afterConnect == null) {
                    callback.onSuccess(Unit.INSTANCE);
                    return;
                }
                // The refresh's outcome does not undo the connection.
                afterConnect.invoke(new Callback5<Unit>() {
                    @Override
                    public void onSuccess(Unit result) {
                        callback.onSuccess(Unit.INSTANCE);
                    }

                    @Override
                    public void onException(String code, String msg) {
                        callback.onSuccess(Unit.INSTANCE);
                    }
                });
            }

            @Override
            public void onException(String code, String msg) {
                callback.onException(code, msg);
            }
        });
    }

    /** Closes the protocol and the BLE link once; onClosed hears it. */
    @Override
    public void disconnect() {
        if (closed) {
            return;
        }
        closed = true;
        protocolClient.close();
        noteService.dispose();
        DeviceSessionManager.INSTANCE.disconnect(serialNumber);
        DingerSessionRegistry.INSTANCE.unregister(this);
        Function1<? super DingerSessionImpl, Unit> closedListener = onClosed;
        if (closedListener != null) {
            closedListener.invoke(this);
        }
    }

    public void close() {
        statusReporter.markFinished();
        disconnect();
    }

    /** The record service's status becomes the recording part of this session's status, and is reported. */
    public DingerRecordingStatus applyRecordingStatus(DingerRecordingStatus recording) {
        DeviceStatus current = status;
        status = (current != null ? current : DeviceStatus.fromJson(new JSONObject())).withRecording(recording);
        statusReporter.onStatusChanged(recording);
        return recording;
    }

    public void reportRecordDeviceStatus(DeviceActivityStatus deviceStatus, Long startTime) {
        if (server != null && isBoundDevice()) {
            server.updateDeviceStatus(deviceId, deviceStatus, startTime, new RecordDeviceStatusCallback(deviceId, deviceStatus, startTime));
        }
    }

    public static void reportRecordDeviceStatusOf(DingerSessionImpl session, DeviceActivityStatus deviceStatus, Long startTime) {
        session.reportRecordDeviceStatus(deviceStatus, startTime);
    }

    /** This phone was disabled for the recorder: the session ends. */
    public void disconnectByPhoneBlocked() {
        DingerLogger.logError(TAG, "[disconnectByPhoneBlocked] sn=" + serialNumber + " deviceId=" + deviceId);
        disconnect();
    }

    public void setOnProtocolLost(Function0<Unit> onProtocolLost) {
        this.onProtocolLost = onProtocolLost;
    }

    /** True once the recorder has a bound device id. */
    public boolean isBoundDevice() {
        return deviceId != null && !deviceId.isEmpty();
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId == null ? "" : deviceId;
    }

    /** The account's corp, as the backend's bind takes it. */
    public String getAccountToken() {
        return corpId;
    }

    public static DeviceRpcApi getDeviceService(DingerSessionImpl session) {
        return session.server;
    }

    public static LocalFileRepository getFileService(DingerSessionImpl session) {
        return session.files;
    }

    public static DingerProtocol getCommandDispatcher(DingerSessionImpl session) {
        return session.protocolClient;
    }

    /**
     * Binds a recorder that is not bound yet: its device info, its activation info to the
     * backend's bind-and-activate, the activation on the device, then the handshake with the
     * secret the backend gave (bindDeviceOf).
     */
    public void bind(Callback5<Unit> callback) {
        protocolClient.connectTransport(new Callback5<Unit>() {
            @Override
            public void onSuccess(Unit result) {
                protocolClient.getDeviceInfo(new DeviceInfoCallback(DingerSessionImpl.this, callback));
            }

            @Override
            public void onException(String code, String msg) {
                callback.onException(code, msg);
            }
        });
    }

    /** The last step of bind: the backend's id and secret are kept, then the session connects. */
    public static void bindDeviceOf(DingerSessionImpl session, BindAndActiveResult result, Callback5<Unit> callback) {
        session.setDeviceId(result.devId);
        if (result.secret != null && !result.secret.isEmpty()) {
            session.devSecret = result.secret;
        }
        if (result.corpId != null && !result.corpId.isEmpty()) {
            session.corpId = result.corpId;
        }
        session.protocolClient.connectDeviceInternal(session.deviceId, session.corpId, session.devSecret, new Callback5<JSONObject>() {
            @Override
            public void onSuccess(JSONObject body) {
                DingerSessionRegistry.INSTANCE.register(session);
                callback.onSuccess(Unit.INSTANCE);
            }

            @Override
            public void onException(String code, String msg) {
                callback.onException(code, msg);
            }
        });
    }

    /**
     * Unbinds the recorder: the handshake (its auth), the backend's unbind, its local records
     * dropped, the device reset, then the session closes.
     */
    public void unbind(Callback5<Unit> callback) {
        readIdentity();
        if (isRunning()) {
            new UnbindAuthCallback(this, callback).onSuccess(new JSONObject());
            return;
        }
        protocolClient.connectDevice(deviceId, corpId, devSecret, new UnbindAuthCallback(this, callback));
    }

    /** The device reset that ends an unbind. */
    public void queryConnectionInfo(Callback5<JSONObject> callback) {
        protocolClient.resetDevice(callback);
    }

    @Override
    public void setActive(boolean enabled, Callback5<Unit> callback) {
        if (server == null) {
            callback.onException("dinger_no_server", "no backend for this session");
            return;
        }
        server.updateDeviceState(deviceId, enabled, callback);
    }

    /** The recorder's state as the backend pushed it (a 4G recorder's battery), merged key by key. */
    public void pushServerDeviceStatus(JSONObject data) {
        synchronized (serverStatus) {
            java.util.Iterator<String> keys = data.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    serverStatus.put(key, data.get(key));
                } catch (JSONException e) {
                    // A key that JSONObject refuses is left out.
                }
            }
        }
        // The status listeners hear the pushed state through a refresh.
        fetchSession(new DeviceStatusNotifyCallback());
    }

    /**
     * A command to a 4G recorder, which has no Bluetooth link: the status query ("get") reads the
     * backend's record task, the other recording actions go to the backend, which hands them on
     * to the device. Other commands have no 4G path.
     */
    public void sendFourGCommand(int cmd, JSONObject params, Callback5<JSONObject> callback) {
        if (cmd != DeviceCommand.AUDIO_RECORD_OPT.code) {
            callback.onException("dinger_4g_unsupported_command", "cmd " + cmd + " has no 4G path");
            return;
        }
        Long id = kotlin.text.StringsKt.toLongOrNull(deviceId);
        if (id == null || id.longValue() <= 0L) {
            callback.onException("dinger_4g_invalid_device", "4G recorder is not bound sn=" + serialNumber);
            return;
        }
        if ("get".equals(params.optString("action"))) {
            queryFourGDeviceStatus(id, callback);
        } else {
            sendFourGRecordCommandOnce(id, params, callback);
        }
    }

    /** The protocol's 4G sender (its three-argument function type) over the session's command reference. */
    private static TripleArgFunction<Integer, JSONObject, Callback5<JSONObject>, Unit> fourGSender(SendFourGCommandRef ref) {
        return (cmd, body, callback) -> (Unit) ref.invoke(cmd, body, callback);
    }

    public static void sendFourGCommandOf(DingerSessionImpl session, int cmd, JSONObject params, Callback5<JSONObject> callback) {
        session.sendFourGCommand(cmd, params, callback);
    }

    private void sendFourGRecordCommandOnce(Long id, JSONObject params, Callback5<JSONObject> callback) {
        com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.SendDeviceTaskCommandRequestModel request =
                new com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.SendDeviceTaskCommandRequestModel();
        request.accountType = boundAccountType();
        request.accountId = corpId;
        request.deviceId = id;
        request.requestId = RequestIds.generate();
        request.command = params.optString("action");
        request.params = params.toString();
        deviceTasks().sendDeviceTaskCommand(request, new SendFourGCommandCallback(callback));
    }

    private void queryFourGDeviceStatus(Long id, Callback5<JSONObject> callback) {
        com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.QueryRecordTaskRequestModel request =
                new com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.models.QueryRecordTaskRequestModel();
        request.accountType = boundAccountType();
        request.accountId = corpId;
        request.deviceId = id;
        request.requestId = RequestIds.generate();
        deviceTasks().queryRecordTask(request, new RecordTaskQueryCallback(callback, this, new JSONObject()));
    }

    private static com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.client.DeviceTaskIService deviceTasks() {
        return ServiceLookup.fetchService(LiteRpc.Companion,
                com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_device_task.client.DeviceTaskIService.class);
    }

    /** The bound recorder's account type (0, a personal account, when the list does not say). */
    private int boundAccountType() {
        readIdentity();
        DeviceRecord2 bound = devices == null ? null : DeviceResolver.resolve(serialNumber, deviceId, devices.getDevices());
        return bound != null && bound.accountType != -1 ? bound.accountType : 0;
    }

    /** A 4G recorder's status: what the backend pushed of it (battery ...), no recording going on. */
    public static JSONObject applyRecordFieldsOf(DingerSessionImpl session, JSONObject status) {
        try {
            synchronized (session.serverStatus) {
                java.util.Iterator<String> keys = session.serverStatus.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    status.put(key, session.serverStatus.get(key));
                }
            }
            status.put("audio", new JSONObject().put("state", DingerRecordService.IDLE_STATUS));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return status;
    }

    /**
     * The recording of the backend's record task: task state 1 is recording, 2 paused, any other
     * an ended task (this build's reading; nothing in the code names the states); its attributes
     * give the file id and the duration so far.
     */
    public static void putRecordTaskFieldsOf(DingerSessionImpl session, JSONObject status, int state, Map<String, String> attributes) {
        applyRecordFieldsOf(session, status);
        String word = state == 1 ? DingerRecordService.RECORDING_STATUS
                : state == 2 ? DingerRecordService.PAUSED_STATUS : DingerRecordService.IDLE_STATUS;
        try {
            JSONObject audio = new JSONObject().put("state", word);
            Long fid = attributes.get("fid") == null ? null : kotlin.text.StringsKt.toLongOrNull(attributes.get("fid"));
            if (fid != null) {
                audio.put("fid", fid.longValue());
            }
            Long duration = attributes.get("duration") == null ? null : kotlin.text.StringsKt.toLongOrNull(attributes.get("duration"));
            if (duration != null) {
                audio.put("duration", duration.longValue());
            }
            status.put("audio", audio);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The sync listeners of the file service (AutoMinutesService). */
    public void addStateListener(FileSyncListener listener) {
        fileService.addBatchListener(listener);
    }

    public void removeStateListener(FileSyncListener listener) {
        fileService.removeBatchListener(listener);
    }

    @Override
    public void dispatchCommand(int cmd, JSONObject body, Callback5<JSONObject> callback) {
        dispatchCommand(cmd, body, callback, DingerSession.Companion.DEFAULT_ALLOWED_CODES);
    }

    @Override
    public void dispatchCommand(int cmd, JSONObject body, Callback5<JSONObject> callback, List<Integer> okCodes) {
        protocolClient.sendCommandInternal(cmd, protocolClient.attachDeviceId(body), callback, okCodes, true);
    }

    @Override
    public void checkPermission(Callback5<DeviceStatus> callback) {
        JSONObject body;
        try {
            body = new JSONObject().put("action", "get");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        dispatchCommand(DeviceCommand.AUDIO_RECORD_OPT.code, body, new Callback5<JSONObject>() {
            @Override
            public void onSuccess(JSONObject reply) {
                JSONObject status = reply.optJSONObject("body");
                callback.onSuccess(DeviceStatus.fromJson(status != null ? status : reply));
            }

            @Override
            public void onException(String code, String msg) {
                callback.onException(code, msg);
            }
        });
    }

    @Override
    public DeviceStatus getSession() {
        return status;
    }

    @Override
    public void fetchSession(Callback5<DeviceStatus> callback) {
        checkPermission(new Callback5<DeviceStatus>() {
            @Override
            public void onSuccess(DeviceStatus fetched) {
                status = fetched;
                for (ResultListener2 listener : statusListeners) {
                    listener.onStatus(fetched);
                }
                if (callback != null) {
                    callback.onSuccess(fetched);
                }
            }

            @Override
            public void onException(String code, String msg) {
                if (callback != null) {
                    callback.onException(code, msg);
                }
            }
        });
    }

    @Override
    public void addStatusListener(ResultListener2 listener) {
        statusListeners.add(listener);
    }

    @Override
    public void removeStatusListener(ResultListener2 listener) {
        statusListeners.remove(listener);
    }

    // The recording status listeners are the record service's.
    @Override
    public void setStatusListener(ResultListener listener) {
        recordService.addListener(listener);
    }

    @Override
    public void removeStatusListener(ResultListener listener) {
        recordService.removeListener(listener);
    }

    @Override
    public long getDurationMs(long sampledAtMs) {
        return recordService.getLocalDuration(sampledAtMs);
    }

    @Override
    public void addCallback(RecordStreamCallback callback) {
        recordService.startRecordStream((data, seq, format) -> callback.onRecordStream3(data, data.length, format));
    }

    @Override
    public void reset() {
        recordService.stopRecordStream();
    }

    @Override
    public void sync(Callback5<Unit> callback) {
        recordService.stopRecording(callback);
    }

    @Override
    public boolean isRecording() {
        return otaService.isRunning();
    }

    @Override
    public void requestInfo(int type, Callback5<JSONObject> callback) {
        protocolClient.openAp(type, callback);
    }

    @Override
    public void closeAp(Callback5<JSONObject> callback) {
        protocolClient.closeAp(callback);
    }

    @Override
    public void addMessageListener(EventListener8 listener) {
        protocolClient.addEventListener(listener);
    }

    @Override
    public void removeMessageListener(EventListener8 listener) {
        protocolClient.removeEventListener(listener);
    }
}
