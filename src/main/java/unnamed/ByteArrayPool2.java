/*
 * Pools byte arrays for reuse through static state. recycle pushes an array onto the deque when
 * the running byte total stays under maxPoolSize. obtain pops the most recently recycled array, or
 * makes a new 512-byte array when the pool is empty. Both methods hold the instance lock while
 * they touch pool and cachedSize.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

/**
 * A thread-safe byte array pool whose pooled arrays stay below maxPoolSize bytes in total
 */
public final class ByteArrayPool2 {
    @NotNull
    public static final ByteArrayPool2 INSTANCE = new ByteArrayPool2(0);
    @NotNull
    public static final kotlin.collections.ArrayDeque<byte[]> pool;
    public static int cachedSize;
    public static final int maxPoolSize;

    static {
        pool = new kotlin.collections.ArrayDeque<>();
        Object parsed;

        try {
            kotlin.Result.Companion companion = kotlin.Result.Companion;
            // A missing property makes the null check throw, and the catch turns that into a
            // failure. Both a failure and text that toIntOrNull rejects leave maxPoolSize at
            // 2097152.
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            Intrinsics.checkNotNullExpressionValue(property, "getProperty(\"kotlinx.ser\u2026lization.json.pool.size\")");
            parsed = StringsKt.toIntOrNull(property);
        } catch (Throwable e) {
            kotlin.Result.Companion companion = kotlin.Result.Companion;
            parsed = kotlin.ResultKt.createFailure(e);
        }

        Integer configuredSize = (Integer) ((parsed instanceof kotlin.Result.Failure) ? null : parsed);
        maxPoolSize = configuredSize != null ? configuredSize.intValue() : 2097152;
    }

    public ByteArrayPool2() {
    }

    public final void recycle(@NotNull byte[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        synchronized (this) {
            // The test is strict. With the default cap and cachedSize 2096640, a 512-byte array
            // sums to 2097152, which is not below the cap, so the array is dropped.
            if (cachedSize + array.length < maxPoolSize) {
                cachedSize += array.length;
                pool.addLast(array);
            }

        }
    }

    @NotNull
    public final byte[] obtain() {
        byte[] array;
        synchronized (this) {
            array = pool.removeLastOrNull();
            if (array != null) {
                cachedSize -= array.length;
            } else {
                array = null;
            }

        }

        return array != null ? array : new byte[512];
    }

    public ByteArrayPool2(int unused) {
    }
}
