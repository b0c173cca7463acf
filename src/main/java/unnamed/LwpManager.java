/*
 * One process-wide manager builds the long-lived connection stack once. It stores a context,
 * creates the IO scheduler, starts logging, loads an extension named in manifest meta-data, and
 * builds a RouteSelector dispatcher. When a service class is given it also creates keep-alive
 * PendingIntents. It then creates the Transmission connection and registers push and API handlers.
 * Either init path first claims the shared started flag, so only the first call does any work.
 * Until then, the getters for the extension, executor, dispatcher and connection return null.
 * start, stop and destroy act on the connection only when one exists.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.utils.PendingIntentUtils;
import com.dingtalk.gaea.jni.ConfigInitFlag;
import com.selrovel.protocol.android.Foreground;
import com.selrovel.protocol.android.LWPService;
import com.selrovel.protocol.android.lwp.GaeaTransmission;
import com.selrovel.protocol.android.lwp.Transmission;

import java.lang.reflect.Constructor;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Initializes and manages the GAEA/LWP transport layer.
 *
 * Supports multiple initialization paths:
 * - Multi-process: {@link #initializeForProcess}
 * - Service-based: {@link #initializeWithService}
 * - Application-level: {@link #initialize}
 */
@TargetApi(8)
public class LwpManager {

    /**
     * Created lazily by getInstance and set back to null by destroy, so the next getInstance
     * builds a fresh manager.
     */
    public static LwpManager instance;

    public Context context;

    public RouteSelector lwpDispatcher;
    public LwpExtension extension;
    public Transmission lwpConnection;
    public TaskScheduler2 ioExecutor;
    /**
     * Claimed by the first init call through compareAndSet; no shown code sets it back to false.
     */
    public AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Built only when an init path receives a service class, with request codes 0 and 1, and
     * handed to the connection.
     */
    public PendingIntent aliveIntent0;
    public PendingIntent aliveIntent1;
    public static String keepAliveKey = "app_keep_alive";

    /**
     * Reads the field directly, so unlike getIoExecutor it returns the scheduler without checking
     * the started flag.
     */
    public static TaskScheduler2 ioExecutorOf(LwpManager manager) {
        return manager.ioExecutor;
    }

    /**
     * Synchronized, so concurrent first calls still produce a single instance.
     */
    public static synchronized LwpManager getInstance() {
        if (instance == null) {
            instance = new LwpManager();
        }
        return instance;
    }

    public LwpExtension getExtension() {
        if (!isStarted()) {
            return null;
        } else {
            return extension;
        }
    }

    public final LwpExtension createExtension(Context context) {
        try {
            // Reflectively instantiates the class configured under "lwp.extension";
            // any failure is logged and yields a null extension.
            String extensionName = AppConfigUtils.readMetaData(this.context, "lwp.extension");
            if (extensionName != null) {
                Class<?> extensionClass = Class.forName(extensionName);
                Constructor<?> constructor = extensionClass.getConstructor(Context.class);
                return (LwpExtension) constructor.newInstance(context);
            }
        } catch (Exception e) {
            LwpLogger.logErrorThrowable("[Init] get extension error", e);
        }

        return null;
    }

    /**
     * Same lookup as createExtension, but a missing meta-data entry or any reflection failure
     * falls through to createDefaultExtension instead of returning null.
     */
    public final LwpExtension createExtensionWithFallback(Context context) {
        try {
            String extName = AppConfigUtils.readMetaData(this.context, "lwp.extension");
            if (extName != null) {
                Class<?> cls = Class.forName(extName);
                Constructor<?> ctor = cls.getConstructor(Context.class);
                return (LwpExtension) ctor.newInstance(context);
            }
        } catch (Exception e) {
            LwpLogger.logErrorThrowable("[Init] get extension error", e);
        }
        return createDefaultExtension();
    }

    /**
     * Returns null when no ServiceLocator exists or no ExtensionProvider is registered with it.
     */
    public final LwpExtension createDefaultExtension() {
        if (ServiceLocator.getInstance() != null) {
            ExtensionProvider provider = ServiceLocator.getInstance().get(ExtensionProvider.class);
            if (provider != null) {
                return provider.create();
            }
        }
        return null;
    }

    public TaskScheduler2 getIoExecutor() {
        if (!isStarted()) {
            return null;
        } else {
            return ioExecutor;
        }
    }

    public final String getConfig(String key) {
        return AppConfigUtils.readMetaData(context, key);
    }

    public RouteSelector getLwpDispatcher() {
        if (!isStarted()) {
            return null;
        } else {
            return lwpDispatcher;
        }
    }

    public Transmission getLwpConnection() {
        if (!isStarted()) {
            return null;
        } else {
            return lwpConnection;
        }
    }

    /**
     * Reads meta-data through this.context, so it must run after an init path has assigned
     * context, which both do first.
     */
    public final LwpExtension initExtension() {
        LwpExtension ext;
        if (LwpSwitch.isMobanFrameworkEnable()) {
            ext = createExtensionWithFallback(context);
        } else {
            ext = createExtension(context);
        }
        // A null extension leaves Constants4.SESSION_KEY as it was.
        if(null != ext){
            Constants4.SESSION_KEY = ext.getSessionKey();
        }
        return ext;
    }

    public final void installDefaultHandler() {
        Transmission connection = this.lwpConnection;
        // Only a connection that is an instance of GaeaTransmission gets an LwpController. Other types and a null
        // connection are left untouched.
        if (connection instanceof GaeaTransmission) {
            connection.setHandler(new LwpController(context));
        }
    }

    public boolean isStarted() {
        return started.get();
    }

    /**
     * Passes no service class, so no keep-alive PendingIntents are created on this path.
     */
    public void initialize(Application application, Context context) {
        initializeWithService(application, context, null);
    }

    public void initializeWithService(Application application, Context context, Class<? extends LWPService> lwpServiceClazz) {
        // One-shot guard: the first caller of either init path proceeds, and every later or
        // concurrent call returns at once.
        if (!started.compareAndSet(false, true)) {
            return;
        }

        this.context = context;

        AppConfigUtils.initCacheDir(context);

        // The Executor below adapts plain Runnables to this scheduler, wrapping each in a
        // "perf-io" task scheduled immediately. It reads the field at execute time.
        ioExecutor = new NamedThreadExecutor("bootstrap-io");

        final Executor ioExecutor1 = new Executor() {
            @Override
            public void execute(final Runnable command) {
                ioExecutor.scheduleNow(new TaskScheduler2.Task("perf-io") {
                    @Override
                    public void run() {
                        command.run();
                    }
                });
            }
        };

        // The logger and DeviceUtils3 receive the adapter, so their background work runs on the
        // same scheduler.
        LwpLogger.init(context, ioExecutor1, Constants4.LOG_LEVEL);
        StartupTracker.setMainProcess(true);
        UdpLogger.setLogQueue(ioExecutor);
        if (application != null) {
            Foreground.getInstance().register(application);
        }

        // Built before the dispatcher and GaeaManager because both take the extension.
        this.extension = initExtension();

        // GAEA Initialization
        boolean gaeaEnabled = GaeaResetHelper.canReset();

        // When canReset() is true, the dispatcher is built with the extra false argument and
        // GaeaManager starts with FLAG_INIT_ALL. Its registerAll runs later, after the push
        // handlers are in place.
        if (gaeaEnabled) {
            lwpDispatcher = new RouteSelector(ioExecutor, extension, false);
            GaeaManager gaeaManager = GaeaManager.getInstance();
            gaeaManager.init(extension, ConfigInitFlag.FLAG_INIT_ALL);
        } else {
            lwpDispatcher = new RouteSelector(ioExecutor, extension);
        }

        DeviceUtils3.init(context, ioExecutor1, gaeaEnabled);

        if (lwpServiceClazz != null) {
            // ServiceIntents.create may return null, in which case that PendingIntent is skipped.
            // Distinct request codes 0 and 1 keep the two PendingIntents from being treated as
            // one.
            Intent alive0 = ServiceIntents.create(this.context, lwpServiceClazz, "app_alive_0");
            if (alive0 != null) {
                aliveIntent0 = PendingIntent.getService(this.context, 0, alive0, PendingIntentUtils.addMutableFlags(0, false));
            }
            Intent alive1 = ServiceIntents.create(this.context, lwpServiceClazz, "app_alive_1");
            if (alive1 != null) {
                aliveIntent1 = PendingIntent.getService(this.context, 1, alive1, PendingIntentUtils.addMutableFlags(0, false));
            }
        }

        Transmission.TransmissionFactory transmissionFactory = null;

        lwpConnection = transmissionFactory.create(
                ioExecutor, this.extension, lwpDispatcher,
                this.context, aliveIntent0, aliveIntent1);

        // Push payloads under "log", "aladdin" and "conf" go to their handlers, and the router
        // itself is mounted at "/push/lwp".
        LwpPushRouter.register("log", new LogHandler());
        LwpPushRouter.register("aladdin", lwpDispatcher);
        LwpPushRouter.register("conf", new ConfHandler(ioExecutor));
        LwpManager2.registerHandler("/push/lwp", new LwpPushRouter(ioExecutor));
        // Every request on "/!" is answered immediately with a response built from the request and
        // status OK.
        ApiRouter.register("/!", new ApiHandler<ApiRequest, ZipRequest>() {
            @Override
            public void handle(final ApiRequest request, final Callback4<ZipRequest> callback) {
                callback.apply(ZipRequest.newBuilder(request, NetConstants.StatusCode.OK).build());
            }
        });

        if (gaeaEnabled) {
            GaeaManager.getInstance().registerAll();
        }

        // Runs last so that it sees the connection created above.
        installDefaultHandler();

        LwpLogger.logInfoMessage("[Init] LWP initialized done");
    }

    /**
     * Passes no service class, so no keep-alive PendingIntents are created.
     */
    public void initializeWithLwpClass(Application application, Class<? extends Transmission> lwpClazz) {
        initializeForProcess(application, null, lwpClazz);
    }

    /**
     * Initializes the LWP connection by reflectively constructing {@code lwpClazz}.
     * If {@code lwpServiceClazz} is given, keep-alive pending intents targeting it
     * are handed to the connection.
     */
    public void initializeForProcess(Application app, Class<? extends LWPService> lwpServiceClazz, Class<? extends Transmission> lwpClazz) {
        if (!started.compareAndSet(false, true)) {
            return;
        }
        // Both lwpClazz and app must be non-null. Otherwise the method returns having only claimed
        // the started flag, so later init calls also return early.
        if (lwpClazz == null) {
            return;
        }
        if (app == null) {
            return;
        }

        // Stores the application context instead of a caller-supplied one.
        this.context = app.getApplicationContext();

        AppConfigUtils.initCacheDir(context);

        // Same adapter pattern as initializeWithService, but tasks are tagged "perflog" and the
        // scheduler uses its default name.
        ioExecutor = new NamedThreadExecutor();

        final Executor ioExecutor1 = new Executor() {
            @Override
            public void execute(final Runnable command) {
                ioExecutor.scheduleNow(new TaskScheduler2.Task("perflog") {
                    @Override
                    public void run() {
                        command.run();
                    }
                });
            }
        };

        // The process role selects the logger setup, the startup tracker mode, extension wrapping,
        // the GAEA init flag and which handlers are registered.
        boolean isMainProcess = Doraemon.isMainProcess();
        if (isMainProcess) {
            LwpLogger.init(context, ioExecutor1, Constants4.LOG_LEVEL);
        } else {
            LwpLogger.initOtherProcess(context, ioExecutor1, Constants4.LOG_LEVEL);
        }

        StartupTracker.setMainProcess(isMainProcess);

        UdpLogger.setLogQueue(ioExecutor);
        Foreground.getInstance().registerWith(app, true);

        if (isMainProcess) {
            extension = initExtension();
        } else {
            // Other processes wrap the extension in ExtensionWrapper; initExtension may return
            // null, and the null is then what gets wrapped.
            extension = new ExtensionWrapper(initExtension());
        }

        boolean gaeaEnabled = GaeaResetHelper.canReset();

        if (gaeaEnabled) {
            lwpDispatcher = new RouteSelector(ioExecutor, extension, false);
            GaeaManager gaeaManager = GaeaManager.getInstance();
            // The main process initialises GAEA with FLAG_INIT_FILE, and other processes with
            // FLAG_INIT_MAIN.
            gaeaManager.init(extension, isMainProcess ? ConfigInitFlag.FLAG_INIT_FILE : ConfigInitFlag.FLAG_INIT_MAIN);
        } else {
            lwpDispatcher = new RouteSelector(ioExecutor, extension);
        }

        if (!isMainProcess) {
            DeviceUtils3.init(context, ioExecutor1, gaeaEnabled);
        }

        if (lwpServiceClazz != null) {
            Intent alive0 = ServiceIntents.create(context, lwpServiceClazz, "app_alive_0");
            if (alive0 != null) {
                aliveIntent0 = PendingIntent.getService(context, 0, alive0, PendingIntentUtils.addMutableFlags(0, false));
            }
            Intent alive1 = ServiceIntents.create(context, lwpServiceClazz, "app_alive_1");
            if (alive1 != null) {
                aliveIntent1 = PendingIntent.getService(context, 1, alive1, PendingIntentUtils.addMutableFlags(0, false));
            }
        }

        try {
            // lwpClazz needs a public constructor with exactly these six parameter types in this
            // order. The arguments below match them one to one.
            Constructor<? extends Transmission> constructor = lwpClazz.getConstructor(TaskScheduler2.class, LwpExtension.class, RouteSelector.class, Context.class, PendingIntent.class, PendingIntent.class);
            lwpConnection = constructor.newInstance(ioExecutor, extension, lwpDispatcher, context, aliveIntent0, aliveIntent1);

            // Handlers are registered only after the connection exists. An exception from
            // construction or registration is logged and caught here, and if construction failed
            // lwpConnection stays null, so start and stop then do nothing.
            registerCommonHandlers(isMainProcess, gaeaEnabled);

            // Only processes other than the main one get the default handler on this path.
            if (!isMainProcess) {
                installDefaultHandler();
            }

            LwpLogger.logInfoMessage("[Init] init done");
        } catch (Exception e) {
            LwpLogger.logErrorThrowable("[Init] init exp: ", e);
        }
    }

    /**
     * The started flag of this object stays true, so initialising again requires the new instance
     * that getInstance creates after instance is cleared.
     */
    public void destroy() {
        Transmission connection = this.lwpConnection;
        if (connection != null) {
            connection.destroy();
        }
        stop();
        instance = null;
    }

    /**
     * Registers the message handlers; log and conf handlers only in the main process.
     */
    public final void registerCommonHandlers(boolean isMainProcess, boolean gaeaEnabled) {
        // Log and conf handlers go in only for the main process. The "aladdin" route, the push
        // router and the "/!" API handler are registered in every process.
        if (isMainProcess) {
            LwpPushRouter.register("log", new LogHandler());
            LwpPushRouter.register("conf", new ConfHandler(ioExecutor));
        }
        LwpPushRouter.register("aladdin", lwpDispatcher);
        LwpManager2.registerHandler("/push/lwp", new LwpPushRouter(ioExecutor));
        ApiRouter.register("/!", new ApiHandler<ApiRequest, ZipRequest>() {
            @Override
            public void handle(final ApiRequest request, final Callback4<ZipRequest> callback) {
                callback.apply(ZipRequest.newBuilder(request, NetConstants.StatusCode.OK).build());
            }
        });
        // On this path GAEA's registerAll runs only outside the main process.
        if (!isMainProcess && gaeaEnabled) {
            GaeaManager.getInstance().registerAll();
        }
    }

    /**
     * Does nothing when no connection was created.
     */
    public void start() {
        Transmission connection = this.lwpConnection;
        if (connection != null) {
            connection.start();
        }
    }

    public void stop() {
        Transmission connection = this.lwpConnection;
        if (connection != null) {
            connection.stop();
        }
    }
}
