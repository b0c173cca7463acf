/*
 * Random source that delegates each call to the calling thread's ThreadLocalRandom, so no instance
 * state is kept or shared between threads.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;
import org.jetbrains.annotations.NotNull;

public final class ThreadLocalRandomSource extends PlatformRandomBase {
    @Override // unnamed.PlatformRandomBase
    public double nextDouble(double d) {
        // Result lies in [0, d); d must be positive or ThreadLocalRandom throws
        // IllegalArgumentException.
        return ThreadLocalRandom.current().nextDouble(d);
    }

    @Override // unnamed.PlatformRandomBase
    public int nextInt(int i, int i2) {
        // Lower bound inclusive, upper bound exclusive, e.g. (1, 4) gives 1, 2 or 3; i >= i2
        // throws IllegalArgumentException.
        return ThreadLocalRandom.current().nextInt(i, i2);
    }

    @Override // unnamed.PlatformRandomBase
    public long nextLong(long j) {
        return ThreadLocalRandom.current().nextLong(j);
    }

    @Override // unnamed.PlatformRandomBase
    public long nextLong(long j, long j2) {
        return ThreadLocalRandom.current().nextLong(j, j2);
    }

    @Override // unnamed.PlatformRandomBase
    @NotNull
    public Random getRandom() {
        // The returned Random belongs to the current thread and should not be handed to other
        // threads.
        ThreadLocalRandom threadLocalRandomCurrent = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(threadLocalRandomCurrent, "current()");
        return threadLocalRandomCurrent;
    }
}
