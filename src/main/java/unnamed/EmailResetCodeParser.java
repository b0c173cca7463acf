/*
 * Maps the password-reset-code success envelope to a CodeResult holding the envelope's data field
 * read as a string, or an empty string when data is absent.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.annotation.NonNull;

public final class EmailResetCodeParser extends Lambda<CodeResult> implements Function1<JSONObject, CodeResult> {
    public static final EmailResetCodeParser INSTANCE = new EmailResetCodeParser();

    public EmailResetCodeParser() {
        super(1);
    }

    @NonNull
    @Override
    public CodeResult invoke(@NonNull JSONObject envelope) {
        Intrinsics.checkNotNullParameter(envelope, "envelope");
        String data;
        // getString converts a non-string data value to text instead of rejecting it.
        return new CodeResult((data = envelope.getString("data")) == null ? "" : data);
    }
}
