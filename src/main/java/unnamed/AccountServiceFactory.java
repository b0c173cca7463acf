/*
 * Zero-argument Kotlin function whose invoke and createService both return
 * AccountService2.getInstance(). MinutesAccountViewModel uses the shared INSTANCE as its default
 * service provider.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;

public final class AccountServiceFactory extends LambdaBase implements Function0 {
    public static final AccountServiceFactory INSTANCE = new AccountServiceFactory(0);

    @NotNull
    public final AccountService2 createService() {
        return AccountService2.getInstance();
    }

    @Override
    public Object invoke() {
        return AccountService2.getInstance();
    }

    public AccountServiceFactory() {
        super(0);
    }

    public AccountServiceFactory(int arity) {
        super(arity);
    }
}
