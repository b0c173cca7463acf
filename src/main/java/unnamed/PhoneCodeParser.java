/*
 * Maps the phone verification-code success envelope to a CodeResult whose value is the data field
 * read as a string, or empty when data is missing.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.annotation.NonNull;

public final class PhoneCodeParser extends Lambda<CodeResult> implements Function1<JSONObject, CodeResult> {
    public static final PhoneCodeParser INSTANCE = new PhoneCodeParser();

    public PhoneCodeParser() {
        super(1);
    }

    @NonNull
    @Override
    public CodeResult invoke(@NonNull JSONObject envelope) {
        Intrinsics.checkNotNullParameter(envelope, "envelope");
        String data;
        // getString turns a non-string data value into text instead of failing.
        return new CodeResult((data = envelope.getString("data")) == null ? "" : data);
    }
}
