/*
 * Mapper for silent login, bound to the gateway passed in. invoke() parses the success envelope
 * with the endpoint optional: a missing or blank metaLinkEndpoint gives a null endpoint, but a
 * present one must still be a valid wss URL. Missing tokens throw JSONException.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;

public final class SilentLoginParser extends FunctionReferenceImpl implements Function1 {
    public SilentLoginParser(Object receiver) {
        // The name and signature passed here describe the reference. Parsing happens in invoke().
        super(1, receiver, HttpAccountGateway.class, "parseSilentLoginResponse", "parseSilentLoginResponse$qwen_note_rpc_release(Lcom/alibaba/fastjson/JSONObject;)Lcom/obtaren/qwnote/rpc/auth/AccountLoginResponse;", 0);
    }

    @NonNull
    public final AccountLoginResponse invoke(@NonNull JSONObject p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        HttpAccountGateway gateway = (HttpAccountGateway) this.receiver;
        // Throws NullPointerException if the bound receiver is null.
        gateway.getClass();
        return gateway.parseLoginPayload(p0, false);
    }

    // The raw Function1 entry point.
    @Override
    public Object invoke(Object p0) {
        return invoke((JSONObject) p0);
    }
}
