package unnamed;

import java.time.Duration;

public final class DurationKt {
    @NonNull2
    public static final Duration ofSecondsNano(long seconds, long nano) {
        Duration duration = Duration.ofSeconds(seconds, nano);
        Intrinsics.checkNotNullExpressionValue(duration, "ofSeconds(seconds, nano)");
        return duration;
    }
}
