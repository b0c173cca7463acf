/*
 * A zero-argument Kotlin function reference bound to an AccountService2 receiver that yields that
 * receiver's account id as a String.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import org.jetbrains.annotations.NotNull;

public final class CurrentAccountIdFunction extends FunctionReference implements Function0 {
    public CurrentAccountIdFunction(Object receiver) {
        super(0, receiver, AccountService2.class, "currentAccountId", "currentAccountId()Ljava/lang/String;", 0);
    }

    @Override
    @NotNull
    public final String invoke() {
        // If the bound receiver is not an AccountService2, this cast throws ClassCastException
        // when invoke is called.
        return ((AccountService2) this.receiver).getAccountId();
    }
}
