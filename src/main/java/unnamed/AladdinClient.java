/*
 * Sets up one shared native Aladdin client and supplies it with settings, default endpoints, user
 * info and an HTTP fetch routine. init stores the app extension and key, then initAladdin fills a
 * SettingOpen and registers trace, config, delegate and HTTP services before calling initialize.
 * When the native side asks for a URL through the HTTP service, the request is throttled by
 * lastRequestTime under lock and then run on the executor through lookupLwsFromAladdin. That
 * method does a blocking GET and reports either the body or an ErrorResultOpen back to the native
 * callback, while lookupListener is notified before and after each fetch.
 */
package unnamed;

import android.net.TrafficStats;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.doraemon.Doraemon;
import com.dingtalk.aladdin.AladdinNative;
import com.dingtalk.aladdin.jni.AladdinDelegateOpen;
import com.dingtalk.aladdin.jni.ErrorResultOpen;
import com.dingtalk.aladdin.jni.HttpInterfaceCallbackOpen;
import com.dingtalk.aladdin.jni.HttpInterfaceOpen;
import com.dingtalk.aladdin.jni.HttpInterfaceRequestCallbackOpen;
import com.dingtalk.aladdin.jni.HttpRequestOpen;
import com.dingtalk.aladdin.jni.NetworkStatusOpen;
import com.dingtalk.aladdin.jni.NetworkTypeOpen;
import com.dingtalk.aladdin.jni.Scene;
import com.dingtalk.aladdin.jni.SettingOpen;
import com.dingtalk.aladdin.jni.SiteType;
import com.dingtalk.aladdin.jni.UriOpen;
import com.dingtalk.aladdin.jni.UrlTaskOpen;
import com.dingtalk.aladdin.jni.UserOpen;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class AladdinClient {

    public static final String ALADDIN_COMMON_DIR = "aladdin_common";

    public static final String ALADDIN_PUSH_COMMON_DIR = "aladdin_push_common";

    /**
     * Each constant's host is used twice in a UriOpen: inside the connection string and as the
     * separate host argument. The field is public and not final, so any code can change it.
     */
    public enum Domain {
        MAIN_DOMAIN("primary.relay-host.example"),
        SLAVER_DOMAIN("secondary.relay-host.example"),
        QUIC_DOMAIN("direct.relay-host.example"),
        UDP_BACKUP_DOMIAN("fallback-one.relay-host.example"),
        HTTP_BAKUP_DOMAIN("fallback-two.relay-host.example"),
        QUIC_BACKUP_DOMAIN("fallback-three.relay-host.example"),
        LWS_BACKUP_DOMAIN("fallback-four.relay-host.example"),
        TLS_BACKUP_DOMAIN("fallback-five.relay-host.example");
        public String host;

        Domain(String host) {
            this.host = host;
        }

        public String getHost() {
            return host;
        }
    }

    /**
     * Matching is exact and case-sensitive, with the constant as receiver, so null or unknown text
     * falls through to ENV_ONLINE. For example, "Daily" maps to ENV_ONLINE, not ENV_DAILY.
     */
    public final int toEnvCode(String env) {
        if (ONLINE.equals(env)) {
            return ENV_ONLINE;
        }
        if (PUB.equals(env)) {
            return ENV_PUB;
        }
        if (DAILY.equals(env)) {
            return ENV_DAILY;
        }
        /// 默认线上
        return ENV_ONLINE;
    }

    /**
     * These codes are what initAladdin writes into settings.env.
     */
    public static final int ENV_DAILY = 0;
    public static final int ENV_PUB = 1;
    public static final int ENV_ONLINE = 2;

    public static final String ONLINE = "online";
    public static final String PUB = "pub";
    public static final String DAILY = "daily";


    /**
     * volatile is what lets the unlocked first check in getInstance see a fully built object
     * published by another thread.
     */
    public static volatile AladdinClient instance = null;

    /**
     * Holds the elapsedRealtime millis of the last lookup accepted by the HTTP service. Because it
     * starts at 0, a lookup within the first 20000 ms after boot is also rejected.
     */
    public AtomicLong lastRequestTime = new AtomicLong(0);

    /**
     * 查询任务线程池
     */
    public TaskScheduler2 executor;
    /**
     * 查询结果回调
     */
    public TransferService.TransferListener lookupListener;

    /**
     * Appended as the pub-key query value. mainPubKey serves the main and slave URIs, and
     * backupPubKey serves the udp, http and lws backups.
     */
    public static final String mainPubKey = "f81fb18a17436ee149a8e93825fb573400d91ad7058d4876c18abca1de60bd32";

    public static final String slaverPubKey = "118675f66fa3df0dbdd4418b2a2711d95593873e7f037e17515cfe64f660b512";

    public static final String backupPubKey = "741cf40d3bdd9ed1af96eed70621bd99f7d1e32a839f7c3b31eae9dcc8609103";
    public static final String DK = "dk";
    /**
     * DEFAULT and BACKUP are the sni query values: DEFAULT for main and slave endpoints, BACKUP
     * for the backup endpoints.
     */
    public static final String DEFAULT = "default";
    public static final String BACKUP = "backup";

    /**
     * Guards the read-compare-set of lastRequestTime and the executor replacement in the HTTP
     * service, so concurrent native requests cannot both pass the 20 s window.
     */
    public static final Object lock = new Object();

    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the inner
     * check stops two threads from each creating one.
     */
    public static AladdinClient getInstance() {
        if (instance == null) {
            synchronized (AladdinClient.class) {
                if (instance == null) {
                    instance = new AladdinClient();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the timestamp without the lock and never updates it. For example, last 5000 and now
     * 20000 give 15000, which is below 20000, so it logs and returns true.
     */
    public boolean isRequestTooFrequent() {
        long now = SystemClock.elapsedRealtime();
        long threshold = now - lastRequestTime.get();

        if (threshold < 20000) {
            LwpLogger.logError("[Aladdin] askAladdin too frequently " + threshold);
            return true;
        }
        return false;
    }

    /**
     * 请求独立域名
     *
     * @param url     请求url
     * @param timeout 超时时间
     * @return 200 成功；408 连接超时；其它非200为服务端返回码；-1 异常
     */
    public final int lookupLwsFromAladdin(String url, int timeout, final HttpInterfaceCallbackOpen httpCallback) {
        // Stays -1 when url is empty or when any Throwable reaches the outer catch.
        int result = -1;
        if (!TextUtils.isEmpty(url)) {
            HttpURLConnection tunnelConnection = null;
            LwpLogger.logInfoFormat("[Aladdin] lookupLwsFromAladdin use %s", url);
            try {
                // Tags sockets opened on this thread for traffic accounting; the tag is not
                // cleared here, so it stays on the worker thread.
                int socketTag = 0xA001;
                TrafficStats.setThreadStatsTag(socketTag);
                // A malformed url throws here and ends in the outer catch with code 400 and status
                // -3.
                URL httpUrl = URI.create(url).toURL();
                InputStream inputStream = null;
                tunnelConnection = (HttpURLConnection) httpUrl.openConnection();
                tunnelConnection.setConnectTimeout(timeout);
                tunnelConnection.setReadTimeout(timeout);
                tunnelConnection.setRequestMethod("GET");
                tunnelConnection.setDoInput(true);
                tunnelConnection.setUseCaches(false);
                // Redirects are not followed, so a 3xx reply takes the non-200 failure branch.
                tunnelConnection.setInstanceFollowRedirects(false);
                try {
                    tunnelConnection.connect();
                } catch (IOException ie) {
                    if (appInfo != null) {
                        appInfo.onConnectTimeout();
                    }

                    if (httpCallback != null) {
                        final ErrorResultOpen errorResult = new ErrorResultOpen();
                        errorResult.code = String.valueOf(HttpURLConnection.HTTP_CLIENT_TIMEOUT);
                        errorResult.localError = true;
                        errorResult.status = -1;
                        errorResult.reason = "Connect timeout";
                        httpCallback.onFailure(errorResult);
                    }

                    result = HttpURLConnection.HTTP_CLIENT_TIMEOUT;
                    return result;
                }

                // A read timeout thrown by getResponseCode is not treated as 408; it goes to the
                // outer catch instead.
                int response = tunnelConnection.getResponseCode();
                if (response != HttpURLConnection.HTTP_OK) {
                    // A server-sent 408 also triggers onConnectTimeout, matching the local
                    // connect-failure path.
                    if (response == HttpURLConnection.HTTP_CLIENT_TIMEOUT && appInfo != null) {
                        appInfo.onConnectTimeout();
                    }

                    if (httpCallback != null) {
                        final ErrorResultOpen errorResult = new ErrorResultOpen();
                        errorResult.code = String.valueOf(response);
                        errorResult.localError = false;
                        errorResult.status = -2;
                        errorResult.reason = tunnelConnection.getResponseMessage();
                        httpCallback.onFailure(errorResult);
                    }

                    // The server code is returned as is. A 429, for instance, later makes the
                    // second onStateChanged argument true.
                    result = response;
                    return result;
                }

                inputStream = tunnelConnection.getInputStream();
                try {
                    // An empty body invokes neither onSuccess nor onFailure, yet the method still
                    // returns 200.
                    String response1 = AladdinLookup.readBody(inputStream);
                    if (!TextUtils.isEmpty(response1) && httpCallback != null) {
                        httpCallback.onSuccess(response1);
                    }
                } finally {
                    inputStream.close();
                }

                result = HttpURLConnection.HTTP_OK;
                LwpLogger.logInfoMessage("[Aladdin] lookupLwsFromAladdin END");
            } catch (Throwable throwable) {
                LwpLogger.logErrorThrowable("[Aladdin] http get aladdin ", throwable);
                if (httpCallback != null) {
                    final ErrorResultOpen errorResult = new ErrorResultOpen();
                    errorResult.code = String.valueOf(HttpURLConnection.HTTP_BAD_REQUEST);
                    errorResult.localError = true;
                    errorResult.status = -3;
                    errorResult.reason = "Connect exception";
                    httpCallback.onFailure(errorResult);
                }
            } finally {
                // Runs on every exit, including the early returns, after the stream has been
                // closed.
                if (tunnelConnection != null) {
                    tunnelConnection.disconnect();
                }
            }
        }

        return result;
    }

    /**
     * 域名解析加速网络hub client
     */
    public AladdinNative aladdin = new AladdinNative();

    /**
     * Set only after initAladdin returns, so an exception from it leaves this false and a later
     * init will try again.
     */
    public volatile boolean initialized = false;

    /**
     * Ten entries: the main site, four slave site types on one host, then five backups tagged
     * Scene.KBACKUPREQUESTADDRESS. The quic and tls backups carry no sni or pub-key. Used only
     * when the base URL points at the lookup host.
     */
    public UriOpen[] defaultUris = new UriOpen[]{
            /** 主站域名*/
            new UriOpen(StringUtils2.concat("lws://", Domain.MAIN_DOMAIN.getHost(), ":443?sni=", DEFAULT, "&pub-key=", mainPubKey), Domain.MAIN_DOMAIN.getHost(), SiteType.KMAINSITE, Scene.KMAINADDRESS),
            /** 从*/
            new UriOpen(StringUtils2.concat("lws://", Domain.SLAVER_DOMAIN.getHost(), ":443?sni=", DEFAULT, "&pub-key=", mainPubKey), Domain.SLAVER_DOMAIN.getHost(), SiteType.KDOWNLOADSITE, Scene.KMAINADDRESS),
            /** 大文件从*/
            new UriOpen(StringUtils2.concat("lws://", Domain.SLAVER_DOMAIN.getHost(), ":443?sni=", DEFAULT, "&pub-key=", mainPubKey), Domain.SLAVER_DOMAIN.getHost(), SiteType.KHUGEDOWNLOADSITE, Scene.KMAINADDRESS),
            /** 从*/
            new UriOpen(StringUtils2.concat("lws://", Domain.SLAVER_DOMAIN.getHost(), ":443?sni=", DEFAULT, "&pub-key=", mainPubKey), Domain.SLAVER_DOMAIN.getHost(), SiteType.KUPLOADSITE, Scene.KMAINADDRESS),
            /** 大文件从*/
            new UriOpen(StringUtils2.concat("lws://", Domain.SLAVER_DOMAIN.getHost(), ":443?sni=", DEFAULT, "&pub-key=", mainPubKey), Domain.SLAVER_DOMAIN.getHost(), SiteType.KHUGEUPLOADSITE, Scene.KMAINADDRESS),

            ///udp backup
            new UriOpen(StringUtils2.concat("udp://" , Domain.UDP_BACKUP_DOMIAN.getHost(), ":443?sni=", BACKUP, "&pub-key=", backupPubKey), Domain.UDP_BACKUP_DOMIAN.getHost(), SiteType.KMAINSITE, Scene.KBACKUPREQUESTADDRESS),

            ///http backup
            new UriOpen(StringUtils2.concat("http://" , Domain.HTTP_BAKUP_DOMAIN.getHost(), ":80?sni=", BACKUP, "&pub-key=", backupPubKey), Domain.HTTP_BAKUP_DOMAIN.getHost(), SiteType.KMAINSITE, Scene.KBACKUPREQUESTADDRESS),

            //quic backup
            new UriOpen(StringUtils2.concat("quic://" , Domain.QUIC_BACKUP_DOMAIN.getHost(), ":443"), Domain.QUIC_BACKUP_DOMAIN.getHost(), SiteType.KMAINSITE, Scene.KBACKUPREQUESTADDRESS),

            ///lws backup
            new UriOpen(StringUtils2.concat("lws://" , Domain.LWS_BACKUP_DOMAIN.getHost(), ":443?sni=", BACKUP, "&pub-key=", backupPubKey), Domain.LWS_BACKUP_DOMAIN.getHost(), SiteType.KMAINSITE, Scene.KBACKUPREQUESTADDRESS),

            ///tls backup
            new UriOpen(StringUtils2.concat("tls://" , Domain.TLS_BACKUP_DOMAIN.getHost(), ":443"), Domain.TLS_BACKUP_DOMAIN.getHost(), SiteType.KMAINSITE, Scene.KBACKUPREQUESTADDRESS),
    };

    public LwpExtension appInfo;


    /**
     * May be filled by initAladdin from the extras when init received none.
     */
    public String appKey;

    /**
     * Passing null makes initAladdin fall back to the "app-key" extra.
     */
    public void init(LwpExtension appInfo) {
        this.init(appInfo, null);
    }

    /**
     * 初始化Aladdin客户端
     *
     * @param appInfo 接入方提供的配置接口
     */
    public void init(LwpExtension appInfo, String appKey) {
        // Later calls are ignored, even with a different appInfo or key.
        if (initialized) {
            return;
        }

        this.appKey = appKey;
        this.appInfo = appInfo;
        initAladdin(appInfo);
        initialized = true;
    }

    public final AladdinNative initAladdin(LwpExtension appInfo) {
        // With null appInfo the native client is left unconfigured, and init still marks the
        // client initialized.
        if (appInfo == null) {
            return null;
        }
        SettingOpen settings = new SettingOpen();

        final String baseUrl = UrlUtil2.toUrlString(appInfo.getBaseUrl());
        /// 设置基地址
        settings.baseUrl = baseUrl;

        /// 设置lib版本
        settings.sdkVersion = AladdinInfo.SDK_VERSION;
        /// 设置客户端版本
        settings.clientVersion = AppConfigUtils.getAppVersion();
        /// 设置客户端类型
        settings.os = AladdinInfo.PLATFORM_CODE;
        // Writes the field itself, so the key found in extras persists on the instance.
        if (TextUtils.isEmpty(appKey)) {
            LwpLogger.logInfoMessage("init aladdin app-key empty and get");
            Map<String, String> extra = appInfo.getExtras();
            if (extra != null) {
                appKey = extra.get("app-key");
            }
        }
        settings.appKey = appKey;
        /// 设置账户标示
        settings.uid = AppConfigUtils.getLocationUrl();

        LwpLogger.logInfoMessage(" init aladdin： " + settings.baseUrl);

        // Network type and IP strategy are captured once here; getNetworkType is not called again
        // in this class.
        NetworkTypeOpen networkType = getNetworkType();
        /** 设置网络状态*/
        settings.networkStatus = new NetworkStatusOpen(networkType, IpStrategyFactory.getStrategy());

        /** 设置默认服务器地址*/
        settings.defaultUris = buildDefaultUris(baseUrl, appInfo);

        /// 多进程存储隔离
        String relativePath = "";
        // Separate storage roots keep the main process and other processes from sharing native
        // storage.
        if (Doraemon.isMainProcess()) {
            relativePath = ALADDIN_COMMON_DIR;
        } else {
            relativePath = ALADDIN_PUSH_COMMON_DIR;
        }

        // In debug builds the env is appended, e.g. env "daily" gives "aladdin_common_daily".
        if (AppConfigUtils.isDebugEnv()) {
            String env = appInfo.getEnv();
            if (!TextUtils.isEmpty(env)) {
                relativePath = StringConcat2.concat(relativePath, StringConcat2.concat("_", env));
            }
        }

        // Final root is the cache dir, a slash and the relative path, e.g.
        // "<cache>/aladdin_push_common" outside the main process.
        settings.storageRootPath = StringUtils2.concat(AppConfigUtils.cacheDirPath, "/", relativePath);

        settings.requireUnit = true;
        settings.requireSlave = true;

        // Default endpoints and isGp are touched only when the switch is on, and env is written
        // only when that switch and debug mode both hold.
        settings.defaultEndPointsEnable = false;
        if (LwpSwitch.isNetDefaultEndPointsV2Enable()) {
            /// 打开双线接入，不管测试环境还是线上环境
            settings.defaultEndPointsEnable = true;

            settings.isGp = false;
            /// 只有测试环境支持切换
            if (AppConfigUtils.isDebugEnv()) {
                settings.env = toEnvCode(appInfo.getEnv());
                LwpLogger.logInfoMessage("init aladdin env： " + settings.env);
            }
        }

        aladdin.setTraceService(new TraceService());

        aladdin.setConfigService(new BifrostConfigService());

        // The delegate supplies user info on demand. Its b and c callbacks have empty bodies.
        AladdinDelegateOpen delegate = new AladdinDelegateOpen() {
            /**
             * 暂不处理
             */
            @Override
            public void b(UriOpen arg1) {
            }

            @Override
            public void c(UriOpen arg1) {
            }

            /**
             * 获取用户信息
             *
             * @return 用户信息
             */
            @Override
            public UserOpen a() {
                UserOpen account = new UserOpen();
                // If reading orgId throws, uid may already be set, and the partially filled
                // account is still returned after logging.
                try {
                    account.uid = AppConfigUtils.getLocationUrl();
                    account.orgId = String.valueOf(appInfo.getOrgId());
                } catch (Exception e) {
                    LwpLogger.logErrorThrowable("[Aladdin] Get user info exp ", e);
                }
                LwpLogger.logInfoFormat("[Aladdin] Get user info %s", account.toString());
                return account;
            }
        };
        aladdin.setDelegate(delegate);

        // Only a (URL lookup) and e (start log) do work; b, c and d have empty bodies.
        HttpInterfaceOpen httpDispatch = new HttpInterfaceOpen() {

            @Override
            public void a(final String url, final HttpInterfaceCallbackOpen callback) {
                final long now = SystemClock.elapsedRealtime();
                // Check and set happen together under lock. For example, with last 100000 and now
                // 115000, the 15000 gap is rejected with code 418 and status -4, and no fetch is
                // scheduled.
                synchronized (lock) {
                    long threshold = now - lastRequestTime.get();
                    if (threshold < 20000L) {
                        LwpLogger.logInfoFormat("[Aladdin] askAladdin interval %d less than %d", threshold, 20000L);
                        if (callback != null) {
                            final ErrorResultOpen errorResult = new ErrorResultOpen();
                            errorResult.code = String.valueOf(418);
                            errorResult.localError = true;
                            errorResult.status = -4;
                            errorResult.reason = "Try later";
                            callback.onFailure(errorResult);
                        }
                        return;
                    }
                    // The time is stored before the fetch runs, so a failed fetch still blocks
                    // further requests for 20 s.
                    lastRequestTime.set(now);
                    // Replaced inside the lock so two threads cannot each create an executor.
                    if (executor == null || executor.isStopped()) {
                        executor = new DefaultTaskExecutor();
                    }
                }

                // executor is read again outside the lock; the fetch runs off the caller's thread.
                executor.scheduleWithCleanup(new TaskScheduler2.Task("http-lookup") {

                    @Override
                    public void run() {
                        // For an empty url the task does nothing and the native callback is never
                        // invoked.
                        if (!TextUtils.isEmpty(url)) {
                            if (lookupListener != null) {
                                lookupListener.onError(url);
                            }
                            // 4000 ms is used for both the connect and read timeouts.
                            int askResult = lookupLwsFromAladdin(url, 4000, callback);
                            if (lookupListener != null) {
                                // The first argument is true only for 200, the second only for
                                // 429; every other code gives false, false.
                                lookupListener.onStateChanged(askResult == HttpURLConnection.HTTP_OK, askResult == 429);
                            }
                        }
                    }
                });
            }

            @Override
            public void b(String param1, String param2, String param3, HttpInterfaceCallbackOpen param4) {

            }

            @Override
            public void c(HttpRequestOpen param1, HttpInterfaceRequestCallbackOpen param2) {

            }

            @Override
            public void d(UrlTaskOpen param1, HttpInterfaceRequestCallbackOpen param2) {

            }

            @Override
            public void e() {
                LwpLogger.logInfoMessage("[Aladdin] Aladdin http start");
            }
        };

        aladdin.setHttpService(httpDispatch);

        /// 调用aladdin初始化操作
        aladdin.initialize(settings);

        return aladdin;
    }

    /**
     * 构建初始连接节点
     * 主站，从站，udp兜底，http兜底，quic兜底，lws兜底，tls兜底
     *
     * @param baseUrl 指定的初始连接节点
     */
    public final ArrayList<UriOpen> buildDefaultUris(String baseUrl, LwpExtension appInfo) {
        ArrayList<UriOpen> result = new ArrayList<>();
        // Lookup base URL: the app's quic URI comes first, then all ten built-in entries, for
        // eleven in total. Otherwise only the app's main and slave URIs are used, with sni and the
        // main key appended. A null appInfo leaves the list empty in that branch.
        if (baseUrl.contains("https://lookup.relay-host.example")) {
            if (appInfo != null) {
                result.add(new UriOpen(appInfo.getQuicUri().toString(), Domain.QUIC_DOMAIN.getHost(), SiteType.KMAINSITE, Scene.KUNSPECIFICADDRESS));
            }
            result.addAll(Arrays.asList(defaultUris));
        } else {
            if (appInfo != null) {
                result.add(new UriOpen(StringUtils2.concat(appInfo.getMainUri(), "?sni=", DEFAULT, "&pub-key=", mainPubKey), Domain.MAIN_DOMAIN.getHost(),
                        SiteType.KMAINSITE, Scene.KMAINADDRESS));
                result.add(new UriOpen(StringUtils2.concat(appInfo.getSlaverUri(), "?sni=", DEFAULT, "&pub-key=", mainPubKey), Domain.SLAVER_DOMAIN.getHost(),
                        SiteType.KUPLOADSITE, Scene.KMAINADDRESS));
            }
        }
        return result;
    }

    /**
     * Reports the native library's own load flag; init does not check it.
     */
    public boolean isLibraryLoaded() {
        return AladdinNative.getLibraryHasLoad();
    }

    public void setLookupListener(TransferService.TransferListener lookupListener) {
        this.lookupListener = lookupListener;
    }

    public AladdinNative getAladdinNative() {
        return aladdin;
    }

    /**
     * Maps the current connection type to the native enum, and any unlisted type becomes
     * KUNKNOWNNETWORK.
     */
    public NetworkTypeOpen getNetworkType() {
        ConnectionState.NetworkInfo2 info = AppConfigUtils.getNetworkInfo(null, true);
        NetworkTypeOpen networkType;
        switch (info.type) {
            case WIFI:
                networkType = NetworkTypeOpen.KWIFI;
                break;
            case G5:
                networkType = NetworkTypeOpen.K5G;
                break;
            case G4:
                networkType = NetworkTypeOpen.K4G;
                break;
            case G3:
                networkType = NetworkTypeOpen.K3G;
                break;
            case G2:
                networkType = NetworkTypeOpen.K2G;
                break;
            case NONE:
                networkType = NetworkTypeOpen.KNONETWORK;
                break;
            default:
                networkType = NetworkTypeOpen.KUNKNOWNNETWORK;
                break;
        }
        return networkType;
    }
}
