/*
 * Supplies the account-info RPC client on demand. Each invoke() asks ServiceLookup for the
 * AccountInfoI implementation under LiteRpc.Companion, and the shared INSTANCE is the gateway's
 * default provider.
 */
package unnamed;

import com.obtaren.qwnote.rpc.auth.idl.accountinfo.client.AccountInfoI;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.annotation.NonNull;

public final class AccountInfoProvider extends Lambda<AccountInfoI> implements Function0<AccountInfoI> {
    public static final AccountInfoProvider INSTANCE = new AccountInfoProvider();

    public AccountInfoProvider() {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
    }

    @NonNull
    @Override
    public AccountInfoI invoke() {
        return ServiceLookup.fetchService(LiteRpc.Companion, AccountInfoI.class);
    }
}
