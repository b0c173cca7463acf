/*
 * Wraps SharedPreferencesCredentialsStore.clearUnreadableLegacyKeystoreCredentials as a
 * one-argument Kotlin function bound to one store instance, so decryptLegacyKeystoreCredentials
 * can hand it to parseCredentials as the failure callback.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ClearLegacyKeystoreFunction extends FunctionReferenceImpl implements Function1 {
    public ClearLegacyKeystoreFunction(Object receiver) {
        super(1, receiver, SharedPreferencesCredentialsStore.class, "clearUnreadableLegacyKeystoreCredentials", "clearUnreadableLegacyKeystoreCredentials(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(Object p1) {
        // The reason string, such as "missing" or "incomplete", reaches the store, which logs it
        // and removes the keystore payload and its IV; Unit is returned as Function1 requires.
        invokeWith((String) p1);
        return Unit.INSTANCE;
    }

    public final void invokeWith(@NotNull String p1) {
        Intrinsics.checkNotNullParameter(p1, "p0");
        SharedPreferencesCredentialsStore.access$clearUnreadableLegacyKeystoreCredentials((SharedPreferencesCredentialsStore) this.receiver, p1);
    }
}
