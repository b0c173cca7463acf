/*
 * Keeps a process-wide stack of char arrays for reuse, capped by the total number of pooled
 * characters. recycle pushes an array only while the running total stays below maxPoolSize. take
 * pops the most recently recycled array, or allocates a new 128-char array when the stack is
 * empty. Both synchronize on the receiving object, which for the shared instance guards the static
 * deque and counter.
 */
package unnamed;

import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

public final class CharArrayPool {

    @NotNull
    public static final CharArrayPool instance = new CharArrayPool();

    public static final int maxPoolSize;

    @NotNull
    public static final kotlin.collections.ArrayDeque<char[]> buffers = new kotlin.collections.ArrayDeque<char[]>();

    public static int pooledSize = 0;

    public final void recycle(@NotNull char[] array) {
        synchronized (this) {
            // The test is strictly less-than: with the default cap of 1048576, an array that would
            // bring the total exactly to the cap is dropped instead of pooled.
            if (pooledSize + array.length < maxPoolSize) {
                pooledSize += array.length;
                buffers.addLast(array);
            }
        }
    }

    @NotNull
    public final char[] take() {
        char[] elementAtOrNull;
        synchronized (this) {
            elementAtOrNull = buffers.removeLastOrNull();
            if (elementAtOrNull != null) pooledSize -= elementAtOrNull.length;
        }
        // A returned array may be longer than 128 if a larger one was recycled, and its old
        // contents are not cleared.
        return elementAtOrNull == null ? new char[128] : elementAtOrNull;
    }

    static {
        Object result;
        try {
            kotlin.Result.Companion companion = kotlin.Result.Companion;
            // A missing or non-numeric property, or any thrown exception, leaves the result null
            // or failed, so the cap falls back to 1048576 characters.
            String property = System.getProperty("kotlinx.serialization.json.pool.size");
            result = StringsKt.toIntOrNull(property);
        } catch (Throwable th) {
            kotlin.Result.Companion companion = kotlin.Result.Companion;
            result = kotlin.ResultKt.createFailure(th);
        }
        if ((result instanceof kotlin.Result.Failure)) result = null;
        Integer num = (Integer) result;
        maxPoolSize = num != null ? num.intValue() : 1048576;
    }
}
