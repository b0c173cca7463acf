/*
 * Zero-argument function that, on each invoke, reads the current account id from the
 * AccountService2 companion's instance without caching it. The shared INSTANCE is the default
 * account id provider used by DingerAudioMemoAsrTaskRequester.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;

public final class DefaultAccountIdProvider extends LambdaBase<String> implements Function0<String> {
    public static final DefaultAccountIdProvider INSTANCE;

    public DefaultAccountIdProvider() {
        super(0);
    }

    @Override
    @NotNull
    public final String invoke() {
        return AccountService2.companion.getInstance().getAccountId();
    }

    public DefaultAccountIdProvider(int arity) {
        super(arity);
    }

    static {
        DefaultAccountIdProvider instance = new DefaultAccountIdProvider(0);
        INSTANCE = instance;
    }
}
