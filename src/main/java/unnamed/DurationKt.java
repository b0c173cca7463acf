package unnamed;

import java.time.Duration;
import kotlin.jvm.internal.Intrinsics;

public final class DurationKt {
    @NonNull2
    public static final Duration ofSecondsNano(long seconds, long nano) {
        Duration duration = Duration.ofSeconds(seconds, nano);
        Intrinsics.checkNotNullExpressionValue(duration, "ofSeconds(seconds, nano)");
        return duration;
    }
}
