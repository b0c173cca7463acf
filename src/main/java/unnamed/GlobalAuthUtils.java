/*
 * Builds request headers from the current account session, adding the client global unit under
 * "client-glo-unit" when one is set.
 */
package unnamed;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;

public final class GlobalAuthUtils {

    @NonNull
    public static final String TAG = "GlobalAuthUtils";

    @NonNull
    public static final GlobalAuthUtils INSTANCE = new GlobalAuthUtils(0);

    public GlobalAuthUtils() {
    }

    @MethodMarker
    @NonNull
    public static final Map<String, String> buildGlobalAuthHeaders() {
        final Map authHeaders = new LinkedHashMap();

        final String glo = AccountSession.Companion.getInstance().getClientGlobalUnit();
        // Logging happens under the "base" tag before the check, so null or empty values are
        // logged too.
        Logger.log(TAG, "putClientGlobalUnit clientGlobalUnit = " + glo, "base");
        // TextUtils.isEmpty covers both null and "", so the map stays empty unless the unit has
        // text.
        if (!TextUtils.isEmpty(glo)) {
            Intrinsics.checkNotNullExpressionValue(glo, "clientGlobalUnit");
            authHeaders.put("client-glo-unit", glo);
        }
        return (Map<String, String>) authHeaders;
    }

    public GlobalAuthUtils(int unused) {
    }
}
