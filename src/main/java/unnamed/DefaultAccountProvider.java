/*
 * Zero-argument Kotlin function object used as AccountViewModel2's default service provider.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

/**
 * Provider whose invoke returns the app's account service (AppState.accountService), fetched on each call.
 */
public final class DefaultAccountProvider extends Lambda implements Function0 {
    /**
     * The class keeps no state, so this one shared object serves every caller.
     */
    public static final DefaultAccountProvider INSTANCE = new DefaultAccountProvider(0);

    public DefaultAccountProvider() {
        // Arity 0 matches Function0.
        super(0);
    }

    @NotNull
    public final AccountService2 getService() {
        return (AccountService2) AppState.accountService;
    }

    @Override
    public Object invoke() {
        return getService();
    }

    public DefaultAccountProvider(int arity) {
        super(arity);
    }
}
