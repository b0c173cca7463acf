/*
 * Supplies the connection layer, through LwpExtension overrides, with the request headers, query
 * parameters, heartbeat and token handling it needs. Most values are read fresh on each call from
 * the AccountSession.AppInfoHolder singleton (uid, domain, access token, union id) and from
 * WkManager (app key, environment, user agent, custom headers). The only instance state is the
 * Context and a trace token. The constructor reads the trace token from app metadata and registers
 * the "sy" version, so both are in place before any header is built.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 上下文信息配置
 *
 */
public class AuthRequestConfig extends LwpExtension {
    public static long lastInitTime = 0;
    /**
     * Filled only by initTraceToken from the "wk.traceToken" metadata entry; if that read throws
     * it keeps its prior value. getHeaders URL-encodes it into the "trace" header.
     */
    public String traceToken;
    public Context context;
    public static final String TEST_TAG = "TEST";

    public AuthRequestConfig(Context ctx) {
        this.context = ctx;
        initTraceToken();
    }

    @Override
    public String getTraceKey() {
        // Yields "uid@domain", e.g. uid 1001 and domain "a" give "1001@a"; a uid of 0 gives the
        // empty string instead.
        long userTag = AccountSession.AppInfoHolder.getInstance().getUid();
        return userTag != 0L ? userTag + "@" + AccountSession.AppInfoHolder.getInstance().getDomain() : "";
    }

    /**
     * Returns false for every key, whatever isGrey is.
     */
    public boolean isEnabledFor(String flagKey, boolean isGrey) {
        return false;
    }

    @Override
    public long getRetryDelay() {
        return 0;
    }

    @Override
    public final void handleResult(ZipRequest response) {

    }

    @Override
    public final void onTokenInvalid() {
        TraceUploader.logTrace("[TAG] Auth login", "[Auth] token invalid", "auth");
        AccountSession.AppInfoHolder.getInstance().handleTokenInvalid();
    }

    public String getAppKey() {
        return WkManager.getAppKey(context);
    }

    @Override
    public Map<String, String> getRequestParams() {
        // "appkey" is always present; "env" is added only when the environment is not ONLINE, so
        // online requests carry a single parameter.
        String key = getAppKey();
        HashMap<String, String> params = new HashMap<>();
        params.put("appkey", key);
        SyncConstants.Environment2 env = WkManager.getEnvironment();
        if (env != SyncConstants.Environment2.ONLINE) {
            params.put("env", env.value);
        }
        // Also writes Constants4.USER_NAME as a side effect, and only for a nonzero uid; a 0 uid
        // leaves the previous value in place.
        long uid = AccountSession.AppInfoHolder.getInstance().getUid();
        if (uid != 0L) {
            Constants4.USER_NAME = uid + "@" + AccountSession.AppInfoHolder.getInstance().getDomain();
        }
        return params;
    }

    @Override
    public String getUnionId() {
        return AccountSession.AppInfoHolder.getInstance().getUnionId();
    }

    @Override
    public String getAppTag() {
        return "WK";
    }

    @Override
    public void sendHeartbeat() {
        // The uptime is refreshed before the broadcast goes out. LocalBroadcastManager delivers
        // the intent only to receivers registered inside this app process.
        AppStatusManager.getInstance().refreshUptime();
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.alibaba.dingtalk.HEARTBEAT"));
    }

    @Override
    public final void refreshSession(ConnectionState result) {
        // The ConnectionState argument is not used. Any exception from the session refresh is
        // caught and dropped, so callers never see a failure from this method.
        try {
            AccountSession.AppInfoHolder.getInstance().refreshSession();
        } catch (Exception e) {
        }
    }

    @Override
    public final boolean restoreToken() {
        TraceUploader.logTrace("[TAG] Auth login", "[Auth] token require check", "auth");
        String token = AccountSession.AppInfoHolder.getInstance().getAccessToken();
        if (!TextUtils.isEmpty(token)) {
            AccountSession.AppInfoHolder.getInstance().requireToken(token);
            return true;
        }

        return false;
    }

    @Override
    public final void syncToken() {
        // Unlike restoreToken, this passes the stored token to requireToken even when it is null
        // or empty.
        TraceUploader.logTrace("[TAG] Auth login", "[Auth] token require", "auth");
        String token = AccountSession.AppInfoHolder.getInstance().getAccessToken();
        AccountSession.AppInfoHolder.getInstance().requireToken(token);
    }

    @Override
    public String getAccessToken2() {
        return AccountSession.AppInfoHolder.getInstance().getAccessToken();
    }

    public String getTraceToken() {
        return traceToken;
    }

    @Override
    public final List<String> getWhitelistPaths() {
        // Arrays.asList returns a fixed-size list, so callers cannot add paths to or remove paths
        // from these four.
        return Arrays.asList(
                "/r/OAuthI/refreshToken",
                "/r/OAuthI/login",
                "/r/OAuthI/sendLoginSms",
                "/r/OAuthI/alogin");
    }

    @Override
    public Map<String, String> getExtraHeaders() {
        // Each header is added only when its source has a value: "sync" when the sync info is
        // non-null and "app-stat" when the foreground state is non-empty. With neither, the map is
        // empty.
        Map<String, String> map = new HashMap<>();
        SyncState2 syncState = SyncService2.getInstance().getSyncInfo();
        if (syncState != null) {
            map.put("sync", syncState.toString());
        }
        String foregroundState = WkManager.getForegroundState();
        if (!TextUtils.isEmpty(foregroundState)) {
            map.put("app-stat", foregroundState);
        }
        return map;
    }

    @Override
    public byte[] getSyncPayload() {
        return SyncService3.InstanceHolder.get().getSyncContextRawData();
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> map = new HashMap<>();
        map.put("ua", WkManager.buildUserAgent(this.context));
        map.put("did", WkManager.getDeviceId(this.context));
        map.put("app-key", getAppKey());
        map.put("trace", MiscUtils2.urlEncode(getTraceToken()));
        map.put("wv", getWvVersion());
        map.put("set-ver", ServiceProxy.getInstance().getVersion() + "");
        long userId = AccountSession.AppInfoHolder.getInstance().getUid();
        String csIndexVersion = AuthPreferences.getInstance().getStoredValue("CS_IDX_VER" + userId);
        map.put("cs-idx-ver", TextUtils.isEmpty(csIndexVersion) ? "0" : csIndexVersion);
        String timezone = SdkVersionUtil.getTimeZone();
        if (!TextUtils.isEmpty(timezone)) {
            map.put("tz", timezone);
        }
        if (WkManager.isRemoteEnabled()) {
            map.put("beta", "1");
        }

        // Custom headers are merged only for keys that are non-empty and not already present, so
        // they never replace a built-in header. If the returned map is not a ConcurrentHashMap,
        // the cast throws and is caught: it is logged and no custom header is added.
        try {
            Map<String, String> customHeaders = WkManager.getHeaders();
            if (customHeaders != null) {
                ConcurrentHashMap<String, String> concurrentHeaders = (ConcurrentHashMap<String, String>) customHeaders;
                if (!concurrentHeaders.isEmpty()) {
                    for (Map.Entry<String, String> next : concurrentHeaders.entrySet()) {
                        if (next != null) {
                            String key = next.getKey();
                            if (!TextUtils.isEmpty(key) && !map.containsKey(key)) {
                                map.put(key, next.getValue());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            TraceUploader.logTrace("[TAG] Base", "Custom header exp", "base");
        }
        // This runs before the token is put in, so the logged header string never contains the
        // access token.
        TraceUploader.logTrace("[TAG] Base", "[Base] cacheHeader " + map.toString(), "base");
        // Put last, so it replaces any "token" value that a custom header added in the merge
        // above.
        map.put("token", AccountSession.AppInfoHolder.getInstance().getAccessToken());
        return map;
    }

    /**
     * Synchronized on this instance, so concurrent callers reach WkManager.getVersionString one at
     * a time.
     */
    public final synchronized String getWvVersion() {
        return WkManager.getVersionString();
    }

    @Override
    public Map<String, String> getHeadersWithUa(int appendMode) {
        // A positive appendMode replaces the "ua" entry with the alternate user agent from
        // WkManager. Zero or a negative value keeps the standard one built by getHeaders.
        Map<String, String> map = getHeaders();
        if (appendMode > 0) {
            String ua = WkManager.buildDingTalkUserAgent(this.context);
            map.put("ua", ua);
        }
        return map;
    }

    public final void initTraceToken() {
        try {
            // If reading the metadata throws, the exception is dropped and traceToken is left
            // unchanged.
            this.traceToken = SdkVersionUtil.getMetaData(this.context, "wk.traceToken");
        } catch (Exception e) {
        }
        // The "sy" version is 10 when sync v2 is switched on and 9 otherwise.
        int v = 9;
        if (FeatureSwitches.isSyncV2Enabled()) {
            v = 10;
        }
        WkManager.putVersion("sy", v);

    }
}
