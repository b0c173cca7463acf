/*
 * JS bridge method answering getCurrentUserInfo by passing the callback a JSON object whose uid is
 * the account id read from the AccountService2 singleton. Both arguments must be non-null, or the
 * call throws at once.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class UserInfoModule extends JsApiPlugin {
    @JsApiMethod
    public final void getCurrentUserInfo(@NotNull JSONObject params, @NotNull ResultCallback9 bridgeCallback) throws JSONException {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(bridgeCallback, "responder");
        bridgeCallback.onSuccess(
            new JSONObject().put("uid", AccountService2.companion.getInstance().getAccountId())
        );
    }
}
