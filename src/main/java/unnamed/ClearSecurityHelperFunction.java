/*
 * Wraps SharedPreferencesCredentialsStore.clearUnreadableSecurityHelperCredentials as a
 * one-argument Kotlin function bound to one store instance, so decryptSecurityHelperCredentials
 * can hand it to parseCredentials as the failure callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ClearSecurityHelperFunction extends FunctionReferenceImpl implements Function1 {
    public ClearSecurityHelperFunction(Object receiver) {
        super(1, receiver, SharedPreferencesCredentialsStore.class, "clearUnreadableSecurityHelperCredentials", "clearUnreadableSecurityHelperCredentials(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        // The reason string, such as "missing" or "incomplete", reaches the store, which logs it
        // and removes only the current-format payload; Unit is returned as Function1 requires.
        invokeWith((String) p1);
        return Unit.INSTANCE;
    }

    public final void invokeWith(@NotNull String p1) {
        Intrinsics.checkNotNullParameter(p1, "p0");
        SharedPreferencesCredentialsStore.access$clearUnreadableSecurityHelperCredentials((SharedPreferencesCredentialsStore) this.receiver, p1);
    }
}
