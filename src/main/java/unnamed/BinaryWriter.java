package unnamed;

/**
 * Writer side of BufferReader: each value type has a put method plus an At variant that takes an
 * explicit index.
 */
public interface BinaryWriter extends BufferReader {
    void putBoolean(boolean val);

    void putBooleanAt(int index, boolean val);

    void putByte(byte val);

    void putByteAt(int index, byte val);

    void putBytes(byte[] bytes, int offset, int length);

    void putBytesAt(int index, byte[] bytes, int offset, int length);

    void putShort(short val);

    void putShortAt(int index, short val);

    void putInt(int val);

    void putIntAt(int index, int val);

    void putLong(long val);

    void putLongAt(int index, long val);

    void putFloat(float val);

    void putFloatAt(int index, float val);

    void putDouble(double val);

    void putDoubleAt(int index, double val);

    int getPosition();

    @Override
    int getCapacity();

    boolean hasFlag(int value);
}
