package unnamed;

import kotlin.jvm.functions.Function0;

/** Runs an action after a delay (the purchase report's retries). */
public interface RetryScheduler {
    void schedule(long delayMs, Function0<?> action);
}
