/*
 * Supplies the current user's account id from the account service singleton, read fresh on each
 * invoke, and returns null when no user is present. INSTANCE is a shared zero-arity instance.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.Nullable;

public final class DefaultSessionIdProvider extends LambdaBase<String> implements Function0<String> {
    public static final DefaultSessionIdProvider INSTANCE = new DefaultSessionIdProvider(0);

    public DefaultSessionIdProvider() {
        super(0);
    }

    @Override
    @Nullable
    public final String invoke() {
        AccountProfile user = AccountService2.companion.getInstance().getUser();
        if (user != null) {
            return user.accountId;
        }
        return null;
    }

    public DefaultSessionIdProvider(int arity) {
        super(arity);
    }
}
