/*
 * Stateless helpers for request headers. They build the four identifying headers, name the first
 * blank one, decide whether an HTTP 401 warrants a retry, and parse an HTTP date into epoch
 * milliseconds. No function shares state with another, and each returns a fresh value.
 */
package unnamed;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/* compiled from: LiteWebSocketLwpChannel.kt */
@SourceDebugExtension({"SMAP\nLiteWebSocketLwpChannel.kt\nKotlin\n*S Kotlin\n*F\n+ 1 LiteWebSocketLwpChannel.kt\ncom/obtaren/qwnote/rpc/websocket/LiteWebSocketLwpChannelKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,835:1\n1#2:836\n*E\n"})
public final class WebSocketHeadersKt {
    @NotNull
    public static final Map<String, String> buildHeaders(@NotNull String appKey, @NotNull String deviceId, @NotNull String userAgent, @NotNull String token) {
        Intrinsics.checkNotNullParameter(appKey, "appKey");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(userAgent, "userAgent");
        Intrinsics.checkNotNullParameter(token, "token");
        // mapOf with several pairs keeps insertion order, so the map iterates as app-key, did, ua,
        // token. Values are not checked for blankness here; findHeaderKey does that.
        return MapsKt.mapOf(new Pair<>("app-key", appKey), new Pair<>("did", deviceId), new Pair<>("ua", userAgent), new Pair<>("token", token));
    }

    // Checks the arguments in a fixed order and returns the header name of the first one for which
    // StringsKt.isBlank holds. Returns null when none does.
    @Nullable
    public static final String findHeaderKey(@NotNull String appKey, @NotNull String deviceId, @NotNull String userAgent, @NotNull String token) {
        Intrinsics.checkNotNullParameter(appKey, "appKey");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(userAgent, "userAgent");
        Intrinsics.checkNotNullParameter(token, "token");
        // isBlank also treats whitespace-only strings as blank. For example, appKey "a" with
        // deviceId " " returns "did", even if token is blank too.
        if (StringsKt.isBlank(appKey)) {
            return "app-key";
        }
        if (StringsKt.isBlank(deviceId)) {
            return "did";
        }
        if (StringsKt.isBlank(userAgent)) {
            return "ua";
        }
        if (StringsKt.isBlank(token)) {
            return "token";
        }
        return null;
    }

    // True only when all four hold: the status is exactly 401, credentials were sent, retry
    // headers are not respected, and isInvalid is set. For example, (401, true, false, true) gives
    // true, while status 403 or respectRetryHeaders true gives false.
    public static final boolean isRetryableAuthFailure(int statusCode, boolean hasSentCredentials, boolean respectRetryHeaders, boolean isInvalid) {
        return statusCode == 401 && hasSentCredentials && !respectRetryHeaders && isInvalid;
    }

    @Nullable
    public static final Long parseHttpDate(@NotNull String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // The formatter is built on each call because SimpleDateFormat instances are not
        // thread-safe. Locale.US keeps day and month names in English.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        // Non-lenient parsing rejects out-of-range fields, such as day 32, instead of rolling them
        // over.
        format.setLenient(false);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        ParsePosition position = new ParsePosition(0);
        // The ParsePosition form returns null on failure instead of throwing ParseException.
        Date parsed = format.parse(value, position);
        if (parsed == null) {
            return null;
        }
        long time = parsed.getTime();
        // Only accept the date when the whole value was consumed.
        if (position.getIndex() == value.length()) {
            return Long.valueOf(time);
        }
        return null;
    }
}
