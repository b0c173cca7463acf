/*
 * Helpers for the RPC proxy. They turn a failed call's body text into a ResultError with a
 * non-blank code and reason, and they choose a service name from a class.
 */
package unnamed;

import com.alibaba.fastjson.JSONException;
import com.selrovel.idl.service.ResultError;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension("SMAP\nLiteRpcServiceProxy.kt\nKotlin\n*S Kotlin\n*F\n+ 1 LiteRpcServiceProxy.kt\ncom/obtaren/qwnote/rpc/websocket/LiteRpcServiceProxyKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,321:1\n1#2:322\n*E\n")
public final class LiteRpcServiceProxyKt {

    /**
     * Suffix stripped from class names by resolveServiceName, which passes the literal rather than
     * this constant.
     */
    @NotNull
    public static final String SERVICE_SUFFIX = "Service";

    /**
     * Returns the "payload" entry of a JSON object body as text. The body comes back unchanged
     * when it is empty, not JSON, not a map, or has no payload key, and a payload key with a null
     * value gives "". Example: {"payload":"abc"} gives abc.
     */
    @NotNull
    public static final String extractPayload(@NotNull String bodyText) {
        Intrinsics.checkNotNullParameter(bodyText, "bodyText");
        if (bodyText.length() == 0) {
            return bodyText;
        }
        try {
            Object parsed = JsonUtils3.parseObject(bodyText);
            if (!(parsed instanceof Map) || !((Map) parsed).containsKey("payload")) {
                return bodyText;
            }
            Object payload = ((Map) parsed).get("payload");
            String string = payload != null ? payload.toString() : null;
            return string == null ? "" : string;
        } catch (JSONException unused) {
            return bodyText;
        }
    }

    /**
     * Prefers a ResultError parsed from the payload. If parsing fails or yields null, it builds
     * one from the numeric error code and the info's reason, or from the payload when that reason
     * is null. A parsed error with a blank code or reason has just that field filled the same way;
     * for example, code "" with errorCode 500 becomes "500".
     */
    public static final ResultError buildResultError(LiteRpcResponse rpcErrorInfo) {
        String payload = extractPayload(rpcErrorInfo.getPayload());
        ResultError resultError = null;
        try {
            resultError = JsonUtils3.parseObject(payload, ResultError.class);
        } catch (JSONException unused) {
        }
        if (resultError == null) {
            String reason = rpcErrorInfo.message;
            if (reason == null) {
                reason = payload;
            }
            return new ResultError(String.valueOf(rpcErrorInfo.code), reason);
        }
        String code = resultError.code;
        if (code == null || StringsKt.isBlank(code)) {
            resultError.code = String.valueOf(rpcErrorInfo.code);
        }
        String existingReason = resultError.reason;
        if (existingReason == null || StringsKt.isBlank(existingReason)) {
            String reason = rpcErrorInfo.message;
            if (reason == null) {
                reason = payload;
            }
            resultError.reason = reason;
        }
        return resultError;
    }

    /**
     * Uses a non-blank ServiceName annotation value, else the simple class name minus a trailing
     * "Service"; for example, VoicePrintService becomes VoicePrint.
     */
    @NotNull
    public static final String resolveServiceName(@NotNull Class<?> serviceClass) {
        String annotatedName;
        Intrinsics.checkNotNullParameter(serviceClass, "serviceClass");
        ServiceName serviceName = serviceClass.getAnnotation(ServiceName.class);
        if (serviceName != null && (annotatedName = serviceName.value()) != null) {
            String name = StringsKt.isBlank(annotatedName) ? null : annotatedName;
            if (name != null) {
                return name;
            }
        }
        return StringsKt.removeSuffix(serviceClass.getSimpleName(), (CharSequence) "Service");
    }

    public static final ResultError toResultError(LiteRpcResponse rpcErrorInfo) {
        return buildResultError(rpcErrorInfo);
    }
}
