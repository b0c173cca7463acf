/*
 * Supplies the current wall-clock time in milliseconds as a no-argument function backed by
 * System.currentTimeMillis; the shared INSTANCE is the account service's default clock.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import org.jetbrains.annotations.NotNull;

public final class CurrentTimeClock extends FunctionReferenceImpl implements Function0 {
    public static final CurrentTimeClock INSTANCE = new CurrentTimeClock();

    public CurrentTimeClock() {
        super(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);
    }

    @Override
    @NotNull
    public final Long invoke() {
        return System.currentTimeMillis();
    }
}
