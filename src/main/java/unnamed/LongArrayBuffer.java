/*
 * Fixed-capacity buffer of longs built on PrimitiveSpreadBuilder, which tracks the write position.
 * Values are appended one at a time and returned as a packed array.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PrimitiveSpreadBuilder;

import org.jetbrains.annotations.NotNull;

public final class LongArrayBuffer extends PrimitiveSpreadBuilder<long[]> {
    @NotNull
    public final long[] data;

    public LongArrayBuffer(int cap) {
        super(cap);

        this.data = new long[cap];
    }

    @Override
    public int getSize(@NotNull long[] array) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        return array.length;
    }

    /**
     * Stores at the current position and advances it. More than cap appends end in
     * ArrayIndexOutOfBoundsException.
     */
    public final void add(long val) {
        long[] data = this.data;
        int idx = this.getPosition();
        this.setPosition(idx + 1);
        data[idx] = val;
    }

    @NotNull
    public final long[] toArray() {
        long[] values = this.data;
        // The result is sized by the builder's size(), so the returned array is as long as the
        // builder reports rather than as long as cap.
        long[] result = new long[this.size()];
        this.toArray(values, result);
        return result;
    }
}
