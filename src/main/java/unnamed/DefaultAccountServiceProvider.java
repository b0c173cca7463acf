/*
 * Supplies AccountService2 from its companion getInstance each time it is invoked;
 * AccountViewModel uses INSTANCE as its default provider.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;

public final class DefaultAccountServiceProvider extends LambdaBase<AccountService2> implements Function0<AccountService2> {
    public static final DefaultAccountServiceProvider INSTANCE = new DefaultAccountServiceProvider();

    public DefaultAccountServiceProvider() {
        super(0);
    }

    @NotNull
    @Override
    public final AccountService2 invoke() {
        return AccountService2.COMPANION.getInstance();
    }
}
