package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * The byte array has exactly the capacity given to the constructor.
 */
public final class ByteRingBuffer extends RingBuffer<byte[]> {
    @NotNull
    public final byte[] buffer;

    public ByteRingBuffer(int capacity) {
        super(capacity);
        this.buffer = new byte[capacity];
    }

    /**
     * writeIndex is not wrapped here; a write once it reaches capacity throws
     * ArrayIndexOutOfBoundsException.
     */
    public final void writeByte(byte data) {
        byte[] values = this.buffer;
        int index = this.writeIndex;
        this.writeIndex = index + 1;
        values[index] = data;
    }

    @Override
    public int lengthOf(@NotNull byte[] array) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        return array.length;
    }

    @NotNull
    public final byte[] toByteArray() {
        byte[] values = this.buffer;
        // The result has size() bytes, filled by copyInto from the backing array.
        byte[] result = new byte[size()];
        copyInto(values, result);
        return result;
    }
}
