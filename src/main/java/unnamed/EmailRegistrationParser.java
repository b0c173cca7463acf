/*
 * Builds the RegisterCodeResult for a successful register-code request from the envelope's data
 * object. It never throws for missing fields: an absent data object or registrationId gives an
 * empty id, and absent counters give 0.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.annotation.NonNull;

public final class EmailRegistrationParser extends Lambda<RegisterCodeResult> implements Function1<JSONObject, RegisterCodeResult> {
    public static final EmailRegistrationParser INSTANCE = new EmailRegistrationParser();

    public EmailRegistrationParser() {
        super(1);
    }

    @NonNull
    @Override
    public RegisterCodeResult invoke(@NonNull JSONObject envelope) {
        Intrinsics.checkNotNullParameter(envelope, "envelope");
        JSONObject data = envelope.getJSONObject("data");
        String registrationId;
        // For example, data {registrationId:"r1", expiresInSeconds:300} gives ("r1", 300, 0), and
        // a missing data object gives ("", 0, 0).
        return new RegisterCodeResult(registrationId = (registrationId = data != null ? data.getString("registrationId") : null) == null ? "" : registrationId, data == null ? 0 : data.getIntValue("expiresInSeconds"), data == null ? 0 : data.getIntValue("resendAfterSeconds"));
    }
}
