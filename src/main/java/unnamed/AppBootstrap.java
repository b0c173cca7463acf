/*
 * Performs the app's one-time startup of the SDK and login navigation, and provides small logging
 * helpers. initialize runs under the class lock and proceeds only in the main process after
 * privacy consent. It builds fixed release init parameters, starts AppState with them and with a
 * BuilderFunction pointing back at buildDingerDependency, starts a LoginNavigator, hooks activity
 * starts, and then sets the initialized flag. The flag and the navigator are static, so every
 * instance, INSTANCE included, shares them, and getLoginNavigator works only after a successful
 * initialize.
 */
package unnamed;

import android.app.Application;

import com.alibaba.doraemon.Doraemon;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nQwenNoteApp.kt\nKotlin\n*S Kotlin\n*F\n+ 1 QwenNoteApp.kt\ncom/obtaren/qwnote/app/QwenNoteApp\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,106:1\n1#2:107\n*E\n")
public final class AppBootstrap {

    /**
     * Volatile so isInitialized can read it without the lock that initialize holds. It is written
     * last, so a reader that sees true also sees loginNavigator.
     */
    public static volatile boolean initialized;

    public static LoginNavigator loginNavigator;

    @NotNull
    public final AppConfig.AppMode getDefaultMode() {
        return AppConfig.AppMode.STANDARD;
    }

    /**
     * Returns true if startup was already done or has just been done. Returns false if this is not
     * the main process or consent is missing; nothing is changed in that case, so a later call can
     * try again.
     */
    public final synchronized boolean initialize(@NotNull Application application) {
        if (initialized) {
            return true;
        } else if (Doraemon.isMainProcess() && PrivacyConsentStore.INSTANCE.isAgreed(application)) {
            AppConfig.Environment environment = AppConfig.Environment.valueOf("RELEASE");
            ConfigHolder.INSTANCE.getClass();
            AppConfig.AppType appType = AppConfig.AppType.QWEN_NOTE_APP;
            AppConfig.ReleaseChannel channelId = AppConfig.ReleaseChannel.RELEASE;
            AppConfig.AppMode appMode = AppConfig.AppMode.STANDARD;
            SdkConfig.SdkInitParams params = new SdkConfig.SdkInitParams(
                    environment,
                    "<APP_ID>",
                    null,
                    null,
                    "<APP_KEY>",
                    channelId,
                    appMode,
                    appType,
                    null,
                    false,
                    780,
                    null);
            final AppState sdkAppState = AppState.INSTANCE;
            // Wraps buildDingerDependency with this instance as its receiver, so AppState can call
            // it as a function.
            BuilderFunction appInfoBuilder = new BuilderFunction(this);
            ServiceHolder.INSTANCE.getClass();
            SwitchConfig2.INSTANCE.getClass();
            AppState.start(sdkAppState, application, params, appInfoBuilder, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 65528, null);
            LoginNavigator navigator = new LoginNavigator(application);
            navigator.start();
            loginNavigator = navigator;
            // The app-update check runs when the first activity starts
            ActivityStartHook.install(application, new ActivityFilter(application));
            initialized = true;
            return true;
        } else {
            return false;
        }
    }

    public final AppConfig.ReleaseChannel getEnvironment(AppConfig.Environment env) {
        return AppConfig.ReleaseChannel.RELEASE;
    }

    public final boolean isInitialized() {
        return initialized;
    }

    public final IotModuleDependency buildDingerDependency(Function0<String> appInfoBuilder) {
        IotModuleDependency.Builder builder = new IotModuleDependency.Builder();
        // The preference store returns every default unchanged, and the app info provider calls
        // appInfoBuilder each time its key is read.
        builder.appInfoProvider = new AppInfoProvider(appInfoBuilder);
        builder.preferenceStore = new PreferenceStore(0);
        builder.logger = new DefaultLogger(0);
        builder.activityFilter = new DefaultActivityFilter(0);
        return new IotModuleDependency(builder);
    }

    public static final IotModuleDependency access$buildDingerDependency(AppBootstrap bootstrap, Function0 appInfoBuilder) {
        return bootstrap.buildDingerDependency(appInfoBuilder);
    }

    @NotNull
    public final LoginNavigator getLoginNavigator() {
        // Before a successful initialize the field is null, and the Kotlin helper throws
        // UninitializedPropertyAccessException naming loginNavigator. The throw null after it is
        // never reached.
        LoginNavigator navigator = loginNavigator;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loginNavigator");
            throw null;
        }
        return navigator;
    }

    public AppBootstrap() {

    }

    public AppBootstrap(int i) {

    }

    public static void logInfo(String tag, String content) {
        infoLog(tag, content);
    }

    public static  void logDebug(String tag, String content) {
        debugLog(tag, content);
    }

    /**
     * Both log helpers file entries under the fixed category "app".
     */
    public static final void infoLog(String tag, String content) {
        Logger2.info("app", tag, content);
    }

    public static final void debugLog(String tag, String content) {
        Logger2.debug("app", tag, content);
    }

    @NotNull
    public final static AppBootstrap INSTANCE = new AppBootstrap(0);
}
