/*
 * Helpers for a JavaScript bridge: host parsing, an HTTPS host allowlist check, and builders for
 * the bridge's JSON replies. parseHost and isAllowedHost both parse with java.net.URI and pass the
 * host through normalizeHost, so an allowlist must hold hosts in that normalized form. Success
 * replies carry __status__ "1" with the payload, and error replies carry "2" with an error object.
 * A JSONException raised while building either is rethrown unchecked through sneakyThrow.
 */
package unnamed;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SourceDebugExtension("SMAP\nLiteJsBridge.kt\nKotlin\n*S Kotlin\n*F\n+ 1 LiteJsBridge.kt\ncom/obtaren/qwnote/webview/jsapi/LiteJsBridgeKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,277:1\n1#2:278\n*E\n")
public final class JsBridgeUtils {
    @NonNull
    public static final String SCHEME = "https";

    /**
     * Public forwarders, so that code outside this class can reach parseHost and normalizeHost
     * under these names.
     */
    public static final String access$parseHost(String url) {
        return parseHost(url);
    }

    public static final String access$normalizeHost(String host) {
        return normalizeHost(host);
    }

    /** Extracts the normalized host from a URL string, or null on failure. */
    public static final String parseHost(String url) {
        try {
            if (url == null) return null;
            URI uri = new URI(url);
            String host = uri.getHost();
            // A URI without a host, such as a relative path or "mailto:x", yields null rather than
            // an empty host.
            return host == null ? null : normalizeHost(host);
        } catch (URISyntaxException e) {
            return null;
        }
    }

    /** Normalizes a host to trimmed lowercase with trailing dots stripped. */
    public static final String normalizeHost(String host) {
        if (host == null) return null;
        String trimmed = StringOps.trim(host).toString();
        if (trimmed == null) return null;
        String normalized = StringOps.trimEnd(trimmed, '.');
        if (normalized == null) return null;
        // Locale.US keeps lowercasing independent of the device locale; under a Turkish locale,
        // for example, "I" would become a dotless i.
        Locale locale = Locale.US;
        String lower = StringFormats.lowerCase(locale, "US", normalized, locale, "this as java.lang.String).toLowerCase(locale)");
        // Trimming and stripping can leave nothing, for example for a host made only of dots, and
        // that case becomes null instead of an empty string.
        return lower.length() > 0 ? lower : null;
    }

    /** Checks whether the URL is an HTTPS URL with a host in the allowlist. */
    public static final boolean isAllowedHost(@Nullable String url, @NonNull Set<String> allowedHosts) {
        Intrinsics.checkNotNullParameter(allowedHosts, "allowedHosts");
        URI uri = null;
        if (url != null) {
            try {
                uri = new URI(url);
            } catch (URISyntaxException e) {
                uri = null;
            }
        }
        // Null, unparsable and non-"https" URLs are all refused; the allowlist lookup is an exact
        // set match on the normalized host.
        if (uri == null) return false;
        if (!StringUtils6.equals(uri.getScheme(), SCHEME, true)) return false;
        String host = normalizeHost(uri.getHost());
        if (host == null) return false;
        return allowedHosts.contains(host);
    }

    /** Creates a JSONObject with the common error response format {__status__: "2", __message__: {...}}. */
    public static final JSONObject buildErrorJson(String errorCode, int error, String errorMessage) {
        try {
            JSONObject errorObj = new JSONObject()
                    .put("__status__", "2")
                    .put("__message__", new JSONObject()
                            .put("error", error)
                            .put("errorCode", errorCode)
                            .put("errorMessage", errorMessage));
            Intrinsics.checkNotNullExpressionValue(errorObj, "JSONObject()\n        .pu\u2026age\", message),\n        )");
            return errorObj;
        } catch (JSONException e) {
            // sneakyThrow never returns normally; writing throw lets this branch end without a
            // return value.
            throw sneakyThrow(e);
        }
    }

    /** Creates an error response whose code is the given number. */
    @NonNull
    public static final JSONObject errorResponse(int error, @NonNull String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        return buildErrorJson(String.valueOf(error), error, message);
    }

    /** Creates an error response with the given errorCode and message; a non-numeric code maps to error 3. */
    @NonNull
    public static final JSONObject errorWithCode(@NonNull String errorCode, @NonNull String message) {
        Intrinsics.checkNotNullParameter(errorCode, "code");
        Intrinsics.checkNotNullParameter(message, "message");
        // For example, "404" gives error 404, while "E_TIMEOUT" is kept as the errorCode string
        // and gives error 3.
        Integer numCode = NumberParseKt.toIntOrNull(errorCode);
        int errorCodeInt = numCode != null ? numCode.intValue() : 3;
        return buildErrorJson(errorCode, errorCodeInt, message);
    }

    /** Creates an empty JSONObject. */
    @NonNull
    public static final JSONObject emptyJson() {
        return new JSONObject();
    }

    /** Wraps a message into the JSBridge success response format {__status__:"1",__message__:...}. */
    @NonNull
    public static final JSONObject successResponse(@Nullable Object message, boolean keep) {
        try {
            // With a null message, org.json drops the __message__ key instead of storing null;
            // __keep__ is added only when keep is true.
            JSONObject resultObj = new JSONObject().put("__status__", "1").put("__message__", message);
            if (keep) {
                resultObj.put("__keep__", true);
            }
            Intrinsics.checkNotNullExpressionValue(resultObj, "JSONObject()\n        .pu\u2026) put(\"__keep__\", true) }");
            return resultObj;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception, checked or not,
        // propagates unchanged.
        throw (T) thrown;
    }
}
