/*
 * Declares a builder-style configure entry point; its body rejects a null builder through
 * Intrinsics.checkNotNullParameter and then returns.
 */
package unnamed;

import kotlin.SinceKotlin;
import kotlin.Unit;
import kotlin.internal.InlineOnly;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigurationKt {
    @InlineOnly
    @SinceKotlin(version = "1.3")
    @ExperimentalApi
    @BuilderDsl
    public static final void configure(Function1<? super ConfigBuilder, Unit> builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
    }
}
