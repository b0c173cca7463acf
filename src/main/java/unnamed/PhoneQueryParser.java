/*
 * Maps the phone-query success envelope to a PhoneQueryResult. The data object is required;
 * without it a JSONException is thrown, which DispatchCallback reports as -4202. Inside data, a
 * missing hasAccount reads as false, and a missing nickname or avatarUrl stays null.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;

import com.alibaba.fastjson.JSONException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.annotation.NonNull;

public final class PhoneQueryParser extends Lambda<PhoneQueryResult> implements Function1<JSONObject, PhoneQueryResult> {
    public static final PhoneQueryParser INSTANCE = new PhoneQueryParser();

    public PhoneQueryParser() {
        super(1);
    }

    @NonNull
    @Override
    public PhoneQueryResult invoke(@NonNull JSONObject envelope) {
        Intrinsics.checkNotNullParameter(envelope, "envelope");
        JSONObject data = envelope.getJSONObject("data");
        if (data == null) {
            throw new JSONException("phone query data is missing");
        }
        return new PhoneQueryResult(data.getBooleanValue("hasAccount"), data.getString("nickname"), data.getString("avatarUrl"));
    }
}
