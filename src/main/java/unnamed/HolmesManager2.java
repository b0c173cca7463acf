/*
 * Runs the one-time setup and on/off switch of the Holmes monitoring interface, and forwards logs
 * to HolmesLogger. enable stores the Application and initializes when needed; setEnabled may
 * initialize later from that stored Application. All state is static. Writes happen under LOCK,
 * while isEnabled, log and getApplication read the volatile fields without it.
 */
package unnamed;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.alibaba.dingtalk.holmesinterface.HolmesInterface;

import java.util.TimeZone;

/**
 * Holmes monitoring manager
 */
public final class HolmesManager2 {
    public static final String TAG = "QNHolmes";
    public static final String CHANNEL_NAME = "qwennote";
    /**
     * initHolmes takes no lock itself; enable and setEnabled call it while holding this one, so
     * two threads cannot both initialize.
     */
    public static final Object LOCK = new Object();

    public static volatile Application application = null;
    /**
     * Set only at the end of a successful initHolmes and never cleared here; once it is true,
     * enable and setEnabled skip initialization.
     */
    public static volatile boolean initialized = false;
    /**
     * Starts true, so the first enable call initializes immediately.
     */
    public static volatile boolean enabled = true;

    public static final HolmesManager2 INSTANCE = new HolmesManager2();

    public HolmesManager2() {
    }

    /**
     * The Application is stored even while disabled, so a later setEnabled(true) can initialize
     * with it. Returns the initialization result, or true when nothing had to be done.
     */
    public static boolean enable(Application application) {
        synchronized (LOCK) {
            HolmesManager2.application = application;
            if (enabled && !initialized) {
                return INSTANCE.initHolmes(application);
            }
            return true;
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns true when the flag already matches. Disabling switches the live interface off only
     * if it was initialized. Enabling with no stored Application just sets the flag and leaves
     * setup to enable. Otherwise it re-enables the live interface or runs initHolmes, and if that
     * fails it returns false with the flag still false.
     */
    public static boolean setEnabled(boolean enable) {
        synchronized (LOCK) {
            if (enabled != enable) {
                if (!enable) {
                    enabled = false;
                    if (initialized) {
                        HolmesInterface.Companion.resolveInterfaceImpl().setHolmesEnable(false);
                    }
                    return true;
                } else {
                    Application application = HolmesManager2.application;
                    if (application == null) {
                        enabled = true;
                        return true;
                    }
                    if (initialized) {
                        HolmesInterface.Companion.resolveInterfaceImpl().setHolmesEnable(true);
                        enabled = true;
                        return true;
                    }
                    if (INSTANCE.initHolmes(application)) {
                        enabled = true;
                        return true;
                    }
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Returns null until initialization succeeds, even if an Application is already stored.
     */
    public Application getApplication() {
        if (initialized) return application;
        return null;
    }

    public static void log(String tag, String message, String encrypt, Logger2.Level level) {
        // Messages are dropped before initialization or while disabled. Null parts become empty
        // strings, and a level with no case below is ignored.
        if (!initialized || !enabled) return;
        final String t = tag != null ? tag: "";
        final String m = message != null ? message: "";
        final String e = encrypt != null ? encrypt: "";
        switch (level) {
            case DEBUG:
                HolmesLogger.debug(t, m, e);
                break;
            case INFO:
                HolmesLogger.info(t, m, e);
                break;
            case WARNING:
                HolmesLogger.warning(t, m, e);
                break;
            case ERROR:
                HolmesLogger.error(t, m, e);
                break;
        }
    }

    public CommonParams buildCommonParams(Application application) {
        final CommonParams commonParams = new CommonParams();
        commonParams.channelId = CHANNEL_NAME;
        commonParams.appVersion = getAppVersion(application);
        commonParams.timezone = TimeZone.getDefault().getID();
        commonParams.osVersion = StringBuilders.finish(new StringBuilder().append(Build.VERSION.RELEASE).append('('), Build.VERSION.SDK_INT, ')');
        commonParams.brand = Build.BRAND;
        commonParams.model = Build.MODEL;
        return commonParams;
    }

    public boolean initHolmes(Application application) {
        HolmesInterface iface = HolmesInterface.Companion.resolveInterfaceImpl();
        // If the resolved object is exactly HolmesInterface, no implementation subclass was
        // registered, so setup stops with false and initialized stays false.
        if (iface.getClass().equals(HolmesInterface.class)) {
            Log.e(TAG, "Holmes implementation is not registered");
            return false;
        }
        // initialized is set only after every call below returns, so if one of them throws, a
        // later enable or setEnabled tries the whole setup again.
        iface.init(application);
        iface.setHolmesEnable(true);
        boolean isDebuggable = isDebuggable(application);
        iface.setDebuggable(isDebuggable);
        iface.initHolmes();
        iface.setHolmesInstanceCommonParams(buildCommonParams(application));
        initialized = true;
        return true;
    }

    public boolean isDebuggable(Application application) {
        return (application.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public String getAppVersion(Application application) {
        try {
            final PackageManager packageManager = application.getPackageManager();
            final PackageInfo info;
            // Android 13 and later use the PackageInfoFlags overload; older releases use the
            // int-flags overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                info = packageManager.getPackageInfo(application.getPackageName(), PackageManager.PackageInfoFlags.of(0));
            } else {
                info = packageManager.getPackageInfo(application.getPackageName(), 0);
            }
            String versionName = info.versionName;
            // Both a missing versionName and an unresolved package yield an empty string, never
            // null.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "Unable to resolve app version", e);
        }
        return "";
    }

    public HolmesManager2(int i) {
    }
}
