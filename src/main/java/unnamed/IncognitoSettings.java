/*
 * Builds a device settings map and runs a query-then-apply flow for incognito mode. querySettings
 * checks the session through isProtocolConnected, asks queryServerSettings for the server map, and
 * reads enable_incognito_mode as a boolean. If the session is still connected, it passes that
 * value to applyDeviceSetting with an IncognitoApplyCallback that logs the result. Every early
 * stop and every failure is reported only through the log function, and nothing is returned to the
 * caller.
 */
package unnamed;

import java.util.Locale;
import java.util.Map;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class IncognitoSettings {

    @NotNull
    public static final Map<String, Integer> buildSettingsMap(boolean remark, boolean streamRecord, boolean bleConnParamAuto) {
        Pair[] pairs = new Pair[3];
        // remark 开启时写入 2，其余开关写入 1
        pairs[0] = new Pair<>("remark", remark ? 2 : 0);
        pairs[1] = new Pair<>("stream_record", streamRecord ? 1 : 0);
        pairs[2] = new Pair<>("ble_conn_param_auto", bleConnParamAuto ? 1 : 0);
        return MapsKt.mapOf(pairs);
    }

    public static final void querySettings(
            @NotNull final Function0<Boolean> isProtocolConnected,
            @NotNull final Function1<? super Callback5<Map<String, String>>, Unit> queryServerSettings,
            @NotNull final Function2<? super Boolean, ? super Callback5<Unit>,
                Unit> applyDeviceSetting,
            @NotNull final Function1<? super String, Unit> log
    ) {
        Intrinsics.checkNotNullParameter(isProtocolConnected, "isProtocolConnected");
        Intrinsics.checkNotNullParameter(queryServerSettings, "queryServerSettings");
        Intrinsics.checkNotNullParameter(applyDeviceSetting, "applyDeviceSetting");
        Intrinsics.checkNotNullParameter(log, "log");
        // The connection is checked before querying, so no server request is made for a closed
        // session.
        if (!isProtocolConnected.invoke().booleanValue()) {
            log.invoke("skip because session disconnected before query");
        } else {
            queryServerSettings.invoke(
                    new Callback5<Map<String, String>>() {

                    @Override
                    public void onSuccess(@NotNull Map<String, String> map) {
                        Intrinsics.checkNotNullParameter(map, "settings");
                        String serverEnabled = map.get("enable_incognito_mode");
                        String trimmed;
                        String lowerCase;
                        // A missing key gives null. Otherwise the value is trimmed and lower-cased
                        // with Locale.ROOT, so parsing does not depend on the device locale; for
                        // example, " TRUE " becomes "true".
                        if (serverEnabled != null && (trimmed = StringsKt.trim(serverEnabled).toString()) != null) {
                            lowerCase = trimmed.toLowerCase(Locale.ROOT);
                            Intrinsics.checkNotNullExpressionValue(lowerCase,
                                    "this as java.lang.String).toLowerCase(Locale.ROOT)");
                        } else {
                            lowerCase = null;
                        }
                        Boolean bool = null;
                        // Only true/1 and false/0 are recognised. Any other text, such as "yes",
                        // leaves bool null and is treated the same as an absent setting.
                        if ("true".equals(lowerCase) || "1".equals(lowerCase)) {
                            bool = Boolean.TRUE;
                        } else if ("false".equals(lowerCase)
                                || "0".equals(lowerCase)) {
                            bool = Boolean.FALSE;
                        }
                        if (bool == null) {
                            log.invoke("skip because server setting is absent");
                            return;
                        }

                        // The connection is checked again because the result arrives later through
                        // the callback and the session may have dropped in between; applying is
                        // skipped in that case.
                        if (!isProtocolConnected.invoke().booleanValue()) {
                            log.invoke("skip because session disconnected after query");
                        } else {
                            applyDeviceSetting.invoke(bool, new IncognitoApplyCallback(log, bool));
                        }
                    }

                    @Override
                    public void onException(@NotNull String code, @NotNull String msg) {
                        Intrinsics.checkNotNullParameter(code, "code");
                        Intrinsics.checkNotNullParameter(msg, "msg");
                        log.invoke("device settings query failed code=" + code + " msg=" + msg);
                    }
                }
            );
        }
    }

    /**
     * Kotlin default-argument bridge. When mask bit 8 is set, the fourth argument is replaced by
     * NoOpLogger.instance, so callers that omit log get silent logging.
     */
    public static void querySettings$default(Function0 function0, Function1 function1, Function2 function22, Function1 function12, int i, Object obj) {
        if ((i & 8) != 0) {
            function12 = NoOpLogger.instance;
        }
        querySettings(function0, function1, function22, function12);
    }
}
