package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class UserInfoModule extends JsApiPlugin {
    @JsApiMethod
    public final void getCurrentUserInfo(@NonNull2 JSONObject params, @NonNull2 ResultCallback9 bridgeCallback) throws JSONException {
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(bridgeCallback, "responder");
        // The reply holds only the uid field. params is checked for null but otherwise not read.
        bridgeCallback.onSuccess(
            new JSONObject().put("uid", AccountService2.companion.getInstance().getAccountId())
        );
    }
}
