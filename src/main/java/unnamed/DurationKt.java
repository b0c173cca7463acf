/*
 * Builds a Duration from seconds and a nanosecond adjustment, which may exceed one second.
 */
package unnamed;

import java.time.Duration;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class DurationKt {
    @NotNull
    public static final Duration ofSecondsNano(long seconds, long nano) {
        Duration duration = Duration.ofSeconds(seconds, nano);
        Intrinsics.checkNotNullExpressionValue(duration, "ofSeconds(seconds, nano)");
        return duration;
    }
}
