package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.obtaren.qwnote.webview.QNPrivateWebViewActivity;

import kotlin.jvm.functions.Function1;

/**
 * The SDK facade the whole app calls: started once by AppBootstrap with the init params, it holds
 * the services that the screens take from it.
 */
public final class AppState {
    public static final AppState INSTANCE = new AppState();

    public static volatile Application application;
    public static volatile SdkConfig.SdkInitParams initParams;
    public static volatile Function1 dependencyBuilder;
    public static volatile AccountService accountService;

    // The services the home, drawer and search screens take from here
    public static volatile TagService tagService;
    public static volatile MinutesListService listService;
    public static volatile MinutesListService listMinutesService;
    public static volatile SearchService searchService;
    public static volatile AudioMemoListSource audioMemoListSource;
    public static volatile AudioMemoService audioMemoService;
    // The recorder's file service the list and search rows read a device file's
    // transfer state from (null until the device module hands it over)
    public static volatile CloudFileService cloudFileService;
    public static volatile HotWordApi hotWordService;
    /**
     * What the about screen's permission row runs first (it gets the activity and answers whether
     * it handled the tap); the start registers the app's own permission screen
     * (startPermissionScreens), the row's other entry opens the system's permission settings.
     */
    public static volatile Function1<? super android.app.Activity, Boolean> requestPermissionAction;

    /**
     * Each sign-in is recorded in the home screen's pending store, which decides
     * whether home shows the data-sync prompt (HomeViewModel, SyncDialog).
     */
    private static void watchSignInForSyncPrompt() {
        if (accountService instanceof AccountService2) {
            ((AccountService2) accountService).removeListener(SYNC_PROMPT_LISTENER);
            ((AccountService2) accountService).addListener(SYNC_PROMPT_LISTENER);
        }
    }

    private static final AccountListener SYNC_PROMPT_LISTENER = (loggedIn, result) -> {
        Application app = application;
        if (loggedIn && result != null && app != null) {
            com.obtaren.qwnote.saas.home.PendingStore.Companion.from(app).recordResult(result);
        }
    };

    /** The personal hot words over the LiteRPC runtime. */
    public final HotWordApi getHotWordService() {
        return hotWordService;
    }
    private static final java.util.List<MinutesChangeListener> minutesChangeListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private static final java.util.List<MinutesItemListener> minutesItemListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The lists that show minutes listen here; row actions and the detail screen tell them of changes. */
    public final void addMinutesChangeListener(MinutesChangeListener listener) {
        minutesChangeListeners.add(listener);
    }

    public final void removeMinutesChangeListener(MinutesChangeListener listener) {
        minutesChangeListeners.remove(listener);
    }

    public final void addMinutesItemUpdateListener(MinutesItemListener listener) {
        minutesItemListeners.add(listener);
    }

    public final void removeMinutesItemUpdateListener(MinutesItemListener listener) {
        minutesItemListeners.remove(listener);
    }

    /** Minutes were added, deleted or moved: every list reloads. */
    public final void refreshTaskList() {
        for (MinutesChangeListener listener : minutesChangeListeners) {
            listener.onMinutesChanged();
        }
    }

    /** Registered with PushRegistry: the server's list-changed push reloads every list that shows minutes. */
    private static final kotlin.jvm.functions.Function0<kotlin.Unit> refreshTaskListOnPush = () -> {
        INSTANCE.refreshTaskList();
        return kotlin.Unit.INSTANCE;
    };

    /** One minutes record changed on the server: the lists that show it reload its row. */
    public final void notifyMinutesItemUpdated(String taskUuid) {
        for (MinutesItemListener listener : minutesItemListeners) {
            listener.onUpdated(taskUuid);
        }
    }

    /** A minutes record's list row as the detail call returns it (the list's row refresh). */
    public static void loadPortalTask(String taskUuid, ResultCallback<com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel> callback) {
        installMinutesDetailGateway();
        com.obtaren.qwnote.paas.detail.rpc.model.MinutesDetailRequestV2 request = new com.obtaren.qwnote.paas.detail.rpc.model.MinutesDetailRequestV2();
        request.uuid = taskUuid;
        minutesDetailGateway.getMinutesDetail(request, new ResultCallback<com.obtaren.qwnote.paas.detail.rpc.model.MinutesTaskDetailModelV2>() {
            @Override
            public void onError(ServiceError error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(com.obtaren.qwnote.paas.detail.rpc.model.MinutesTaskDetailModelV2 result) {
                if (result == null || result.data == null) {
                    callback.onError(new ServiceError("-4", "minutes detail response is empty"));
                } else {
                    callback.onSuccess(result.data);
                }
            }
        });
    }

    // The minutes detail screens' gateway over the backend
    // (RpcMinutesDetailGateway, built over the LiteRPC runtime's service proxies when it is up)
    public static volatile MinutesDetailGateway minutesDetailGateway;
    // Uploads voiceprint samples (VoicePrintRecordActivity's view model)
    public static volatile VoiceprintService voicePrintService;
    // The live recording's sessions (RealtimeMinutesServiceImpl); the voiceprint
    // screen refuses to record while it records. Null until the live recording service is made.
    public static volatile RecordingSession recordingSession;
    // The account's voiceprint settings (VoicePrintRecordActivity's view model)
    public static volatile VoicePrintConfigService configService;

    private AppState() {
    }

    public final synchronized void start(Application application, SdkConfig.SdkInitParams params, Function1 dependencyBuilder) {
        AppState.application = application;
        AppState.initParams = params;
        AppState.dependencyBuilder = dependencyBuilder;
        if (params != null && params.appType != null) {
            AppConfig.appType = params.appType;
        }
        Environment.INSTANCE.apply(application); // The developer screen's channel
        // The Doraemon facade and the bee database start with the app, before any
        // service asks for them.
        com.alibaba.doraemon.Doraemon.init(application);
        com.alibaba.bee.DBManager.getInstance().init(application);
        startStatistics(application, params);
        startHolmes(application);
        // The job scheduler reads its switch and arms its daily jobs (its "cancelAll" is its start).
        CommonJobScheduler.getInstance().cancelAll();
        startDeviceModule(application, dependencyBuilder);
        installMinutesDetailGateway();
        voicePrintService = new VoiceprintManager(application, null, null, 6, null);
        configService = new VoicePrintConfigService(null, 1, null);
        // The tag and list services over the LiteRPC runtime's service proxies.
        tagService = new RpcTagService(ServiceLookup.fetchService(LiteRpc.Companion, com.obtaren.qwnote.paas.idl.PortalMinutesI.class),
                ServiceLookup.fetchService(LiteRpc.Companion, com.obtaren.qwnote.paas.tag.rpc.service.MinutesTagI.class));
        // The list's pages are kept in the bee database under the signed-in account.
        // The list is MinutesListRepository behind the recorder-aware
        // MinutesListServiceImpl, which has a finished recorder minutes' cloud file refreshed
        // (CloudFileService.removeFiles, the recorder module's queryFileListRemote).
        listService = listMinutesService = new MinutesListServiceImpl(MinutesListRepository.COMPANION.create(
                new MinutesRepository(), new DatabaseMinutesListCacheStore(() -> accountId), MinutesListRepository.DEFAULT_EXECUTOR),
                (files, callback) -> {
                    CloudFileService recorder = cloudFileService;
                    if (recorder == null) {
                        callback.onSuccess(kotlin.Unit.INSTANCE);
                    } else {
                        recorder.removeFiles(files, callback);
                    }
                    return kotlin.Unit.INSTANCE;
                });
        clientConfig = new ClientConfigRepository(application);
        clientConfigHolder = clientConfig::getCachedConfig; // the links (QNWebUrls) read what it keeps
        searchService = new RpcSearchService(new MinutesSearchClient());
        // The audio memos (the home screen's memo cards and the memo list) over the
        // assistant service, each account's list cache and pending creates in the bee database.
        AudioMemoService previousMemos = audioMemoService;
        if (previousMemos != null) {
            previousMemos.close();
        }
        audioMemoListSource = audioMemoService = new RpcAudioMemoService(ServiceLookup.fetchService(LiteRpc.Companion,
                com.obtaren.qwnote.dinger.audiomemo.rpc.service.DingerAiAssistantI.class), () -> accountId);
        // The minutes pushes ("doc.transcribe" 86001: list refresh, result status).
        HandlerRegistry.Companion.register(new MinutesSyncHandler(), true);
        PushRegistry.INSTANCE.register(refreshTaskListOnPush);
        // The minutes' client events ("doc.transcribe" 86003) for the open pages.
        HandlerRegistry.Companion.register(new FlashVoicePrintSyncHandler(), true);

        hotWordService = new HotWordService();
        startRealtimeMinutes();
        // The account service and the LiteRPC runtime it signs in
        startAccountAndRpc(application, params);
        startRecordingSessions(application);
        startDinger(application, dependencyBuilder != null);
        startDingerRealtime(application);
        startPermissionScreens();
        startFileSyncForeground(application);
        startRecordingForeground(application);
        startAudioMemoRecorder(application);
        watchSignInForSyncPrompt();
        startWebViews();
    }

    // --- The live recording's foreground notice ---

    /**
     * Runs the recording's foreground service (MinutesRecordingController) while the phone's live
     * recording or the connected recorder records: made over the live recording service and the
     * recorder module once both exist (recordingSession is null until that service is made).
     */
    public static volatile com.obtaren.qwnote.saas.recordui.MinutesRecordingForegroundCoordinator recordingForeground;

    private static void startRecordingForeground(Application application) {
        RecordingSession sessions = recordingSession;
        DingerImpl module = dinger;
        com.obtaren.qwnote.saas.recordui.MinutesRecordingForegroundCoordinator previous = recordingForeground;
        if (previous != null && previous.realtimeMinutes == sessions && previous.dinger == module) {
            return;
        }
        recordingForeground = null;
        if (previous != null) {
            previous.close();
        }
        if (sessions != null && module != null) {
            // Mask 24: the process lifecycle and a MinutesRecordingController by default.
            com.obtaren.qwnote.saas.recordui.MinutesRecordingForegroundCoordinator coordinator =
                    new com.obtaren.qwnote.saas.recordui.MinutesRecordingForegroundCoordinator(application, sessions, module, null, null, 24, null);
            coordinator.start();
            recordingForeground = coordinator;
        }
    }

    // --- The recorder sync's foreground notification ---

    /** Follows the recorder module's active session and shows its file sync as a foreground notice. */
    public static volatile com.obtaren.qwnote.saas.home.DingerFileSyncForegroundCoordinator fileSyncForeground;

    private static void startFileSyncForeground(Application application) {
        CloudFileService service = cloudFileService;
        com.obtaren.qwnote.saas.home.DingerFileSyncForegroundCoordinator previous = fileSyncForeground;
        if (previous != null && previous.dinger == service) {
            return;
        }
        if (previous != null) {
            previous.close();
        }
        fileSyncForeground = null;
        if (service != null) {
            // Mask 12: the process lifecycle and the foreground service controller by default.
            com.obtaren.qwnote.saas.home.DingerFileSyncForegroundCoordinator coordinator =
                    new com.obtaren.qwnote.saas.home.DingerFileSyncForegroundCoordinator(application, service, null, null, 12, null);
            coordinator.register();
            fileSyncForeground = coordinator;
        }
    }

    // --- The recorder's memo key ---

    /** The recorder memos (the memo key's recording, transcribed and saved as an audio memo), over the recorder module. */
    public static volatile DingerAudioMemoServiceImpl audioMemoRecorder;
    /** Shows the floating card (transcript, stop) over the app's screens while a recorder memo records. */
    public static volatile AudioMemoController audioMemoController;

    /**
     * Makes the recorder memo service over the recorder module and the audio memo service (the
     * default ASR engine; its start resumes pending memo creates) and the floating view's
     * controller over it; a start again releases the previous ones.
     */
    private static void startAudioMemoRecorder(Application application) {
        AudioMemoController previousController = audioMemoController;
        DingerAudioMemoServiceImpl previous = audioMemoRecorder;
        audioMemoController = null;
        audioMemoRecorder = null;
        if (previousController != null) {
            previousController.release();
        }
        if (previous != null) {
            previous.close();
        }
        CloudFileService recorder = cloudFileService;
        AudioMemoService memos = audioMemoService;
        if (recorder == null || memos == null) {
            return;
        }
        DingerAudioMemoServiceImpl service = new DingerAudioMemoServiceImpl(recorder, memos, null, 4, null);
        service.start();
        audioMemoRecorder = service;
        audioMemoController = new AudioMemoController(application, service);
    }

    // --- The client config (shop and feedback links) from the backend ---

    /** The last client config (kept in the app's preferences), fetched again at each sign-in. */
    public static volatile ClientConfigRepository clientConfig;

    /** The client config the links (QNWebUrls: buy and feedback URLs) read; the repository above once started. */
    public static volatile ClientConfigHolder clientConfigHolder;

    private static final AccountListener CLIENT_CONFIG_LISTENER = (loggedIn, result) -> {
        if (loggedIn) {
            // After the other sign-in listeners and the sign-in's own callbacks have run.
            new android.os.Handler(android.os.Looper.getMainLooper()).post(AppState::fetchClientConfig);
        }
    };

    /** Asks the backend for the client config once LiteRPC has a channel; the repository keeps what comes back. */
    public static void fetchClientConfig() {
        ClientConfigRepository repository = clientConfig;
        // Service calls need LiteRPC's channel, which its connect makes.
        if (repository == null || LiteRpc.getInstance().channel == null) {
            return;
        }
        repository.fetchConfig(new ResultCallback20<com.obtaren.qwnote.rpc.clientconfig.idl.GetClientConfigRsp>() {
            @Override
            public void onError(ServiceError error) {
                LiteRpcLogger.warn("AppState", "client config: " + error.code + " " + error.message);
            }

            @Override
            public void onSuccess(com.obtaren.qwnote.rpc.clientconfig.idl.GetClientConfigRsp config) {
            }
        });
    }

    // --- The account service (HTTP login, stored session) and LiteRPC ---

    /** Hands the account service's token and endpoint to LiteRPC (AccountLiteRpcAuthProvider). */
    public static volatile AccountRpcAuthProvider rpcAuthProvider;

    /**
     * The minutes upload service (MinutesUploadQueue: one upload at a time over OSS with the
     * address and STS token of each upload task, AliyunOssUploadClient) that recorder files go
     * through (FileUploadService, the file service's MinutesFileUploader).
     */
    public static volatile RequestHandler minutesUploadService;

    /**
     * Creates the account service (the stored session of the last sign-in, or none), initialises
     * LiteRPC with it and, when signed in, connects LiteRPC to the session's endpoint. A later
     * sign-in reaches LiteRPC through the auth provider (TokenStateHandler: endpoint, token, resume)
     * and the uid through the listener below.
     */
    public static void startAccountAndRpc(Application application, SdkConfig.SdkInitParams params) {
        AppContextHolder.init(application);
        minutesUploadService = new MinutesUploadQueue(new AliyunOssUploadClient(application, null, 2, null), null, 2, null);
        String clientId = params != null && params.clientId != null ? params.clientId : "";
        String clientSecret = params != null && params.clientSecret != null ? params.clientSecret : "";
        AccountService2 service = AccountService2.initWithClientCredentials(application, clientId, clientSecret);
        accountService = service;
        AccountRpcAuthProvider previous = rpcAuthProvider;
        if (previous != null) {
            previous.close();
        }
        service.removeListener(UID_LISTENER);
        service.addListener(UID_LISTENER);
        rpcAuthProvider = new AccountRpcAuthProvider(service, TokenStateHandler.INSTANCE);
        LiteRpc rpc = LiteRpc.getInstance();
        rpc.initialize(application, AppContextHolder.INSTANCE, rpcAuthProvider);
        service.removeListener(CLIENT_CONFIG_LISTENER);
        service.addListener(CLIENT_CONFIG_LISTENER);
        handUploadServiceToDinger();
        if (service.isLogin()) {
            saveAccountUid(service);
            String endpoint = service.getMetaLinkEndpoint();
            if (endpoint != null) {
                rpc.connect(endpoint);
                fetchClientConfig();
            }
        }
    }

    private static final AccountListener UID_LISTENER = (loggedIn, result) -> {
        AccountService service = accountService;
        if (loggedIn && service instanceof AccountService2) {
            saveAccountUid((AccountService2) service);
        } else if (!loggedIn) {
            AppConfig.saveUid("");
            accountId = "";
            com.alibaba.qwen.minicore.QwenMiniCore.getInstance().onUserLogout();
        }
    };

    /** Also hands the uid to QwenMiniCore's user tracking, as its onUserLogin asks after a sign-in. */
    private static void saveAccountUid(AccountService2 service) {
        AppConfig.saveUid(service.getAccountId());
        accountId = service.getAccountId() == null ? "" : service.getAccountId();
        String uid = service.getAccountId();
        com.alibaba.qwen.minicore.QwenMiniCore.getInstance().onUserLogin(uid == null ? "" : uid);
    }

    // --- Realtime minutes ---

    /**
     * The live transcript pushes ("doc.transcribe", object type 86000) reach the flash transcript
     * handler from the start, so a realtime recording hears every segment the backend sends; a 4G
     * recorder's transcript ("dtiot.dinger", 770001) reaches DingerAsrSyncHandler.
     */
    private static void startRealtimeMinutes() {
        HandlerRegistry.Companion.register(FlashTranscriptSyncHandler.instance, true);
        HandlerRegistry.Companion.register(DingerAsrSyncHandler.INSTANCE, true);
    }

    /**
     * The live recording service, made once per process over the realtime
     * backend (RealtimeMinutesBackend, the conference engine beneath it); a session's default
     * title is the recording name of its start time.
     */
    private static void startRecordingSessions(Application application) {
        if (recordingSession != null) {
            return;
        }
        RealtimeMinutesBackend.Companion.installContext(application);
        offlineMinutes(application);
        // Mask 0x7A: the default backend, its own executor, 30 s, 512 KiB, no options; each finished
        // recording goes to the offline minutes.
        recordingSession = new RealtimeMinutesServiceImpl(
                (kotlin.jvm.functions.Function1<Long, String>) startMillis ->
                        RecordingNameFormatter.DEFAULT.buildRecordingFileName(application, startMillis),
                null, (kotlin.jvm.functions.Function1<OfflineRequest2, kotlin.Unit>) request -> {
                    offlineMinutes(application).submit(request);
                    return kotlin.Unit.INSTANCE;
                }, null, 0L, 0, null, 0x7A, null);
    }

    /**
     * The finished live recordings' offline minutes (OfflineMinutesServiceImpl): a task store per
     * account, the code's only gateway (MockOfflineMinutesGateway, which keeps the minutes in its
     * local server cache) and its uploader. Made at the start for the account signed in then (its
     * unfinished tasks go on), and again when a recording finishes under another account.
     */
    public static volatile OfflineMinutesServiceImpl offlineMinutesService;
    private static String offlineMinutesAccount;

    private static synchronized OfflineMinutesServiceImpl offlineMinutes(Application application) {
        String account = accountId;
        if (offlineMinutesService == null || !account.equals(offlineMinutesAccount)) {
            if (offlineMinutesService != null) {
                offlineMinutesService.close();
            }
            java.io.File root = application.getFilesDir();
            // Mask 0x78: its own executor, 3 retries 1 s apart, a poll every 2 s.
            offlineMinutesService = new OfflineMinutesServiceImpl(new FileOfflineMinutesTaskStore(root, account),
                    new MockOfflineMinutesGateway(root), new MinutesUploadQueue(new MockUploader(), null, 2, null),
                    null, 0, 0L, 0L, 0x78, null);
            offlineMinutesAccount = account;
        }
        return offlineMinutesService;
    }

    /**
     * QwenMiniCore, the statistics entry (SecurityGuard, Doraemon's running mode, user
     * tracking, crash reports), started with the app key of the init params; a debug build runs
     * in its debug mode (0), any other in release (2). The tracking layer (DoraemonUT) gets the
     * app's context first, whatever the params.
     */
    private static void startStatistics(Application application, SdkConfig.SdkInitParams params) {
        com.alibaba.doraemon.impl.statistics.ut.DoraemonUT.setContext(application);
        if (params == null || params.appKey == null || params.appKey.isEmpty()) {
            return;
        }
        com.alibaba.qwen.minicore.QwenMiniCore.getInstance().init(application,
                new com.alibaba.qwen.minicore.QwenMiniCoreConfig.Builder().mtlAppKey(params.appKey)
                        .runningMode(params.debug ? 0 : 2).build());
    }

    /**
     * The Holmes trace log. Its implementation is registered for HolmesInterface's
     * lookup, then HolmesManager2 starts it (without the native tracer it stays off, see README).
     */
    private static void startHolmes(Application application) {
        ModuleRegistry.getInstance().register(com.alibaba.dingtalk.holmesinterface.HolmesInterface.class,
                new com.alibaba.dingtalk.holmes.HolmesImpl());
        HolmesManager2.enable(application);
    }

    /**
     * The detail screens' gateway over the LiteRPC runtime; each request looks
     * its service proxy up when it is made, so the runtime may connect after the start.
     */
    public static void installMinutesDetailGateway() {
        if (minutesDetailGateway == null) {
            minutesDetailGateway = new RpcMinutesDetailGateway(
                    serviceClass -> ServiceLookup.fetchService(LiteRpc.Companion, serviceClass));
        }
    }

    // --- The recorder module ---

    /** The account id the device module keys its data by while no account service has one signed in. */
    public static volatile String accountId = "";

    /**
     * Builds the device module's dependency with the builder AppBootstrap passed (account id from
     * accountId) and hands it, with the application, to the module (what DingerImpl.init stores).
     */
    private static void startDeviceModule(Application application, Function1 dependencyBuilder) {
        startDevicePushes();
        if (dependencyBuilder == null) {
            return;
        }
        kotlin.jvm.functions.Function0<String> account = () -> {
            AccountService service = accountService;
            String signedIn = service instanceof AccountService2 ? ((AccountService2) service).getAccountId() : null;
            return signedIn == null || signedIn.isEmpty() ? accountId : signedIn;
        };
        AppContextHolder2.init(application, (IotModuleDependency) dependencyBuilder.invoke(account));
    }

    /**
     * The backend's recorder pushes reach their handlers from the start: a bound recorder's changes
     * ("lippi.device" 960010: unbound, battery, online status), the recorder events ("dtiot.dinger"
     * 770000: files, settings, marks, log collect) and the phone connection changes.
     */
    private static void startDevicePushes() {
        HandlerRegistry.Companion.register(DeviceInfoChangeSync.INSTANCE, true);
        HandlerRegistry.Companion.register(DingerEventPushDispatcher.INSTANCE, true);
        ConfPushRegistry.INSTANCE.start();
    }

    /**
     * The about screen's permission row opens the app's permission screens: the system permission
     * groups the app holds (SystemPermissionActivity), each with its uses and their switches.
     */
    private static void startPermissionScreens() {
        requestPermissionAction = activity -> {
            activity.startActivity(new android.content.Intent(activity,
                    com.alibaba.android.dingtalk.permission.compat.bizpermission.view.SystemPermissionActivity.class));
            return Boolean.TRUE;
        };
    }

    /** The recorder module (DingerImpl) of the started application; it is the app's cloudFileService. */
    public static volatile DingerImpl dinger;

    /**
     * Makes the recorder module for the started application once the start has handed it its
     * dependency (a start with another application releases the previous one), sets it as the
     * cloud file service, hands it the upload service and the signed-in account, and tells it of
     * each sign-in and sign-out.
     */
    private static void startDinger(Application application, boolean hasDependency) {
        DingerImpl previous = dinger;
        if (previous == null || previous.appContext != application.getApplicationContext()) {
            if (previous != null) {
                previous.release();
                if (cloudFileService == previous) {
                    cloudFileService = null;
                }
            }
            dinger = hasDependency ? new DingerImpl(application, voicePrintService) : null;
        }
        if (dinger == null) {
            return;
        }
        cloudFileService = dinger;
        handUploadServiceToDinger();
        if (accountService instanceof AccountService2) {
            AccountService2 service = (AccountService2) accountService;
            service.removeListener(DINGER_ACCOUNT_LISTENER);
            service.addListener(DINGER_ACCOUNT_LISTENER);
            if (service.isLogin() && service.getAccountId() != null) {
                dinger.removeFileCache(service.getAccountId());
            }
        }
    }

    /**
     * The recorder's realtime minutes: a recorder's live recording request goes to it (the live
     * recording screen's MinutesRealtimeViewModel). Made over the recorder module and the live
     * recording service once both exist; a new module releases the previous one's.
     */
    public static volatile DingerRealtimeSession dingerRealtimeService;

    private static void startDingerRealtime(Application application) {
        DingerImpl module = dinger;
        RecordingSession sessions = recordingSession;
        DingerRealtimeSession previous = dingerRealtimeService;
        if (previous instanceof DingerRealtimeMinutesServiceImpl) {
            DingerRealtimeMinutesServiceImpl service = (DingerRealtimeMinutesServiceImpl) previous;
            if (service.cloudFileService == module && service.recordingSession == sessions) {
                return;
            }
            service.release();
        }
        dingerRealtimeService = module == null || sessions == null ? null
                : new DingerRealtimeMinutesServiceImpl(application, module, sessions);
    }

    /** The recorder files' uploads go through the start's minutes upload service. */
    private static void handUploadServiceToDinger() {
        DingerImpl module = dinger;
        if (module != null) {
            module.setNetworkListener(minutesUploadService);
        }
    }

    /** The module's account follows the account service ("" after a sign-out). */
    private static final AccountListener DINGER_ACCOUNT_LISTENER = (loggedIn, result) -> {
        DingerImpl module = dinger;
        AccountService service = accountService;
        if (module != null) {
            String id = loggedIn && service instanceof AccountService2 ? ((AccountService2) service).getAccountId() : null;
            module.removeFileCache(id == null ? "" : id);
        }
    };

    /** Kotlin's default-arguments form of start: the optional services that are left null take their defaults. */
    public static void start(AppState state, Application application, SdkConfig.SdkInitParams params, Function1 dependencyBuilder,
            Object a4, Object a5, Object a6, Object a7, Object a8, Object a9, Object a10, Object a11,
            Object a12, Object a13, Object a14, Object a15, Object a16, Object a17, Object a18, Object a19,
            int mask, Object marker) {
        state.start(application, params, dependencyBuilder);
    }

    public final boolean isLoggedIn() {
        AccountService service = accountService;
        return service != null && service.isLogin();
    }

    // --- The web views: the start warms up the dedicated page (WebViewInitTask) on the main thread ---
    private static void startWebViews() {
        // The pages' links (biz.util.openLink) go to the app's deep links first.
        JsApiHooks.linkHandler = QNNavigator.INSTANCE;
        // Their tracking events (biz.util.ut) and the recorder's go to the app's tracker.
        JsApiHooks.tracker = QwenMiniCoreTrackProvider.INSTANCE;
        // The app's own module beside LitePluginHost's defaults (nothing else registers it).
        TranslationCache.COMPANION.register(InternalUtilPlugin.MODULE_NAME, InternalUtilPlugin.class);
        // The Bluetooth LE module, under the name its log lines give ("[internal.ble] <api>").
        TranslationCache.COMPANION.register("internal.ble", BluetoothLePlugin.class);
        // The recorder-file module (list, play, clip, export the recorder's files), under its log tag's name.
        TranslationCache.COMPANION.register(DingerFilePlugin.LOG_TAG, DingerFilePlugin.class);
        // Beside it, the recorder module (the recorder's recording control), under the same name.
        TranslationCache.COMPANION.register(DingerDevicePlugin.MODULE_NAME, DingerDevicePlugin.class);
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new WebViewInitTask());
        startOfflinePackages(application);
        if (accountService instanceof AccountService2) {
            ((AccountService2) accountService).removeListener(WEB_COOKIE_LISTENER);
            ((AccountService2) accountService).addListener(WEB_COOKIE_LISTENER);
        }
        if (accountService != null && accountService.isLogin()) {
            syncWebViewCookies();
        }
    }

    // --- Offline web packages (the packages to fetch and their signing key are settings) ---
    public static final String KEY_OFFLINE_PACKAGE_URLS = "offline_package_urls";
    public static final String KEY_OFFLINE_PACKAGE_KEY = "offline_package_public_key";
    public static volatile H5OfflinePackageManager offlinePackages;

    /** Serves the installed packages to the web views, then fetches and installs the configured ones. */
    private static void startOfflinePackages(Application app) {
        H5OfflinePackageManager manager = new H5OfflinePackageManager(new OfflinePackageOptions(
                new java.io.File(app.getFilesDir(), "h5_offline"), true, null, null, 12, null), LiteWebViewDefaults.options);
        offlinePackages = manager;
        android.content.SharedPreferences prefs = app.getSharedPreferences(TrustedCertificates.PREFS, Context.MODE_PRIVATE);
        String urls = prefs.getString(KEY_OFFLINE_PACKAGE_URLS, "");
        String publicKey = prefs.getString(KEY_OFFLINE_PACKAGE_KEY, "");
        new Thread(() -> {
            manager.load();
            okhttp3.OkHttpClient client = TrustedCertificates.apply(new okhttp3.OkHttpClient.Builder()).build();
            for (String url : urls.trim().split("\\s+")) {
                if (!url.isEmpty() && !publicKey.isEmpty()) {
                    Logger7.info(H5OfflinePackageManager.TAG, url + ": " + manager.fetchAndInstall(client, url, publicKey));
                }
            }
        }, "h5-offline-packages").start();
    }

    /** Each sign-in gives the web view the account's login cookies (from the backend). */
    private static final AccountListener WEB_COOKIE_LISTENER = (loggedIn, result) -> {
        if (loggedIn) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(AppState::syncWebViewCookies);
        }
    };

    public static void syncWebViewCookies() {
        // Service calls need LiteRPC's channel, which its connect makes.
        if (LiteRpc.getInstance().channel != null) {
            new WebViewCookieCoordinator(new WebViewCookieFetcher(), new LoginWebViewCookieInstaller()).syncLoginCookies();
        }
    }

    // --- The legal pages (terms of service, privacy policy) in the app's web view ---

    /** The legal pages' addresses, as QNWebUrls gives them for this build; a setting may point them elsewhere. */
    public static volatile String privacyPolicyUrl = "https://terms.notes-legal.example/legal-agreement/terms/privacy_policy_full/20260807164141285/20260807164141285.html";
    public static volatile String termsOfServiceUrl = "https://terms.notes-legal.example/legal-agreement/terms/c_end_product_protocol/20260730113621108/20260730113621108.html";

    public final void openPrivacyPolicy(Context context, AppConfig.AppMode mode) {
        openLegalPage(context, privacyPolicyUrl);
    }

    public final void openTermsOfService(Context context, AppConfig.AppMode mode) {
        openLegalPage(context, termsOfServiceUrl);
    }

    public static void openPrivacyPolicy(AppState state, Context context, AppConfig.AppMode mode, int mask, Object marker) {
        state.openPrivacyPolicy(context, (mask & 2) != 0 ? AppConfig.current : mode);
    }

    public static void openTermsOfService(AppState state, Context context, AppConfig.AppMode mode, int mask, Object marker) {
        state.openTermsOfService(context, (mask & 2) != 0 ? AppConfig.current : mode);
    }

    private static void openLegalPage(Context context, String url) {
        Intent intent = QNPrivateWebViewActivity.Companion.createIntent(context, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // --- The host SDK API (QwenNoteSDK: init, logout, refreshToken, navToHomePage) ---

    /**
     * A host app hands in its signed-in account: the account service takes it as an external
     * credential, and the app's services start (or, when they run already, take the account up),
     * so LiteRPC connects to the credential's endpoint with its token.
     */
    public final void init(Context context, com.obtaren.qwnote.saas.openapi.QwenNoteCredential credential, Object options) {
        Application app = (Application) context.getApplicationContext();
        AccountService2.initWithAccessToken(app, credential.getAccountId(), credential.getAccessUrl(), credential.getAccessToken());
        if (AppState.application == null) {
            // A host app that did not go through AppBootstrap: the device module gets the SDK's own dependency.
            start(app, initParams, dependencyBuilder != null ? dependencyBuilder : new IotModuleDependencyFactory(this));
        } else {
            startAccountAndRpc(app, initParams);
        }
    }

    /**
     * The device module's dependency for a host app (IotModuleDependencyFactory): the same parts as
     * AppBootstrap's, keyed by the account the host signed in.
     */
    public static IotModuleDependency buildExternalIotModuleDependency(AppState state, kotlin.jvm.functions.Function0<String> account) {
        IotModuleDependency.Builder builder = new IotModuleDependency.Builder();
        builder.appInfoProvider = new AppInfoProvider(account);
        builder.preferenceStore = new PreferenceStore(0);
        builder.logger = new DefaultLogger(0);
        builder.activityFilter = new DefaultActivityFilter(0);
        return new IotModuleDependency(builder);
    }

    /** Kotlin's default-arguments form of init: bit 4 of the mask leaves the options out. */
    public static void initWithDefaults(AppState state, Context context, com.obtaren.qwnote.saas.openapi.QwenNoteCredential credential,
            Object options, int mask, Object marker) {
        state.init(context, credential, (mask & 4) != 0 ? null : options);
    }

    public final void logout() {
        AccountService service = accountService;
        if (service instanceof AccountService2) {
            ((AccountService2) service).logout();
        }
    }

    /** The host's new token (and endpoint) for the account it signed in with. */
    public final void refreshToken(String accessUrl, String accessToken) {
        AccountService service = accountService;
        String signedInId = service instanceof AccountService2 ? ((AccountService2) service).getAccountId() : accountId;
        AccountService2.updateExternalAccount(signedInId, accessUrl, accessToken);
    }

    public final void navToHomePage(Context context) {
        Intent intent = new Intent(context, com.obtaren.qwnote.saas.home.MinutesHomeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
