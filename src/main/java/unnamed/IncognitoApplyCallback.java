/*
 * Reports the outcome of applying incognito mode through the supplied log function and tags each
 * message with the enabled value that was requested. onSuccess logs the applied state, and
 * onException adds the failure code and message. Both reject null arguments through Kotlin's
 * parameter checks before logging.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class IncognitoApplyCallback implements Callback5<Unit> {
    public final Function1<String, Unit> log;
    public final Boolean enabled;

    public IncognitoApplyCallback(
            Function1<? super String, Unit> function1,
            Boolean bool) {
        this.log = (Function1<String, Unit>) function1;
        this.enabled = bool;
    }

    @Override
    public void onSuccess(@NotNull Unit unit) {
        Intrinsics.checkNotNullParameter(unit, "t");
        this.log.invoke("incognito mode applied enabled=" + this.enabled);
    }

    @Override
    public void onException(@NotNull String code, @NotNull String msg) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(msg, "msg");
        this.log.invoke("incognito mode apply failed enabled=" + this.enabled + " code=" + code + " msg=" + msg);
    }
}
