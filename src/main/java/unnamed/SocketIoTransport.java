/*
 * Carries signaling messages over a Socket.IO connection. connect builds an OkHttp client,
 * optionally bound to one Android network, opens the socket with one fixed transport and attaches
 * lifecycle listeners; those listeners and each per-event callback run on callbackExecutor and fan
 * out to EventHandlers set through registReceivedEvent and to registered Listener objects. send
 * emits messages with a tid and an ack callback, normally holding each in pendingMessages until
 * acked, and a connect following a reconnecting event resends what is still held. Handlers
 * registered before a socket exists wait in pendingEventHandlers until connect attaches them;
 * disconnect closes and drops the socket.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.util.Log;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;

import io.socket.client.Ack;
import okhttp3.OkHttpClient;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.mozi.ContextUtils;
import org.webrtc.mozi.Logging;
import org.webrtc.mozi.McsConfigHelper;
import org.webrtc.mozi.NetInterfaceInfo;
import org.webrtc.mozi.SignalTransport;
import org.webrtc.mozi.SignalTransportAdapter;

import owt.base.CheckCondition;
import owt.base.Const;
import owt.base.OwtSessionConfig;
import owt.base.log.OwtLog;
import owt.base.statistics.EventTrackable;
import owt.base.statistics.events.CommonErrorEvent;
import owt.base.utils.ThreadUtils;

public class SocketIoTransport implements SignalTransport {
    public static final String LOG_TAG = "SocketIOTransport";
    /**
     * Shared by all transports; each send takes the next value, starting at 1, as the request id
     * of its AckTrackEvent.
     */
    public static AtomicLong requestIdCounter = new AtomicLong(1);
    /**
     * Static counter the constructor pre-increments, so the first transport created gets
     * transportId 1 and the second gets 2; id() reports that number as text.
     */
    public static long idCounter = 0;
    public long transportId = 0;

    public final McsConfigHelper configHelper;
    public OwtSessionConfig sessionConfig;
    public SecureClientConfiguration secureConfig;
    public boolean secure;
    public int reconnectAttempts;
    public ConnectionHandle eventListener;
    public ConferenceEventReporter eventTracker;
    public StateHolder sessionManager;
    public OkHttpClient.Builder httpBuilder;
    public boolean useSelfClientBuilder;
    public Executor callbackExecutor;
    public OkHttpClient.Builder selfHttpBuilder;
    public ConnectionMonitor connectionMonitor;
    /**
     * When true, the lifecycle callbacks call their EventHandler and Listener objects while
     * holding this transport's monitor, so those calls cannot overlap the synchronized methods
     * such as registReceivedEvent or send.
     */
    public boolean callbackLock = false;

    public OnConnectSuccess onConnectSuccess = null;
    public OnConnectFail onConnectFail = null;
    public EventHandler connectHandler = null;
    public EventHandler connectErrorHandler = null;
    public EventHandler reconnectingHandler = null;
    public EventHandler disconnectHandler = null;
    /**
     * Copy-on-write so callbacks on the executor thread can iterate while addListener or
     * removeListener changes the list.
     */
    public List<Listener> listeners = new CopyOnWriteArrayList<>();
    public Socket socket;
    public URI uri;

    /**
     * Set by the reconnecting callback and cleared by the next connect callback once it has resent
     * pendingMessages.
     */
    public boolean reconnectPending = false;
    public NetInterfaceInfo netInterface = null;
    /**
     * Per-event listeners created by registReceivedEvent while socket is null; connect attaches
     * them to the new socket and empties the map, and disconnect empties it as well.
     */
    public Map<String, Emitter.Listener> pendingEventHandlers = new HashMap<>();

    /** A message that was sent but not yet acknowledged; resent after reconnecting. */
    public class PendingMessage {
        public Message message;
        public Ack ack;

        public PendingMessage(Message msg, Ack ack) {
            this.message = msg;
            this.ack = ack;
        }
    }

    /**
     * Messages emitted and still awaiting their ack, matched by message.tid; every access goes
     * through synchronized methods, and the list is bypassed whenever the
     * SIGNAL_TRANSPORT_NOT_USE_SENDING_LIST gray key is on.
     */
    public List<PendingMessage> pendingMessages = new ArrayList<PendingMessage>();

    public SocketIoTransport(
            McsConfigHelper configHelper,
            OwtSessionConfig sessionConfig,
            SecureClientConfiguration config,
            int reconnectAttempts,
            boolean secure,
            ConnectionHandle productClientHandler,
            ConferenceEventReporter eventTracker,
            StateHolder conferenceClient,
            OkHttpClient.Builder httpBuilder,
            Executor executor) {
        this.configHelper = configHelper;
        this.sessionConfig = sessionConfig;
        this.secureConfig = config;
        this.secure = secure;
        this.reconnectAttempts = reconnectAttempts;
        this.eventListener = productClientHandler;
        this.eventTracker = eventTracker;
        this.sessionManager = conferenceClient;
        this.httpBuilder = httpBuilder;
        // Takes a fresh number from the shared static counter; id() turns it into the string used
        // in logs and Listener callbacks.
        this.transportId = ++idCounter;

        this.callbackLock = configHelper.getSignalConfig().isEnableSocketioCallbackLock();

        this.useSelfClientBuilder = configHelper.getSignalConfig().isUseSelfClientBuilder();
        // In this mode connect uses a private builder set up from the secure config's SSL context,
        // hostname verifier and proxy settings instead of the httpBuilder passed in, so config
        // must be non-null here.
        if (this.useSelfClientBuilder) {
            selfHttpBuilder = new OkHttpClient.Builder();
            SSLContext sslContext = config.sslContext;
            if (sslContext != null) {
                selfHttpBuilder.sslSocketFactory(sslContext.getSocketFactory());
            }
            HostnameVerifier hostnameVerifier = config.hostnameVerifier;
            if (hostnameVerifier != null) {
                selfHttpBuilder.hostnameVerifier(hostnameVerifier);
            }
            ProxyConfigurator.configureProxy(selfHttpBuilder);
        }

        // With the callback thread disabled, callbacks run inline on whatever thread socket.io
        // fires the event on; otherwise the given executor is used, or else a new single-thread
        // executor that runs callbacks one at a time in arrival order.
        if (configHelper.getSignalConfig().isDisableSocketioCallbackThread()) {
            this.callbackExecutor = new Executor() {
                @Override
                public void execute(Runnable runnable) {
                    runnable.run();
                }
            };
        } else if (executor != null) {
            this.callbackExecutor = executor;
        } else {
            this.callbackExecutor = Executors.newSingleThreadExecutor(
                    ThreadUtils.createThreadFactory("signal2-callback"));
        }
    }

    @Override
    public synchronized void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public synchronized int connect(String signalUrl, NetInterfaceInfo netInfo, OnConnectSuccess onSuccess,
            OnConnectFail onFail) {
        try {
            // Binding happens only for a non-zero handle, and the Android Network whose handle
            // equals it supplies the socket factory. Below Android O getNetworks returns null and
            // nothing is bound; because the factory is set on the kept builder, it also applies to
            // later connects.
            if (netInfo != null && netInfo.handle != 0) {
                netInterface = netInfo;
                Network[] networks = getNetworks();
                if (networks != null) {
                    for (int i = 0; i < networks.length; i++) {
                        if (networks[i].getNetworkHandle() == netInterface.handle) {
                            Logging.d(LOG_TAG,
                                    "socketio transport bind network, id:" + id() + ", network_handle:"
                                            + netInterface.handle + ", name:" + netInterface.name);
                            if (useSelfClientBuilder) {
                                selfHttpBuilder.socketFactory(networks[i].getSocketFactory());
                            } else {
                                httpBuilder.socketFactory(networks[i].getSocketFactory());
                            }
                            break;
                        }
                    }
                }
            }

            // The client is built only after the optional socket factory is set so the binding
            // takes effect; the same client serves both the HTTP calls and the websocket.
            OkHttpClient httpclient = null;
            if (useSelfClientBuilder) {
                httpclient = selfHttpBuilder.build();
            } else {
                httpclient = httpBuilder.build();
            }

            String transportMode = "";
            // The gray key picks exactly one transport, and upgrade=false below keeps socket.io
            // from switching transports afterwards.
            if (sessionConfig.getProperty(OwtSessionConfig.GrayKey.WEBSOCKET_TRANSPORT_ENABLE)) {
                transportMode = "websocket";
            } else {
                transportMode = "polling";
            }
            OwtLog.i(LOG_TAG, "transport by " + transportMode);

            IO.Options options = new IO.Options();
            // forceNew makes socket.io create a new Manager instead of reusing one cached for the
            // same URI, so each connect gets its own connection.
            options.forceNew = true;
            // Automatic reconnection is on unless the signal config disables it, limited to the
            // attempt count given at construction.
            options.reconnection = !this.configHelper.getSignalConfig().isDisableSocketioReconnect();
            options.reconnectionAttempts = reconnectAttempts;
            options.secure = secure;
            options.callFactory = httpclient;
            options.webSocketFactory = httpclient;
            options.transports = new String[]{transportMode};
            options.upgrade = false;

            String url = signalUrl.replaceAll("http://", "").replaceAll("https://", "");
            uri = new URI((secure ? "https" : "http") + "://" + url);
            // ConnectionMonitor is built from the uri assigned just above, so this line must
            // follow that assignment.
            connectionMonitor = new ConnectionMonitor(getServerUri());

            // Lifecycle listeners are attached before socket.connect so no early event is missed;
            // the disconnect listener is attached only by disconnect().
            socket = IO.socket(uri, options);
            socket.on("connect", onConnectListener)
                    .on("connect_error", onConnectErrorListener)
                    .on("reconnecting", onReconnectingListener);
            if (!pendingEventHandlers.isEmpty()) {
                for (Map.Entry<String, Emitter.Listener> entry : pendingEventHandlers.entrySet()) {
                    socket.on(entry.getKey(), entry.getValue());
                }
                pendingEventHandlers.clear();
            }

            // These callbacks are never cleared, so the connect and connect_error listeners also
            // call them on every later reconnect or failed retry.
            onConnectSuccess = onSuccess;
            onConnectFail = onFail;
            socket.connect();
            connectionMonitor.start();
            eventListener.setString(transportMode);
        } catch (URISyntaxException e) {
            OwtLog.e(LOG_TAG, "connect " + signalUrl + "failed, " + e.getMessage());
            return -1;
        }

        return 0;
    }

    @Override
    public synchronized int disconnect() {
        // Nothing happens when no socket exists. The disconnect listener is attached just before
        // disconnecting so the resulting event reaches disconnectHandler; nulling socket makes
        // later send calls return -1 and makes registReceivedEvent park handlers again.
        if (socket != null) {
            socket.on("disconnect", onDisconnectListener);
            socket.disconnect();
            pendingEventHandlers.clear();
            socket.close();
            socket = null;
        }
        return 0;
    }

    /**
     * Runs on callbackExecutor after each connect event: notifies onConnectSuccess,
     * connectHandler, the tracker, eventListener, the monitor and the room-join store, and only
     * then resends pending messages if a reconnecting event came first.
     */
    public final Emitter.Listener onConnectListener = (Object[] args) -> {
        callbackExecutor.execute(() -> {
            OwtLog.i(LOG_TAG, "Signaling socket connected, id:" + id());
            if (onConnectSuccess != null) {
                onConnectSuccess.call();
            }

            if (callbackLock) {
                synchronized (SocketIoTransport.this) {
                    if (connectHandler != null) {
                        connectHandler.process("connect", "");
                    }
                } // synchronized end
            } else {
                if (connectHandler != null) {
                    connectHandler.process("connect", "");
                }
            }

            // Read once into a local so the null check and the call see the same reference.
            EventTrackable tracker = eventTracker;
            if (tracker != null) {
                tracker.track(new SocketConnectedEvent());
            }

            if (eventListener != null) {
                eventListener.onConnected();
            }

            if (connectionMonitor != null) {
                connectionMonitor.onConnected();
            }

            if (sessionManager != null) {
                // getStore's result is used without a null check, so it must return a store
                // whenever sessionManager is set.
                RoomJoinMonitor stateStore = sessionManager.getStore();
                stateStore.recordSocket();
            }

            // Resending comes last so every handler has already seen the connect; the flag is
            // cleared only after resendPendingMessages, which takes this transport's monitor,
            // returns.
            if (reconnectPending) {
                resendPendingMessages();
                reconnectPending = false;
            }
        });
    };

    /**
     * Reports a failed connect attempt, with code 0 and the text of the first argument, to
     * onConnectFail, connectErrorHandler, eventListener, the tracker and the monitor, in that
     * order.
     */
    public final Emitter.Listener onConnectErrorListener = (Object[] args) -> {
        callbackExecutor.execute(() -> {
            String errorStr = errorMessageOf(0, args);
            OwtLog.e(LOG_TAG, "Signaling Socket connect error: " + errorStr + ", id:" + id());
            if (onConnectFail != null) {
                onConnectFail.call(0L, errorStr);
            }

            if (callbackLock) {
                synchronized (SocketIoTransport.this) {
                    if (connectErrorHandler != null) {
                        connectErrorHandler.process("connect_error", errorStr);
                    }
                } // synchronized end
            } else {
                if (connectErrorHandler != null) {
                    connectErrorHandler.process("connect_error", errorStr);
                }
            }

            if (eventListener != null) {
                eventListener.init();
            }

            EventTrackable tracker = eventTracker;
            if (tracker != null) {
                tracker.track(new CommonErrorEvent("error", "connect", "0", "Socket connect error."));
            }

            if (connectionMonitor != null) {
                connectionMonitor.onConnectError(errorStr);
            }
        });
    };

    /**
     * Marks a reconnect as under way so the next connect callback resends pending messages, and
     * tells every Listener it is disconnected with reason "reconnecting".
     */
    public final Emitter.Listener onReconnectingListener = (Object[] args) -> {
        callbackExecutor.execute(() -> {
            String errorStr = errorMessageOf(0, args);
            Log.i("OWT", "Socket reconnecting. " + errorStr + ", id:" + id());
            reconnectPending = true;

            if (callbackLock) {
                synchronized (SocketIoTransport.this) {
                    if (reconnectingHandler != null) {
                        reconnectingHandler.process("reconnecting", errorStr);
                    }

                    for (Listener listener : listeners) {
                        listener.onDisconnected("reconnecting");
                    }
                }
            } else {
                if (reconnectingHandler != null) {
                    reconnectingHandler.process("reconnecting", errorStr);
                }

                for (Listener listener : listeners) {
                    listener.onDisconnected("reconnecting");
                }
            }
        });
    };

    /**
     * Fires only after disconnect() has attached it. disconnectHandler always gets
     * "signal_disconnected", while Listener objects hear "disconnect" only when sessionConfig is
     * set and its SIGNAL_TRANSPORT_DISCONNECT_CALLBACK gray key is on.
     */
    public final Emitter.Listener onDisconnectListener = (Object[] args) -> {
        callbackExecutor.execute(() -> {
            Log.i("OWT", "Socket disconnected. id:" + id());

            if (callbackLock) {
                synchronized (SocketIoTransport.this) {
                    if (disconnectHandler != null) {
                        disconnectHandler.process("disconnect", "signal_disconnected");
                    }

                    if (sessionConfig != null && sessionConfig.getProperty(
                            OwtSessionConfig.GrayKey.SIGNAL_TRANSPORT_DISCONNECT_CALLBACK)) {
                        for (Listener listener : listeners) {
                            listener.onDisconnected("disconnect");
                        }
                    }
                }
            } else {
                if (disconnectHandler != null) {
                    disconnectHandler.process("disconnect", "signal_disconnected");
                }

                if (sessionConfig != null && sessionConfig.getProperty(
                        OwtSessionConfig.GrayKey.SIGNAL_TRANSPORT_DISCONNECT_CALLBACK)) {
                    for (Listener listener : listeners) {
                        listener.onDisconnected("disconnect");
                    }
                }
            }
        });
    };

    @Override
    public String id() {
        return this.transportId + "";
    }

    /**
     * Lifecycle events (connect, connect_error, reconnecting, disconnect) only set the matching
     * handler field, and a null handler clears it. For any other event a null handler removes the
     * event's listeners from the socket and from the pending map; a non-null handler is wrapped in
     * a Socket.IO listener that is attached now or, with no socket yet, parked until connect,
     * replacing any parked one for the same event.
     */
    @Override
    public synchronized void registReceivedEvent(String event, EventHandler handler) {
        CheckCondition.DCHECK(socket);
        if (handler == null && !"connect".equals(event) && !"connect_error".equals(event)
                && !"reconnecting".equals(event) && !"disconnect".equals(event)) {
            if (socket != null) {
                socket.off(event);
            }
            if (pendingEventHandlers.containsKey(event)) {
                pendingEventHandlers.remove(event);
            }
            return;
        }
        if ("connect".equals(event)) {
            connectHandler = handler;
        } else if ("connect_error".equals(event)) {
            connectErrorHandler = handler;
        } else if ("reconnecting".equals(event)) {
            reconnectingHandler = handler;
        } else if ("disconnect".equals(event)) {
            disconnectHandler = handler;
        } else {
            // The wrapper hands its work to callbackExecutor, treats args[0] as the JSONObject
            // payload, answers any ack before calling the handler, and skips the handler if
            // building the ack reply throws JSONException.
            Emitter.Listener eventCallback = (Object[] args) -> {
                callbackExecutor.execute(() -> {
                    if (args[0] == null) {
                        OwtLog.e(LOG_TAG, "process event error because args is null, event=" + event);
                        return;
                    }
                    JSONObject data = (JSONObject) args[0];
                    try {
                        // When the sender asked for an acknowledgment, socket.io passes the Ack as
                        // the last argument.
                        Ack fn = args[args.length - 1] instanceof Ack ? (Ack) args[args.length - 1] : null;
                        if (fn != null) {
                            // For a payload such as {"tid":"7","x":1} the reply is "ok" plus the
                            // string {"tid":"7"} and Listeners get tid "7"; without a tid the
                            // reply is just "ok" and Listeners get an empty tid.
                            if (data.has("tid")) {
                                JSONObject nullData = new JSONObject();
                                nullData.put("tid", data.getString("tid"));
                                fn.call("ok", nullData.toString());

                                for (Listener listener : listeners) {
                                    listener.OnReceiveAckOrEvent(id(), data.getString("tid"), event);
                                }
                            } else {
                                fn.call("ok");

                                for (Listener listener : listeners) {
                                    listener.OnReceiveAckOrEvent(id(), "", event);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        OwtLog.e(LOG_TAG, "process event error, event=" + event + ", exception=" + e.getMessage());
                        return;
                    }

                    // The handler receives the whole payload as JSON text, after the ack has
                    // already been sent.
                    handler.process(event, data.toString());
                });
            };

            if (socket == null) {
                pendingEventHandlers.put(event, eventCallback);
            } else {
                socket.on(event, eventCallback);
            }

        }
    }

    @Override
    public synchronized void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Requires a live socket, meaning after connect and before disconnect.
     */
    public boolean isConnected() {
        CheckCondition.DCHECK(socket);
        return socket.connected();
    }

    /**
     * Returns the URI built by the most recent connect.
     */
    public final URI getServerUri() {
        CheckCondition.DCHECK(socket);
        return uri;
    }

    /**
     * Returns the text of args[index]: a Throwable yields its message followed directly by its
     * cause's string form, e.g. message "timeout" with no cause gives "timeoutnull", and any other
     * object yields toString(). A negative or out-of-range index, a null array or a null element
     * trips DCHECK(false) and returns an empty string.
     */
    public static String errorMessageOf(int index, Object... args) {
        if (index >= 0 && args != null && args.length >= index + 1 && args[index] != null) {
            Object arg = args[index];
            if (arg instanceof Throwable) {
                Throwable e = (Throwable) arg;
                return e.getMessage() + e.getCause();
            }
            return arg.toString();
        }
        CheckCondition.DCHECK(false);
        return "";
    }

    @SuppressLint("NewApi")
    public static Network[] getNetworks() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        }
        ConnectivityManager connectivityManager =
                (ConnectivityManager) ContextUtils.getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getAllNetworks();
    }

    @SuppressLint("NewApi")
    public static long getNetworkHandle(Network network) {
        return network.getNetworkHandle();
    }

    /**
     * Returns true only when the message was added: false when the gray key disables the list or
     * its tid is already pending. A null or empty tid never counts as pending, so such messages
     * are added each time.
     */
    public final synchronized boolean tryAddPending(Message message, Ack ack) {
        if (sessionConfig != null && sessionConfig.getProperty(
                OwtSessionConfig.GrayKey.SIGNAL_TRANSPORT_NOT_USE_SENDING_LIST)) {
            return false;
        }

        if (containsPendingTid(message.tid)) {
            return false;
        }
        return pendingMessages.add(new PendingMessage(message, ack));
    }

    /**
     * Linear scan over the list; a null or empty tid is never reported as pending.
     */
    public final synchronized boolean containsPendingTid(String tid) {
        if (sessionConfig != null && sessionConfig.getProperty(
                OwtSessionConfig.GrayKey.SIGNAL_TRANSPORT_NOT_USE_SENDING_LIST)) {
            return false;
        }

        if (tid == null || tid.isEmpty()) {
            return false;
        }

        for (PendingMessage pm : pendingMessages) {
            if (tid.equals(pm.message.tid)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes every entry carrying this tid; a null tid removes nothing.
     */
    public final synchronized void removePendingTid(String tid) {
        if (sessionConfig != null && sessionConfig.getProperty(
                OwtSessionConfig.GrayKey.SIGNAL_TRANSPORT_NOT_USE_SENDING_LIST)) {
            return;
        }

        for (Iterator<PendingMessage> iter = pendingMessages.iterator(); iter.hasNext(); ) {
            PendingMessage pm = iter.next();
            if (tid != null && tid.equals(pm.message.tid)) {
                iter.remove();
            }
        }
    }

    /**
     * Returns a listener that replies "ok" through the Ack expected as the last argument and then
     * passes all arguments to callback, running on the socket.io thread rather than on
     * callbackExecutor.
     */
    public final Emitter.Listener wrapAckWithOk(Emitter.Listener callback) {
        return (Object[] args) -> {
            Ack fn = (Ack) args[args.length - 1];
            if (fn != null) {
                fn.call("ok");
            }
            callback.call(args);
        };
    }

    synchronized public void resendPendingMessages() {
        if (sessionConfig != null && sessionConfig.getProperty(
                OwtSessionConfig.GrayKey.SIGNAL_TRANSPORT_NOT_USE_SENDING_LIST)) {
            return;
        }

        // The list is copied and emptied before resending because send refuses any tid still
        // pending; each resent message then re-enters the list through send's own tryAddPending.
        // The nested synchronized send call re-enters the monitor this method already holds.
        ArrayList<PendingMessage> messages = new ArrayList<PendingMessage>();
        messages.addAll(pendingMessages);
        pendingMessages.clear();

        for (PendingMessage pm : messages) {
            Message msg = pm.message;
            Ack ack = pm.ack;
            send(msg, ack);
        }
    }

    @Override
    public synchronized int send(Message message, Ack ack) {
        try {
            // A tid still awaiting its ack is not emitted again, and the call reports 0 as if it
            // had been sent.
            if (containsPendingTid(message.tid)) {
                OwtLog.i(LOG_TAG, "transport id:" + id() + ", send(" + message.event + ") is already in sending context");
                return 0;
            }

            String data = message.data;
            // The first and last characters of data are dropped before parsing, so data
            // "[{"a":1}]" is parsed as {"a":1}; a parse failure lands in the JSONException handler
            // and nothing is emitted.
            JSONObject rawData = new JSONObject(data.substring(1, data.length() - 1));
            // Login payloads must contain a "data" object, which gets a userAgent object parsed
            // from Const.userAgent.
            if ("login".equals(message.event)) {
                JSONObject initData = rawData.getJSONObject("data");
                JSONObject userAgent = new JSONObject(Const.userAgent);
                initData.put("userAgent", userAgent);
            }
            rawData.put("tid", message.tid);
            // Queried before emitting and passed to eventListener.setLong when the ack arrives.
            long stageId = this.eventListener.queryLong(message.event);
            // With no socket the message is neither emitted nor added to the pending list.
            if (socket == null) {
                return -1;
            }
            if (ack instanceof SignalTransportAdapter.AckWrapper) {
                ((SignalTransportAdapter.AckWrapper) ack).addAck();
            }
            // Recorded before emitting so that a reconnect before the ack arrives resends it; a
            // false result, for a duplicate or a disabled list, is ignored.
            tryAddPending(message, ack);

            AckTrackEvent trackEventBuilder = new AckTrackEvent(message.event, requestIdCounter.getAndIncrement(),
                    rawData, this.uri.toString());

            // The ack callback runs on callbackExecutor: it drops the tid from the pending list,
            // calls setLong and notifies Listeners even when ack is null, but tracks the response
            // and answers ack only when ack is set, passing the text of args[0] as the first
            // value.
            socket.emit(message.event, rawData, (Ack) (Object[] args) -> {
                callbackExecutor.execute(() -> {
                    removePendingTid(message.tid);
                    eventListener.setLong(stageId);

                    for (Listener listener : listeners) {
                        listener.OnReceiveAckOrEvent(id(), message.tid, message.event);
                    }

                    if (ack != null) {
                        trackEventBuilder.setResponse(args);
                        EventTrackable tracker = eventTracker;
                        if (tracker != null) {
                            tracker.track(trackEventBuilder.build());
                        }

                        String errorStr = errorMessageOf(0, args);
                        // Second ack value: empty when the server sent fewer than two arguments,
                        // the JSON text of an object, a string as is, or empty for any other type.
                        if (args.length < 2) {
                            ack.call(errorStr, "");
                        } else if (args[1] instanceof JSONObject) {
                            // For login, user_subscribe_control is removed from every
                            // participant's properties before the response goes back.
                            if ("login".equals(message.event)) {
                                JSONObject response = (JSONObject) args[1];
                                // raw is captured before any edit, so when a missing room,
                                // participants or properties entry makes getJSONObject or
                                // getJSONArray throw, ack gets the untouched response even if
                                // earlier participants were already edited.
                                String raw = response.toString();
                                try {
                                    JSONObject room = response.getJSONObject("room");
                                    if (room != null) {
                                        JSONArray participants = room.getJSONArray("participants");
                                        if (participants != null) {
                                            for (int i = 0; i < participants.length(); i++) {
                                                JSONObject p = participants.getJSONObject(i);
                                                JSONObject properties = p.getJSONObject("properties");
                                                if (properties != null) {
                                                    if (properties.has("user_subscribe_control")) {
                                                        properties.remove("user_subscribe_control");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    OwtLog.w(LOG_TAG, "process login ack error, e=" + e.getMessage());
                                    ack.call(errorStr, raw);
                                    return;
                                }
                                ack.call(errorStr, response.toString());
                            } else {
                                ack.call(errorStr, ((JSONObject) args[1]).toString());
                            }
                        } else if (args[1] instanceof String) {
                            ack.call(errorStr, (String) args[1]);
                        } else {
                            ack.call(errorStr, "");
                        }
                    }
                });
            });
        } catch (JSONException e) {
            // Any JSON failure while preparing the payload is only logged, and the method still
            // returns 0.
            OwtLog.w(LOG_TAG, "send " + message.event + " message error, e=" + e.getMessage());
        }
        return 0;
    }
}
