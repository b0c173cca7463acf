/*
 * Process-wide RPC runtime that owns a single channel client and wires it to network changes, app
 * lifecycle events and sync push handlers. initialize first releases any earlier setup, then
 * stores the context, config and auth provider and registers network callbacks, the lifecycle
 * listener, the service factory and the sync bridge. connect with a wss URL then creates the
 * channel lazily, and that step also builds the file transfer and log uploader and subscribes
 * every sync channel that already has handlers. Requests, uploads and service proxies all go
 * through the channel field and fail fast with code -4002, an error callback or
 * IllegalStateException while it is null. Lifecycle changes and handler bookkeeping synchronize on
 * lock, and release tears everything down.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.obtaren.qwnote.rpc.clientlog.idl.ClientLogIService;
import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.rpc.upload.QwenNoteFileI;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension({"SMAP\nLiteRPC.kt\nKotlin\n*S Kotlin\n*F\n+ 1 LiteRPC.kt\ncom/obtaren/qwnote/rpc/LiteRPC\n+ 2 MapsJVM.kt\nkotlin/collections/MapsKt__MapsJVMKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 4 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,456:1\n73#2,2:457\n1#3:459\n1#3:460\n1855#4,2:461\n1855#4,2:463\n1855#4,2:465\n*S KotlinDebug\n*F\n+ 1 LiteRPC.kt\ncom/obtaren/qwnote/rpc/LiteRPC\n*L\n97#1:457,2\n97#1:459\n237#1:461,2\n248#1:463,2\n212#1:465,2\n*E\n"})
public final class LiteRpc {
    @NotNull
    public static final String TAG = "LiteRPC";
    public static final int NOT_INITIALIZED_CODE = -4002;
    @NotNull
    public static final Companion Companion = new Companion(null);
    // Built once when the class loads and reused by every registerNetworkCallbacks call. Its
    // transport and capability arguments are passed as given.
    public static final NetworkRequest wifiRequest = new NetworkRequest.Builder().addTransportType(1).removeCapability(12).build();
    @NotNull
    public static final LiteRpc instance = new LiteRpc();
    // The live client. It is null before connect creates it and again after release. Callers copy
    // it into a local before use, so a concurrent release cannot null it between the check and the
    // call.
    @Nullable
    public Client channel;
    @Nullable
    public Context context;
    @Nullable
    public AppContextHolder config;
    @Nullable
    public TrackingState authProvider;
    @Nullable
    public ConnectivityManager connectivityManager;
    @Nullable
    public ConnectivityManager.NetworkCallback defaultCallback;
    @Nullable
    public ConnectivityManager.NetworkCallback wifiCallback;
    @Nullable
    public LifecycleMonitor lifecycleMonitor;
    // Volatile because uploadFile reads it without taking lock. It exists only between
    // createChannel and release.
    @Nullable
    public volatile FileTransfer fileTransfer;
    @Nullable
    public volatile ClientLogUploadTransport logUploader;
    // An empty string means no URL is set. connect compares against this value to skip repeated
    // calls with the same URL.
    @NotNull
    public String wsUrl = "";
    // Guards initialize, release, reset and connect, handler add and remove, and the callback
    // identity checks in the network handlers.
    @NotNull
    public final Object lock = new Object();
    // Maps a channel name to the wrapped handlers registered for it. A list is removed once its
    // last handler leaves, so a present key means at least one handler.
    @NotNull
    public final ConcurrentHashMap<String, CopyOnWriteArrayList<ResultListener4>> syncHandlers = new ConcurrentHashMap<>();
    // Holds at most one channel subscription per name. An entry is cancelled when its last handler
    // is removed or on release.
    @NotNull
    public final ConcurrentHashMap<String, SyncRegistration> syncSubscriptions = new ConcurrentHashMap<>();
    @NotNull
    public final LiteSyncPushBridge syncRegistry = new LiteSyncPushBridge();
    // Receives a reference to requireChannel rather than the channel itself, so each invocation of
    // that reference resolves whichever channel is current.
    @NotNull
    public final LiteRpcServiceProxy serviceProxy = new LiteRpcServiceProxy(new ChannelRef(this));
    @NotNull
    public final LiteRpcResultDispatcher resultDispatcher = new LiteRpcResultDispatcher();
    @NotNull
    public final ConnectionStateDispatcher connectionState = new ConnectionStateDispatcher();
    // Gets a reference that reads the current connection state and one that triggers
    // reconnectFromForeground, so lifecycle events act on the runtime's present state.
    @NotNull
    public final ConnectionRecoveryListener appStateObserver = new ConnectionRecoveryListener(new ConnectionStateRef(connectionState), new ReconnectRef(this));

    // The handler list is looked up when a message arrives, so handlers added after the
    // subscription was made still receive messages. If no list exists, the message is dropped.
    public static final void dispatchToSyncChannel(LiteRpc this$0, String $channelName, SyncMessage message) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($channelName, "$channelName");
        Intrinsics.checkNotNullParameter(message, "message");
        CopyOnWriteArrayList<ResultListener4> handlers = this$0.syncHandlers.get($channelName);
        if (handlers != null) {
            for (ResultListener4 handler : handlers) {
                handler.onUpdate(message);
            }
        }
    }

    public static final LiteRpc access$getInstance$cp() {
        return instance;
    }

    public static final Object access$getLock$p(LiteRpc runtime) {
        return runtime.lock;
    }

    public static final ConnectivityManager.NetworkCallback access$getWifiCallback$p(LiteRpc runtime) {
        return runtime.wifiCallback;
    }

    public static final void access$onNetworkEvent(LiteRpc runtime, ConnectivityManager.NetworkCallback callback, NetworkEvent event, String reason) {
        runtime.onNetworkEvent(callback, event, reason);
    }

    public static final void access$reconnectFromForeground(LiteRpc runtime) {
        runtime.reconnectFromForeground();
    }

    public static final void access$onChannelStateChanged(LiteRpc runtime, Client client, ConnectionState3 state) {
        runtime.onChannelStateChanged(client, state);
    }

    public static final Client access$requireChannel(LiteRpc runtime) {
        return runtime.requireChannel();
    }

    public static final void access$reconnectOnNetwork(LiteRpc runtime, String reason) {
        runtime.reconnectOnNetwork(reason);
    }

    public static final void forwardSyncMessage(ResultListener4 $handler, SyncMessage message) {
        Intrinsics.checkNotNullParameter($handler, "$handler");
        Intrinsics.checkNotNullParameter(message, "message");
        $handler.onUpdate(message);
    }

    // Under lock, removes this registration only. If the list becomes empty, the entry is removed
    // only if it still maps to this same list, and the channel subscription is cancelled. A later
    // addSyncHandler then subscribes afresh. A second call for a removed channel finds no list and
    // does nothing.
    public static final void removeSyncHandler(LiteRpc this$0, String $channel, ResultListener4 $registration) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($channel, "$channel");
        Intrinsics.checkNotNullParameter($registration, "$registration");
        synchronized (this$0.lock) {
            CopyOnWriteArrayList<ResultListener4> list = this$0.syncHandlers.get($channel);
            if (list != null) {
                list.remove($registration);
                if (list.isEmpty()) {
                    this$0.syncHandlers.remove($channel, list);
                    SyncRegistration subscription = this$0.syncSubscriptions.remove($channel);
                    if (subscription != null) {
                        subscription.cancel();
                    }
                }
            }
        }
    }

    @JvmStatic
    @NotNull
    public static final LiteRpc getInstance() {
        return access$getInstance$cp();
    }

    public final void pauseChannel() {
        Client client = channel;
        if (client != null) {
            client.pause();
        }
    }

    // Calls disconnect on the client; it does nothing before connect.
    public final void reconnectChannel() {
        Client client = channel;
        if (client != null) {
            client.disconnect();
        }
    }

    public final void reconnectFromForeground() {
        LiteRpcLogger.warn(TAG, "[lifecycle] trigger=foreground action=reconnect");
        reconnectChannel();
    }

    // Calls flush on the client, not shutdown.
    public final void stopChannel() {
        Client client = channel;
        if (client != null) {
            client.flush();
        }
    }

    // If the global artifact lookup returns nothing or an object of another type, no listener is
    // registered and lifecycleMonitor stays null, so unregisterLifecycleMonitor does nothing.
    public final void registerLifecycleMonitor() {
        Object artifact = Doraemon.getArtifact("LIFECYCLE");
        LifecycleMonitor monitor = artifact instanceof LifecycleMonitor ? (LifecycleMonitor) artifact : null;
        lifecycleMonitor = monitor;
        if (monitor != null) {
            monitor.registerAppStateListener(appStateObserver);
        }
    }

    // Returns without registering anything if the system service is unavailable; the callback
    // fields then stay null from the preceding release.
    public final void registerNetworkCallbacks(Context context) {
        ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
        if (connectivityManager == null) {
            return;
        }
        Network activeNetwork = connectivityManager.getActiveNetwork();
        boolean isInternetValidated = false;
        if (activeNetwork != null) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (networkCapabilities != null && networkCapabilities.hasCapability(16)) {
                isInternetValidated = true;
            }
        }
        // Seeds the snapshot with the active network's handle (null when there is none) and its
        // validation flag. Each default-network callback feeds it an update and receives a
        // NetworkEvent, which onNetworkEvent acts on.
        NetworkSnapshot networkSnapshot = new NetworkSnapshot(activeNetwork != null ? Long.valueOf(activeNetwork.getNetworkHandle()) : null, isInternetValidated);
        ConnectivityManager.NetworkCallback defaultNetworkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(@NotNull Network network) {
                Intrinsics.checkNotNullParameter(network, "network");
                LiteRpc.access$onNetworkEvent(LiteRpc.this, this, networkSnapshot.available(network.getNetworkHandle()), "defaultAvailable");
            }

            @Override
            public void onCapabilitiesChanged(@NotNull Network network, @NotNull NetworkCapabilities capabilities) {
                Intrinsics.checkNotNullParameter(network, "network");
                Intrinsics.checkNotNullParameter(capabilities, "capabilities");
                LiteRpc.access$onNetworkEvent(LiteRpc.this, this, networkSnapshot.validated(network.getNetworkHandle(), capabilities.hasCapability(16)), "defaultValidated");
            }

            @Override
            public void onLost(@NotNull Network network) {
                Intrinsics.checkNotNullParameter(network, "network");
                LiteRpc.access$onNetworkEvent(LiteRpc.this, this, networkSnapshot.lost(network.getNetworkHandle()), "defaultLost");
            }
        };
        ConnectivityManager.NetworkCallback wifiNetworkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onLost(@NotNull Network network) {
                Intrinsics.checkNotNullParameter(network, "network");
                boolean isCurrent;
                // The identity check under lock means a callback left over from an earlier
                // initialize, firing late, cannot reconnect the new channel.
                synchronized (LiteRpc.access$getLock$p(LiteRpc.this)) {
                    isCurrent = LiteRpc.this.wifiCallback == this;
                }
                if (isCurrent) {
                    LiteRpc.this.reconnectOnNetwork("wifiLost:" + network.getNetworkHandle());
                }
            }
        };
        // The fields are set before registration, so a callback that fires immediately on
        // registering already passes its identity check.
        this.connectivityManager = connectivityManager;
        this.defaultCallback = defaultNetworkCallback;
        this.wifiCallback = wifiNetworkCallback;
        connectivityManager.registerDefaultNetworkCallback(defaultNetworkCallback);
        connectivityManager.registerNetworkCallback(wifiRequest, wifiNetworkCallback);
    }

    // Does nothing if the name is already subscribed or there is no channel. Both callers shown
    // hold lock: addSyncHandler, and createChannel under connect. Handlers added before connect
    // are subscribed when createChannel loops over the existing keys.
    public final void ensureSyncSubscription(String channelName) {
        if (!syncSubscriptions.containsKey(channelName)) {
            Client client = channel;
            if (client != null) {
                syncSubscriptions.put(channelName, client.subscribe(channelName, message -> dispatchToSyncChannel(this, channelName, message)));
                return;
            }
        }
    }

    // Ignores state reports from a client that is no longer the current channel, such as one
    // replaced after release and reconnect.
    public final void onChannelStateChanged(Client client, ConnectionState3 state) {
        if (channel == client) {
            connectionState.setState(state);
        }
    }

    // Without a channel, the failure is first published to the result observers, carrying the
    // request path, code -4002 (equal to NOT_INITIALIZED_CODE) and the localized default message.
    // The same code and message then go to callback.onFailure.
    public final void sendRequest(@NotNull LiteRpcRequest request, @NotNull RpcResponseListener callback) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Client client = channel;
        if (client == null) {
            String errorMessage = getErrorMessage();
            resultDispatcher.dispatch(new LiteRpcRequestResult(request.path, "", false, -4002, errorMessage, null, 0L, 96, null));
            callback.onFailure(-4002, errorMessage);
            return;
        }
        client.send(request, callback);
    }

    public final Client requireChannel() {
        Client client = channel;
        if (client == null) {
            throw new IllegalStateException("LiteRPC is not initialized");
        }
        return client;
    }

    public final void resumeChannel() {
        Client client = channel;
        if (client != null) {
            client.resume();
        }
    }

    // The channel is read under lock but disconnect runs outside it, so the client call never
    // blocks other lock holders.
    public final void reconnectOnNetwork(String reason) {
        LiteRpcLogger.warn(TAG, "[network] trigger=" + reason + " action=reconnect");
        Client client;
        synchronized (lock) {
            client = channel;
        }
        if (client != null) {
            client.disconnect();
        }
    }

    // Beyond release, this drops the context, config and auth provider. createChannel then throws
    // "not configured" until initialize runs again.
    public final void reset() {
        synchronized (lock) {
            release();
            context = null;
            config = null;
            authProvider = null;
        }
    }

    public final void unregisterLifecycleMonitor() {
        LifecycleMonitor monitor = this.lifecycleMonitor;
        if (monitor != null) {
            monitor.unregisterAppStateListener(appStateObserver);
        }
        this.lifecycleMonitor = null;
    }

    // The fields are cleared even when no manager was stored, so a second call does nothing.
    public final void unregisterNetworkCallbacks() {
        ConnectivityManager connectivityManager = this.connectivityManager;
        if (connectivityManager != null) {
            ConnectivityManager.NetworkCallback defaultCallback = this.defaultCallback;
            if (defaultCallback != null) {
                connectivityManager.unregisterNetworkCallback(defaultCallback);
            }
            ConnectivityManager.NetworkCallback wifiCallback = this.wifiCallback;
            if (wifiCallback != null) {
                connectivityManager.unregisterNetworkCallback(wifiCallback);
            }
        }
        this.connectivityManager = null;
        this.defaultCallback = null;
        this.wifiCallback = null;
    }

    // Non-wss URLs are ignored silently. The same URL with an existing channel does nothing. A new
    // URL with no channel calls createChannel, which throws IllegalStateException unless
    // initialize ran. A new URL with an existing channel passes it to client.setUserId.
    public final void connect(@NotNull String wsUrl) {
        Intrinsics.checkNotNullParameter(wsUrl, "wsUrl");
        if (!StringsKt.startsWith(wsUrl, "wss://", false)) {
            return;
        }
        synchronized (lock) {
            if (!Intrinsics.areEqual(this.wsUrl, wsUrl) || channel == null) {
                this.wsUrl = wsUrl;
                Client client = channel;
                if (client == null) {
                    createChannel();
                } else {
                    client.setUserId(wsUrl);
                }
                return;
            }
        }
    }

    public final void authenticate(@NotNull String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        Client client = channel;
        if (client != null) {
            client.updateToken(token);
        }
    }

    // Before createChannel, or after release, the callback gets the "lite_rpc_not_initialized"
    // code with the localized message.
    public final void uploadFile(@NotNull String bizType, @NotNull FileUploadInfo file, @NotNull UploadCallback3 callback) {
        Intrinsics.checkNotNullParameter(bizType, "bizType");
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(callback, "callback");
        FileTransfer transfer = this.fileTransfer;
        if (transfer == null) {
            callback.onError("lite_rpc_not_initialized", getErrorMessage());
            return;
        }
        transfer.upload(bizType, file, callback);
    }

    @NotNull
    public final String getUserAgent() {
        return AppConfig.INSTANCE.getUserAgent();
    }

    @NotNull
    public final SyncRegistration subscribeConnectionState(@NotNull AccountUserInfoSource listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        return connectionState.addListener(listener);
    }

    @NotNull
    public final SyncRegistration subscribeResults(@NotNull ResultObserver listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        return resultDispatcher.subscribe(listener);
    }

    // Each call wraps the handler anew, so adding the same handler twice delivers every message
    // twice and needs both returned registrations cancelled. The returned registration calls
    // removeSyncHandler.
    @NotNull
    public final SyncRegistration addSyncHandler(@NotNull String channel, @NotNull ResultListener4 handler) {
        Intrinsics.checkNotNullParameter(channel, "channel");
        Intrinsics.checkNotNullParameter(handler, "handler");
        // Each registration gets its own wrapper so it can be removed by identity.
        ResultListener4 registration = message -> forwardSyncMessage(handler, message);
        synchronized (lock) {
            ConcurrentHashMap<String, CopyOnWriteArrayList<ResultListener4>> handlers = syncHandlers;
            CopyOnWriteArrayList<ResultListener4> list = handlers.get(channel);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                // putIfAbsent keeps any list already present for the channel instead of
                // overwriting it.
                CopyOnWriteArrayList<ResultListener4> existing = handlers.putIfAbsent(channel, list);
                if (existing != null) {
                    list = existing;
                }
            }
            list.add(registration);
            ensureSyncSubscription(channel);
        }
        return () -> removeSyncHandler(this, channel, registration);
    }

    // Acts only when a URL is set, clearing it locally and on the client. Unlike release, it keeps
    // the channel alive.
    public final void clearWsUrl() {
        if (wsUrl.length() != 0) {
            wsUrl = "";
            Client client = channel;
            if (client != null) {
                client.setUserId("");
            }
        }
    }

    // Network and lifecycle callbacks are unregistered first, so no event can reconnect a channel
    // that is being shut down. Sync subscriptions are cancelled before the client shuts down.
    // syncHandlers is kept, so a later createChannel resubscribes those channels. The state ends
    // as DISCONNECTED.
    public final void release() {
        unregisterNetworkCallbacks();
        unregisterLifecycleMonitor();
        LogUploaderHolder.set(null);
        ClientLogUploadTransport uploader = this.logUploader;
        if (uploader != null) {
            uploader.close();
        }
        this.logUploader = null;
        FileTransfer transfer = this.fileTransfer;
        if (transfer != null) {
            transfer.close();
        }
        this.fileTransfer = null;
        Collection<SyncRegistration> collection = syncSubscriptions.values();
        Intrinsics.checkNotNullExpressionValue(collection, "syncSubscriptions.values");
        for (SyncRegistration subscription : collection) {
            subscription.cancel();
        }
        syncSubscriptions.clear();
        Client client = channel;
        if (client != null) {
            client.shutdown();
        }
        channel = null;
        wsUrl = "";
        connectionState.setState(ConnectionState3.DISCONNECTED);
    }

    // Calling release first makes re-initializing safe against double registration of callbacks.
    // Only the application context is stored, not the passed context.
    public final void initialize(@NotNull Context context, @NotNull AppContextHolder config, @NotNull TrackingState authProvider) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(config, "config");
        Intrinsics.checkNotNullParameter(authProvider, "authProvider");
        synchronized (lock) {
            release();
            this.context = context.getApplicationContext();
            this.config = config;
            this.authProvider = authProvider;
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
            registerNetworkCallbacks(applicationContext);
            registerLifecycleMonitor();
            ServiceLocator2.register(new LiteRpcServiceFactory(0));
            // Gives the sync push bridge a reference to addSyncHandler, so handlers it registers
            // land in syncHandlers.
            syncRegistry.registerHandlers(new SyncHandlerRef(this));
        }
    }

    @NotNull
    public final ConnectionState3 getConnectionState() {
        return connectionState.state;
    }

    // Pauses the client rather than disconnecting it. The channel is read under lock and called
    // outside it, as in reconnectOnNetwork.
    public final void disconnectChannel(String reason) {
        LiteRpcLogger.warn(TAG, "[network] trigger=" + reason + " action=disconnect");
        Client client;
        synchronized (lock) {
            client = channel;
        }
        if (client != null) {
            client.pause();
        }
    }

    public final <T> T getService(@NotNull Class<T> serviceClass) {
        Intrinsics.checkNotNullParameter(serviceClass, "serviceClass");
        return serviceProxy.getService(serviceClass);
    }

    // Events from a default callback that is no longer current are ignored. Only RECONNECT and
    // DISCONNECT lead to an action; any other event changes nothing.
    public final void onNetworkEvent(ConnectivityManager.NetworkCallback callback, NetworkEvent event, String reason) {
        boolean isCurrent;
        synchronized (lock) {
            isCurrent = defaultCallback == callback;
        }
        if (isCurrent) {
            switch (event) {
                case RECONNECT:
                    reconnectOnNetwork(reason);
                    return;
                case DISCONNECT:
                    disconnectChannel(reason);
                    return;
                default:
                    break;
            }
        }
    }

    // Falls back to the global context when initialize has not stored one, so sendRequest and
    // uploadFile can still build a message before setup.
    public final String getErrorMessage() {
        Context context = this.context;
        String string = (context == null ? Doraemon.getContext() : context).getString(R.string.lite_rpc_request_error_default);
        Intrinsics.checkNotNullExpressionValue(string, "applicationContext ?: Do\u2026pc_request_error_default)");
        return string;
    }

    // Requires initialize, since it throws if the context, config or auth provider is missing. The
    // ObjectRef lets the state listener, built before the channel exists, refer to that channel
    // later.
    public final void createChannel() {
        Context context = this.context;
        if (context == null) {
            throw new IllegalStateException("LiteRPC is not configured");
        }
        AppContextHolder config = this.config;
        if (config == null) {
            throw new IllegalStateException("LiteRPC is not configured");
        }
        TrackingState authProvider = this.authProvider;
        if (authProvider == null) {
            throw new IllegalStateException("LiteRPC is not configured");
        }
        Ref.ObjectRef<LiteWebSocketLwpChannel> activeChannel = new Ref.ObjectRef<>();
        Object channelCompanion = LiteWebSocketLwpChannel.Companion;
        String url = this.wsUrl;
        String string = context.getString(R.string.lite_rpc_request_error_default);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026pc_request_error_default)");
        LiteRpcResultDispatcher dispatcher = resultDispatcher;
        DispatchRef onResult = new DispatchRef(dispatcher);
        final class ChannelStateListener extends Lambda implements Function1 {
            public ChannelStateListener() {
                super(1);
            }

            public final void invoke(@NotNull ConnectionState3 state) {
                Intrinsics.checkNotNullParameter(state, "state");
                LiteRpc runtime = LiteRpc.this;
                Object current = activeChannel.element;
                if (current == null) {
                    // Reached only if the channel reports a state before the reference is filled.
                    Intrinsics.throwUninitializedPropertyAccessException("activeChannel");
                    throw null;
                }
                LiteRpc.access$onChannelStateChanged(runtime, (LiteWebSocketLwpChannel) current, state);
            }

            @Override
            public Object invoke(Object o) {
                invoke((ConnectionState3) o);
                return Unit.INSTANCE;
            }
        }
        ChannelStateListener stateListener = new ChannelStateListener();
        LiteWebSocketLwpChannel created = new LiteWebSocketLwpChannel(null, url, string, onResult, stateListener, 1, null);
        activeChannel.element = created;
        // The channel is assigned before init, so state reports during init pass the identity
        // check in onChannelStateChanged.
        channel = created;
        created.init(context, config, authProvider);
        Object current = activeChannel.element;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activeChannel");
            throw null;
        }
        // The file service comes straight from the new channel.
        QwenNoteFileI fileService = ((LiteWebSocketLwpChannel) current).getService(QwenNoteFileI.class);
        fileTransfer = new FileTransfer(context, fileService);
        // The log service goes through serviceProxy and then requireChannel, which works here
        // because channel was set above.
        ClientLogIService service = getService(ClientLogIService.class);
        ClientLogUploadTransport uploader = new ClientLogUploadTransport(context, service);
        LogUploaderHolder.set(uploader);
        this.logUploader = uploader;
        Iterable<String> keySet = syncHandlers.keySet();
        Intrinsics.checkNotNullExpressionValue(keySet, "syncHandlers.keys");
        // Subscribes every channel that gained handlers while no channel existed, or that kept
        // handlers across a release.
        for (String channelName : keySet) {
            ensureSyncSubscription(channelName);
        }
    }

    // Static accessor holder. getInstance returns the single eagerly created instance.
    public static final class Companion {
        public Companion() {
        }

        @JvmStatic
        @NotNull
        public final LiteRpc getInstance() {
            return LiteRpc.access$getInstance$cp();
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }
}
