/*
 * Function reference bound to an HttpAccountGateway and used as the mapper for email-password
 * login. invoke() takes the success envelope from DispatchCallback and runs parseLoginPayload with
 * the endpoint required, so a reply with a missing or blank metaLinkEndpoint fails with
 * JSONException and becomes a -4202 error.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;

public final class EmailPasswordLoginParser extends FunctionReferenceImpl implements Function1 {
    public EmailPasswordLoginParser(Object receiver) {
        // The name and signature passed here describe the reference. The parsing itself happens in
        // invoke().
        super(1, receiver, HttpAccountGateway.class, "parseLoginResponse", "parseLoginResponse$qwen_note_rpc_release(Lcom/alibaba/fastjson/JSONObject;)Lcom/obtaren/qwnote/rpc/auth/AccountLoginResponse;", 0);
    }

    @NonNull
    public final AccountLoginResponse invoke(@NonNull JSONObject p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        HttpAccountGateway gateway = (HttpAccountGateway) this.receiver;
        // Throws NullPointerException before parsing if the bound receiver is null.
        gateway.getClass();
        return gateway.parseLoginPayload(p0, true);
    }

    // The raw Function1 entry point.
    @Override
    public Object invoke(Object p0) {
        return invoke((JSONObject) p0);
    }
}
