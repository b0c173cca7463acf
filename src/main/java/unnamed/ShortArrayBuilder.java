/*
 * Accumulates shorts in a backing array that grows by at least doubling, with the filled count
 * kept in size; getBuffer returns a copy trimmed to that count.
 */
package unnamed;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

@ApiVersionMarker
public final class ShortArrayBuilder extends CapacityBuffer<short[]> {

    @NotNull
    private short[] data;
    /**
     * Number of filled elements; slots past it are spare room.
     */
    private int size;

    @Override
    public void setCapacity(int capacity) {
        // Never shrinks; grows to the larger of the request and twice the current length. A length
        // of 4 asked for 5 becomes 8; asked for 12 it becomes 12.
        if (data.length < capacity) {
            int size2 = 2 * data.length;
            if (capacity < size2) {
                capacity = size2;
            }

            short[] original = data;
            short[] copy = Arrays.copyOf(original, capacity);
            Intrinsics.checkNotNullExpressionValue(copy, "copyOf(this, newSize)");
            data = copy;
        }

    }

    /**
     * Returns the filled count, not the backing length.
     */
    @Override
    public int getCapacity() {
        return this.size;
    }

    public final void append(short value) {
        ensureCapacity$default(this, 0, 1, (Object) null);
        data[size++] = value;
    }

    @Override
    @NotNull
    public short[] getBuffer() {
        short[] original = data;
        int length = size;
        short[] copy = Arrays.copyOf(original, length);
        Intrinsics.checkNotNullExpressionValue(copy, "copyOf(this, newSize)");
        return copy;
    }

    /**
     * The given array's full length counts as data, and setCapacity(10) grows storage to at least
     * 10 slots. Three shorts give a backing length of 10 and a size of 3. Arrays of 10 or more are
     * kept as given, not copied.
     */
    public ShortArrayBuilder(@NotNull short[] bufferWithData) {
        super();
        Intrinsics.checkNotNullParameter(bufferWithData, "bufferWithData");
        data = bufferWithData;
        size = bufferWithData.length;
        setCapacity(10);
    }
}
