/*
 * Reads 16-bit values from a ByteBuffer region that assign sets up with an element size of 2.
 * getAsUnsigned masks with 0xffff, so a stored -1 reads as 65535.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ShortFieldAccessor extends SizedBuffer {
    public ShortFieldAccessor assign(int vector, ByteBuffer byteBuffer) {
        setBuffer(vector, 2, byteBuffer);
        return this;
    }

    public short get(int index) {
        return this.buffer.getShort(offsetOf(index));
    }

    public int getAsUnsigned(int index) {
        return get(index) & 0xffff;
    }
}
