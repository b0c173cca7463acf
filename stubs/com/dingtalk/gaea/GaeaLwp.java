/*
 * Stand-in for the Gaea native long-link engine (com.dingtalk.gaea.GaeaLwp, a JNI
 * library these machines lack). A plain stand-in: it keeps what it is given, connects nowhere,
 * sends nothing and answers auth and probes with a failure, so the project's code around it runs.
 */
package com.dingtalk.gaea;

import android.content.Context;

import com.dingtalk.gaea.jni.ConfigBackupSetting;
import com.dingtalk.gaea.jni.GaeaAladdinService;
import com.dingtalk.gaea.jni.GaeaAppInfo;
import com.dingtalk.gaea.jni.GaeaCallback;
import com.dingtalk.gaea.jni.GaeaConfig;
import com.dingtalk.gaea.jni.GaeaConnectionType;
import com.dingtalk.gaea.jni.GaeaErrorResult;
import com.dingtalk.gaea.jni.GaeaHttpProxyInfo;
import com.dingtalk.gaea.jni.GaeaHttpProxyStartCallback;
import com.dingtalk.gaea.jni.GaeaHttpProxyStartResult;
import com.dingtalk.gaea.jni.GaeaLwpCallback;
import com.dingtalk.gaea.jni.GaeaMessageId;
import com.dingtalk.gaea.jni.GaeaNetRttCallback;
import com.dingtalk.gaea.jni.GaeaNetRttResult;
import com.dingtalk.gaea.jni.GaeaRequest;
import com.dingtalk.gaea.jni.GaeaResponse;
import com.dingtalk.gaea.jni.GaeaSendCallback;
import com.dingtalk.gaea.jni.GaeaUserContext;

public class GaeaLwp {

    public GaeaConfig config;
    public GaeaLwpCallback callback;
    public GaeaAppInfo appInfo;
    public GaeaUserContext userContext;
    public boolean started;

    public static GaeaLwp create() {
        return new GaeaLwp();
    }

    public void init(Context context, GaeaConfig config) {
        this.config = config;
    }

    public void setCallback(GaeaLwpCallback callback) {
        this.callback = callback;
    }

    public void setAppInfo(GaeaAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void updateCurrentUserContext(GaeaUserContext userContext) {
        this.userContext = userContext;
    }

    public void setLogService(Object service) {
    }

    public void setI18nService(Object service) {
    }

    public void setBifrostConfig(Object service) {
    }

    public void setTokenService(Object service) {
    }

    public void setConfigService(Object service) {
    }

    public void setTraceService(Object service) {
    }

    public void setProxyService(Object service) {
    }

    public void setFastConfigService(Object service) {
    }

    public void setAladdinService(GaeaAladdinService service) {
    }

    public void setUriLimit(String uri, int limitPerMin, boolean enabled) {
    }

    public void updateDualChannelSetting(Object setting) {
    }

    public void updateBackupSetting(ConfigBackupSetting setting) {
    }

    public void updateAppStatus(boolean foreground) {
    }

    public void register(String topic) {
    }

    public void addNoAckPushTopic(String topic) {
    }

    public void start() {
        started = true;
    }

    public void reset() {
    }

    public void logout() {
    }

    public void destroy() {
        started = false;
    }

    public void refreshCacheHeader() {
    }

    public void disconnect(String reason) {
    }

    public void disconnect(GaeaConnectionType type) {
    }

    /** No native engine, so no link: auth fails. */
    public void auth(String authId, GaeaCallback callback) {
        fail(callback);
    }

    public void devAuth(String deviceId, GaeaCallback callback) {
        fail(callback);
    }

    public void triggerAuth(GaeaCallback callback) {
        fail(callback);
    }

    public void detectRtt(long minWifiRtt, GaeaNetRttCallback callback) {
        if (callback != null) {
            callback.onResult(new GaeaNetRttResult());
        }
    }

    public void startGaeaHttpProxy(GaeaHttpProxyInfo info, GaeaHttpProxyStartCallback callback) {
        if (callback != null) {
            callback.onResult(new GaeaHttpProxyStartResult());
        }
    }

    /** Nothing is sent without the native engine; a request with a callback is left to its timeout. */
    public void send(GaeaRequest request) {
    }

    public void send(GaeaRequest request, GaeaSendCallback callback) {
    }

    public void send(GaeaRequest request, GaeaResponse response) {
    }

    public void cancel(GaeaMessageId messageId) {
    }

    public String getConnectionEndpoint() {
        return null;
    }

    public String getSessionId() {
        return null;
    }

    public boolean isIdle() {
        return true;
    }

    private static void fail(GaeaCallback callback) {
        if (callback != null) {
            GaeaErrorResult error = new GaeaErrorResult();
            error.status = -1;
            error.reason = "no native long-link engine";
            callback.onResult(false, error);
        }
    }
}
