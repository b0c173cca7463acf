/*
 * Wraps the security guard SDK for four jobs: dynamic encryption and decryption of strings,
 * reading values from static secure storage, and building extra RPC request headers. Every call
 * resolves the manager from the application context rather than the given context. The header
 * builder reads the shared QwenMiniCore config, lazily creates one cached security component and
 * keeps it for the life of the process. Encrypt and decrypt log a SecException and rethrow it. The
 * header builder swallows a SecException into an empty map, and the storage read rethrows it
 * without declaring it.
 */
package com.alibaba.qwen.minicore.security;

import android.content.Context;

import com.alibaba.qwen.minicore.QwenMiniCore;
import com.alibaba.qwen.minicore.QwenMiniCoreConfig;
import com.alibaba.qwen.minicore.log.QwenLog;
import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.middletier.IUnifiedSecurityComponent;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.MapsKt;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;
import kotlin.Pair;
import kotlin.text.Regex;
import kotlin.jvm.internal.SourceDebugExtension;

/**
 * 安全认证
 * 提供动态加解密、RPC 安全因子获取与安全数据读取的能力；
 */
@SourceDebugExtension({"SMAP\nSecurityHelper.kt\nKotlin\n*S Kotlin\n*F\n+ 1 SecurityHelper.kt\ncom/alibaba/qwen/minicore/security/SecurityHelper\n+ 2 _Maps.kt\nkotlin/collections/MapsKt___MapsKt\n*L\n1#1,117:1\n215#2,2:118\n*S KotlinDebug\n*F\n+ 1 SecurityHelper.kt\ncom/alibaba/qwen/minicore/security/SecurityHelper\n*L\n55#1:118,2\n*E\n"})
public final class SecurityHelper {
    private static final String TAG = "SecurityHelper";
    public static final SecurityHelper INSTANCE = new SecurityHelper();

    // Cached on the first successful call of getRpcSecurityFactors and reused afterwards. It is
    // only read and written inside that synchronized method.
    @Nullable
    private static IUnifiedSecurityComponent securityComponent;

    private SecurityHelper() {
    }

    /**
     * 动态解密
     */
    @NotNull
    public final String decrypt(@NotNull Context context, @NotNull String data) throws SecException {
        // A SecException is logged with its error code and then rethrown unchanged, so callers
        // still have to handle it; encrypt below follows the same pattern.
        try {
            String dynamicDecryptDDp = SecurityGuardManager.getInstance(context.getApplicationContext())
                    .getDynamicDataEncryptComp().dynamicDecryptDDp(data);
            return dynamicDecryptDDp;
        } catch (SecException e) {
            QwenLog.Companion.e(TAG, "decrypt SecException code:" + e.getErrorCode() + ", msg:" + e.getMessage(), e);
            throw e;
        }
    }

    /**
     * 动态加密
     */
    @NotNull
    public final String encrypt(@NotNull Context context, @NotNull String data) throws SecException {
        try {
            String dynamicEncryptDDp = SecurityGuardManager.getInstance(context.getApplicationContext())
                    .getDynamicDataEncryptComp().dynamicEncryptDDp(data);
            return dynamicEncryptDDp;
        } catch (SecException e) {
            QwenLog.Companion.e(TAG, "encrypt SecException code:" + e.getErrorCode() + ", msg:" + e.getMessage(), e);
            throw e;
        }
    }

    /**
     * 获取 RPC 请求所需的安全因子
     */
    @NotNull
    public final synchronized Map<String, String> getRpcSecurityFactors(@NotNull Context context, @NotNull String api) {
        // Synchronized on the singleton so only one thread can create and initialise the cached
        // component. The result maps request header names to cleaned factor values and may be
        // empty.
        Map<String, String> emptyMap;
        QwenMiniCore companion = QwenMiniCore.Companion.getInstance();
        QwenMiniCoreConfig config = companion.getConfig();
        // When the guard is disabled in config, the SDK is never touched and no component is
        // created.
        if (!config.enableSecurityGuard) {
            emptyMap = MapsKt.emptyMap();
        } else {
            try {
                IUnifiedSecurityComponent component = securityComponent;
                // The field is assigned only after init returns. If getInterface or init throws a
                // SecException, the cache stays null and the next call tries again.
                if (component == null) {
                    IUnifiedSecurityComponent initComponent = (IUnifiedSecurityComponent) SecurityGuardManager.getInstance(context.getApplicationContext()).getInterface(IUnifiedSecurityComponent.class);
                    initComponent.init(MapsKt.mapOf(new Pair("authCode", "")));
                    component = initComponent;
                    securityComponent = initComponent;
                }
                Map params = MapsKt.mapOf(
                    new Pair("api", api),
                    new Pair("data", "bx-hasaki"),
                    new Pair("appkey", config.mtlAppKey),
                    new Pair("env", 0),
                    new Pair("extendParas", new HashMap()),
                    new Pair("useWua", Boolean.TRUE)
                );
                Map securityFactors = component.getSecurityFactors(params);
                // A null result from the SDK is treated like an empty one, so the loop below
                // simply produces no headers.
                if (securityFactors == null) {
                    securityFactors = MapsKt.emptyMap();
                }
                emptyMap = new LinkedHashMap<>();
                // 安全因子名 -> 请求头名
                for (Map.Entry<String, String> entry : MapsKt.mapOf(
                    new Pair<>("x-umt", "x5-umidToken"),
                    new Pair<>("x-mini-wua", "x5-miniwua"),
                    new Pair<>("wua", "x5-wua")
                ).entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    String factor = (String) securityFactors.get(key);
                    // Strips every whitespace character and every asterisk: a factor of " ab* c\n"
                    // becomes "abc".
                    String cleaned = factor != null ? new Regex("[\\s*]").replace(factor, "") : null;
                    // A factor that is missing, or empty after cleaning, adds no header, so the
                    // map holds zero to three entries.
                    if (cleaned != null && cleaned.length() != 0) {
                        emptyMap.put(value, cleaned);
                    }
                }
            } catch (SecException e) {
                // Only SecException is caught here and turned into an empty map, logged at WARN
                // without a stack trace; other runtime exceptions still reach the caller.
                QwenLog.Companion.w(TAG, "getSecurityRpcHeaders failed, code=" + e.getErrorCode());
                return MapsKt.emptyMap();
            }
        }
        return emptyMap;
    }

    /**
     * 读取安全静态存储中的数据
     */
    @NotNull
    public final String getSecurityData(@NotNull Context context, @NotNull String key) {
        String extraData;
        try {
            extraData = SecurityGuardManager.getInstance(context.getApplicationContext())
                    .getStaticDataStoreComp().getExtraData(key, "");
        } catch (SecException e) {
            QwenLog.Companion.e(TAG, "getSecurityData SecException code:" + e.getErrorCode() + ", msg:" + e.getMessage(), e);
            // Rethrows the original SecException even though this method declares no throws
            // clause. Callers must not assume the method only throws unchecked exceptions.
            throw sneakyThrow(e);
        }
        return extraData;
    }

    // 不声明 throws，原样抛出受检异常
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the checked exception leaves unchanged. The
        // RuntimeException return type only lets callers write "throw", and nothing is ever
        // returned.
        throw (T) thrown;
    }
}
