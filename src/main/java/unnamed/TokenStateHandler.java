/*
 * Default tokenChanged callback for AccountRpcAuthProvider, moving the LiteRpc singleton into the
 * logged-in or logged-out state; invoke casts its two arguments to String and hands them to
 * applyLoginState.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nAccountLiteRpcAuthProvider.kt\nKotlin\n*S Kotlin\n*F\n+ 1 AccountLiteRpcAuthProvider.kt\ncom/obtaren/qwnote/rpc/auth/AccountLiteRpcAuthProvider$1\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,73:1\n1#2:74\n*E\n")
public final class TokenStateHandler extends LambdaBase implements Function2 {
    public static final TokenStateHandler INSTANCE = new TokenStateHandler(2);

    public TokenStateHandler() {
        super(2);
    }

    public TokenStateHandler(int arity) {
        super(arity);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Non-String arguments throw ClassCastException; null is accepted.
        this.applyLoginState((String) p1, (String) p2);
        return Unit.INSTANCE;
    }

    public final void applyLoginState(@Nullable String token, @Nullable String email) {

        // Null and empty tokens both take the logged-out path. Logged in, the order is connect to
        // email when given, then authenticate, then resume.
        if (token != null && token.length() != 0) {
            LiteRpcLogger.warn("AccountRpcAuth", "applying logged-in state to LiteRPC, action=update_endpoint_token_and_resume");
            if (email != null) {
                LiteRpc.Companion.getClass();
                LiteRpc.getInstance().connect(email);
            }
            LiteRpc.Companion.getClass();
            LiteRpc.getInstance().authenticate(token);
            LiteRpc.Companion.getClass();
            LiteRpc.getInstance().resumeChannel();
        } else {
            // email is not used here; the URL is cleared and the channel paused.
            LiteRpcLogger.warn("AccountRpcAuth", "applying logged-out state to LiteRPC, action=clear_endpoint_and_pause");
            LiteRpc.Companion.getClass();
            LiteRpc.getInstance().clearWsUrl();
            LiteRpc.Companion.getClass();
            LiteRpc.getInstance().pauseChannel();
        }
    }
}
