package unnamed;

import kotlin.jvm.functions.Function0;

public final class DefaultAccountServiceProvider extends LambdaBase implements Function0<AccountService2> {
    public static final DefaultAccountServiceProvider INSTANCE = new DefaultAccountServiceProvider();

    public DefaultAccountServiceProvider() {
        super(0);
    }

    @NonNull2
    @Override
    public final AccountService2 invoke() {
        // Resolves the shared service on every call; this provider caches nothing.
        return AccountService2.companion.getInstance();
    }
}
