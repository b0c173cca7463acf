package unnamed;

import android.content.Context;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import androidx.annotation.NonNull;

/**
 * MoziConfSession's conference services (written from the session's calls, the Mozi
 * counterpart of P2pServiceManager): binds each service interface to its implementation, loads
 * them lazily through LazyServiceManager, and passes the session's steps on to the loaded ones
 * (the conference info synced, the app joined, stats, release).
 */
public class PluginManager implements LazyServiceManager.ServiceListener {
    public static final String TAG = "MoziServices";
    public final Context context;
    public final MoziConfSession session;
    public final CallMetrics callMetrics;
    public final LazyServiceManager lazyServiceManager;
    public LinkedHashMap<Class, BaseService> services = new LinkedHashMap<>();
    public boolean appJoined;
    public boolean stopped;
    public boolean released;

    public PluginManager(@NonNull Context context, @NonNull MoziConfSession session, CallMetrics callMetrics) {
        this.context = context;
        this.session = session;
        this.callMetrics = callMetrics;
        this.lazyServiceManager = new LazyServiceManager(session, this);
        lazyServiceManager.register(AppStateReporter.class, AppStateReporter.class);
        lazyServiceManager.register(ReceiveConfPushService.class, ReceiveConfPushService.class);
        lazyServiceManager.register(NetworkQualityService.class, NetworkQualityService.class);
        lazyServiceManager.register(PhoneStateService.class, PhoneStateService.class);
        lazyServiceManager.register(ViewStateListener.class, AudioEffectService.class);
        lazyServiceManager.register(AudioControl.class, SettingsPresenter.class);
        lazyServiceManager.register(MoziConfService.class, ConfBusinessServiceImpl.class);
        lazyServiceManager.register(PublishService.class, PublishServiceImpl.class);
        lazyServiceManager.register(PermissionService.class, PermissionServiceImpl.class);
        lazyServiceManager.register(AdvancedControlService.class, AdvancedControlServiceImpl.class);
        lazyServiceManager.register(MoziRemoteService.class, ControlServiceImpl.class);
        lazyServiceManager.register(TimerManager.class, ConfTimerServiceImpl.class);
        lazyServiceManager.register(AsrController.class, AsrServiceImpl.class);
        lazyServiceManager.register(AiInterpreterService.class, AiInterpreterServiceImpl.class);
        lazyServiceManager.register(TranslationController.class, LanguageServiceImpl.class);
        lazyServiceManager.register(ExternalUserPresenter.class, ExternalUserPresenter.class);
        lazyServiceManager.register(VoiceprintUploadService.class, VoiceprintUploadService.class);
        lazyServiceManager.register(ConfInfo.class, MeetingGroupServiceImpl.class);
        lazyServiceManager.register(LayoutSettings.class, CloudRecordServiceImpl.class);
        lazyServiceManager.register(RemoteControlService.class, RemoteControlService.class);
    }

    /** Loads the services that are bound to load before the conference runs. */
    public void init(ConferenceClient client) {
        lazyServiceManager.loadPreloadServices();
    }

    public void register(Class cls, BaseService service) {
        if (cls == null || service == null || released) {
            return;
        }
        LinkedHashMap<Class, BaseService> copy = new LinkedHashMap<>(services);
        copy.put(cls, service);
        services = copy;
        service.initialized = true;
        service.attach(context, session);
        service.initialized = false;
        if (appJoined) {
            service.onResume();
        }
    }

    @Override
    public void onServiceLoaded(Class cls, BaseService service) {
        register(cls, service);
    }

    /** The loaded service of the class, else the bound one loaded now; null when none is bound. */
    public Object get(Class cls) {
        Object service = services.get(cls);
        if (service == null && !released) {
            service = lazyServiceManager.loadService(cls);
        }
        return service;
    }

    public void collectStats(Map<String, String> stats, Map<String, Double> ratios) {
        for (BaseService service : services.values()) {
            service.reportStats(stats, ratios);
        }
    }

    /** The conference info was synced: each service reads its settings from it again. */
    public void onConfInfoSynced() {
        for (BaseService service : services.values()) {
            service.onStop2();
        }
    }

    /** The app joined the conference: the loaded services resume, and later ones resume on loading. */
    public void onAppJoined() {
        appJoined = true;
        for (BaseService service : services.values()) {
            service.onResume();
        }
    }

    /** The session is being torn down: services load no more. */
    public void stop() {
        stopped = true;
        released = true;
    }

    public void release() {
        released = true;
        Iterator<BaseService> it = services.values().iterator();
        while (it.hasNext()) {
            it.next().onDestroy();
        }
        services = new LinkedHashMap<>();
    }
}
