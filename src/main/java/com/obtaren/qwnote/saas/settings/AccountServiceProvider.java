/*
 * A singleton Function0 that returns the shared account service instance. It is handed to
 * LazyKt.lazy, so the service is fetched only on first access. provide and invoke give the same
 * result.
 */
package com.obtaren.qwnote.saas.settings;

import unnamed.AccountService2;
import kotlin.jvm.functions.Function0;
import unnamed.LambdaBase;
import org.jetbrains.annotations.NotNull;

// Lazy initializer for the account service used by the about screen.
public final class AccountServiceProvider extends LambdaBase implements Function0 {
    public static final AccountServiceProvider INSTANCE = new AccountServiceProvider(0);

    @NotNull
    public final AccountService2 provide() {
        return AccountService2.COMPANION.getInstance();
    }

    @Override
    public Object invoke() {
        return AccountService2.COMPANION.getInstance();
    }

    public AccountServiceProvider() {
        super(0);
    }

    public AccountServiceProvider(int arity) {
        super(arity);
    }
}
