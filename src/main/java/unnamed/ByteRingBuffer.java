package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PrimitiveSpreadBuilder;
import org.jetbrains.annotations.NotNull;

/**
 * The byte array has exactly the capacity given to the constructor.
 */
public final class ByteRingBuffer extends PrimitiveSpreadBuilder<byte[]> {
    @NotNull
    public final byte[] buffer;

    public ByteRingBuffer(int capacity) {
        super(capacity);
        this.buffer = new byte[capacity];
    }

    /**
     * The position is not wrapped here; a write once it reaches capacity throws
     * ArrayIndexOutOfBoundsException.
     */
    public final void writeByte(byte data) {
        byte[] values = this.buffer;
        int index = getPosition();
        setPosition(index + 1);
        values[index] = data;
    }

    @Override
    public int getSize(@NotNull byte[] array) {
        Intrinsics.checkNotNullParameter(array, "<this>");
        return array.length;
    }

    @NotNull
    public final byte[] toByteArray() {
        byte[] values = this.buffer;
        // The result has size() bytes, filled by toArray from the backing array.
        byte[] result = new byte[size()];
        toArray(values, result);
        return result;
    }
}
