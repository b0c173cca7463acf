/*
 * Exposes one facade over a recorder module: it connects, binds and unbinds devices, and forwards
 * file, minutes, clip, export, OTA and trusted-phone calls to the collaborators it builds in its
 * constructor. Most file calls pass caller ids through resolveDeviceId, so a serial number of a
 * bound device becomes its bound device id before it reaches the file service. Connecting goes
 * through uploadFileChunk, bindDeviceWithDevices or reuseOr4gSession into connectDevice. There,
 * track makes the new DingerSessionImpl the single activeSession and hooks its close, record and
 * state callbacks into the listener lists. Pending-file recovery runs only when three flags
 * guarded by lock and a non-blank accountId all allow it. Companion.init should run before
 * construction, because the constructor reads AppContextHolder2.config to pick the first account.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obtaren.qwnote.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obtaren.qwnote.dinger.AutoConnectService;
import com.obtaren.qwnote.dinger.AutoDiscoverService;
import com.obtaren.qwnote.dinger.rpc.dingtalk.device_setting.models.SettingDTO;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class DingerImpl implements CloudFileService {

    /**
     * Log tag used for every DingerLogger line written by this class.
     */
    @NonNull
    public static final String TAG = "DingerImpl";

    /** 搜索设备时使用的 tag，停止搜索时也用它。 */
    @NonNull
    public static final String DISCOVERY_TAG = "dinger:discovery";

    /**
     * Error code reported by connectDevice and bindDeviceWithDevices when the device id given for
     * a serial is valid but no bound device of the current account resolves for that pair.
     */
    @NonNull
    public static final String BOUND_BY_OTHERS_CODE = "1001";

    /**
     * Error code uploadFileChunk reports, with a localized message, when a non-4G device is
     * requested while Bluetooth is off; 4G devices skip this check.
     */
    @NonNull
    public static final String ERROR_BLUETOOTH_DISABLED = "dinger_bluetooth_disabled";

    /**
     * Error code used in two cases by uploadFileChunk: the resolved device has this phone blocked
     * by the connection coordinator, or auto-connect is blocked while a takeover runs.
     */
    @NonNull
    public static final String ERROR_CONNECTION_BLOCKED = "dinger_connection_blocked";

    /**
     * Reported from connectDevice when a connect succeeds but its session is no longer
     * activeSession, because another connect or a close replaced it meanwhile.
     */
    @NonNull
    public static final String ERROR_CONNECTION_CANCELLED = "dinger_connection_cancelled";

    /**
     * Reported by uploadFileChunk when an AUTO or OTHERS request would replace an existing session
     * and the expected trigger for that device is different.
     */
    @NonNull
    public static final String ERROR_AUTO_CONNECT_SKIPPED_ACTIVE_SESSION = "dinger_auto_connect_skipped_active_session";

    /**
     * Reported by queryTrustedPhoneStatus and setTrustedPhoneEnabled when no bound device has
     * exactly the given devId.
     */
    @NonNull
    public static final String ERROR_DEVICE_NOT_FOUND = "dinger_device_not_found";

    @NonNull
    public static final String SOURCE_TYPE = "3";

    /**
     * Single Companion instance that carries the static init entry point.
     */
    @NonNull
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {}

        /**
         * 初始化 lib 的 Context 与 [IotModuleDependency]。
         */
        @JvmStatic
        public final void init(@NonNull Context context, @NonNull IotModuleDependency dependency) {
            // Stores the application context, not the passed one, so the holder does not keep a
            // caller's Activity alive.
            AppContextHolder2.context = context.getApplicationContext();
            // The DingerImpl constructor reads this dependency to take the current account; if
            // init has not run, it starts with an empty account.
            AppContextHolder2.config = dependency;
        }

        /**
         * Marker constructor used by the static Companion field above.
         */
        public Companion(DefaultConstructorMarker marker) {}
    }

    /**
     * True while an upload RequestHandler is set through setNetworkListener; one of the conditions
     * recoverPendingFilesIfReady needs. Read and written under lock.
     */
    public boolean uploadConfigured;
    /**
     * Set once a recovery has been started, so later triggers do nothing; cleared on an account
     * switch, when the upload handler is removed, or when LiteRpc leaves READY, which allows the
     * next trigger to recover again. Guarded by lock.
     */
    public boolean recoveryPending;
    /**
     * The one session this instance tracks: set by track and cleared by its close handler only if
     * it is still the active one. Volatile so suppliers and callbacks read the latest value
     * without locking.
     */
    @Nullable
    public volatile DingerSessionImpl activeSession;
    /**
     * Trimmed id of the current account, written only by removeFileCache; null only before the
     * constructor's first call, and an empty string means no account.
     */
    @Nullable
    public volatile String accountId;

    /**
     * Handed to every DingerSessionImpl this class creates; may be null.
     */
    @Nullable
    public final VoiceprintService sessionListener;

    @NonNull
    public final Context appContext;

    /**
     * Per-app store passed to TakeOverService.
     */
    @NonNull
    public final DailyCheckIn deviceStore;

    /**
     * Settings store passed to the connection coordinator.
     */
    @NonNull
    public final DingTalkSettingsStore preferences;
    /**
     * Same A1RpcServer instance as fileTransferManager; under this name it converts pushed
     * SettingDTO values into device setting keys.
     */
    @NonNull
    public final A1RpcServer deviceSettingsCache;
    /**
     * RPC API shared by the registry, the file service, settings store, connection coordinator,
     * OTA upgrades and every session.
     */
    @NonNull
    public final DeviceRpcApi fileTransferManager;
    /**
     * Holds a SelectedDeviceStore shared with the device registry and with the static
     * DeviceStateRegistry.bluetoothAdapter field.
     */
    @NonNull
    public final ValueStore bluetoothAdapter;
    /**
     * Source of the bound device list that every lookup here scans: resolveDeviceId,
     * findDeviceForSession, trusted-phone calls and connects.
     */
    @NonNull
    public final DeviceManager deviceRegistry;
    /**
     * DingerSettingStore that caches device settings; it also answers encrypt-secret and
     * storage-enabled lookups, and removeFileCache clears it.
     */
    @NonNull
    public final SettingService sessionNotifier;
    /**
     * Resolves file encryption secrets; its cache is cleared on account switch.
     */
    @NonNull
    public final FileEncryptionSecretResolver pendingTasks;
    @NonNull
    public final DingerFileServiceImpl fileService;
    /**
     * Added as a state listener to every tracked session and removed when that session closes;
     * also runs pending-file recovery.
     */
    @NonNull
    public final AutoMinutesService autoMinutesService;
    @NonNull
    public final DeviceConnectionCoordinator connectionCoordinator;
    /** 主线程 Handler。 */
    @NonNull
    public final Handler mainHandler;
    @NonNull
    public final DingerOtaCoordinator otaCoordinator;
    /**
     * Listener lists are CopyOnWriteArrayList so the fan-out loops can iterate while other threads
     * add or remove; addIfAbsent keeps a listener from being registered twice. These get the
     * active session's connection state changes.
     */
    @NonNull
    public final CopyOnWriteArrayList<DingerStateListener> stateListeners = new CopyOnWriteArrayList<>();
    /**
     * Receive every record from a tracked session's statusListener.
     */
    @NonNull
    public final CopyOnWriteArrayList<Listener> recordListeners = new CopyOnWriteArrayList<>();
    /**
     * Receive, with the session, every record from a tracked session's recordListener; filled by
     * addSessionRecordListener.
     */
    @NonNull
    public final CopyOnWriteArrayList<ResultListener6> discoveryListeners = new CopyOnWriteArrayList<>();
    /**
     * Told the new active session in track and null when it closes.
     */
    @NonNull
    public final CopyOnWriteArrayList<EventListener3> sessionListeners = new CopyOnWriteArrayList<>();
    /**
     * Told the serial number at the start of each unbind, before the device list refresh.
     */
    @NonNull
    public final CopyOnWriteArrayList<SessionEventListener> unbindListeners = new CopyOnWriteArrayList<>();
    /**
     * Receive DingerDeviceConnection events through notifyTakeover.
     */
    @NonNull
    public final CopyOnWriteArrayList<EventListener7> takeoverListeners = new CopyOnWriteArrayList<>();
    /**
     * Receive each pushed setting after it is stored in sessionNotifier.
     */
    @NonNull
    public final CopyOnWriteArrayList<DeviceSettingListener> settingListeners = new CopyOnWriteArrayList<>();
    @NonNull
    public final CopyOnWriteArrayList<MinutesStatusPushDispatcher.PushListener> pushListeners = new CopyOnWriteArrayList<>();
    /**
     * Kept as a field so release can remove the same instance it registered.
     */
    @NonNull
    public final Function1<SettingDTO, Unit> deviceSettingPushListener;

    /**
     * Guards liteRpcReady, uploadConfigured and recoveryPending so the recovery check and the set
     * of recoveryPending happen as one step.
     */
    @NonNull
    public final Object lock = new Object();

    /**
     * Built on first getAutoConnectService call; NONE mode adds no locking, so the first access
     * should not race between threads.
     */
    @NonNull
    public final Lazy<AutoConnectService> autoConnectServiceLazy = LazyKt.lazy(
            LazyThreadSafetyMode.NONE,
            () -> new AutoConnectService(this, DingerImpl.this.deviceRegistry, null, null, 12, null)
    );
    /**
     * Built on first getAutoDiscoverService call, also without synchronization.
     */
    @NonNull
    public final Lazy<AutoDiscoverService> autoDiscoverServiceLazy = LazyKt.lazy(
            LazyThreadSafetyMode.NONE,
            () -> new AutoDiscoverService(DingerImpl.this.deviceRegistry, null, null, null, null, 30, null)
    );
    /**
     * Built lazily because it needs getAutoConnectService and callbacks into this instance; its
     * first access also creates the AutoConnectService. The constructor's removeFileCache call
     * forces both, so every field they use is assigned before that call.
     */
    @NonNull
    public final Lazy<TakeOverService> deviceSessionLazy = LazyKt.lazy(
            LazyThreadSafetyMode.NONE,
            () -> new TakeOverService(
                    DingerImpl.this.connectionCoordinator,
                    getAutoConnectService(),
                    DingerImpl.this.deviceStore,
                    new BoundDevicesSyncFunction(this),
                    new NameProvider(this),
                    new DeviceProvider(this),
                    new BindDeviceFunction(this),
                    new StopServicesFunction(this)
            )
    );
    /**
     * On a device info change, logs and refreshes the bound device list; kept as a field so
     * release can remove it.
     */
    @NonNull
    public final Function1<String, Unit> deviceChangedListener = deviceId -> {
        DingerLogger.logError(TAG, "[deviceChanged] devId=".concat(deviceId));
        DingerImpl.this.deviceRegistry.queryBoundDevices("deviceChanged", null);
        return Unit.INSTANCE;
    };
    /**
     * Drops the active session only if it belongs to the unbound device and is not the session
     * this phone unbinds itself (that one closes after the recorder's reset). The registry is
     * refreshed either way.
     */
    @NonNull
    public final Function1<String, Unit> deviceUnboundListener = deviceId -> {
        DingerLogger.logError(TAG, "[deviceUnbound] devId=".concat(deviceId));
        DingerSessionImpl session = this.activeSession;
        // matchDeviceId rather than plain equality compares the session's id with the pushed one;
        // unbindingSession is skipped so the push does not cut off the unbind the phone started
        // itself.
        if (session != null && session != this.unbindingSession && DeviceIdentityMatcher.INSTANCE.matchDeviceId(session.deviceId, deviceId)) {
            DingerLogger.logError(TAG, "[deviceUnbound] disconnect active session devId=".concat(deviceId));
            session.disconnect();
        }
        DingerImpl.this.deviceRegistry.queryBoundDevices("deviceUnbound", null);
        return Unit.INSTANCE;
    };
    /** The connected session that rebindActiveSession unbinds; the backend's push for it leaves it to finish. */
    @Nullable
    public volatile DingerSessionImpl unbindingSession;
    /**
     * Subscription to LiteRpc connection state, cancelled and cleared by release.
     */
    @Nullable
    public SyncRegistration liteRpcSubscription;
    /**
     * Last known LiteRpc readiness; written under lock by the constructor and the state callback.
     */
    public boolean liteRpcReady;

    /**
     * Builds collaborators in dependency order: stores and the RPC server, the registry, secret
     * resolver, file service, auto minutes, connection coordinator, then the main Handler and the
     * OTA coordinator. After that it registers push listeners, applies the initial account and
     * subscribes to LiteRpc.
     */
    public DingerImpl(@NonNull Context context, @Nullable VoiceprintService sessionListener) {
        this.sessionListener = sessionListener;
        Context applicationContext = context.getApplicationContext();
        this.appContext = applicationContext;
        this.deviceStore = new DailyCheckIn(this.appContext);
        this.preferences = new DingTalkSettingsStore(this.appContext);
        this.deviceSettingsCache = new A1RpcServer();
        // Both fields point at one A1RpcServer.
        this.fileTransferManager = this.deviceSettingsCache;
        this.bluetoothAdapter = new SelectedDeviceStore(this.appContext);
        // The registry gets a hook that opens BoundDeviceStorage for an account id it is given.
        DingerDeviceManager deviceRegistry = new DingerDeviceManager(this.fileTransferManager, accountId -> {
            BoundDeviceStorage.INSTANCE.open(this.appContext, (String) accountId);
            return Unit.INSTANCE;
        }, this.bluetoothAdapter, null, 8, null);
        ValueStore adapter = this.bluetoothAdapter;
        this.deviceRegistry = deviceRegistry;
        this.sessionNotifier = new DingerSettingStore(this.fileTransferManager);
        // The resolver gets two sources: DeviceSecretFunction over the registry, and a lambda that
        // asks sessionNotifier for the encrypt secret using the identity's device id, account type
        // and account id.
        this.pendingTasks = new FileEncryptionSecretResolver(
                new DeviceSecretFunction(this.deviceRegistry),
                (identity, callback) -> {
                    this.sessionNotifier.getEncryptSecret(identity.deviceId, identity.accountType, identity.accountId, callback);
                    return Unit.INSTANCE;
                }
        );
        // The file service gets a supplier, not a session, so each call sees whatever
        // activeSession is at that moment, including null.
        this.fileService = new DingerFileServiceImpl(
                this.fileTransferManager,
                () -> this.activeSession,
                null,
                4,
                null
        );
        this.autoMinutesService = new AutoMinutesService(
                this.fileService,
                this.sessionNotifier,
                new AutomaticRecoveryDeviceIdsFunction(this)
        );
        // Wires takeover and connection-change handlers, a supplier of the active session's device
        // id (null without a session), a device lookup, and the phone blocked and enabled
        // callbacks back into this instance.
        this.connectionCoordinator = new DeviceConnectionCoordinator(
                this.fileTransferManager,
                new TakeoverRequestedHandler(this),
                new ConnectionChangedHandler(this),
                () -> {
                    DingerSessionImpl session = this.activeSession;
                    return session != null ? session.deviceId : null;
                },
                this.preferences,
                deviceId -> {
                    // Returns the first bound record whose devId matches by matchDeviceId, or null
                    // when none matches.
                    Iterator<DeviceRecord2> iterator = this.deviceRegistry.getDevices().iterator();
                    while (iterator.hasNext()) {
                        DeviceRecord2 candidate = iterator.next();
                        if (DeviceIdentityMatcher.INSTANCE.matchDeviceId(candidate.devId, (String) deviceId)) {
                            return candidate;
                        }
                    }
                    return null;
                },
                null,
                new PhoneBlockedFunction(this),
                new PhoneEnabledFunction(this),
                null,
                576,
                null
        );
        // Must be created before the OTA coordinator runs, since its scheduling lambda posts
        // delayed runnables here.
        this.mainHandler = new Handler(Looper.getMainLooper());
        // OTA state files go under the app cache dir in "dinger_ota"; upgrades go through the RPC
        // API; the device comes from the active session wrapped in DeviceSessionAdapter, or null
        // without one; delays and cancels use the main Handler.
        this.otaCoordinator = new DingerOtaCoordinator(
                new File(this.appContext.getCacheDir(), "dinger_ota"),
                (request, callback) -> this.fileTransferManager.upgradeDevice(
                        request.deviceId, request.forceUpgrade, request.version, callback),
                () -> {
                    DingerSessionImpl session = this.activeSession;
                    return session != null ? new DeviceSessionAdapter(session) : null;
                },
                new OtaStateTracker(),
                new OtaWifiConnector(this.appContext),
                (runnable, delay) -> {
                    this.mainHandler.postDelayed(runnable, delay);
                    return Unit.INSTANCE;
                },
                new HandlerCancelFunction(this.mainHandler),
                new OtaCompletionFunction(this)
        );
        // A pushed setting whose key cannot be derived is dropped; otherwise it is stored in
        // sessionNotifier first, so listeners that read the store see the new value.
        this.deviceSettingPushListener = setting -> {
            DeviceSettingKey settingKey = this.deviceSettingsCache.toDeviceSettingKey(setting);
            DeviceSettingValue update = settingKey != null ? new DeviceSettingValue(settingKey.deviceId, settingKey.settingKey, setting.settingValue) : null;
            if (update != null) {
                this.sessionNotifier.putSetting(update.deviceId, update.settingKey, setting.settingValue);
                Iterator<DeviceSettingListener> iterator = this.settingListeners.iterator();
                while (iterator.hasNext()) {
                    iterator.next().onSettingChanged(update);
                }
            }
            return Unit.INSTANCE;
        };
        // These process-wide registrations are undone in release; the device-changed and unbind
        // listeners refresh the registry on pushes.
        DingerEventPushDispatcher.INSTANCE.addSettingListener(this.deviceSettingPushListener);
        DeviceInfoChangeSync infoChangeSync = DeviceInfoChangeSync.INSTANCE;
        infoChangeSync.ensureRegistered();
        ConfPushRegistry.INSTANCE.start();
        infoChangeSync.addListener(this.deviceChangedListener);
        DeviceStateRegistry stateRegistry = DeviceStateRegistry.INSTANCE;
        // Static field: each new instance overwrites it with its own store.
        DeviceStateRegistry.bluetoothAdapter = adapter;
        stateRegistry.addUnboundListener(this.deviceUnboundListener);
        // 用依赖中提供的当前账号初始化。
        IotModuleDependency dependency = AppContextHolder2.config;
        String currentAccountId;
        SettingsHelper.NameValue nameValue;
        // Uses the key of the dependency's account NameValue; with no dependency or no account the
        // id is null and an empty string is applied.
        if (dependency != null && (nameValue = dependency.account) != null) {
            currentAccountId = nameValue.getKey();
        } else {
            currentAccountId = null;
        }
        // On first call accountId is null, so even "" counts as a change: caches are cleared and
        // the registry gets "", but with no prior account OTA and auto-connect are not cancelled,
        // and an empty id stops before recovery and device refresh.
        removeFileCache(currentAccountId == null ? "" : currentAccountId);

        // 监听 LiteRPC 连接状态：进入可用态后触发一次待恢复文件的恢复。
        LiteRpc liteRpc = LiteRpc.getInstance();
        // State changes arrive in onLiteRpcConnectionStateChanged until release cancels this
        // subscription.
        liteRpcSubscription = liteRpc.subscribeConnectionState(this::onLiteRpcConnectionStateChanged);
        synchronized (lock) {
            // The initial state is read after subscribing and only recorded; it starts no
            // recovery, and uploadConfigured is still false here anyway.
            liteRpcReady = liteRpc.getConnectionState() == ConnectionState3.READY;
        }
    }

    @JvmStatic
    public static final void init(@NonNull Context context, @NonNull IotModuleDependency dependency) {
        // Same as Companion.init; run before constructing DingerImpl.
        Companion.init(context, dependency);
    }

    @Override
    public void confirmTakeover(@NonNull String deviceId, @NonNull Callback5<Unit> callback) {
        // Passes the takeover request to TakeOverService with the caller's callback.
        getDeviceSession().requestTakeover(deviceId, callback);
    }

    @Override
    public void performFileOperation(@NonNull FileOperation operation,
                                     @NonNull List<DingerFileIdentity> files,
                                     long groupId,
                                     @NonNull Callback5<List<DingerFileIdentity>> callback) {
        DingerFileServiceImpl service = this.fileService;
        Iterable<DingerFileIdentity> iterable = files;
        // Copies each identity with only its device id replaced by resolveDeviceId, keeping order,
        // then applies the operation to the whole list.
        ArrayList<DingerFileIdentity> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (DingerFileIdentity item : iterable) {
            list.add(DingerFileIdentity.copy$default(item, resolveDeviceId(item.deviceId), 0L, 2, null));
        }
        service.applyOperationToFiles(operation, list, groupId, callback);
    }

    @Override
    public void addFileChangeObserver(@NonNull MinutesFileSubscription observer) {
        fileService.unsubscribeFileObserver(observer);
    }

    @Override
    public boolean cancelExportFile() {
        return fileService.cancelExport();
    }

    @Override
    public void queryTrustedPhoneStatus(@NonNull String deviceId, @NonNull Callback5<Boolean> callback) {
        // Finds the bound device by exact devId equality, unlike the matchDeviceId lookups
        // elsewhere, and asks the coordinator for the first match only.
        Iterator<DeviceRecord2> iterator = deviceRegistry.getDevices().iterator();
        while (iterator.hasNext()) {
            DeviceRecord2 candidate = iterator.next();
            if (Intrinsics.areEqual(candidate.devId, deviceId)) {
                connectionCoordinator.isDeviceEnabled(candidate, callback);
                return;
            }
        }
        // Reached only when no bound record has that exact devId.
        callback.onException(ERROR_DEVICE_NOT_FOUND, "bound device not found: ".concat(deviceId));
    }

    @Override
    public void exportFile(@NonNull String fileId,
                           @NonNull String format,
                           @Nullable Integer timeout,
                           @Nullable String flag,
                           @NonNull Callback5<String> callback) {
        fileService.convertFileFormat(fileId, format, timeout, flag, callback);
    }

    @Override
    public void addSessionRecordListener(@NonNull ResultListener6 listener) {
        // Listeners added here are called from each tracked session's recordListener.
        this.discoveryListeners.addIfAbsent(listener);
    }

    @Override
    @Nullable
    public DingerFileExportSizes findDeviceFile(@NonNull String deviceId, long fileIndex, boolean strictMatch, boolean includeRemote) {
        // Serial numbers of bound devices are mapped to device ids before the estimate.
        return fileService.estimateFileSize(resolveDeviceId(deviceId), fileIndex, strictMatch, includeRemote);
    }

    @Override
    public void getOption(@NonNull DeviceScanRequest request,
                          @NonNull Callback5<List<DeviceScanResult>> callback) {
        // Any requested type without a hexCode sets hasUnfilteredType; for example types with hex
        // codes X and null give true, types X and Y give false. ScanResultCallback gets the flag
        // with the request.
        Set<CloudInfo> deviceTypes = request.deviceTypes;
        boolean hasUnfilteredType = false;
        for (CloudInfo type : deviceTypes) {
            if (type.hexCode == null) {
                hasUnfilteredType = true;
                break;
            }
        }
        // The scan is registered under DISCOVERY_TAG, the same tag stopDiscovery uses.
        DeviceSessionManager.INSTANCE.scan(DISCOVERY_TAG, request.scanConfig, new ScanResultCallback(callback, request, hasUnfilteredType));
    }

    @Override
    public boolean isOtaRunning(@NonNull String deviceId) {
        return otaCoordinator.isOtaRunning(deviceId);
    }

    @Override
    public void removeStatusListener(@NonNull UploadObserver observer) {
        fileService.removeUploadObserver(observer);
    }

    @Override
    @Nullable
    public DingerFileExportSizes splitMinute(long startTime, long endTime, boolean strictMatch, boolean includeRemote) {
        return fileService.estimateSize(startTime, endTime, strictMatch, includeRemote);
    }

    @Override
    public void addAudioSearchListener(@NonNull MinutesTaskListener listener) {
        fileService.addMinutesTaskListener(listener);
    }

    @Override
    @NonNull
    public List<GenerateMinutesTaskSnapshot> getGenerateTasks() {
        // Returns the file service's current snapshot list of generation tasks.
        return fileService.generationStatus.getSnapshots();
    }

    @Override
    public void exportAudio(@NonNull CloudExportRequest request,
                            @NonNull String type,
                            @NonNull ExportListener listener) {
        // Copies the request with only its device id resolved before exporting.
        fileService.exportAudioByType(CloudExportRequest.copy$default(
                request,
                resolveDeviceId(request.deviceId),
                0L,
                null,
                0,
                null,
                0L,
                0L,
                false,
                254,
                null
        ), type, listener);
    }

    @Override
    public void requestMinutes(@NonNull GenerateMinutesRequest request, @NonNull Callback5<GenerateMinutesResult> callback) {
        // Goes through generateMinutes so the device's storage setting is looked up first.
        generateMinutes(request, callback);
    }

    @Override
    public void addFileListener(@NonNull DeviceSettingListener listener) {
        this.settingListeners.addIfAbsent(listener);
    }

    @Override
    @NonNull
    public List<LocalMinutesFile> getMinutesTasks(@NonNull String deviceId) {
        // Looks up minutes for the resolved device id.
        return fileService.getDeviceMinutesList(resolveDeviceId(deviceId));
    }

    @Override
    @NonNull
    public FileUploadState getFileInfo(@NonNull DingerFileIdentity file) {
        // The lifecycle is looked up with the resolved device id.
        return fileService.getFileLifecycle(DingerFileIdentity.copy$default(file, resolveDeviceId(file.deviceId), 0L, 2, null));
    }

    @Override
    public void startOtaUpgrade(@NonNull DeviceUpgradeRequest request, @NonNull Callback5<Unit> callback) {
        otaCoordinator.startUpgrade(request, callback);
    }

    @Override
    public void loadClipWaveform(@NonNull ClipSource source, @NonNull Callback5<ClipWaveform> callback) {
        fileService.loadWaveform(source, callback);
    }

    @Override
    public void finishTakeover(@NonNull String deviceId) {
        // Stops any scheduled takeover check for this device.
        getDeviceSession().cancelCheckTakeOver(deviceId);
    }

    @Override
    public void unbind(@NonNull String sn,
                       @Nullable String mac,
                       @NonNull Callback5<Unit> callback) {
        // Logs the start; an absent mac is logged as an empty string.
        TextBuilderUtils.appendAndLog(new StringBuilder("[unbind] start sn=").append(sn).append(" mac="), mac == null ? "" : mac, TAG);
        Iterator<SessionEventListener> iterator = this.unbindListeners.iterator();
        while (iterator.hasNext()) {
            // Listeners hear of the unbind before the device list refresh and before the unbind
            // itself runs.
            iterator.next().onDeviceUnbound(sn);
        }
        // Unbinds against a freshly queried list; if the query fails, the error goes to the caller
        // and no unbind is tried.
        queryDevices("unbind start", new Callback5<List<DeviceRecord2>>() {
            @Override
            public void onSuccess(@NonNull List<DeviceRecord2> devices) {
                rebindActiveSession(sn, mac, devices, callback);
            }

            @Override
            public void onException(@NonNull String code, @NonNull String msg) {
                callback.onException(code, msg);
            }
        });
    }

    @Override
    public synchronized void uploadFileChunk(@NonNull String sn,
                                             @Nullable String deviceId,
                                             @Nullable String mac,
                                             @NonNull SwitchMode trigger,
                                             @NonNull Callback5<DingerSession> callback) {
        // Resolves against the cached registry list; a null result means an unknown or unbound
        // device, which passes the blocked and 4G checks.
        DeviceRecord2 scoredDevice = DeviceResolver.resolve(sn, deviceId, deviceRegistry.getDevices());
        // A bound device whose trusted phone is disabled is refused before any session is touched.
        if (scoredDevice != null && connectionCoordinator.isDeviceBlocked(scoredDevice)) {
            DingerLogger.logError(TAG, "[connect] reject disabled trusted phone sn=" + sn + " deviceId=" + scoredDevice.devId);
            callback.onException(ERROR_CONNECTION_BLOCKED, appContext.getString(R.string.dinger_trusted_phone_disabled));
            return;
        }
        boolean is4G = false;
        if (scoredDevice != null) {
            CloudInfo deviceType = scoredDevice.type;
            if (deviceType != null && deviceType.is4G()) {
                is4G = true;
            }
        }
        // expectedTrigger is only computed when a session exists; it is the mode
        // resolveConnectMode gives for this device against the preferred, selected and active
        // devices.
        DingerSessionImpl session = activeSession;
        SwitchMode expectedTrigger = null;
        if (session != null) {
            DeviceRecord2 preferredDevice = deviceRegistry.getPreferredDevice();
            DeviceRecord2 currentDevice = deviceRegistry.getSelectedDevice();
            String activeDeviceId = session.deviceId;
            expectedTrigger = AutoConnectServiceKt.resolveConnectMode(scoredDevice, preferredDevice, currentDevice, activeDeviceId,
                    AutoConnectServiceKt.containsDeviceId(activeDeviceId, deviceRegistry.getDevices()));
        }
        // 后台触发的连接不能替换已有会话。
        if ((trigger == SwitchMode.AUTO || trigger == SwitchMode.OTHERS) && session != null && trigger != expectedTrigger) {
            DingerLogger.logError(TAG,
                    "[connect] skip background request because active session exists sn=" + sn + " trigger=" + trigger);
            callback.onException(
                    ERROR_AUTO_CONNECT_SKIPPED_ACTIVE_SESSION,
                    "background connection cannot replace an active session");
            return;
        }
        if (is4G) {
            // A 4G device needs no Bluetooth, so auto-connect is stopped and the Bluetooth and
            // takeover checks are skipped.
            stopAutoConnecting();
        } else {
            // 蓝牙关闭时拒绝连接并返回明确错误码。
            if (!DeviceSessionManager.INSTANCE.isBluetoothEnabled()) {
                DingerLogger.logError(TAG, "[connect] reject because bluetooth is disabled sn=" + sn + " trigger=" + trigger);
                callback.onException(ERROR_BLUETOOTH_DISABLED, appContext.getString(R.string.dinger_bluetooth_disabled));
                return;
            }
            // While a takeover holds auto-connect blocked, non-4G connects are refused.
            if (getAutoConnectService().isBlocked()) {
                callback.onException(ERROR_CONNECTION_BLOCKED, "device connection is blocked during takeover");
                return;
            }
            // Pending takeover work is cancelled before a new BLE session is opened.
            getDeviceSession().cancelAll();
            // When the session being replaced is a 4G one, auto-connect is started again for the
            // BLE path.
            if (session != null && session.is4G) {
                startAutoConnecting();
            }
        }
        DingerLogger.logError(TAG,
                new StringBuilder("[connect] start sn=").append(sn).append(" advertisedDeviceId=")
                        .append(deviceId == null ? "" : deviceId).append(" mac=").append(mac == null ? "" : mac)
                        .append(" trigger=").append(trigger).append(" is4G=").append(is4G).toString());
        // Uses the cached device list, not a fresh query as bind and unbind do.
        connectDevice(sn, deviceId, mac, trigger, deviceRegistry.getDevices(), callback);
    }

    @Override
    public void addFileStateObserver(@NonNull CloudFileChangeObserver observer) {
        this.fileService.addFileObserver(observer);
    }

    @Override
    @Nullable
    public ManagedMinutesFile getDeviceFile(@NonNull String minutesId) {
        // Looks up by minutes id only, with no device id mapping.
        return fileService.getMinutesInfo(minutesId);
    }

    @Override
    public void queryGroupSummary(@Nullable Long groupId, @NonNull Callback5<FileGroupList> callback) {
        fileService.queryFileGroups(groupId, callback);
    }

    @Override
    public void addUploadStateListener(@NonNull UploadListener listener) {
        this.fileService.addUploadListener(listener);
    }

    @Override
    public void removeSessionListener(@NonNull EventListener3 listener) {
        this.sessionListeners.remove(listener);
    }

    @Override
    public boolean cancelMergeFiles() {
        return fileService.cancelMerge();
    }

    @Override
    public void linkCloudFile(@NonNull String deviceId,
                              long fileIndex,
                              @NonNull String cloudFileId,
                              int stat,
                              @NonNull String accountId,
                              @NonNull Callback5<ManagedMinutesFile> callback) {
        // The device id is resolved before the query; the remaining arguments pass through
        // unchanged.
        fileService.queryFileInfoWithCloudFallback(resolveDeviceId(deviceId), fileIndex, cloudFileId, stat, accountId, callback);
    }

    @Override
    public void cancelTask(@NonNull MinutesTaskListener listener) {
        fileService.removeMinutesTaskListener(listener);
    }

    @Override
    public void createGroup(@NonNull String groupName,
                            long startTime,
                            @Nullable Long endTime,
                            @NonNull List<String> keywords,
                            @Nullable KnowledgeSyncConfig options,
                            @NonNull Callback5<DingerCloudMinutesFileGroup> callback) {
        fileService.queryGroupMinutes(groupName, startTime, endTime, keywords, options, callback);
    }

    @Override
    public void queryGroupFiles(@Nullable Long groupId,
                                int pageSize,
                                boolean refresh,
                                @Nullable Integer fileType,
                                @Nullable String keyword,
                                @NonNull Callback5<CloudMinutesFilePage> callback) {
        fileService.listCloudFiles(groupId, pageSize, refresh, fileType, keyword, callback);
    }

    @Override
    public void syncDeviceFile(@NonNull String deviceId, long fileIndex, @NonNull Callback5<ManagedMinutesFile> callback) {
        fileService.queryFileInfo(resolveDeviceId(deviceId), fileIndex, callback);
    }

    @Override
    public void queryFileDetail(@NonNull String deviceId, long fileIndex, @NonNull Callback5<GenerateConfig> callback) {
        fileService.queryGenerateMinutesInfo(resolveDeviceId(deviceId), fileIndex, callback);
    }

    @Override
    public void addPushListener(@NonNull MinutesStatusPushDispatcher.PushListener listener) {
        this.pushListeners.addIfAbsent(listener);
    }

    @Override
    public void removeUnbindListener(@NonNull SessionEventListener listener) {
        this.unbindListeners.remove(listener);
    }

    @Override
    public void setSessionListener(@Nullable OfflineMinutesService service) {
    }

    @Override
    @NonNull
    public MinutesStatus getAccount(@NonNull DingerFileIdentity file) {
        // The status is looked up for the identity with its resolved device id.
        return fileService.getMinutesStatus(DingerFileIdentity.copy$default(file, resolveDeviceId(file.deviceId), 0L, 2, null));
    }

    @Override
    public void uploadFileData(@NonNull BindRequest request,
                               @NonNull Callback5<DingerSession> callback) {
        // Delegates to bindDevice, which queries the device list first.
        bindDevice(request, callback);
    }

    @Override
    public void addBoundDeviceListener(@NonNull DeviceListObserver listener) {
        deviceRegistry.addDeviceListObserver(listener);
    }

    @Override
    public void prepareFileSecret(@NonNull String deviceId,
                                  int secretType,
                                  @NonNull String accountId,
                                  @NonNull Callback5<Unit> callback) {
        // Builds the secret identity from the resolved device id, secret type and account;
        // SecretResultCallback adapts the result to the caller's Unit callback.
        pendingTasks.resolveSecret(new FileIdentity(resolveDeviceId(deviceId), secretType, accountId), new SecretResultCallback(callback));
    }

    @Override
    public void updateGroup(long groupId,
                            @NonNull String groupName,
                            long startTime,
                            @NonNull List<String> keywords,
                            @Nullable KnowledgeSyncConfig options,
                            @NonNull Callback5<Unit> callback) {
        fileService.updateMinutesGroup(groupId, groupName, startTime, keywords, options, callback);
    }

    @Override
    public void setNetworkListener(@Nullable RequestHandler handler) {
        // The handler goes to the file service first; the flags then follow under lock.
        fileService.setUploadService(handler);
        synchronized (lock) {
            uploadConfigured = handler != null;
            if (handler == null) {
                // Removing the handler resets recoveryPending, so setting a handler again later
                // can start a new recovery.
                recoveryPending = false;
            }
        }
        if (handler != null) {
            // Recovery is tried outside the lock; it still needs LiteRpc READY and a non-blank
            // account.
            recoverPendingFilesIfReady("uploadConfigured");
        }
    }

    @Override
    public void tokenizeFile(@NonNull List<DingerFileIdentity> files, @NonNull FileTransferCallback callback) {
        DingerFileServiceImpl service = this.fileService;
        Iterable<DingerFileIdentity> iterable = files;
        ArrayList<DingerFileIdentity> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (DingerFileIdentity item : iterable) {
            // Device ids are resolved on the copies, while ForwardingFileCallback also gets the
            // caller's original list.
            list.add(DingerFileIdentity.copy$default(item, resolveDeviceId(item.deviceId), 0L, 2, null));
        }
        service.mergeFiles(list, new ForwardingFileCallback(callback, files, this));
    }

    public final void activateSession(@NonNull DingerSession session) {
        // Marks the session active; EnableIncognitoCallback handles the result.
        session.setActive(true, new EnableIncognitoCallback(session));
    }

    @Override
    public void addUnbindListener(@NonNull SessionEventListener listener) {
        this.unbindListeners.addIfAbsent(listener);
    }

    @Override
    @NonNull
    public OtaState getOtaState() {
        return otaCoordinator.getState();
    }

    @NonNull
    public final List<String> getBoundDeviceIds() {
        // One device id per bound record, in registry order.
        Iterable<DeviceRecord2> source = deviceRegistry.getDevices();
        ArrayList<String> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(source, 10));
        for (DeviceRecord2 item : source) {
            result.add(item.devId);
        }
        return result;
    }

    @Override
    public void exportDeviceAudio(@NonNull String deviceId, long fileIndex, @NonNull String type, @NonNull ExportListener listener) {
        fileService.exportDeviceAudio(resolveDeviceId(deviceId), fileIndex, type, listener);
    }

    @Override
    public void refreshFileToken(@NonNull ClipRequest request,
                                 @NonNull Callback5<ClipSource> callback) {
        fileService.prepareClipSource(
                ClipRequest.copy$default(request, resolveDeviceId(request.deviceId), 0L, null, false, 14, null),
                callback
        );
    }

    public final void bindDevice(BindRequest request, Callback5<DingerSession> callback) {
        // Binding always starts from a fresh device list query; a query failure goes to the
        // caller.
        DingerLogger.logError(TAG, "[bind] start sn=" + request.sn);
        queryDevices("bind start", new Callback5<List<DeviceRecord2>>() {
            @Override
            public void onSuccess(@NonNull List<DeviceRecord2> devices) {
                bindDeviceWithDevices(request, callback, devices);
            }

            @Override
            public void onException(@NonNull String code, @NonNull String msg) {
                callback.onException(code, msg);
            }
        });
    }

    @Override
    @Nullable
    public DingerSession getActiveSession() {
        // May be null when no session is tracked.
        return activeSession;
    }

    @Override
    public void stopDiscovery() {
        // Stops the scan started by getOption, matched by DISCOVERY_TAG.
        DeviceSessionManager.INSTANCE.stopScan(DISCOVERY_TAG, "stop_discovery");
    }

    public final void bindDeviceWithDevices(BindRequest request, Callback5<DingerSession> callback, List<DeviceRecord2> devices) {
        String sn = request.sn;
        // Checked with a null device id against the freshly queried list.
        if (isBoundByOthers(sn, null, devices)) {
            DingerLogger.logError(TAG, "[bind] reject: bound by others sn=" + sn);
            callback.onException(BOUND_BY_OTHERS_CODE, "device bound by others");
            return;
        }
        // An owned 4G device is not bound again; it reconnects manually through connectDevice,
        // which opens no BLE link for 4G.
        DeviceRecord2 matched = DeviceResolver.resolve(sn, null, devices);
        if (matched != null) {
            CloudInfo deviceType = matched.type;
            if (deviceType != null && deviceType.is4G()) {
                TextBuilderUtils.appendAndLog(StringBuilders.of("[bind] own 4G device \u2192 reconnect sn=", sn, " devId="),
                        matched.devId, TAG);
                connectDevice(sn, null, request.mac, SwitchMode.MANUAL, devices, callback);
                return;
            }
        }
        // The own-device check also uses a null device id; when it holds, the device reconnects
        // instead of binding.
        if (isOwnDevice(sn, null, devices)) {
            DingerLogger.logError(TAG, "[bind] own device \u2192 reconnect sn=".concat(sn));
            connectDevice(sn, null, request.mac, SwitchMode.MANUAL, devices, callback);
            return;
        }
        DingerSessionImpl sessionToReplace = this.activeSession;
        if (sessionToReplace != null) {
            // Only one session is kept: the current one is dropped before a new BLE link opens.
            sessionToReplace.disconnect();
        }
        // The last argument tells the connection manager whether the request's device type is
        // CLEER.
        MediaSession connection = DeviceSessionManager.INSTANCE.connect(sn, request.mac, request.deviceType == CloudInfo.CLEER);
        DingerSessionImpl newSession = new DingerSessionImpl(sn, connection, fileTransferManager,
                deviceRegistry, fileService, sessionNotifier,
                new RefreshPropertiesFunctionThird(this), sessionListener);
        // track makes the new session active and wired before bind runs, so its callbacks already
        // reach the listeners.
        track(newSession);
        newSession.bind(new Callback5<Unit>() {
            @Override
            public void onSuccess(@NonNull Unit result) {
                // After a successful bind the device list is queried again; RefreshDevicesCallback
                // continues with the new session.
                queryDevices("bind success", new RefreshDevicesCallback(DingerImpl.this, newSession, request, callback, sn));
            }

            @Override
            public void onException(@NonNull String code, @NonNull String msg) {
                StringBuilder builder = CheckedLogBuilder.create(code, "code", msg, "msg", "[bind] fail(activate) sn=");
                StringAppendUtil.appendAll(builder, sn, " code=", code, " msg=");
                TextBuilderUtils.appendAndLog(builder, msg, TAG);
                // A failed bind closes both the session and the BLE link for the serial.
                releaseSession(newSession, sn);
                callback.onException(code, msg);
            }
        });
    }

    @Override
    public synchronized void removeFileCache(@NonNull String accountId) {
        // Ids are trimmed first, so " a1 " and "a1" count as the same account and the second call
        // returns at once.
        String normalized = StringsKt.trim((CharSequence) accountId).toString();
        if (Intrinsics.areEqual(this.accountId, normalized)) return;
        String currentAccountId = this.accountId;
        // accountChanged is true only when switching away from a non-empty account; e.g. null or
        // "" to "b" is false, "a1" to "b" is true.
        boolean accountChanged = currentAccountId != null && currentAccountId.length() != 0;
        this.accountId = normalized;
        synchronized (lock) {
            // A new account must recover its own pending files, so the flag is reset.
            recoveryPending = false;
        }
        sessionNotifier.clear();
        pendingTasks.clearCache();
        // Takeover work is cancelled on every switch; OTA, takeover completion and auto-connect
        // are only cancelled when a previous account existed.
        getDeviceSession().cancelAll();
        if (accountChanged) {
            otaCoordinator.cancel(createNoOpCallback());
            getDeviceSession().cancelCompletion("dinger_account_changed", "account changed during device connection takeover");
            stopAutoConnecting();
        }
        DingerSessionImpl session = this.activeSession;
        if (session != null) {
            // Any open session belongs to the old account and is closed.
            session.disconnect();
        }
        this.deviceRegistry.activateAccount(normalized);
        // An empty id leaves the module with no account, so there is no recovery and no device
        // query.
        if (normalized.length() == 0) {
            return;
        }
        recoverPendingFilesIfReady("accountActivated");
        // Refreshes devices for the new account; BoundDeviceListCallback gets the result.
        queryDevices("activateAccount", new BoundDeviceListCallback(0));
    }

    @Override
    public void removeFiles(@NonNull List<DingerFileIdentity> files, @NonNull Callback5<Unit> callback) {
        DingerFileServiceImpl service = this.fileService;
        Iterable<DingerFileIdentity> iterable = files;
        ArrayList<DingerFileIdentity> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (DingerFileIdentity item : iterable) {
            list.add(DingerFileIdentity.copy$default(item, resolveDeviceId(item.deviceId), 0L, 2, null));
        }
        // Device ids are resolved on copies before the remote query.
        service.queryFileListRemote(list, callback);
    }

    @Override
    @NonNull
    public List<DeviceRecord2> getDevices() {
        return this.deviceRegistry.getDevices();
    }

    public final boolean isBoundByOthers(String sn, String deviceId, List<DeviceRecord2> devices) {
        // True only when the device id is valid and no bound record resolves for the serial and
        // that id.
        return DeviceIdentityMatcher.INSTANCE.isValidDeviceId(deviceId) && DeviceResolver.resolve(sn, deviceId, devices) == null;
    }

    @Override
    public void queryDevices(@NonNull Callback5<List<DeviceRecord2>> callback) {
        // Public query uses a fixed reason string for the registry log.
        queryDevices("queryBoundDeviceList", callback);
    }

    @Override
    @NonNull
    public List<DeviceRecord2> getBoundDevices() {
        return getDevices();
    }

    @Override
    public boolean hasPendingUploads() {
        return fileService.cancelClip();
    }

    @Nullable
    public final DeviceRecord2 findDeviceForSession(@NonNull DingerSession session) {
        DeviceRecord2 match = null;
        // First pass matches devId exactly; only if none matches does a second pass match the
        // session serial against record serials.
        for (DeviceRecord2 rec : deviceRegistry.getDevices()) {
            if (Intrinsics.areEqual(rec.devId, session.getDeviceId())) { match = rec; break; }
        }
        if (match == null) {
            for (DeviceRecord2 rec : deviceRegistry.getDevices()) {
                if (DeviceIdentityMatcher.INSTANCE.matchSerialNumber(session.getSerialNumber(), rec.sn)) { match = rec; break; }
            }
        }
        return match;
    }

    @Nullable
    @Override
    public DeviceRecord2 getCurrentDevice() {
        return deviceRegistry.getSelectedDevice();
    }

    @Override
    public boolean isFileDownloaded(@NonNull DingerFileIdentity file) {
        return fileService.isGeneratingMinutes(DingerFileIdentity.copy$default(file, resolveDeviceId(file.deviceId), 0L, 2, null));
    }

    @Override
    public void setTrustedPhoneEnabled(@NonNull String deviceId,
                                       @NonNull String phoneDeviceId,
                                       boolean enabled,
                                       @NonNull Callback5<Unit> callback) {
        // Exact devId equality, first match only; the coordinator then sets whether this phone is
        // allowed for the device.
        Iterator<DeviceRecord2> iterator = deviceRegistry.getDevices().iterator();
        while (iterator.hasNext()) {
            DeviceRecord2 candidate = iterator.next();
            if (Intrinsics.areEqual(candidate.devId, deviceId)) {
                connectionCoordinator.setDeviceConnectionEnabled(candidate, phoneDeviceId, enabled, callback);
                return;
            }
        }
        callback.onException(ERROR_DEVICE_NOT_FOUND, "bound device not found: ".concat(deviceId));
    }

    public final void reuseOr4gSession(@NonNull DingerSessionImpl session, @NonNull List<DeviceRecord2> devices,
                                       boolean shouldActivate, @NonNull Callback5<DingerSession> callback) {
        // The session's device becomes the selected one before any branch runs.
        deviceRegistry.setSelectedDevice(session.deviceId);
        DeviceRecord2 matched = null;
        Iterator<DeviceRecord2> iterator = devices.iterator();
        while (iterator.hasNext()) {
            DeviceRecord2 candidate = iterator.next();
            DeviceIdentityMatcher matcher = DeviceIdentityMatcher.INSTANCE;
            // A record matches when its devId matches the session's id or its serial matches the
            // session's serial.
            if (matcher.matchDeviceId(session.deviceId, candidate.devId) || matcher.matchSerialNumber(session.serialNumber, candidate.sn)) {
                matched = candidate;
                break;
            }
        }
        if (matched != null) {
            CloudInfo deviceType = matched.type;
            if (deviceType != null && deviceType.is4G()) {
                DingerSessionImpl existingSession = activeSession;
                DingerSessionImpl reusableSession = null;
                // Reuse is only considered when a different 4G session is already active.
                if (existingSession != null && existingSession != session && existingSession.is4G) {
                    reusableSession = existingSession;
                }
                if (reusableSession != null) {
                    DeviceIdentityMatcher matcher = DeviceIdentityMatcher.INSTANCE;
                    // If that active 4G session is for the same device, the new session is dropped
                    // and the existing one is returned, and activated when asked.
                    if (matcher.matchDeviceId(reusableSession.deviceId, matched.devId) || matcher.matchSerialNumber(reusableSession.serialNumber, matched.sn)) {
                        DingerLogger.logError(TAG, "[bind] reuse existing 4G session sn=" + session.serialNumber + " deviceId=" + matched.devId);
                        session.disconnect();
                        callback.onSuccess(reusableSession);
                        if (shouldActivate) {
                            activateSession(reusableSession);
                        }
                        return;
                    }
                }
                TextBuilderUtils.appendAndLog(new StringBuilder("[bind] 4G device activated, rebuild session without ble sn=").append(session.serialNumber)
                        .append(" deviceId="), matched.devId, TAG);
                // The serial is read before disconnect so the BLE link for it can be closed next.
                String serialToReuse = session.serialNumber;
                session.disconnect();
                DeviceSessionManager.INSTANCE.disconnect(serialToReuse);
                // Reconnects by the matched device id with no mac; connectDevice sees a 4G device
                // and opens no BLE link.
                connectDevice(session.serialNumber, matched.devId, null, SwitchMode.MANUAL, devices,
                        new Rebuild4GCallback(callback, shouldActivate, this, session));
                return;
            }
        }
        // Non-4G or unmatched sessions simply connect; ConnectCallback handles the result.
        session.connect(new ConnectCallback(session, callback, shouldActivate, this));
    }

    @Override
    public void getProductConfig(int type, @NonNull Callback5<ProductConfig> callback) {
        // Passes straight to the RPC API.
        fileTransferManager.getProductConfig(type, callback);
    }

    @Override
    public void removeTakeoverListener(@NonNull EventListener7 listener) {
        this.takeoverListeners.remove(listener);
    }

    @Override
    public void removeTakeoverPromptListener(@NonNull TakeoverPromptListener listener) {
        getDeviceSession().removeListener(listener);
    }

    public final void connectDevice(@NonNull String sn, @Nullable String deviceId,
                                    @Nullable String mac, @NonNull SwitchMode trigger,
                                    @NonNull List<DeviceRecord2> devices,
                                    @NonNull Callback5<DingerSession> callback) {
        // A valid device id that resolves to no bound device is refused as bound by others; an
        // invalid or null id with no match continues as an unknown device.
        DeviceRecord2 device = DeviceResolver.resolve(sn, deviceId, devices);
        boolean validDeviceId = DeviceIdentityMatcher.INSTANCE.isValidDeviceId(deviceId);
        if (validDeviceId && device == null) {
            TextBuilderUtils.appendAndLog(StringBuilders.of("[connect] reject: bound by others sn=", sn, " advertisedDeviceId="),
                    deviceId == null ? "" : deviceId, TAG);
            callback.onException(BOUND_BY_OTHERS_CODE, "device bound by others");
            return;
        }
        if (device != null) {
            // Only a resolved device becomes the selected one.
            deviceRegistry.setSelectedDevice(device.devId);
        }
        DingerSessionImpl sessionToReplace = activeSession;
        if (sessionToReplace != null) {
            // The previous session is closed before the new one is created, so at most one session
            // stays active.
            sessionToReplace.disconnect();
        }
        MediaSession connection;
        CloudInfo deviceType;
        // 4G devices get a null connection; every other or unresolved device opens a BLE link,
        // with the CLEER flag taken from the record type.
        if (device != null && (deviceType = device.type) != null && deviceType.is4G()) {
            connection = null;
        } else {
            connection = DeviceSessionManager.INSTANCE.connect(sn, mac,
                    (device != null ? device.type : null) == CloudInfo.CLEER);
        }
        DingerSessionImpl newSession = new DingerSessionImpl(sn, connection, fileTransferManager,
                deviceRegistry, fileService, sessionNotifier,
                new RefreshPropertiesFunctionAlt(this), sessionListener);
        String boundDeviceId = null;
        if (device != null) {
            boundDeviceId = device.devId;
        }
        // An unresolved device leaves the session id empty rather than null.
        newSession.deviceId = boundDeviceId != null ? boundDeviceId : "";
        track(newSession);
        // The takeover check is only scheduled for a resolved device with a BLE link; losing the
        // protocol cancels it.
        if (device != null && connection != null) {
            getDeviceSession().scheduleCheckTakeOver(device, trigger, newSession);
            newSession.setOnProtocolLost(() -> {
                getDeviceSession().cancelCheckTakeOver(device.devId);
                return Unit.INSTANCE;
            });
        }
        newSession.connect(new Callback5<Unit>() {
            @Override
            public void onSuccess(@NonNull Unit result) {
                // The takeover check is cancelled on both outcomes so it cannot fire after the
                // connect is settled.
                getDeviceSession().cancelCheckTakeOver(newSession.deviceId);
                // Another connect or a close may have replaced this session while connecting; the
                // caller then gets ERROR_CONNECTION_CANCELLED, not a stale session.
                if (activeSession != newSession) {
                    TextBuilderUtils.appendAndLog(new StringBuilder("[connect] ignore success from closed or replaced session sn=").append(sn)
                            .append(" deviceId="), newSession.deviceId, TAG);
                    callback.onException(ERROR_CONNECTION_CANCELLED, "device connection session was closed or replaced");
                    return;
                }
                TextBuilderUtils.appendAndLog(new StringBuilder("[connect] success sn=").append(sn).append(" deviceId="), newSession.deviceId, TAG);
                callback.onSuccess(newSession);
            }

            @Override
            public void onException(@NonNull String code, @NonNull String msg) {
                getDeviceSession().cancelCheckTakeOver(newSession.deviceId);
                StringBuilder sb = new StringBuilder("[connect] fail sn=");
                StringAppendUtil.appendAll(sb, sn, " code=", code, " msg=");
                TextBuilderUtils.appendAndLog(sb, msg, TAG);
                // A failed connect closes the session and the BLE link for the serial.
                releaseSession(newSession, sn);
                callback.onException(code, msg);
            }
        });
    }

    @Override
    public void importFile(@NonNull UploadFileRequest request,
                           @NonNull Callback5<ManagedMinutesFile> callback) {
        // Only the device id of the request is replaced before upload.
        fileService.uploadFile(
                UploadFileRequest.copy$default(request, resolveDeviceId(request.deviceId), 0L, null, null, 0, null, 62, null),
                callback
        );
    }

    @Override
    public void startAutoConnecting() {
        DingerLogger.logError(TAG, "[startAutoConnecting] start");
        getAutoConnectService().start();
    }

    @Override
    @NonNull
    public List<UploadTaskSnapshot> getFileTasks() {
        return fileService.listUploadSnapshots();
    }

    public final void releaseSession(DingerSessionImpl session, String sn) {
        // Closes the session, then the link for the serial in DeviceSessionManager, so nothing
        // stays open after a failure.
        session.disconnect();
        DeviceSessionManager.INSTANCE.disconnect(sn);
    }

    @Override
    public void addBindStateObserver(@NonNull DeviceSelectionObserver observer) {
        deviceRegistry.addSelectionObserver(observer);
    }

    @Override
    @Nullable
    public LocalMinutesFile getGenerationStatus(@NonNull String taskUuid) {
        return fileService.findMinutesTask(taskUuid);
    }

    @Override
    public void addStateListener(@NonNull DingerStateListener listener) {
        // A listener gets the active session's current protocol state once, only when it was not
        // already registered.
        if (this.stateListeners.addIfAbsent(listener)) {
            DingerSessionImpl session = this.activeSession;
            if (session != null) {
                listener.onStateChanged(session.connection.getProtocolState());
            }
        }
    }

    public final AutoConnectService getAutoConnectService() {
        // First call creates the service.
        return autoConnectServiceLazy.getValue();
    }

    @Override
    public void removeBindStateObserver(@NonNull DeviceSelectionObserver observer) {
        deviceRegistry.removeSelectionObserver(observer);
    }

    @Override
    public void getDeviceEvents(@NonNull UploadObserver observer) {
        this.fileService.addUploadObserver(observer);
    }

    @Override
    public void removeUploadListener(@NonNull Listener listener) {
        this.recordListeners.remove(listener);
    }

    public final AutoDiscoverService getAutoDiscoverService() {
        return autoDiscoverServiceLazy.getValue();
    }

    @Nullable
    @Override
    public DeviceRecord2 getPreferredDevice() {
        return deviceRegistry.getPreferredDevice();
    }

    @Override
    public void performTargetOperation(@NonNull FileOperation operation,
                                       @NonNull List<CloudMinutesFileTarget> targets,
                                       long groupId,
                                       @NonNull Callback5<List<DingerFileIdentity>> callback) {
        DingerFileServiceImpl service = this.fileService;
        Iterable<CloudMinutesFileTarget> iterable = targets;
        ArrayList<CloudMinutesFileTarget> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (CloudMinutesFileTarget target : iterable) {
            list.add(CloudMinutesFileTarget.copy$default(target, resolveDeviceId(target.deviceId), 0L, null, 0, null, 30, null));
        }
        service.applyOperationToCloudTargets(operation, list, groupId, callback);
    }

    public final List<DeviceRecord2> getBoundDeviceList() {
        return deviceRegistry.getDevices();
    }

    @Override
    public void addOtaListener(@NonNull OtaEventListener listener) {
        otaCoordinator.addListener(listener);
    }

    @Override
    public void removeSessionRecordListener(@NonNull ResultListener6 listener) {
        this.discoveryListeners.remove(listener);
    }

    /**
     * First call creates TakeOverService and with it the AutoConnectService.
     */
    public final TakeOverService getDeviceSession() {
        return deviceSessionLazy.getValue();
    }

    @Override
    public void queryCloudTargets(@NonNull String deviceId,
                                  @NonNull Callback5<List<DingerCloudMinutesFile>> callback) {
        fileService.listCloudFilesForDevice(resolveDeviceId(deviceId), callback);
    }

    @Override
    public void refreshDevice(@NonNull String value, @NonNull Callback5<Unit> callback) {
        // Uses the interface's default implementation.
        CloudFileService.DefaultImpls.refreshDevice(this, value, callback);
    }

    public final void onPhoneBlocked(String deviceId) {
        // The takeover check is cancelled even when the blocked device is not the active one.
        getDeviceSession().cancelCheckTakeOver(deviceId);
        DingerSessionImpl session = activeSession;
        if (session != null && DeviceIdentityMatcher.INSTANCE.matchDeviceId(session.deviceId, deviceId)) {
            DingerLogger.logError(TAG, "[handleCurrentPhoneBlocked] disconnect deviceId=".concat(deviceId));
            // Only the active session for that device is closed, through its phone-blocked path.
            session.disconnectByPhoneBlocked();
        }
    }

    @Override
    public void removeUploadStateListener(@NonNull UploadListener listener) {
        this.fileService.removeUploadListener(listener);
    }

    @Override
    public void clipAudio(@NonNull ClipSource source,
                          long startMs,
                          long endMs,
                          boolean flag,
                          @NonNull ClipListener listener) {
        fileService.clipAudio(source, startMs, endMs, flag, listener);
    }

    public final void onPhoneEnabled(String deviceId) {
        DingerLogger.logError(TAG, "[handleCurrentPhoneEnabled] resume eligibility deviceId=" + deviceId);
        // Lets auto-connect check again whether a connection is allowed.
        getAutoConnectService().checkConnection();
    }

    @Override
    public boolean isFileUploaded(@NonNull DingerFileIdentity file) {
        return fileService.isMinutesFailed(DingerFileIdentity.copy$default(file, resolveDeviceId(file.deviceId), 0L, 2, null));
    }

    @Override
    public void addTakeoverListener(@NonNull EventListener7 listener) {
        this.takeoverListeners.addIfAbsent(listener);
    }

    public final void setPhoneEnabled(String deviceId) {
        // Hands the takeover for this device over to TakeOverService's yield.
        getDeviceSession().yieldTakeover(deviceId);
    }

    @Override
    public void cancelOta(@NonNull Callback5<Unit> callback) {
        otaCoordinator.cancel(callback);
    }

    @Override
    public void stopAutoDiscover() {
        getAutoDiscoverService().stop("stop_auto_discover");
    }

    @Override
    public void formatFile(@NonNull String deviceId,
                           long fileIndex,
                           @NonNull MinutesFileSubscription observer) {
        fileService.subscribeFileObserver(resolveDeviceId(deviceId), fileIndex, observer);
    }

    @Override
    @NonNull
    public List<DingerFileIdentity> removeDownloadTask(@NonNull List<DingerFileIdentity> files) {
        DingerFileServiceImpl service = this.fileService;
        Iterable<DingerFileIdentity> iterable = files;
        ArrayList<DingerFileIdentity> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (DingerFileIdentity item : iterable) {
            list.add(DingerFileIdentity.copy$default(item, resolveDeviceId(item.deviceId), 0L, 2, null));
        }
        return service.removeLocalAudio(list);
    }

    public final boolean isOwnDevice(String sn, String deviceId, List<DeviceRecord2> devices) {
        // An invalid or null device id makes the device not owned, whatever the serial.
        if (!DeviceIdentityMatcher.INSTANCE.isValidDeviceId(deviceId)) {
            return false;
        }
        return DeviceResolver.resolve(sn, deviceId, devices) != null;
    }

    @Override
    public void removeOtaListener(@NonNull OtaEventListener listener) {
        otaCoordinator.removeListener(listener);
    }

    @Override
    public void removeFileListener(@NonNull DeviceSettingListener listener) {
        this.settingListeners.remove(listener);
    }

    public final void notifyActiveSession(DingerSession session) {
        // Listeners may receive null when the active session closes.
        Iterator<EventListener3> iterator = sessionListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onEvent(session);
        }
    }

    @Override
    public void addTakeoverPromptListener(@NonNull TakeoverPromptListener listener) {
        getDeviceSession().addPromptListener(listener);
    }

    @Override
    public void respondTakeoverPrompt(@NonNull TakeoverPrompt prompt) {
        getDeviceSession().ignore(prompt);
    }

    public final void notifyTakeover(DingerDeviceConnection connection) {
        Iterator<EventListener7> iterator = takeoverListeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().onEvent(connection);
        }
    }

    @Override
    public void stopAutoConnecting() {
        getAutoConnectService().stop("stop_auto_connect");
    }

    @Override
    public void removePushListener(@NonNull MinutesStatusPushDispatcher.PushListener listener) {
        this.pushListeners.remove(listener);
    }

    public final void onLiteRpcConnectionStateChanged(ConnectionState3 connectionState) {
        ConnectionState3 readyState;
        synchronized (this.lock) {
            readyState = ConnectionState3.READY;
            // Readiness is stored under lock; any non-READY state also clears recoveryPending.
            boolean ready = connectionState == readyState;
            this.liteRpcReady = ready;
            if (!ready) {
                this.recoveryPending = false;
            }
        }
        DingerLogger.logError(TAG, "[liteRpcConnection] state=" + connectionState);
        // Example: READY, then DISCONNECTED, then READY again starts recovery a second time, since
        // the drop cleared the flag.
        if (connectionState == readyState) {
            recoverPendingFilesIfReady("liteRpcReady");
        }
    }

    @Override
    public void checkTakeoverAllowed(@NonNull String deviceId,
                                     @NonNull SwitchMode trigger) {
        DeviceRecord2 scoredDevice = null;
        Iterator<DeviceRecord2> iterator = deviceRegistry.getDevices().iterator();
        while (iterator.hasNext()) {
            DeviceRecord2 candidate = iterator.next();
            // First bound record whose devId matches by matchDeviceId.
            if (DeviceIdentityMatcher.INSTANCE.matchDeviceId(candidate.devId, deviceId)) {
                scoredDevice = candidate;
                break;
            }
        }
        if (scoredDevice == null) {
            DingerLogger.logError(TAG, "[checkConnectionTakeover] skip missing deviceId=" + deviceId + " trigger=" + trigger);
            // An unknown device is only logged; nothing is reported back.
            return;
        }
        getDeviceSession().checkNow(scoredDevice, trigger);
    }

    @Override
    public void addUploadListener(@NonNull Listener listener) {
        this.recordListeners.addIfAbsent(listener);
    }

    /**
     * Cancels the LiteRpc subscription and removes the setting-push, device-changed and unbind
     * listeners registered in the constructor.
     */
    @Override
    public void release() {
        DingerLogger.logError(TAG, "[release] DingerImpl releasing listeners");
        SyncRegistration registration = liteRpcSubscription;
        if (registration != null) {
            registration.cancel();
        }
        // Cleared so a second release has nothing to cancel.
        liteRpcSubscription = null;
        DingerEventPushDispatcher.INSTANCE.removeSettingListener(deviceSettingPushListener);
        DeviceInfoChangeSync.INSTANCE.removeListener(deviceChangedListener);
        DeviceStateRegistry.INSTANCE.removeUnboundListener(deviceUnboundListener);
        DingerLogger.logError(TAG, "[release] DingerImpl released");
    }

    @Override
    public void addSessionListener(@NonNull EventListener3 listener) {
        if (this.sessionListeners.addIfAbsent(listener)) {
            // A new listener is told the current active session at once, which may be null.
            listener.onEvent(activeSession);
        }
    }

    @Override
    public boolean hasDeviceFile(@NonNull String deviceId, long fileIndex) {
        return fileService.findFileInfo(resolveDeviceId(deviceId), fileIndex) != null;
    }

    public final void queryDevices(String reason, Callback5<List<DeviceRecord2>> callback) {
        deviceRegistry.queryBoundDevices(reason, new Callback<List<DeviceRecord2>>() {
            @Override
            public void onSuccess(@NonNull List<DeviceRecord2> devices) {
                // Watermarks are synced from every successful list before the caller sees it.
                fileService.syncDeviceWatermarks(devices);
                // Callers may pass null, e.g. when only the refresh matters.
                if (callback != null) {
                    callback.onSuccess(devices);
                }
            }

            @Override
            public void onException(@NonNull String code, @NonNull String msg) {
                if (callback != null) {
                    callback.onException(code, msg);
                }
            }
        });
    }

    @Override
    public void renameDeviceFile(@NonNull String deviceId,
                                 long fileIndex,
                                 @NonNull String fileName,
                                 @NonNull Callback5<ManagedMinutesFile> callback) {
        fileService.renameFile(resolveDeviceId(deviceId), fileIndex, fileName, callback);
    }

    @Override
    public void setEqualization(@NonNull DiscoverCallback callback) {
        DingerLogger.logError(TAG, "[startAutoDiscover] start");
        getAutoDiscoverService().start(callback);
    }

    public final void recoverPendingFilesIfReady(String trigger) {
        boolean shouldRecover;
        synchronized (this.lock) {
            String account = this.accountId;
            shouldRecover = false;
            boolean hasAccount = account != null && !StringsKt.isBlank(account);
            // All four must hold: LiteRpc ready, upload handler set, non-blank account, no
            // recovery started yet. E.g. ready with account "a" but no handler does nothing;
            // setting the handler then starts it, and a later "liteRpcReady" trigger is skipped
            // while pending.
            if (this.liteRpcReady && this.uploadConfigured && hasAccount && !this.recoveryPending) {
                this.recoveryPending = true;
                shouldRecover = true;
            }
        }
        // The recovery call runs outside the lock so slow work does not hold it.
        if (!shouldRecover) return;
        DingerLogger.logError(TAG, "[liteRpcConnection] trigger=" + trigger + " action=recoverPendingFiles");
        this.autoMinutesService.recoverPendingFiles();
    }

    @Override
    @Nullable
    public DingerSession getSession(@NonNull String sn) {
        DingerSessionImpl session = activeSession;
        // Only the active session can be returned, and only on an exact serial match.
        if (session != null && Intrinsics.areEqual(session.serialNumber, sn)) {
            return session;
        }
        return null;
    }

    @Override
    public void removeBoundDeviceListener(@NonNull DeviceListObserver listener) {
        deviceRegistry.removeDeviceListObserver(listener);
    }

    public final void onUnbindSuccess(Callback5<Unit> callback) {
        // After unbinding, the device list is refreshed before CompletionCallback reports to the
        // caller.
        queryDevices("unbind success", new CompletionCallback(callback));
    }

    @Override
    @Nullable
    public MinutesClipSource getMinutesStatus(@NonNull String minutesId) {
        return fileService.getMinutesSourceInfo(minutesId);
    }

    @Override
    public MinutesAudioPath queryPathByMinutesId(@NonNull String minutesId) {
        return fileService.getMinutesAudioPath(minutesId);
    }

    @Override
    @NonNull
    public DingerFilePage queryFiles(@NonNull DingerFileQuery query) {
        DingerFileServiceImpl service = this.fileService;
        String deviceId = query.deviceId;
        String resolved = null;
        // A blank device id becomes an empty one; a non-blank id is resolved. E.g. "  " gives "",
        // and a bound serial gives its device id.
        if (StringsKt.isBlank(deviceId)) {
            deviceId = null;
        }
        if (deviceId != null) {
            resolved = resolveDeviceId(deviceId);
        }
        return service.queryFilePage(DingerFileQuery.copyDefault(
                query,
                resolved == null ? "" : resolved,
                0L,
                0,
                false,
                0L,
                false,
                false,
                false,
                false,
                false,
                1022,
                null
        ));
    }

    public final void onProtocolConnected(Callback5<Unit> callback) {
        // Refreshes the device list when the protocol connects; ListToUnitCallback passes the
        // outcome to the Unit callback.
        queryDevices("protocol connected", new ListToUnitCallback(callback));
    }

    @Nullable
    @Override
    public ManagedMinutesFile findBoundDevice(@NonNull String deviceId, long fileIndex) {
        return fileService.findFileInfo(resolveDeviceId(deviceId), fileIndex);
    }

    @Override
    public boolean isDeviceFileSynced(@NonNull String deviceId, long fileIndex) {
        return fileService.isFileSynced(resolveDeviceId(deviceId), fileIndex);
    }

    public final String resolveDeviceId(String deviceId) {
        DeviceRecord2 match = null;
        Iterator<DeviceRecord2> iterator = this.deviceRegistry.getDevices().iterator();
        while (iterator.hasNext()) {
            DeviceRecord2 candidate = iterator.next();
            // Matches on the record's serial, not its id: with a record {sn "S1", devId "D1"},
            // "S1" gives "D1", while "D1" and an unknown "X" come back unchanged.
            if (Intrinsics.areEqual(candidate.sn, deviceId)) {
                match = candidate;
                break;
            }
        }
        if (match != null) {
            String boundDeviceId = match.devId;
            // A matched record with a null devId also returns the input as given.
            if (boundDeviceId != null) {
                return boundDeviceId;
            }
        }
        return deviceId;
    }

    @Override
    @NonNull
    public List<DingerSession> maybeCacheStream() {
        // Zero or one element, the active session if any.
        return CollectionsKt.listOfNotNull(activeSession);
    }

    @Override
    public void saveClip(@NonNull ClipSource source, @NonNull DingerClipResult result, @NonNull Callback5<ManagedMinutesFile> callback) {
        // ManagedFileInfoCallback wraps the caller's callback together with this instance.
        fileService.saveClipResult(source, result, new ManagedFileInfoCallback(callback, this));
    }

    public final void track(@NonNull DingerSessionImpl session) {
        // Per-session flag: the close handler reports a disconnect to the coordinator only if this
        // session once reported Connected, keeping the two calls paired.
        Ref.BooleanRef connectedOnce = new Ref.BooleanRef();
        session.onClosed = it -> {
            // On close the session is detached from auto minutes and OTA, its BLE link is closed,
            // and it is cleared as active only if nothing replaced it.
            it.removeStateListener(this.autoMinutesService);
            this.otaCoordinator.onDeviceDisconnected(it.deviceId);
            if (connectedOnce.element) {
                DeviceRecord2 device = this.findDeviceForSession(it);
                if (device != null) {
                    this.connectionCoordinator.onDeviceDisconnected(device);
                }
            }
            DeviceSessionManager.INSTANCE.disconnect(it.serialNumber);
            // A replaced session closing later must not clear or announce the newer one.
            if (this.activeSession == it) {
                this.activeSession = null;
                this.notifyActiveSession(null);
            }
            return Unit.INSTANCE;
        };
        session.addStateListener(this.autoMinutesService);
        session.statusListener = record -> {
            Iterator<Listener> iterator = this.recordListeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().handle(record);
            }
            return Unit.INSTANCE;
        };
        session.recordListener = record -> {
            for (ResultListener6 listener : this.discoveryListeners) {
                listener.onResult(session, record);
            }
            return Unit.INSTANCE;
        };
        session.connectionStateListener = state -> {
            // The device record is only looked up for Connected; other states leave it null.
            DeviceRecord2 recordForState = state == ConnectionState2.Connected ? this.findDeviceForSession(session) : null;
            // A Connected state for a blocked phone is not passed on: the coordinator is told of a
            // disconnect and the session is closed through onPhoneBlocked.
            if (this.activeSession == session && recordForState != null && this.connectionCoordinator.isDeviceBlocked(recordForState)) {
                TextBuilderUtils.appendAndLog(new StringBuilder("[track] reject connected state for disabled phone sn=").append(session.serialNumber)
                        .append(" deviceId="), session.deviceId, TAG);
                this.connectionCoordinator.onDeviceDisconnected(recordForState);
                this.onPhoneBlocked(session.deviceId);
                return Unit.INSTANCE;
            }
            // Listeners hear every state of this session, even after it is no longer active.
            Iterator<DingerStateListener> iterator = this.stateListeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().onStateChanged(state);
            }
            // The extra work below only runs while this session is still the active one.
            if (this.activeSession == session) {
                switch (state) {
                    case Connected: {
                        // Only the first Connected reaches the coordinator; later reconnects of
                        // the same session skip it.
                        if (!connectedOnce.element) {
                            connectedOnce.element = true;
                            if (recordForState != null) {
                                this.connectionCoordinator.onDeviceConnected(recordForState);
                            }
                        }
                        if (session.is4G) {
                            TextBuilderUtils.appendAndLog(new StringBuilder("[track] 4G connected, update last active time sn=")
                                    .append(session.serialNumber).append(" deviceId="), session.deviceId, TAG);
                            // 4G sessions update the device's last active time; the result is
                            // ignored.
                            this.fileTransferManager.updateLastActiveTime(session.deviceId, this.createNoOpCallback());
                        }
                        this.getDeviceSession().onDeviceConnected(session.deviceId);
                        this.otaCoordinator.onDeviceConnected(new DeviceSessionAdapter(session));
                        // Connected sessions also tell takeover, OTA and file cleanup.
                        this.fileService.cleanupIncognitoFiles(session);
                        // Memos the recorder took while away come over once it is idle.
                        if (!session.is4G) {
                            session.startPendingFileSyncIfIdle("connected");
                        }
                        break;
                    }
                    case Disconnected:
                        // A Disconnected active session is closed, and this handler returns at
                        // once.
                        session.disconnect();
                        return Unit.INSTANCE;
                    default:
                        break;
                }
            }
            return Unit.INSTANCE;
        };
        // The session becomes active only after all its callbacks are installed; listeners then
        // hear of it.
        this.activeSession = session;
        this.notifyActiveSession(session);
    }

    @Override
    public void generateMinutes(@NonNull GenerateMinutesRequest request,
                                @NonNull Callback5<GenerateMinutesResult> callback) {
        final GenerateMinutesRequest resolved = GenerateMinutesRequest.copy$default(
                request,
                resolveDeviceId(request.deviceId),
                0L,
                null,
                null,
                0,
                null,
                62,
                null
        );
        // The storage setting decides the mode; if it cannot be read, minutes are made with
        // storage off.
        sessionNotifier.isStorageEnabled(resolved.deviceId, new Callback5<Boolean>() {
            @Override
            public void onSuccess(Boolean enabled) {
                fileService.generateMinutes(resolved, enabled, callback);
            }

            @Override
            public void onException(@NonNull String code, @NonNull String message) {
                StringBuilder builder = CheckedLogBuilder.create(code, "code", message, "msg",
                        "[generateMinutes] settings failed, use temporary storage deviceId=");
                builder.append(resolved.deviceId);
                builder.append(" fid=");
                builder.append(resolved.fid).append(" code=").append(code);
                TextBuilderUtils.appendAndLog(builder.append(" msg="), message, TAG);
                fileService.generateMinutes(resolved, false, callback);
            }
        });
    }

    @Override
    public void queryGroups(@NonNull List<Long> groupIds,
                            @NonNull Callback5<List<DingerCloudMinutesFileGroup>> callback) {
        fileService.listFilesByGroups(groupIds, callback);
    }

    public final void rebindActiveSession(String sn,
                                          String mac,
                                          List<DeviceRecord2> devices,
                                          Callback5<Unit> callback) {
        DingerSessionImpl session = activeSession;
        // sameDevice compares serials with matchSerialNumber; it is false without a session.
        boolean sameDevice = session != null && DeviceIdentityMatcher.INSTANCE.matchSerialNumber(session.serialNumber, sn);
        // A protocol-connected session for the same serial does the unbind itself and is recorded
        // in unbindingSession, so the unbound push does not close it early.
        if (session != null && sameDevice && session.connection.isProtocolConnected()) {
            this.unbindingSession = session;
            session.unbind(new Callback5<Unit>() {
                @Override
                public void onSuccess(@NonNull Unit result) {
                    onUnbindSuccess(callback);
                }

                @Override
                public void onException(@NonNull String code, @NonNull String msg) {
                    // On failure the session and its BLE link are closed before the error is
                    // reported.
                    releaseSession(session, sn);
                    callback.onException(code, msg);
                }
            });
            return;
        }
        // Otherwise the active session is closed if it is not protocol-connected or has the same
        // serial; a connected session for another device stays. Example: connected to A, unbinding
        // B keeps A.
        if (session != null && (!session.connection.isProtocolConnected() || sameDevice)) {
            session.disconnect();
        }
        DeviceRecord2 scoredDevice = DeviceResolver.resolve(sn, null, devices);
        // A separate BLE link is opened for the serial, with the CLEER flag from the resolved
        // record.
        MediaSession connection = DeviceSessionManager.INSTANCE.connect(sn, mac,
                (scoredDevice != null ? scoredDevice.type : null) == CloudInfo.CLEER);
        DingerSessionImpl newSession = new DingerSessionImpl(sn, connection, fileTransferManager, deviceRegistry, fileService,
                sessionNotifier, new RefreshPropertiesFunction(this), sessionListener);
        String devId = null;
        if (scoredDevice != null) {
            devId = scoredDevice.devId;
        }
        // An unresolved serial leaves the temporary session's device id empty.
        newSession.deviceId = devId == null ? "" : devId;
        // The temporary session is never passed to track, so it never becomes activeSession and
        // closes through DeviceActionFunction.
        newSession.onClosed = DeviceActionFunction.INSTANCE;
        newSession.unbind(new Callback5<Unit>() {
            @Override
            public void onSuccess(@NonNull Unit result) {
                onUnbindSuccess(callback);
            }

            @Override
            public void onException(@NonNull String code, @NonNull String msg) {
                // A failed unbind closes the temporary session and its link.
                releaseSession(newSession, sn);
                callback.onException(code, msg);
            }
        });
    }

    @Override
    public void removeStateListener(@NonNull DingerStateListener listener) {
        this.stateListeners.remove(listener);
    }

    @Override
    public void removeFileStateObserver(@NonNull CloudFileChangeObserver observer) {
        this.fileService.removeFileObserver(observer);
    }

    public final NoopUnitCallback createNoOpCallback() {
        // Callback for calls whose result is ignored, such as OTA cancel on account switch.
        return new NoopUnitCallback(0);
    }

    public DingerImpl(Context context, VoiceprintService sessionListener, int mask, DefaultConstructorMarker marker) {
        // When bit 2 of mask is set, the passed sessionListener is ignored and null is used.
        this(context, (mask & 2) != 0 ? null : sessionListener);
    }

    // The accessors that the module's function objects and callbacks call on a DingerImpl.

    public static void handleTakeoverRequested(DingerImpl dinger, String deviceId) {
        // A takeover request is checked as an OTHERS trigger.
        dinger.checkTakeoverAllowed(deviceId, SwitchMode.OTHERS);
    }

    public static void notifyDeviceConnectionChanged(DingerImpl dinger, DingerDeviceConnection connection) {
        dinger.notifyTakeover(connection);
    }

    public static void handleCurrentPhoneBlocked(DingerImpl dinger, String deviceId) {
        dinger.onPhoneBlocked(deviceId);
    }

    public static void handleCurrentPhoneEnabled(DingerImpl dinger, String deviceId) {
        dinger.onPhoneEnabled(deviceId);
    }

    public static void refreshDevicePropertiesAfterProtocolConnected(DingerImpl dinger, Callback5<Unit> callback) {
        dinger.onProtocolConnected(callback);
    }

    public static void rememberSession(DingerImpl dinger, DingerSession session) {
        dinger.activateSession(session);
    }

    public static void unbindSilently(DingerImpl dinger, DingerSessionImpl session, String sn) {
        dinger.releaseSession(session, sn);
    }

    /** Where a new local recording goes for the automatic upload and minutes. */
    public static AutoMinutesService getFileStore(DingerImpl dinger) {
        // Exposes the auto minutes service.
        return dinger.autoMinutesService;
    }

    public static List<String> automaticRecoveryDeviceIds(DingerImpl dinger) {
        // Device ids of all bound devices, in registry order.
        return dinger.getBoundDeviceIds();
    }

    public static String getPhoneName(DingerImpl dinger) {
        // Returns the current account id, which may be null or empty.
        return dinger.accountId;
    }

    public static List<ServiceStopper> getServiceStoppers(DingerImpl dinger) {
        // Two stoppers: auto-connect and auto-discover.
        return CollectionsKt.listOf(new ServiceStopper[]{dinger::stopAutoConnecting, dinger::stopAutoDiscover});
    }

    public static void bindWithRefreshedDevices(DingerImpl dinger, DingerSessionImpl session, List<DeviceRecord2> devices,
                                                boolean shouldActivate, Callback5<DingerSession> callback) {
        // Continues a bind with the refreshed list through reuseOr4gSession.
        dinger.reuseOr4gSession(session, devices, shouldActivate, callback);
    }

    public static DingerSessionImpl getActiveSession(DingerImpl dinger) {
        // May be null.
        return dinger.activeSession;
    }
}
