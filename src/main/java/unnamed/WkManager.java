/*
 * Holds process-wide static settings and cached values, and exposes them through static setters
 * and getters. Most getters ask the installed ConfigProvider first and swallow any failure it
 * throws. They then fall back to cached fields, manifest metadata or built-in defaults, and
 * several results are cached in static fields after the first success. The version map, its cached
 * summary and the shared executor are guarded by the class lock, while the other fields are
 * written without locking. Listener registration picks a registry from the object's runtime type.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.utils.StringUtils;
import com.selrovel.protocol.android.Foreground;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class WkManager {
    public static final String LOG_TAG = "WKManager";
    /**
     * Version number per module key. It is read and written under the class lock by putVersion,
     * getVersion and getVersionString, which also summarises it into cachedSummary.
     */
    public static final Map<String, Integer> versionMap = new ConcurrentHashMap<>();
    /**
     * Comma-joined snapshot of versionMap, built lazily by getVersionString. putVersion sets it to
     * null so that the next read rebuilds it.
     */
    public static String cachedSummary;
    /**
     * Set directly, or filled lazily from the provider in getCustomUserAgent. A null or empty
     * value counts as not yet known.
     */
    public static String customUserAgent;
    /**
     * setProvider stores the given provider wrapped in a ConfigProviderWrapper. Until then it is
     * null, and every reader checks for null.
     */
    public static ConfigProvider provider;
    /**
     * Null means not yet computed. An empty string means the provider gave nothing usable, and
     * that result is cached too.
     */
    public static String deviceModel;
    public static String appKey;
    /**
     * Three-state cache for isRemoteEnabled. It stays null until the provider answers, so a
     * provider that throws is asked again on the next call.
     */
    public static volatile Boolean flagCache;
    public static CryptoDelegate eventSink;
    public static SyncConstants.Environment2 environment;
    /**
     * Created lazily as ThreadGroupExecutor(6) under the class lock. The same instance backs both
     * getSharedTaskRunner and getTaskRunner.
     */
    public static PriorityExecutor taskRunner;
    public static TraceLogger2 connectionHandler;
    /**
     * Created as a CopyOnWriteArrayList in the static initializer. getConnectionListeners returns
     * this list itself, so callers that modify it change the shared list.
     */
    public static List<ConnectionCallback> connectionListeners;

    /**
     * Sets the app key to the empty string, which also reaches a DefaultConfigProvider, and then
     * calls LwpManager2.refresh.
     */
    public static void reset() {
        setAppKey("");
        LwpManager2.refresh();
    }

    /**
     * Even a null argument installs a wrapper, so the null checks on provider elsewhere then see a
     * non-null value.
     */
    public static void setProvider(ConfigProvider configProvider) {
        WkManager.provider = new ConfigProviderWrapper(configProvider);
    }

    public static void setCustomUserAgent(String userAgent) {
        customUserAgent = userAgent;
    }

    public static void setNetworkEnabled(boolean enabled) {
        AppStatusManager.getInstance().setDebugLog(enabled);
    }

    /**
     * The finally block logs the device id even when DeviceIdProvider.setDeviceId throws; the
     * exception still propagates after the trace is written.
     */
    public static void setDeviceId(Context context, String deviceId) {
        try {
            DeviceIdProvider.setDeviceId(context, deviceId);
        } finally {
            TraceUploader.logTraceWithFlag(LOG_TAG, "setDeviceId:" + deviceId, "base", true);
        }
    }

    public static void setChannel(String channel) {
        DeviceIdProvider.channel = channel;
    }

    public static void setEventSink(CryptoDelegate cryptoDelegate) {
        eventSink = cryptoDelegate;
    }

    /**
     * Null is ignored, so environment keeps its previous value, which is ONLINE from the static
     * initializer unless it was changed.
     */
    public static void setEnvironment(SyncConstants.Environment2 environment2) {
        if (environment2 != null) {
            environment = environment2;
        }
    }

    public static void setConnectionHandler(TraceLogger2 traceLogger2) {
        connectionHandler = traceLogger2;
    }

    /**
     * Empty or null keys are dropped. Any stored key clears cachedSummary instead of patching it,
     * so the next getVersionString rebuilds it with the new entry.
     */
    public static synchronized void putVersion(String key, int version) {
        synchronized (WkManager.class) {
            if (TextUtils.isEmpty(key)) {
                return;
            }
            versionMap.put(key, Integer.valueOf(version));
            cachedSummary = null;
        }
    }

    /**
     * Checks the types in a fixed order and registers the object only for the first match, so an
     * object implementing several of these types lands in one registry. Objects of none of these
     * types are ignored.
     */
    public static void registerListener(ItemSource2 itemSource2) {
        if (itemSource2 instanceof ItemHandler) {
            ItemListenerRegistry.addItemHandler((ItemHandler) itemSource2);
        } else if (itemSource2 instanceof StateListener) {
            StateListenerRegistry.addListener((StateListener) itemSource2);
        } else if (itemSource2 instanceof ItemListener) {
            ItemListenerRegistry.addItemListener((ItemListener) itemSource2);
        } else if (itemSource2 instanceof AbstractBaseHolder) {
            // An AbstractBaseHolder is handed to LwpManager2.subscribe as a ResponseHandler.
            LwpManager2.subscribe((ResponseHandler) itemSource2);
        } else if (itemSource2 instanceof TaskEventListener) {
            SyncStatusNotifier.getInstance().addTaskEventListener((TaskEventListener) itemSource2);
        } else if (itemSource2 instanceof SyncStatusListener) {
            SyncStatusNotifier.getInstance().addSyncListener((SyncStatusListener) itemSource2);
        }
    }

    /**
     * Uses the same type order as registerListener, so an object is removed from the same registry
     * it was added to.
     */
    public static void unregisterListener(ItemSource2 itemSource2) {
        if (itemSource2 instanceof ItemHandler) {
            ItemListenerRegistry.removeItemHandler((ItemHandler) itemSource2);
        } else if (itemSource2 instanceof StateListener) {
            StateListenerRegistry.removeListener((StateListener) itemSource2);
        } else if (itemSource2 instanceof ItemListener) {
            ItemListenerRegistry.removeItemListener((ItemListener) itemSource2);
        } else if (itemSource2 instanceof AbstractBaseHolder) {
            LwpManager2.unsubscribe((ResponseHandler) itemSource2);
        } else if (itemSource2 instanceof TaskEventListener) {
            SyncStatusNotifier.getInstance().removeTaskEventListener((TaskEventListener) itemSource2);
        } else if (itemSource2 instanceof SyncStatusListener) {
            SyncStatusNotifier.getInstance().removeSyncListener((SyncStatusListener) itemSource2);
        }
    }

    public static void configureNetwork(boolean auditEnable, boolean connectAuditEnable, boolean foregroundDelayEnable, int auditInterval) {
        AppStatusManager.getInstance().configure(auditEnable, connectAuditEnable, foregroundDelayEnable, auditInterval);
    }

    public static void resetSession() {
        AppStatusManager.getInstance().init();
    }

    /**
     * The preference key is "CS_IDX_VER" followed by the current account id, so each account keeps
     * its own index value.
     */
    public static void saveIndex(String index) {
        AuthPreferences.getInstance().putValue("CS_IDX_VER" + AccountSession.AppInfoHolder.getInstance().getAccountId(), index);
    }

    public static void clearStorage() {
        AuthPreferences.getInstance().resetAuth();
    }

    /**
     * In the main process, a non-empty appKey is returned as cached. Otherwise the provider is
     * asked first and then the "wk.appKey" manifest metadata, and the result is stored in appKey.
     * A provider exception is printed and treated as no key.
     */
    public static String getAppKey(Context context) {
        if (Doraemon.isMainProcess()) {
            if (TextUtils.isEmpty(appKey)) {
                ConfigProvider configProvider = provider;
                if (configProvider != null) {
                    try {
                        appKey = configProvider.getAppKey();
                    } catch (Throwable failure) {
                        failure.printStackTrace();
                    }
                    if (!TextUtils.isEmpty(appKey)) {
                        return appKey;
                    }
                }
                // Reached when there is no provider or it gave an empty key. This overwrites
                // appKey with the metadata value, which the main process then reuses.
                appKey = SdkVersionUtil.getMetaData(context, "wk.appKey");
            }
            return appKey;
        }
        // Outside the main process the key is not cached from the manifest.
        ConfigProvider configProvider2 = provider;
        // Each call here asks the provider again and overwrites appKey with its answer, even null
        // or empty, so a value cached earlier can be cleared.
        if (configProvider2 != null) {
            try {
                appKey = configProvider2.getAppKey();
            } catch (Throwable failure) {
                failure.printStackTrace();
            }
            if (!TextUtils.isEmpty(appKey)) {
                return appKey;
            }
        }
        return SdkVersionUtil.getMetaData(context, "wk.appKey");
    }

    /**
     * Null becomes the empty string, so appKey is not null right after this call. The key is also
     * forwarded when the provider is a DefaultConfigProvider.
     */
    public static void setAppKey(String key) {
        if (key == null) {
            key = "";
        }
        appKey = key;
        ConfigProvider configProvider = provider;
        if (configProvider instanceof DefaultConfigProvider) {
            ((DefaultConfigProvider) configProvider).setAppKey(key);
        }
    }

    public static String getForegroundState() {
        // Returns "0" unless the app is in the foreground. Otherwise returns the
        // platform code, "1" by default.
        return (Foreground.getInstance() == null || !Foreground.getInstance().isInForeground()) ? "0" : String.valueOf(getPlatform());
    }

    public static List<ConnectionCallback> getConnectionListeners() {
        return connectionListeners;
    }

    /**
     * Returns a ConcurrentHashMap copy of the provider's headers. It returns null when there is no
     * provider, when the provider gives null or an empty map, or when the provider throws. A null
     * key or value makes the copy throw, which lands in the same catch and also yields null.
     */
    public static Map<String, String> getHeaders() {
        try {
            ConfigProvider configProvider = provider;
            if (configProvider != null) {
                Map<String, String> headers = configProvider.getHeaders();
                if (headers != null && !headers.isEmpty()) {
                    return new ConcurrentHashMap<>(headers);
                }
            }
        } catch (Throwable failure) {
            failure.printStackTrace();
        }
        return null;
    }

    /**
     * Asks the provider only while the cached value is empty, so an empty answer is requested
     * again on every call. A failure is traced with the exception message and leaves the cache
     * unchanged.
     */
    public static String getCustomUserAgent() {
        if (TextUtils.isEmpty(customUserAgent)) {
            ConfigProvider configProvider = provider;
            if (configProvider != null) {
                try {
                    customUserAgent = configProvider.getCustomUserAgent();
                } catch (Throwable failure) {
                    TraceUploader.logTraceErrorWithFlag(LOG_TAG, StringUtils.getAppendString("getCustomUA exception ", failure.getMessage()), "base", true);
                }
            }
        }
        return customUserAgent;
    }

    /**
     * A non-empty provider user agent is returned as is. Otherwise the string is built from the OS
     * release, the sanitized model and brand, the language and the app version, for example "D/1.0
     * Android/<release>;<model>;<brand>;en_US App/... AppVer/<version> SDKVer/1.0 lang/en_US".
     */
    public static String buildDingTalkUserAgent(Context context) {
        String defaultLanguageName = Locale.getDefault().toString();
        ConfigProvider configProvider = provider;
        if (configProvider != null) {
            try {
                String userAgent = configProvider.getUserAgent();
                if (!TextUtils.isEmpty(userAgent)) {
                    return userAgent;
                }
            } catch (Throwable failure) {
                failure.printStackTrace();
            }
            // Unlike getUserAgent, this call is not inside the try, so an exception from
            // getLanguage reaches the caller. An empty language keeps the default locale string,
            // for example en_US.
            String language = provider.getLanguage();
            if (!TextUtils.isEmpty(language)) {
                defaultLanguageName = language;
            }
        }
        StringBuilder sb = new StringBuilder("D/1.0 Android/");
        sb.append(Build.VERSION.RELEASE);
        sb.append(";");
        sb.append(MiscUtils2.sanitize(Build.MODEL));
        sb.append(";");
        sb.append(MiscUtils2.sanitize(Build.BRAND));
        sb.append(";");
        sb.append(defaultLanguageName);
        sb.append(" App/DingTalk");
        sb.append(" AppVer/");
        sb.append(SdkVersionUtil.getVersionName(context));
        sb.append(" SDKVer/1.0");
        sb.append(" lang/");
        sb.append(defaultLanguageName);
        String customUserAgent2 = getCustomUserAgent();
        if (!TextUtils.isEmpty(customUserAgent2)) {
            // Only plain "name/version" tokens are carried over from the custom UA.
            for (String token : customUserAgent2.split(" ")) {
                // For a custom UA of "Foo/2 (Linux/5) Bar", only " Foo/2" is appended: "(Linux/5)"
                // contains a parenthesis, and "Bar" has no slash.
                if (token.contains("/") && !token.contains("(")) {
                    sb.append(" ");
                    sb.append(token);
                }
            }
        }
        return sb.toString();
    }

    /**
     * Uses the DefaultConfigProvider's lookup when that is the installed provider, and
     * DeviceIdProvider otherwise. The id is traced on success; on failure a trace with an empty
     * suffix is written before the exception is rethrown.
     */
    public static String getDeviceId(Context context) {
        String deviceId;
        try {
            ConfigProvider configProvider = provider;
            deviceId = configProvider instanceof DefaultConfigProvider ? ((DefaultConfigProvider) configProvider).getDeviceId(context) : DeviceIdProvider.getDeviceId(context);
        } catch (Throwable failure) {
            TraceUploader.logTraceWithFlag(LOG_TAG, StringUtils.getAppendString("getDeviceId ", ""), "base", true);
            throw failure;
        }
        TraceUploader.logTraceWithFlag(LOG_TAG, StringUtils.getAppendString("getDeviceId ", deviceId), "base", true);
        return deviceId;
    }

    /**
     * Computed once: the provider's model is cut to its first 20 characters, so a 25-character
     * model keeps 20. An empty model, or one that MiscUtils2.isInvalid rejects, caches the empty
     * string. With no provider, or when it throws, deviceModel stays null and the next call tries
     * again.
     */
    public static String getDeviceModel() {
        if (deviceModel == null) {
            ConfigProvider configProvider = provider;
            if (configProvider != null) {
                try {
                    String model = configProvider.getDeviceModel();
                    if (!TextUtils.isEmpty(model)) {
                        if (model.length() > 20) {
                            model = model.substring(0, 20);
                        }
                        deviceModel = MiscUtils2.isInvalid(model) ? "" : model;
                    } else {
                        deviceModel = "";
                    }
                } catch (Throwable failure) {
                    TraceUploader.logTraceErrorWithFlag(LOG_TAG, StringUtils.getAppendString("getDeviceModel exception ", failure.getMessage()), "base", true);
                }
            }
        }
        return deviceModel;
    }

    public static CryptoDelegate getEventSink() {
        return eventSink;
    }

    public static SyncConstants.Environment2 getEnvironment() {
        return environment;
    }

    /**
     * Lazily creates the ThreadGroupExecutor(6) that getTaskRunner also returns. Both methods hold
     * the class lock, so concurrent first calls through them create one instance.
     */
    public static synchronized PriorityExecutor getSharedTaskRunner() {
        PriorityExecutor priorityExecutor;
        synchronized (WkManager.class) {
            if (taskRunner == null) {
                taskRunner = new ThreadGroupExecutor(6);
            }
            priorityExecutor = taskRunner;
        }
        return priorityExecutor;
    }

    /**
     * Returns the same instance as getSharedTaskRunner, typed as a plain Executor.
     */
    public static synchronized Executor getTaskRunner() {
        Executor executor;
        synchronized (WkManager.class) {
            if (taskRunner == null) {
                taskRunner = new ThreadGroupExecutor(6);
            }
            executor = taskRunner;
        }
        return executor;
    }

    public static TraceLogger2 getConnectionHandler() {
        return connectionHandler;
    }

    public static String getKickMessage() {
        return AuthPreferences.getInstance().getDecryptedValue("kickMsg");
    }

    /**
     * Returns the provider's platform code, or 1 when there is no provider or it throws.
     * getForegroundState reports this value while the app is in the foreground.
     */
    public static int getPlatform() {
        try {
            ConfigProvider configProvider = provider;
            if (configProvider != null) {
                return configProvider.getPlatform();
            }
        } catch (Throwable failure) {
            failure.printStackTrace();
        }
        return 1;
    }

    public static String getTempToken() {
        return AuthPreferences.getInstance().getDecryptedValue("tempToken");
    }

    /**
     * Uses the same provider and language order as buildDingTalkUserAgent. The device part prefers
     * getDeviceModel and falls back to the sanitized brand and model, and the whole custom UA is
     * appended, not only its name/version tokens. For example, model "X1" with en_US and no custom
     * UA gives "Android/<release> (X1;en_US) App/<version>".
     */
    public static String buildUserAgent(Context context) {
        String defaultLanguageName = Locale.getDefault().toString();
        ConfigProvider configProvider = provider;
        if (configProvider != null) {
            try {
                String userAgent = configProvider.getUserAgent();
                if (!TextUtils.isEmpty(userAgent)) {
                    return userAgent;
                }
            } catch (Throwable failure) {
                failure.printStackTrace();
            }
            String language = provider.getLanguage();
            if (!TextUtils.isEmpty(language)) {
                defaultLanguageName = language;
            }
        }
        String deviceModel2 = getDeviceModel();
        StringBuilder sb = new StringBuilder("Android/");
        sb.append(Build.VERSION.RELEASE);
        sb.append(" (");
        if (!TextUtils.isEmpty(deviceModel2)) {
            sb.append(deviceModel2);
        } else {
            sb.append(MiscUtils2.sanitize(Build.BRAND));
            sb.append(" ");
            sb.append(MiscUtils2.sanitize(Build.MODEL));
        }
        sb.append(";");
        sb.append(defaultLanguageName);
        sb.append(") App/");
        sb.append(SdkVersionUtil.getVersionName(context));
        String customUserAgent2 = getCustomUserAgent();
        if (!TextUtils.isEmpty(customUserAgent2)) {
            sb.append(" ");
            sb.append(customUserAgent2);
        }
        return sb.toString();
    }

    /**
     * An empty key gives 0 without a lookup. A missing entry passes null to
     * MiscUtils2.integerOrZero.
     */
    public static synchronized int getVersion(String key) {
        int version;
        synchronized (WkManager.class) {
            version = TextUtils.isEmpty(key) ? 0 : MiscUtils2.integerOrZero(versionMap.get(key));
        }
        return version;
    }

    /** Returns the registered versions as "key:value" pairs joined by commas. */
    public static synchronized String getVersionString() {
        String str;
        synchronized (WkManager.class) {
            // Rebuilt only while the cache is null or empty. Before building, "sy" is added with 6
            // if absent, so a freshly built summary contains it; with the static "au" entry, one
            // result is "au:40,sy:6". Pair order follows the map's iteration order, not insertion
            // order.
            if (TextUtils.isEmpty(cachedSummary)) {
                if (!versionMap.containsKey("sy")) {
                    versionMap.put("sy", 6);
                }
                StringBuilder sb = new StringBuilder();
                boolean first = true;
                for (Map.Entry<String, Integer> entry : versionMap.entrySet()) {
                    if (first) {
                        first = false;
                    } else {
                        sb.append(",");
                    }
                    sb.append(entry.getKey());
                    sb.append(":");
                    sb.append(entry.getValue());
                }
                cachedSummary = sb.toString();
            }
            str = cachedSummary;
        }
        return str;
    }

    /**
     * flagCache is filled from the first provider answer and then reused. While it is null,
     * because there is no provider or the provider threw, the result comes from
     * MiscUtils2.booleanOrFalse(null).
     */
    public static boolean isRemoteEnabled() {
        if (flagCache == null) {
            ConfigProvider configProvider = provider;
            if (configProvider != null) {
                try {
                    flagCache = configProvider.isRemoteEnabled();
                } catch (Throwable failure) {
                    failure.printStackTrace();
                }
            }
        }
        return MiscUtils2.booleanOrFalse(flagCache);
    }

    /**
     * Reads the connection state while holding the class lock, the same lock used by the version
     * and executor methods.
     */
    public static synchronized boolean isConnected() {
        boolean connected;
        synchronized (WkManager.class) {
            connected = AppStatusManager.getInstance().isConnected();
        }
        return connected;
    }

    public static boolean isReady() {
        return SyncStatusNotifier.getInstance().isReady();
    }

    public static void connect(ConnectionCallback connectionCallback) {
        // Each call adds another adapter to LwpManager2, and onStart and onAvailable are ignored.
        LwpManager2.addCallback(new ConnectionListener.EmptyConnectionListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onConnected() {
                ConnectionCallback callback = connectionCallback;
                if (callback != null) {
                    callback.onConnected();
                }
            }

            @Override
            public void onAvailable() {
            }

            @Override
            public void onUnavailable(Exception exc) {
                // A null exception reports the empty string. Otherwise getMessage is passed on,
                // and it may itself be null.
                if (connectionCallback != null) {
                    String str = "";
                    if (exc != null) {
                        str = exc.getMessage();
                    }
                    connectionCallback.onDisconnected(str);
                }
            }
        });
    }

    /** Returns true for roughly one call in {@code i}; always for 1, never below 1. */
    public static boolean shouldSample(int i) {
        if (i < 1) {
            return false;
        }
        if (i == 1) {
            return true;
        }
        // Returns true when the draw in [0, i) equals i / 2, one value out of i; for i = 10, only
        // a draw of 5 returns true. A new Random is created on each call.
        return new Random().nextInt(i) == i / 2;
    }

    /**
     * Failures are printed and swallowed, and with no provider the map is dropped.
     */
    public static void updateHeaders(Map<String, String> map) {
        try {
            ConfigProvider configProvider = provider;
            if (configProvider != null) {
                configProvider.updateHeaders(map);
            }
        } catch (Throwable failure) {
            failure.printStackTrace();
        }
    }

    static {
        // Runs at class load, so the environment is ONLINE and versionMap holds "au" before any
        // setter runs. putVersion works here because versionMap's declaration initializer runs
        // before this block.
        environment = SyncConstants.Environment2.ONLINE;
        putVersion("au", 40);
        connectionListeners = new CopyOnWriteArrayList<>();
    }

    public static boolean isLoggedIn() {
        return AccountSession.AppInfoHolder.getInstance().isLogin();
    }

    /**
     * Defaults that the manager treats as no answer: null or empty strings make its getters fall
     * back, platform 1 matches its own default, the remote flag is false, and updateHeaders does
     * nothing. Subclasses override only what they supply.
     */
    public static abstract class ConfigProvider {
        public String getLanguage() {
            return "";
        }

        public String getCustomUserAgent() {
            return "";
        }

        public int getPlatform() {
            return 1;
        }

        public String getAppKey() {
            return null;
        }

        public String getDeviceModel() {
            return null;
        }

        public String getUserAgent() {
            return null;
        }

        public Map<String, String> getHeaders() {
            return null;
        }

        public boolean isRemoteEnabled() {
            return false;
        }

        public void updateHeaders(Map<String, String> map) {
        }
    }
}
