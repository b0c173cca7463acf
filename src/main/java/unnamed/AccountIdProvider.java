/*
 * Supplies the current account id on demand by asking the shared AccountService2 instance on every
 * call. RpcAudioMemoService falls back to it when bit 2 of its constructor mask is set.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.annotation.NonNull;

public final class AccountIdProvider extends Lambda<String> implements Function0<String> {
    public static final AccountIdProvider INSTANCE = new AccountIdProvider();

    public AccountIdProvider() {
        super(0);
    }

    @NonNull

    @Override
    public final String invoke() {
        return AccountService2.COMPANION.getInstance().getAccountId();
    }

}
