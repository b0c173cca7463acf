package unnamed;

import android.app.Application;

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

    private AppState() {
    }

    public final synchronized void start(Application application, SdkConfig.SdkInitParams params, Function1 dependencyBuilder) {
        AppState.application = application;
        AppState.initParams = params;
        AppState.dependencyBuilder = dependencyBuilder;
        // part infra: the Doraemon facade and the bee database start with the app, before any
        // service asks for them.
        com.alibaba.doraemon.Doraemon.init(application);
        com.alibaba.bee.DBManager.getInstance().init(application);
        // The job scheduler reads its switch and arms its daily jobs (its "cancelAll" is its start).
        CommonJobScheduler.getInstance().cancelAll();
    }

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
}
