package unnamed;

import android.content.Context;
import android.provider.Settings;

import com.alibaba.doraemon.Doraemon;

/**
 * The build's configuration as the app's start reads it: environment, release channel, app mode
 * and app type. (The LWP device-id and preference helpers are AppConfigUtils.)
 */
public final class AppConfig {
    public static final AppConfig INSTANCE = new AppConfig();

    /** The mode this build runs in; SwitchConfig2.isFlagEnabled reads it. */
    public static AppMode current = AppMode.STANDARD;
    // The running environment (DingerLogger.isDebugBuild)
    public static Environment env = Environment.RELEASE;

    /** This phone's device id, read from the given context or else the app's. */
    public final String resolveDefault(Context context) {
        Context ctx = context != null ? context : Doraemon.getContext();
        String id = ctx == null ? null : Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String resolveDefault$default(AppConfig config, Context context, int mask, Object marker) {
        return config.resolveDefault((mask & 1) != 0 ? null : context);
    }

    public enum Environment {
        RELEASE,
        // DingerLogger.isDebugBuild compares against it
        DEBUG
    }

    public enum ReleaseChannel {
        RELEASE,
        // The pre-release and overseas channels (QNWebUrls.getHost); the overseas ones
        // sign in through QNOverseasLoginActivity (LoginNavigator)
        PRE,
        OVERSEAS_RELEASE,
        OVERSEAS_PRE;

        /** Whether the web pages' preload (QNWebUrls.getCommonUrl) is left out on this channel. */
        public final boolean skipPreload = false;

        public boolean isOverseas() {
            return this == OVERSEAS_RELEASE || this == OVERSEAS_PRE;
        }
    }

    /** What the about screen shows. */
    public static final DisplaySettings settings = new DisplaySettings();

    public static final class DisplaySettings {
        /** The filing details (ICP record) under the about screen are for the domestic market only. */
        public boolean isExtraInfoHidden() {
            return currentFlavor == AppFlavor.GLOBAL;
        }
    }

    /** The build's flavour: GLOBAL builds pick the legal documents by the app's language (QNWebUrls). */
    public enum AppFlavor {
        DOMESTIC,
        GLOBAL
    }

    public static volatile AppFlavor currentFlavor = AppFlavor.DOMESTIC;

    /** The channel this build is released on. */
    public static volatile ReleaseChannel channel = ReleaseChannel.RELEASE;

    public enum AppType {
        QWEN_NOTE_APP,
        // The work-app variant, which shows no audio memos, and the SDK embedded
        // in a host app, which shows no settings row in the drawer
        QWEN_WORK_APP,
        QWEN_NOTE_SDK
    }

    /** The variant this build runs as (AppState.start takes it from the init params). */
    public static volatile AppType appType = AppType.QWEN_NOTE_APP;

    public enum AppMode {
        STANDARD;

        public boolean isEnabled() {
            return this == STANDARD;
        }
    }

    // --- What the LiteRPC channel sends with /reg and each request ---

    /** The app key sent as the "app-key" header of /reg. */
    public static final String APP_ID_HEADER = "qwnote-android";

    public enum BuildMode {
        DEBUG, RELEASE
    }

    public static BuildMode buildMode = BuildMode.RELEASE;

    /** Id of the signed-in account (saveUid). */
    public static volatile String accountId = "";

    public static void saveUid(String uid) {
        accountId = uid == null ? "" : uid;
    }

    /** Id of the signed-in account, set at sign-in through saveUid ("" when signed out). */
    public final String getAccountId() {
        return accountId;
    }

    public final String userAgent() {
        return "QwenNote/1.0 (Android " + android.os.Build.VERSION.RELEASE + ")";
    }

    public final String getUserAgent() {
        return userAgent();
    }

    /** What the app's web pages get appended to the system user agent (WebViewUtils). */
    public final String userAgentExtra() {
        return userAgent();
    }

    /** Where the app's backend is (the account base URL setting); AppEnvironment reports it. */
    public final String getSourceUrl() {
        return AppContextHolder.INSTANCE.getBaseUrl();
    }
    /** The account service's view of this config (AppConfig.companion.getDeviceId). */
    public static final AppConfig companion = INSTANCE;

    /** The device id the HTTP account API gets with each login. */
    public final String getDeviceId(Context context) {
        return resolveDefault(context);
    }

    /** Whether logout goes to /api/login/logout (on) or /api/account/logout (off). */
    public static final Switch loginLogoutSwitch = new Switch(true);

    public static final class Switch {
        public volatile boolean enabled;

        public Switch(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
    // --- end ---
}
