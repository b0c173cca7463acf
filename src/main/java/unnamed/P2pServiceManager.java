/*
 * Registry for a P2P session's services. The constructor binds lookup classes to implementation
 * classes in a LazyServiceManager, and this manager, as its ServiceListener, takes loaded services
 * through onServiceLoaded. Each loaded service is attached to the context and session, kept in an
 * insertion-ordered map, and brought up to the manager's current state. getService checks the map
 * first and asks the lazy manager only on a miss. dispatchStats and dispatchDestroy walk every
 * stored service through forEachService.
 */
package unnamed;

import android.content.Context;

import com.alibaba.doraemon.Doraemon;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import androidx.annotation.NonNull;

public class P2pServiceManager implements LazyServiceManager.ServiceListener {
    public static final String TAG = "P2pServices";
    /**
     * state starts at 0 and dispatchDestroy moves it to stateDestroyed; registerService compares
     * it with stateResumed and stateDestroyed.
     */
    public final int stateInitial = 0;
    public final int stateResumed = 2;
    public final int stateDestroyed = 3;
    /**
     * True only while forEachService is iterating; registerService then swaps in a new map instead
     * of changing the one being iterated.
     */
    public boolean visiting = false;
    public int state = 0;
    public P2pSession session = null;
    public Context context = null;
    public Logger4 logger = new Logger4(TAG, true);
    public LazyServiceManager lazyServiceManager = null;
    /**
     * Kept in registration order, which is load order rather than binding order, so forEachService
     * visits services in the order they were loaded.
     */
    public LinkedHashMap<Class, BaseService> services = new LinkedHashMap<>();

    public P2pServiceManager(@NonNull Context context, @NonNull P2pSession p2pSession) {
        this.context = context;
        this.session = p2pSession;
        this.lazyServiceManager = new LazyServiceManager(this.session, this);
        // Each call pairs the class getService is asked for with an implementation class; several
        // pair a class with itself.
        bindService(PhoneStateService.class, PhoneStateService.class);
        bindService(AppStateReporter.class, AppStateReporter.class);
        bindService(ReceiveConfPushService.class, ReceiveConfPushService.class);
        bindService(P2pMessageService.class, P2pMessageServiceImpl.class);
        bindService(P2pChannelService.class, P2pChannelServiceImpl.class);
        bindService(ScreencastService.class, P2pScreencastServiceImpl.class);
        bindService(P2pConnectionService.class, P2pConnectionService.class);
        bindService(ViewStateListener.class, AudioEffectService.class);
        bindService(SourceControllerProvider.class, LocalStreamController.class);
        bindService(P2pMediaService.class, P2pMediaServiceImpl.class);
        bindService(P2pStatsService.class, P2pStatsServiceImpl.class);
        bindService(AudioControl.class, SettingsPresenter.class);
        bindService(BitmapRequester.class, RemoteVideoSource.class);
        // Extra bindings contributed by registered providers
        Iterator<ServiceExtensions.Provider> it = ServiceExtensions.providers.iterator();
        while (it.hasNext()) {
            // Provider bindings are made after the built-in ones, and each provider is given the
            // same session.
            for (ServiceExtensions.Binding binding : it.next().provide(p2pSession)) {
                bindService(binding.serviceClass, binding.implClass);
            }
        }
    }

    private void registerService(Class cls, BaseService baseService) {
        if (cls == null || baseService == null) {
            return;
        }
        if (this.visiting) {
            // Copy the map so an ongoing iteration over the old one is not disturbed
            AppLogger.info(TAG, "add new service while visiting, " + cls.getName());
            LinkedHashMap<Class, BaseService> linkedHashMap = new LinkedHashMap<>();
            linkedHashMap.putAll(this.services);
            linkedHashMap.put(cls, baseService);
            this.services = linkedHashMap;
        } else {
            this.services.put(cls, baseService);
        }
        // initialized is true only during attach; getService uses it to spot a service that is
        // requested while it is still attaching.
        baseService.initialized = true;
        baseService.attach(this.context, this.session);
        baseService.initialized = false;
        // A late-loaded service catches up: in stateResumed it gets onResume at once, and in
        // stateDestroyed its onDestroy is posted to the main thread.
        if (this.state == this.stateResumed) {
            baseService.onResume();
        }
        if (this.state == this.stateDestroyed) {
            MainThread.handler().post(new Runnable() {
                @Override
                public void run() {
                    BaseService baseService2 = baseService;
                    if (baseService2 != null) {
                        baseService2.onDestroy();
                    }
                }
            });
        }
    }

    private void bindService(Class cls, Class cls2) {
        LazyServiceManager lazyServiceManager = this.lazyServiceManager;
        if (lazyServiceManager != null) {
            lazyServiceManager.register(cls, cls2);
        }
    }

    @Override
    public void onServiceLoaded(Class cls, BaseService baseService) {
        registerService(cls, baseService);
    }

    /**
     * The same two map objects are handed to each service's reportStats, in map order.
     */
    public void dispatchStats(final Map<String, String> map, final Map<String, Double> map2) {
        forEachService(new Visitor2() {
            public boolean visitService(BaseService baseService) {
                baseService.reportStats(map, map2);
                // forEachService ignores the visitor's return value.
                return false;
            }

            @Override
            public boolean visit(Object o) {
                visitService((BaseService) o);
                return false;
            }
        });
    }

    public <T> T getService(Class cls) {
        Logger4 traceLogger = this.logger;
        if (traceLogger != null) {
            traceLogger.trace(" getService ");
        }
        // A stored service is returned without asking the lazy manager; only a miss calls
        // loadService.
        Object service = this.services.get(cls);
        if (service == null) {
            service = this.lazyServiceManager.loadService(cls);
        }
        // The circular-dependency check runs only when Doraemon.getRunningMode() returns 1 and
        // fires for a service still inside attach; otherwise the result is returned as is,
        // possibly null.
        if (service != null && Doraemon.getRunningMode() == 1 && ((BaseService) service).initialized) {
            throw new IllegalStateException(service.getClass().getSimpleName() + " has a circular dependency");
        }
        return (T) service;
    }

    public void onCreate(ConferenceClient client) {
        Logger4 traceLogger = this.logger;
        if (traceLogger != null) {
            traceLogger.trace(" onCreate ");
        }
        LazyServiceManager lazyServiceManager = this.lazyServiceManager;
        if (lazyServiceManager != null) {
            lazyServiceManager.loadPreloadServices();
        }
    }

    public void dispatchDestroy() {
        Logger4 traceLogger = this.logger;
        if (traceLogger != null) {
            traceLogger.trace(" onDestroy ");
        }
        // state is set before the walk, so a service registered during or after it gets its
        // onDestroy posted by registerService.
        this.state = this.stateDestroyed;
        forEachService(new Visitor2() {
            public boolean visitService(BaseService baseService) {
                baseService.onDestroy();
                return false;
            }

            @Override
            public boolean visit(Object o) {
                visitService((BaseService) o);
                return false;
            }
        });
    }

    public final void forEachService(Visitor2<BaseService> visitor) {
        // visiting stays true for the whole walk, so a service registered from a visitor lands in
        // a fresh copy of the map and is not visited in this walk.
        this.visiting = true;
        Iterator<BaseService> it = this.services.values().iterator();
        while (it.hasNext()) {
            BaseService next = it.next();
            if (next != null) {
                visitor.visit(next);
            }
        }
        this.visiting = false;
    }
}
