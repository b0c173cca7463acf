/*
 * Zero-argument function object that returns the current wall-clock time in milliseconds, boxed as
 * a Long. Its shared INSTANCE is the default clock of RecordingProgressTracker.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import org.jetbrains.annotations.NotNull;

public final class CurrentTimeMillisProvider extends FunctionReferenceImpl implements Function0 {
    public static final CurrentTimeMillisProvider INSTANCE = new CurrentTimeMillisProvider();

    public CurrentTimeMillisProvider() {
        super(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);
    }

    @Override
    @NotNull
    public final Long invoke() {
        return Long.valueOf(System.currentTimeMillis());
    }
}
