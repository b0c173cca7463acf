/*
 * Stores one byte per bit, 0 or 1; writeBits writes n copies of a flag from the cursor onward, and
 * repeatEach stretches the buffer by repeating every byte.
 */
package unnamed;

public final class ByteBitBuffer {

    public final byte[] buffer;
    public int position;

    public ByteBitBuffer(int size) {
        buffer = new byte[size];
        position = 0;
    }

    public void writeBits(boolean value, int n) {
        for (int i = 0; i < n; i++) {
            // Once position reaches buffer.length this throws ArrayIndexOutOfBoundsException.
            setBit(position++, value);
        }
    }

    public byte[] repeatEach(int n) {
        int length = buffer.length * n;
        byte[] dst = new byte[length];
        for (int i = 0; i < length; i++) {
            // With n = 3, indices 0 to 2 take buffer[0] and 3 to 5 take buffer[1].
            dst[i] = buffer[i / n];
        }
        return dst;
    }

    public void setByte(int index, byte value) {
        buffer[index] = value;
    }

    public final void setBit(int index, boolean value) {
        buffer[index] = (byte) (value ? 1 : 0);
    }
}
