/*
 * Drives one device session, either through the native BLE library over a MediaSession or, when no
 * transport is given, through an RPC sender for 4G devices. A BLE command is handed to the native
 * library as JSON, which returns a msgId. The reply is stored in bleResponseMap by the native
 * MsgCallback, or by the raw-frame fallback in onBleRecvData, then published through lastMsgId.
 * Either a SendObserver or a 10 s timeout settles each call, exactly once. Connecting runs
 * connectTransport, then getRandom, then CONNECT_DEVICE, moving protocolState through Connecting
 * to Connected or ConnectFailed and telling state listeners. Messages the command handler does not
 * claim are stored as responses or dispatched to event listeners.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.android.dingersdk.nativeInterface.DingerAudioTools;
import com.android.dingersdk.nativeInterface.DtIotEvent;
import com.android.dingersdk.nativeInterface.RecvMsgCallback;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.functions.Function2;

public final class DingerProtocol {
    /**
     * Each BLE command waits this long: sendCommandInternal posts its timeout task with the same
     * 10 000 ms delay.
     */
    public static final long COMMAND_TIMEOUT_MS = 10_000L;
    /**
     * Matches the threshold in addToBleRspMsgMap. Once the map holds more than 100 entries, the
     * oldest half is dropped.
     */
    public static final int MAX_RSP_CACHE_SIZE = 100;
    public static final long STREAM_SUMMARY_INTERVAL_MS = 3000;
    public static final String TAG = "DingerProtocol";
    public static final String ERROR_MSG_SESSION_NOT_CONNECTED = "session not connected";
    public static final String ERROR_MSG_BLE_NOT_CONNECTED = "ble not connected";
    /**
     * Code "3" is reported when a command is refused because the link or protocol is not up.
     * "1102" is reported when no reply arrives in time.
     */
    public static final String ERROR_CODE_NOT_CONNECTED = "3";
    public static final String ERROR_CODE_TIMEOUT = "1102";
    /**
     * Sentinel used by pendingConnectMsgId and connectFallbackMsgId to mean that no connect reply
     * is awaited or held.
     */
    public static final int NO_PENDING_MSG_ID = -1;

    @NotNull
    public final String sn;
    @Nullable
    public final MediaSession transport;
    @NotNull
    public final TripleArgFunction<byte[], Integer, String, Unit> streamDataCallback;
    @NotNull
    public final Function2<Integer, String, Boolean> commandMessageHandler;
    @NotNull
    public final Function2<Integer, String, Unit> eventHandler;
    @NotNull
    public final Function0<Unit> protocolConnectedHandler;
    @Nullable
    public final TripleArgFunction<Integer, JSONObject, Callback5<JSONObject>, Unit> rpcSender;
    public final boolean is4G;
    /**
     * Holds the msgId of the most recently stored response, starting at -1. Each pending command's
     * SendObserver watches it and reacts only to its own msgId.
     */
    @NotNull
    public final ObservableInt<Integer> lastMsgId = new ObservableInt<>(-1, false);
    /**
     * Maps a response msgId to its raw JSON, in insertion order, so eviction removes the oldest
     * entries first. Every access synchronizes on the map itself. sendCommandInternal also holds
     * that lock while it registers a new command.
     */
    @NotNull
    public final LinkedHashMap<Integer, String> bleResponseMap = new LinkedHashMap<>();
    @NotNull
    public final CopyOnWriteArrayList<EventListener8> listeners = new CopyOnWriteArrayList<>();
    @NotNull
    public final Object lock = new Object();
    /**
     * Start of the current stream-packet counting window, so the first summary covers the time
     * since construction.
     */
    public long lastSummaryTime = SystemClock.elapsedRealtime();
    public int streamPacketCount;
    @NotNull
    public final CopyOnWriteArrayList<Function1<ConnectionState2, Unit>> stateListeners = new CopyOnWriteArrayList<>();
    /**
     * Last connection state reported by the transport, kept apart from protocolState, which tracks
     * the handshake on top of it.
     */
    @NotNull
    public final AtomicReference<ConnectionState2> stateRef;
    @NotNull
    public volatile ConnectionState2 protocolState = ConnectionState2.Disconnected;
    @NotNull
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    @NotNull
    public final SessionPacketParser packetParser = new SessionPacketParser();
    /**
     * msgId of an in-flight CONNECT_DEVICE command, or -1. While it is set, onBleRecvData scans
     * raw frames for the reply.
     */
    @NotNull
    public final AtomicInteger pendingConnectMsgId = new AtomicInteger(-1);
    /**
     * msgId of a connect reply already delivered from raw frames. addToBleRspMsgMap uses it to
     * drop the same reply when the native path reports it later.
     */
    @NotNull
    public final AtomicInteger connectFallbackMsgId = new AtomicInteger(-1);

    @NotNull
    public static final Companion companion = new Companion(null);
    /**
     * Static, so the native InitConfig is shared by every instance. It is reset only when
     * initialization fails.
     */
    @NotNull
    public static final AtomicBoolean nativeInitialized = new AtomicBoolean(false);
    /**
     * Bridge registered with the native library. It sends outgoing bytes over the transport and
     * routes messages, stream data, events and logs back into this object.
     */
    @NotNull
    public final RecvMsgCallback nativeCallback = new RecvMsgCallback() {
        @Override
        public void OnSendData(int size, @Nullable byte[] data, int type) {
            if (data != null) {
                MediaSession session = DingerProtocol.this.transport;
                if (session != null) {
                    session.sendBinary(data);
                }

            }
        }

        @Override
        public void MsgCallback(int cmd, int magic, @Nullable String json) {
            DingerProtocol.this.onMsgCallback(cmd, magic, json);
        }

        @Override
        public void StreamDataCallback(@Nullable byte[] data, int dataType, @Nullable String jsonMsg) {
            if (data != null) {
                // Stream chunks with null data are dropped; the remaining ones go straight to
                // streamDataCallback and are not dispatched as messages.
                DingerProtocol.this.streamDataCallback.apply(data, dataType, jsonMsg);
            }

        }

        @Override
        public void EventCallback(int event, @Nullable String data) {
            DingerProtocol.this.onEventCallback(event, data);
        }

        @Override
        public void LogCallback(@Nullable String log) {
            DingerLogger.logError("dingersdk", log);
        }
    };

    /**
     * A null transport marks the instance as 4G. In that case no native setup or transport hooks
     * are made, and commands go through rpcSender instead.
     */
    public DingerProtocol(@NotNull String sn, @Nullable MediaSession transport,
                          @NotNull TripleArgFunction<? super byte[], ? super Integer, ? super String, Unit> streamDataCallback,
                          @NotNull Function2<? super Integer, ? super String, Boolean> commandMessageHandler,
                          @NotNull Function2<? super Integer, ? super String, Unit> eventHandler,
                          @NotNull Function0<Unit> protocolConnectedHandler,
                          @Nullable TripleArgFunction<? super Integer, ? super JSONObject, ? super Callback5<JSONObject>, Unit> rpcSender) {
        this.sn = sn;
        this.transport = transport;
        this.streamDataCallback = (TripleArgFunction<byte[], Integer, String, Unit>) streamDataCallback;
        this.commandMessageHandler = (Function2<Integer, String, Boolean>) commandMessageHandler;
        this.eventHandler = (Function2<Integer, String, Unit>) eventHandler;
        this.protocolConnectedHandler = protocolConnectedHandler;
        this.rpcSender = (TripleArgFunction<Integer, JSONObject, Callback5<JSONObject>, Unit>) (TripleArgFunction) rpcSender;
        this.is4G = transport == null;
        ConnectionState2 initialState;
        // The starting transport state is read from the session when it reports one; otherwise the
        // state is Disconnected.
        if (transport == null || (initialState = transport.getConnectionState()) == null) {
            initialState = ConnectionState2.Disconnected;
        }
        this.stateRef = new AtomicReference<>(initialState);
        if (transport == null) {
            DingerLogger.logError("DingerProtocol", "[init] 4G device, skip native ble transport sn=".concat(sn));
            return;
        }
        companion.ensureNativeInit();
        DingerAudioTools.RegistMsgCallback(this.nativeCallback);
        // Every received chunk goes to the native parser first and then to onBleRecvData. The
        // second path lets the connect reply be found in raw frames as well.
        transport.setOnDataReceived(data -> {
            DingerAudioTools.PushBleRecvData(data, data.length);
            DingerProtocol.this.onBleRecvData(data);
            return Unit.INSTANCE;
        });
        transport.setOnStateChanged(state -> {
            DingerProtocol.this.onConnectionStateChanged(state);
            return Unit.INSTANCE;
        });
    }

    /**
     * Bit 0x40 of mask means rpcSender was not supplied, so null is used.
     */
    public DingerProtocol(String sn, MediaSession transport, TripleArgFunction streamDataCallback,
                          Function2 commandMessageHandler, Function2 eventHandler,
                          Function0 protocolConnectedHandler, TripleArgFunction rpcSender, int mask,
                          DefaultConstructorMarker marker) {
        this(sn, transport, streamDataCallback, commandMessageHandler, eventHandler, protocolConnectedHandler,
                (mask & 0x40) != 0 ? null : rpcSender);
    }

    /**
     * Fills in defaults from mask. Bit 8 replaces okCodes with
     * DingerSession.Companion.DEFAULT_ALLOWED_CODES, and bit 16 forces requireProtocol to true. So
     * mask 8 keeps the passed false, and mask 24 requires protocolState to be Connected.
     */
    public static void sendCommand$default(DingerProtocol p, int cmd, JSONObject body, Callback5 callback,
                                           List override, boolean requireProtocol, int mask, Object o) {
        if ((mask & 8) != 0)
            override = DingerSession.Companion.DEFAULT_ALLOWED_CODES;
        if ((mask & 16) != 0)
            requireProtocol = true;
        p.sendCommandInternal(cmd, body, callback, (List<Integer>) override, requireProtocol);
    }

    /**
     * Bit 4 of mask sets fromNative to false, the value used for replies coming from the native
     * message callback.
     */
    public static void addToBleRspMsgMap$default(DingerProtocol p, int cmd, String json, boolean fromNative, int mask, Object obj) {
        if ((mask & 4) != 0)
            fromNative = false;
        p.addToBleRspMsgMap(cmd, json, fromNative);
    }


    @NotNull
    public final ConnectionState2 getProtocolState() {
        return this.protocolState;
    }

    public final boolean isProtocolConnected() {
        return this.protocolState == ConnectionState2.Connected;
    }

    /**
     * For a BLE device this reflects the transport alone. For 4G, which has no transport, it falls
     * back to whether the protocol is connected.
     */
    public final boolean isTransportReady() {
        MediaSession session = this.transport;
        return session != null ? session.isReady() : this.isProtocolConnected();
    }

    /**
     * Adding a listener that is already registered does nothing, so no listener receives an event
     * twice.
     */
    public final void addEventListener(@NotNull EventListener8 listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public final void removeEventListener(@NotNull EventListener8 listener) {
        this.listeners.remove(listener);
    }

    /**
     * A newly added listener is called at once with the current state, so it does not miss the
     * state it joined in. Re-adding an existing listener neither registers nor calls it again.
     */
    public final void addStateListener(@NotNull Function1<? super ConnectionState2, Unit> listener) {
        if (!this.stateListeners.contains(listener)) {
            this.stateListeners.add((Function1<ConnectionState2, Unit>) listener);
            listener.invoke(this.protocolState);
        }
    }

    public final void removeStateListener(@NotNull Function1<? super ConnectionState2, Unit> listener) {
        this.stateListeners.remove(listener);
    }

    /**
     * Entry point for connecting. 4G devices are marked Connected at once and get an empty JSON
     * result. BLE devices first open the transport, then run the random and CONNECT_DEVICE
     * exchange in connectDeviceInternal. A transport failure sets ConnectFailed directly, without
     * going through handleConnectFailure.
     */
    public final void connectDevice(@NotNull String deviceId, @NotNull String corpId,
                                    @NotNull String devSecret, @NotNull Callback5<JSONObject> callback) {
        StringBuilder builder = new StringBuilder("[connectDevice] start sn=");
        StringAppendUtil.appendAll(builder, this.sn, " deviceId=", deviceId, " is4G=");
        DingerLogger.logError("DingerProtocol", builder.append(this.is4G).toString());
        this.setProtocolState(ConnectionState2.Connecting, "connectDevice");
        if (this.is4G) {
            DingerLogger.logError("DingerProtocol", "[connectDevice] 4G success sn=" + this.sn + " deviceId=" + deviceId);
            this.setProtocolState(ConnectionState2.Connected, "connectDevice_4g");
            this.protocolConnectedHandler.invoke();
            callback.onSuccess(new JSONObject());
        } else {
            this.connectTransport(new Callback5<Unit>() {
                @Override
                public void onSuccess(@NotNull Unit t) {
                    DingerProtocol.this.connectDeviceInternal(deviceId, corpId, devSecret, callback);
                }

                @Override
                public void onException(@NotNull String code, @NotNull String msg) {
                    DingerProtocol.this.setProtocolState(ConnectionState2.ConnectFailed, "connectDevice_ble_failed");
                    callback.onException(code, msg);
                }
            });
        }

    }

    public final void connectDeviceInternal(String deviceId, String corpId, String devSecret,
                                            Callback5<JSONObject> callback) {
        // An empty secret cannot encrypt the random value, so the attempt fails with code "2"
        // before any command is sent.
        if (devSecret.length() == 0) {
            DingerLogger.logError("DingerProtocol", "[connectDevice] failed, no devSecret, sn=" + this.sn + " deviceId=" + deviceId);
            this.handleConnectFailure("connectDevice_no_secret", "2", "devSecret is empty", callback);
        } else {
            this.getRandom(corpId,
                    new ConnectRandomCallback(corpId, devSecret, this, deviceId, callback));
        }
    }

    /**
     * Sets Connecting and attaches a listener to the transport; success continues the caller's
     * chain. Without a transport it succeeds at once. The transport's close notice is ignored
     * here, because link changes arrive through onConnectionStateChanged.
     */
    public final void connectTransport(@NotNull Callback5<Unit> callback) {
        DingerLogger.logError("DingerProtocol", "[connectTransport] start sn=" + this.sn + " is4G=" + this.is4G);
        this.setProtocolState(ConnectionState2.Connecting, "connectTransport");
        MediaSession session = this.transport;
        if (session == null) {
            callback.onSuccess(Unit.INSTANCE);
        } else {
            TransportListener transportListener = (new TransportListener() {
                @Override
                public void onSuccess() {
                    DingerLogger.logError("DingerProtocol", "[connectTransport] success sn=" + DingerProtocol.this.sn);
                    callback.onSuccess(Unit.INSTANCE);
                }

                @Override
                public void onClose() {
                }

                @Override
                public void onFailure(@NotNull String code, @NotNull String msg) {
                    StringBuilder builder = CheckedLogBuilder.create(code, "code", msg, "msg", "[connectTransport] fail sn=")
                            .append(DingerProtocol.this.sn).append(" code=").append(code).append(" msg=");
                    TextBuilderUtils.appendAndLog(builder, msg, "DingerProtocol");
                    DingerProtocol.this.setProtocolState(ConnectionState2.ConnectFailed,
                            "connectTransport_failed");
                    callback.onException(code, msg);
                }
            });
            session.attachRenderer(transportListener);
        }

    }

    /**
     * Returns the network country from TelephonyManager. It returns null when there is no context
     * or no telephony service, or when the call throws UnsupportedOperationException.
     */
    public final String getCountryCode() {
        Context context = AppContextHolder2.context;
        Object service = context != null ? context.getSystemService("phone") : null;
        TelephonyManager manager = service instanceof TelephonyManager ? (TelephonyManager) service : null;
        if (manager == null) {
            return null;
        }
        try {
            return manager.getNetworkCountryIso();
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }

    /**
     * On BLE, the state changes to Disconnected only when the device acknowledges
     * DISCONNECT_DEVICE. A failed command leaves protocolState unchanged. On 4G the state changes
     * at once.
     */
    public final void disconnectDevice(@NotNull Callback5<JSONObject> callback) {
        if (this.is4G) {
            this.setProtocolState(ConnectionState2.Disconnected, "disconnectDevice_4g");
            callback.onSuccess(new JSONObject());
        } else {
            JSONObject body = new JSONObject();
            Callback5<JSONObject> disconnectCallback = new Callback5<JSONObject>() {
                @Override
                public void onSuccess(@NotNull JSONObject t) {
                    DingerProtocol.this.setProtocolState(ConnectionState2.Disconnected,
                            "disconnectDevice_success");
                    callback.onSuccess(t);
                }

                @Override
                public void onException(@NotNull String code, @NotNull String msg) {
                    callback.onException(code, msg);
                }
            };
            sendCommand$default(this,
                    DeviceCommand.DISCONNECT_DEVICE.code,
                    body, disconnectCallback, null, false, 8, null);
        }

    }

    /**
     * Unlike connectDevice, authentication does not change protocolState. An empty secret is
     * rejected with code "2" before getRandom is sent.
     */
    public final void authDevice(@NotNull String corpId, @NotNull String devSecret,
                                 @NotNull Callback5<JSONObject> callback) {
        DingerLogger.logError("DingerProtocol", "[authDevice] start sn=" + this.sn);
        if (devSecret.length() == 0) {
            TextBuilderUtils.appendAndLog(new StringBuilder("[authDevice] failed, no devSecret, sn="), this.sn, "DingerProtocol");
            callback.onException("2", "devSecret is empty");
        } else {
            this.getRandom(corpId, new AuthRandomCallback(devSecret, this, callback));
        }

    }

    /**
     * The body comes from buildActiveDeviceJson, so a devId that is not a valid int throws
     * NumberFormatException before anything is sent.
     */
    public final void activateDevice(@NotNull String devId, @NotNull String activeCode,
                                     @NotNull String corpId, long time, @Nullable String locale,
                                     @NotNull Callback5<JSONObject> callback) {
        JSONObject body = companion.buildActiveDeviceJson(devId, activeCode, corpId, time, locale);
        sendCommand$default(this,
                DeviceCommand.ACTIVE_DEVICE.code,
                body, callback, null, false, 8, null);
    }

    public final void resetDevice(@NotNull Callback5<JSONObject> callback) {
        sendCommand$default(this,
                DeviceCommand.RESET_DEVICE.code,
                new JSONObject(), callback, null, false, 8, null);
    }

    /**
     * Both getI18n and setLocale go through AUDIO_RECORD_OPT with mask 24. That means they are
     * refused with code "3" unless protocolState is Connected, and the caller receives only the
     * response body.
     */
    public final void getI18n(@NotNull Callback5<JSONObject> callback) throws JSONException {
        JSONObject body = companion.buildI18nQueryJson();
        sendCommand$default(this, DeviceCommand.AUDIO_RECORD_OPT.code,
                body, new BodyOnlyCallback(callback, "getI18n"), null, false, 24, null);
    }

    public final void setLocale(@NotNull String locale, @NotNull Callback5<JSONObject> callback) throws JSONException {
        sendCommand$default(this, DeviceCommand.AUDIO_RECORD_OPT.code,
                companion.buildSetLocaleJson(locale), new BodyOnlyCallback(callback, "setLocale"),
                null, false, 24, null);
    }

    public final void getDeviceInfo(@NotNull Callback5<JSONObject> callback) {
        sendCommand$default(this,
                DeviceCommand.GET_DEVICE_INFO.code,
                new JSONObject(), this.createBodyOnlyCallback(callback, "getDeviceInfo"),
                null, false, 8, null);
    }

    /**
     * The country comes from getCountryCode and is checked in buildOpenApJson, so the device
     * receives either a valid upper-case ISO code or "unknown".
     */
    public final void openAp(int type, @NotNull Callback5<JSONObject> callback) {
        JSONObject body = companion.buildOpenApJson(type, this.getCountryCode());
        sendCommand$default(this, DeviceCommand.OPEN_AP.code,
                body, callback, null, false, 24, null);
    }

    /**
     * Modifies and returns the given body, adding "did" from the configured account only when it
     * is non-empty. A missing config or account leaves the body as it was.
     */
    @NotNull
    public final JSONObject attachDeviceId(@NotNull JSONObject body) {
        try {
            IotModuleDependency config = AppContextHolder2.config;
            SettingsHelper.NameValue nameValue;
            String did;
            if (config != null && (nameValue = config.account) != null) {
                did = nameValue.getValue();
            } else {
                did = null;
            }
            if (did == null) {
                did = "";
            }

            if (did.length() > 0)
                body.put("did", did);
            return body;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * A ConnectFailed state is kept so listeners still see the failure after close. Any other
     * state becomes Disconnected.
     */
    public final void close() {
        if (this.protocolState != ConnectionState2.ConnectFailed) {
            this.setProtocolState(ConnectionState2.Disconnected, "close");
        }
        // Removes every posted task on this handler, including the timeout tasks of commands still
        // waiting for replies.
        this.mainHandler.removeCallbacksAndMessages(null);
        this.pendingConnectMsgId.set(-1);
        this.connectFallbackMsgId.set(-1);
        this.packetParser.clear();
        if (!this.is4G) {
            DingerAudioTools.UnRegistMsgCallback(this.nativeCallback);
        }
    }

    /**
     * Sends what waits to be sent before a close (the unbind's last step). Commands go out as they
     * are made, so nothing waits here.
     */
    public final void flush() {
    }

    public final void closeAp(@NotNull Callback5<JSONObject> callback) {
        sendCommand$default(this,
                DeviceCommand.CLOSE_AP.code,
                new JSONObject(), callback, null, false, 24, null);
    }

    /**
     * Order of checks: 4G goes to the RPC path. Then a BLE link that is not ready is refused, and
     * so is a disconnected protocol when requireProtocol is set; both refusals give code "3".
     * Otherwise the command is sent natively and tracked by msgId. okCodes lists the device "code"
     * values that count as success.
     */
    public final void sendCommandInternal(int cmd, @NotNull JSONObject body,
                                          @NotNull Callback5<JSONObject> callback,
                                          @NotNull List<Integer> okCodes, boolean requireProtocol) {
        if (this.is4G) {
            this.sendCommand4G(cmd, body, callback, requireProtocol);
        } else if (!this.isTransportReady()) {
            DingerLogger.logError("DingerProtocol", "[sendCommand] sn=" + this.sn + " cmd=" + cmd + " reject: " + "ble not connected");
            callback.onException("3", "ble not connected");
        } else if (requireProtocol && !this.isProtocolConnected()) {
            DingerLogger.logError("DingerProtocol", "[sendCommand] sn=" + this.sn + " cmd=" + cmd + " reject: " + "protocol not connected");
            callback.onException("3", "session not connected");
        } else {
            this.attachDeviceId(body);
            // A reply can come back before the observer below is added: it is stored only after that.
            synchronized (this.bleResponseMap) {
            // The native library returns the msgId that the reply will carry. A negative value
            // means the send itself failed, reported as code "2" with no timeout set.
            final int msgId = DingerAudioTools.SendCmdToDevice(cmd, body.toString());
            DingerLogger.logError("DingerProtocol", "[sendCommand] sn=" + this.sn + " cmd=" + cmd + " msgId=" + msgId + " body=" + body);
            if (msgId < 0) {
                DingerLogger.logError("DingerProtocol", "[sendCommand] sn=" + this.sn + " cmd=" + cmd + " send failed(msgId<0)");
                callback.onException("2", "sendCmdToDevice failed");
            } else {
                // For a connect, stale parser state is cleared and the msgId is recorded, so
                // onBleRecvData can catch the reply in raw frames.
                if (cmd == DeviceCommand.CONNECT_DEVICE.code) {
                    this.packetParser.clear();
                    this.pendingConnectMsgId.set(msgId);
                }

                // Shared by the observer and the timeout. Whichever wins compareAndSet settles the
                // callback, and the other then does nothing.
                final AtomicBoolean settled = new AtomicBoolean(false);
                final DingerProtocol protocol = this;
                final Ref.ObjectRef<ResponseObserver<Integer>> observer = new Ref.ObjectRef<>();

                // Runs on the main thread after 10 s. It removes the observer and any stored
                // reply, clears the pending connect id if it is this one, and reports "1102". For
                // example, cmd 10 gives "cmd 10 timeout".
                Runnable timeoutTask = () -> {
                    if (settled.compareAndSet(false, true)) {
                        DingerLogger.logError("DingerProtocol", "[sendCommand] sn=" + protocol.sn + " cmd=" + cmd + " msgId=" + msgId + " timeout");
                        protocol.lastMsgId.removeObserver(observer.element);
                        synchronized (protocol.bleResponseMap) {
                            protocol.bleResponseMap.remove(msgId);
                        }
                        protocol.resetPendingConnect(cmd, msgId);
                        callback.onException("1102", "cmd " + cmd + " timeout");
                    }
                };

                observer.element = new SendObserver(msgId, settled, this, timeoutTask, okCodes, cmd, callback);

                // Drops any stale entry already stored under this msgId, so only a reply that
                // arrives after registration is matched.
                this.bleResponseMap.remove(msgId);
                this.lastMsgId.addObserver(observer.element);
                this.mainHandler.postDelayed(timeoutTask, 10_000L);
            }
            }
        }
    }

    /**
     * The 4G path has no local timeout or okCodes check. Both the callback and the reply handling
     * are left to rpcSender. A missing sender is reported as not connected, code "3".
     */
    public final void sendCommand4G(int cmd, JSONObject body, Callback5<JSONObject> callback,
                                    boolean requireProtocol) {
        if (requireProtocol && !this.isProtocolConnected()) {
            DingerLogger.logError("DingerProtocol", "[sendCommand] 4G sn=" + this.sn + " cmd=" + cmd + " reject: " + "protocol not connected");
            callback.onException("3", "session not connected");
        } else {
            TripleArgFunction<Integer, JSONObject, Callback5<JSONObject>, Unit> sender = this.rpcSender;
            if (sender == null) {
                DingerLogger.logError("DingerProtocol", "[sendCommand] 4G sn=" + this.sn + " cmd=" + cmd + " reject: no rpc sender");
                callback.onException("3", "session not connected");
            } else {
                DingerLogger.logError("DingerProtocol", "[sendCommand] 4G sn=" + this.sn + " cmd=" + cmd + " body=" + body);
                sender.apply(cmd, body, callback);
            }
        }

    }

    public final BodyOnlyCallback createBodyOnlyCallback(Callback5<JSONObject> callback,
                                                         String operationName) {
        return new BodyOnlyCallback(callback, operationName);
    }

    /**
     * Stores a native reply by the "msgId" field in its JSON and publishes that id through
     * lastMsgId to wake waiting observers. File-block and stream-packet commands, empty JSON,
     * unparsable JSON and JSON without "msgId" are all left unstored.
     */
    public final void addToBleRspMsgMap(int cmd, String json, boolean fromNative) {
        if (cmd != DeviceCommand.FILE_BLOCK_SEND.code && cmd != DeviceCommand.STREAM_PACKET_SEND.code
                && json != null && json.length() != 0) {
            JSONObject message;
            try {
                message = new JSONObject(json);
            } catch (JSONException e) {
                DingerLogger.logError("DingerProtocol", "[addToBleRspMsgMap] " + e.getMessage());
                return;
            }

            if (message.has("msgId")) {
                int msgId = message.optInt("msgId", 0);
                // The connect response already delivered through the raw BLE fallback is skipped here.
                if (!fromNative && cmd == DeviceCommand.CONNECT_DEVICE.code && this.connectFallbackMsgId.compareAndSet(msgId, -1)) {
                    DingerLogger.logError("DingerProtocol", "[addToBleRspMsgMap] ignore duplicated native cmd307 msgId=" + msgId);
                    return;
                }

                Integer key = msgId;
                synchronized (this.bleResponseMap) {
                    this.bleResponseMap.put(key, json);
                }
                // Publishing happens after the put, so an observer woken by this id finds the JSON
                // already in the map.
                this.lastMsgId.set(msgId);
                synchronized (this.bleResponseMap) {
                // Eviction by insertion order: with 101 entries, 101/2 = 50 of the oldest are
                // removed, leaving 51.
                if (this.bleResponseMap.size() > 100) {
                    int removeCount = this.bleResponseMap.size() / 2;
                    int count = 0;

                    Iterator<Map.Entry<Integer, String>> iterator = this.bleResponseMap.entrySet().iterator();

                    while (count < removeCount && iterator.hasNext()) {
                        iterator.next();
                        iterator.remove();
                        ++count;
                    }
                }
                }
            }

        }
    }

    /**
     * Stream packets are counted for a periodic summary instead of being logged one by one. File
     * blocks are logged only in debug builds.
     */
    public final void onMsgCallback(final int cmd, final int magic, final String json) {
        if (cmd == DeviceCommand.STREAM_PACKET_SEND.code) {
            this.streamPacketSummary();
        } else if (cmd != DeviceCommand.FILE_BLOCK_SEND.code || DingerLogger.isDebugBuild()) {
            LogHelper3.logIndexed(new StringBuilder("[onMsgCallback] sn=")
                    .append(this.sn).append(" cmd=").append(cmd).append(" magic="), magic, "DingerProtocol");
        }

        // commandMessageHandler sees every message first. Returning true claims the message, so it
        // is neither stored nor dispatched.
        if (this.commandMessageHandler.invoke(cmd, json).booleanValue()) {
            return;
        }
        if (cmd == DeviceCommand.STREAM_PACKET_SEND.code) {
            this.dispatchMessage(IotMessage.Type2.NOTIFY, cmd, 0, json);
        } else if (DingerAudioTools.MAGIC_RESP == magic) {
            addToBleRspMsgMap$default(this, cmd, json, false, 4, null);
        } else {
            this.dispatchMessage(IotMessage.Type2.NOTIFY, cmd, 0, json);
        }

    }

    /**
     * Does work only while a connect reply is pending. It takes the first parsed frame whose msgId
     * matches and stores it as a CONNECT_DEVICE reply with fromNative true.
     */
    public final void onBleRecvData(byte[] data) {
        final int pendingMsgId = this.pendingConnectMsgId.get();
        if (pendingMsgId == -1) {
            return;
        }
        else {
            // Look for the pending connect response directly in the raw BLE frames.
            Iterable frames = (Iterable) this.packetParser.parseFrames(data);
            Iterator iterator = frames.iterator();

            Object candidate;
            do {
                if (!iterator.hasNext()) {
                    candidate = null;
                    break;
                }

                candidate = iterator.next();
            } while (((SessionPacketParser.Packet) candidate).msgId != pendingMsgId);

            SessionPacketParser.Packet packet = (SessionPacketParser.Packet) candidate;
            // compareAndSet makes sure only one frame delivers the reply. Recording
            // connectFallbackMsgId then lets the later native copy be skipped.
            if ((packet != null ? this.pendingConnectMsgId.compareAndSet(pendingMsgId, -1) : false)) {
                this.connectFallbackMsgId.set(packet.msgId);
                LogHelper3.logIndexed(new StringBuilder("[connectResponseFallback] sn=")
                        .append(this.sn).append(" msgId="), packet.msgId, "DingerProtocol");
                this.addToBleRspMsgMap(DeviceCommand.CONNECT_DEVICE.code, packet.message, true);
            }
        }
    }

    /**
     * Turns a stored reply into a CommandResult. The observer is removed and the map entry cleared
     * in every case, so a msgId is consumed once.
     */
    @NotNull
    public final CommandResult processMsgId(int msgId, int expectedMsgId, ResponseObserver<Integer> observer,
                                            List<Integer> okCodes) {
        // A larger id than the one expected is treated as a failure, and its entry is discarded.
        if (msgId > expectedMsgId) {
            this.lastMsgId.removeObserver(observer);
            synchronized (this.bleResponseMap) {
                this.bleResponseMap.remove(msgId);
            }
            return new CommandResult(null, "response msgId " + msgId + " > expect " + expectedMsgId);
        }
        String json;
        synchronized (this.bleResponseMap) {
            json = this.bleResponseMap.get(msgId);
        }
        this.lastMsgId.removeObserver(observer);
        synchronized (this.bleResponseMap) {
            this.bleResponseMap.remove(msgId);
        }
        if (json != null && json.length() != 0) {
            TextBuilderUtils.appendAndLog(new StringBuilder("[processMsgId] sn=").append(this.sn)
                    .append(" recv msgId=").append(msgId).append(" msg="), json, "DingerProtocol");
            try {
                JSONObject response = new JSONObject(json);
                JSONObject body = response.optJSONObject("body");
                if (body == null) {
                    return new CommandResult(null, "body is null");
                }
                // A body with no "code" counts as success. With a code, success requires the code
                // to be in okCodes.
                if (!body.has("code")) {
                    return new CommandResult(response, null);
                }
                int code = body.optInt("code");
                if (okCodes.contains(code)) {
                    return new CommandResult(response, null);
                }
                // The error text comes from the first non-empty of "msg", "message" or "reason".
                // For example, body {"code":5,"message":"busy"} with 5 not allowed gives
                // "deviceCode=5 msg=busy body={...}".
                String reason = body.optString("msg");
                if (reason.length() == 0) {
                    reason = body.optString("message");
                }
                if (reason.length() == 0) {
                    reason = body.optString("reason");
                }
                String reasonPart = reason.length() == 0 ? "" : " msg=".concat(reason);
                return new CommandResult(null, "deviceCode=" + code + reasonPart + " body=" + body);
            } catch (JSONException e) {
                DingerLogger.logError("DingerProtocol", "[processMsgId] parse error: " + e.getMessage());
                return new CommandResult(null, "parse error: " + e.getMessage());
            }
        }
        return new CommandResult(null, "response empty");
    }

    /**
     * The event goes to eventHandler first, then to listeners as an EVENT message with cmd 0. The
     * event number travels in the event field.
     */
    public final void onEventCallback(int event, String data) {
        DingerLogger.logError("DingerProtocol", "[onEventCallback] sn=" + this.sn + " event=" + event);
        this.eventHandler.invoke(event, data);
        this.dispatchMessage(IotMessage.Type2.EVENT, 0, event, data);
    }

    /**
     * Only ConnectFailed and Disconnected change protocolState; other transport states are
     * recorded in stateRef alone. Both clear stored replies. Disconnected also tells the native
     * library the link dropped, and keeps a ConnectFailed protocolState rather than overwriting
     * it.
     */
    public final void onConnectionStateChanged(ConnectionState2 state) {
        ConnectionState2 previousState = this.stateRef.getAndSet(state);
        if (state == ConnectionState2.ConnectFailed) {
            this.setProtocolState(ConnectionState2.ConnectFailed, "ble_" + state);
            synchronized (this.bleResponseMap) {
                this.bleResponseMap.clear();
            }
        } else if (state == ConnectionState2.Disconnected) {
            DingerAudioTools.notifyEvent(DtIotEvent.BleDisconnect.getValue(), 0);
            if (this.isProtocolConnected()) {
                TextBuilderUtils.appendAndLog(new StringBuilder("[onConnectionStateChanged] protocol disconnected by ble state=")
                        .append(state).append(" sn="), this.sn, "DingerProtocol");
            }

            if (this.protocolState != ConnectionState2.ConnectFailed) {
                this.setProtocolState(ConnectionState2.Disconnected, "ble_" + state);
            }

            synchronized (this.bleResponseMap) {
                this.bleResponseMap.clear();
            }
        }

    }

    /**
     * The "body" object is parsed on a best-effort basis. Null, empty or invalid JSON leaves body
     * null, but the raw string is still passed in the IotMessage.
     */
    public final void dispatchMessage(IotMessage.Type2 type, int cmd, int event, String json) {
        JSONObject body = null;
        if (json != null) {
            try {
                if (json.length() != 0) {
                    body = new JSONObject(json).optJSONObject("body");
                }
            } catch (JSONException ignored) {
            }
        }

        IotMessage message = new IotMessage(type, cmd, event, body, json);
        if (cmd != DeviceCommand.STREAM_PACKET_SEND.code
                && (cmd != DeviceCommand.FILE_BLOCK_SEND.code || DingerLogger.isDebugBuild())) {
            StringBuilder builder = new StringBuilder("[dispatch] sn=");
            builder.append(this.sn);
            builder.append(" type=");
            builder.append(type);
            builder.append(" cmd=");
            StringBuilderUtil2.appendFields(builder, cmd, " event=", event, " listeners=");
            DingerLogger.logError("DingerProtocol", builder.append(this.listeners.size()).toString());
        }

        // The CopyOnWriteArrayList iterator works on a snapshot, so listeners added or removed
        // during dispatch take effect from the next message.
        Iterator<EventListener8> iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            EventListener8 listener = iterator.next();
            listener.onEvent(message);
        }

    }

    public final void notifyMessage(int cmd, @Nullable String json) {
        this.dispatchMessage(IotMessage.Type2.NOTIFY, cmd, 0, json);
    }

    /**
     * Counts one packet. It logs once at least 3000 ms have passed since the last summary. For
     * example, 150 packets over 3010 ms log count=150 intervalMs=3010, and the counter restarts.
     * The lock covers only the counting; logging happens outside it.
     */
    public final void streamPacketSummary() {
        long now = SystemClock.elapsedRealtime();
        int count = 0;
        long intervalMs = 0L;
        // Stream packets are only counted and logged as a summary once per interval.
        synchronized (this.lock) {
            ++this.streamPacketCount;
            long diff = now - this.lastSummaryTime;
            if (diff >= STREAM_SUMMARY_INTERVAL_MS) {
                count = this.streamPacketCount;
                this.streamPacketCount = 0;
                this.lastSummaryTime = now;
                intervalMs = diff;
            }
        }

        if (count > 0) {
            StringBuilder builder = new StringBuilder("[streamPacketSummary] sn=");
            builder.append(this.sn);
            builder.append(" cmd=");
            StringBuilderUtil2.appendFields(builder, DeviceCommand.STREAM_PACKET_SEND.code, " count=", count, " intervalMs=");
            TraceHelper.appendAndLog(builder, intervalMs, "DingerProtocol");

        }

    }

    /**
     * Setting the current state again does nothing. A real change is logged with its reason, then
     * each state listener is called in order on the caller's thread.
     */
    public final void setProtocolState(ConnectionState2 newState, String reason) {
        if (this.protocolState != newState) {
            TextBuilderUtils.appendAndLog(new StringBuilder("[updateProtocolState] sn=")
                    .append(this.sn).append(' ').append(this.protocolState).append("->").append(newState).append(" reason="), reason, "DingerProtocol");
            this.protocolState = newState;
            Iterator<Function1<ConnectionState2, Unit>> iterator = this.stateListeners.iterator();

            while (iterator.hasNext()) {
                Function1<ConnectionState2, Unit> listener = iterator.next();
                listener.invoke(newState);
            }
        }

    }

    public final void getActiveInfo(@NotNull Callback5<JSONObject> callback) {
        sendCommand$default(this,
                DeviceCommand.GET_ACTIVE_INFO.code,
                new JSONObject(), this.createBodyOnlyCallback(callback, "getActiveInfo"),
                null, false, 8, null);
    }

    /**
     * Asks the device for a random value tied to corpId. A missing body or "random" field is
     * passed on as an empty string rather than as an error.
     */
    public final void getRandom(final String corpId, final Callback5<String> callback) {
        try {
            TextBuilderUtils.appendAndLog(new StringBuilder("[getRandom] start sn="), this.sn, "DingerProtocol");
            int command = DeviceCommand.GET_RANDOM.code;
            JSONObject body = (new JSONObject()).put("corp_id", corpId);
            sendCommand$default(this, command, body,
                    new Callback5<JSONObject>() {
                        @Override
                        public void onSuccess(@NotNull JSONObject msgObj) {
                            JSONObject responseBody = msgObj.optJSONObject("body");
                            String random = responseBody != null ? responseBody.optString("random") : null;
                            if (random == null) {
                                random = "";
                            }

                            DingerLogger.logError("DingerProtocol", "[getRandom] success sn=" + DingerProtocol.this.sn + " random=" + random);
                            callback.onSuccess(random);
                        }

                        @Override
                        public void onException(@NotNull String code, @NotNull String msg) {
                            StringBuilder builder = CheckedLogBuilder.create(code, "code", msg, "msg", "[getRandom] failed sn=")
                                    .append(DingerProtocol.this.sn).append(" code=").append(code).append(" msg=");
                            TextBuilderUtils.appendAndLog(builder, msg, "DingerProtocol");
                            callback.onException(code, msg);
                        }
                    }, null, false, 8, null);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Clears the pending connect id only if it still equals this msgId, so a newer connect attempt
     * keeps its own id.
     */
    public final void resetPendingConnect(int cmd, int msgId) {
        if (cmd == DeviceCommand.CONNECT_DEVICE.code) {
            this.pendingConnectMsgId.compareAndSet(msgId, -1);
        }

    }

    /**
     * Shared failure path for the connect steps. It sets ConnectFailed first, then sends the
     * reason text over the transport when there is one, and finally reports code and msg to the
     * caller.
     */
    public final void handleConnectFailure(String reason, String code, String msg,
                                           Callback5<JSONObject> callback) {
        this.setProtocolState(ConnectionState2.ConnectFailed, reason);
        MediaSession session = this.transport;
        if (session != null) {
            session.sendMessage(reason);
        }

        callback.onException(code, msg);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds the process-wide native initialization and the builders for the command bodies.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }


        /**
         * Builds the native InitConfig JSON: the account id as "did" (empty if none), the record
         * directory and the real-voice directory. "realVoicePath" falls back to "recordAudioPath",
         * which is "" when there is no context. "modelPath" is set to JSON null.
         */
        public final String buildNativeInitConfig() {
            try {
                IotModuleDependency config = AppContextHolder2.config;
                String realVoicePath = null;
                SettingsHelper.NameValue nameValue;
                String did;
                if (config != null && (nameValue = config.account) != null) {
                    did = nameValue.getValue();
                } else {
                    did = null;
                }
                String recordAudioPath = "";
                if (did == null) {
                    did = "";
                }

                Context context = AppContextHolder2.context;
                if (context != null) {
                    recordAudioPath = LocalFileRepository.Companion.getRecordAudioDir(
                            context, LocalFileRepository.Companion.currentAccountId()).getAbsolutePath();
                }

                JSONObject initConfig = new JSONObject();
                initConfig.put("did", did);
                initConfig.put("recordAudioPath", recordAudioPath);
                Context voiceContext = AppContextHolder2.context;
                if (voiceContext != null) {
                    realVoicePath = LocalFileRepository.Companion.getRealVoiceDir(
                            voiceContext, LocalFileRepository.Companion.currentAccountId()).getAbsolutePath();
                }
                initConfig.put("realVoicePath", realVoicePath != null ? realVoicePath : recordAudioPath);
                initConfig.put("modelPath", JSONObject.NULL);
                return initConfig.toString();
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }

        /**
         * Runs InitConfig at most once until it succeeds. The flag is set before the call, and
         * reset when the result is negative, so a later instance retries. The two stream settings
         * are applied even when InitConfig fails.
         */
        public final synchronized void ensureNativeInit() {
            if (nativeInitialized.compareAndSet(false, true)) {
                int result = DingerAudioTools.InitConfig(this.buildNativeInitConfig());
                DingerAudioTools.setChatStreamAsrEnabled(false);
                DingerAudioTools.setChatStreamPcmCallbackEnabled(true);
                if (result < 0) {
                    DingerLogger.logError("DingerProtocol", "[ensureNativeInit] InitConfig failed ret: " + result);
                    nativeInitialized.set(false);
                }
            }

        }

        @NotNull
        public final JSONObject buildI18nQueryJson() throws JSONException {
            JSONObject query = new JSONObject().put("action", "get").put("key", "i18n");
            return query;
        }

        /**
         * For locale "en" this builds {"action":"set","params":[{"key":"i18n","val":"en"}]}.
         */
        @NotNull
        public final JSONObject buildSetLocaleJson(@NotNull String locale) throws JSONException {
            JSONObject request = new JSONObject().put("action", "set")
                    .put("params", new JSONArray().put(new JSONObject().put("key", "i18n").put("val", locale)));
            return request;
        }

        /**
         * devId is sent as a number, so it must parse as an int; otherwise parseInt throws. The
         * "locale" key is left out when locale is null or empty.
         */
        @NotNull
        public final JSONObject buildActiveDeviceJson(@NotNull String devId, @NotNull String activeCode,
                                                      @NotNull String corpId, long time,
                                                      @Nullable String locale) {
            try {
                JSONObject json = new JSONObject();
                json.put("devId", Integer.parseInt(devId));
                json.put("activeCode", activeCode);
                json.put("corpId", corpId);
                json.put("time", time);
                if (locale != null && !(locale.length() == 0)) {
                    json.put("locale", locale);
                }

                return json;
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }

        /**
         * The code is upper-cased and accepted only if it appears in Locale.getISOCountries(). For
         * example, "us" becomes "US", while null or "abc" becomes "unknown".
         */
        @NotNull
        public final JSONObject buildOpenApJson(int type, @Nullable String countryCode) {
            try {
                String code;
                if (countryCode != null) {
                    String upper = countryCode.toUpperCase(Locale.ROOT);
                    code = ArraysKt.contains(Locale.getISOCountries(), upper) ? upper : null;
                    if (code == null) {
                        code = "unknown";
                    }
                } else {
                    code = "unknown";
                }

                JSONObject json = new JSONObject();
                json.put("type", type);
                json.put("countryCode", code);
                return json;
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }
    }

    /**
     * Outcome of processMsgId. A non-null response means success. Otherwise error holds the
     * reason, and SendObserver reports it with code "2".
     */
    public static final class CommandResult {
        @Nullable
        public final JSONObject response;
        @Nullable
        public final String error;

        public CommandResult(@Nullable JSONObject response, @Nullable String error) {
            this.response = response;
            this.error = error;
        }

        @Nullable
        public final JSONObject getResponse() {
            return this.response;
        }

        @Nullable
        public final String getError() {
            return this.error;
        }

        @Nullable
        public final JSONObject component1() {
            return this.response;
        }

        @Nullable
        public final String component2() {
            return this.error;
        }

        @NotNull
        public final CommandResult copy(@Nullable JSONObject response, @Nullable String error) {
            return new CommandResult(response, error);
        }

        /**
         * Bit 1 of mask keeps the existing response and bit 2 keeps the existing error; any unset
         * bit takes the passed value.
         */
        public static CommandResult copy$default(CommandResult result, JSONObject response, String error,
                                                 int mask, Object marker) {
            if ((mask & 1) != 0) {
                response = result.response;
            }

            if ((mask & 2) != 0) {
                error = result.error;
            }

            return result.copy(response, error);
        }

        @Override
        @NotNull
        public String toString() {
            return "CommandResult(response=" + this.response + ", error=" + this.error + ")";
        }

        @Override
        public int hashCode() {
            return (this.response == null ? 0 : this.response.hashCode()) * 31
                    + (this.error == null ? 0 : this.error.hashCode());
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this != other) {
                if (!(other instanceof CommandResult)) {
                    return false;
                }

                CommandResult that = (CommandResult) other;
                if (!Intrinsics.areEqual(this.response, that.response)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.error, that.error)) {
                    return false;
                }
            }

            return true;
        }
    }
}
