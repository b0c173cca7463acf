/*
 * Adapts a java.nio.ByteBuffer to the FlatBuffers ReadWriteBuf interface by forwarding each call
 * to the wrapped buffer. The put methods are relative and advance the buffer position, which
 * writePosition reports. The set and get methods take absolute offsets and leave the position
 * alone. The buffer is never reallocated, so its limit bounds every write.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ByteBufferWriter2 implements com.google.flatbuffers.ReadWriteBuf {
    public final ByteBuffer buffer;

    /**
     * Switches the caller's buffer itself to little-endian order, the byte order FlatBuffers data
     * uses; any other holder of the same buffer sees the change.
     */
    public ByteBufferWriter2(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
        this.buffer.order(ByteOrder.LITTLE_ENDIAN);
    }

    @Override
    public void putDouble(double d) {
        this.buffer.putDouble(d);
    }

    @Override
    public void putFloat(float f) {
        this.buffer.putFloat(f);
    }

    @Override
    public void putShort(short s) {
        this.buffer.putShort(s);
    }

    @Override
    public void putBoolean(boolean value) {
        // Stores one byte, 1 for true and 0 for false; getBoolean reads any non-zero byte back as
        // true.
        this.buffer.put(value ? (byte) 1 : (byte) 0);
    }

    @Override
    public void putInt(int i) {
        this.buffer.putInt(i);
    }

    @Override
    public void putLong(long j) {
        this.buffer.putLong(j);
    }

    @Override
    public int limit() {
        return this.buffer.limit();
    }

    @Override
    public byte get(int i) {
        return this.buffer.get(i);
    }

    @Override
    public double getDouble(int i) {
        return this.buffer.getDouble(i);
    }

    @Override
    public float getFloat(int i) {
        return this.buffer.getFloat(i);
    }

    @Override
    public int getInt(int i) {
        return this.buffer.getInt(i);
    }

    @Override
    public long getLong(int i) {
        return this.buffer.getLong(i);
    }

    @Override
    public short getShort(int i) {
        return this.buffer.getShort(i);
    }

    @Override
    public void set(int index, byte[] toCopy, int start, int length) {
        // Copies length bytes of toCopy, starting at index start, to offset index. The old
        // position is then restored so sequential writes continue where they left off.
        requestCapacity(length - start + index);
        int position = this.buffer.position();
        ((Buffer) this.buffer).position(index);
        // Copies toCopy[start] through toCopy[start + length - 1]; the relative bulk put throws
        // BufferOverflowException if fewer than length bytes remain after index.
        this.buffer.put(toCopy, start, length);
        ((Buffer) this.buffer).position(position);
    }

    @Override
    public void setInt(int index, int value) {
        requestCapacity(index + 4);
        this.buffer.putInt(index, value);
    }

    @Override
    public void setFloat(int i, float f) {
        requestCapacity(i + 4);
        this.buffer.putFloat(i, f);
    }

    @Override
    public byte[] data() {
        // Returns the backing array itself, not a copy; ByteBuffer.array() throws for direct or
        // read-only buffers, and the array can also hold bytes beyond the limit.
        return this.buffer.array();
    }

    @Override
    public String getString(int start, int size) {
        // Decodes size bytes starting at absolute offset start as UTF-8, using the FlatBuffers
        // default Utf8 instance.
        return com.google.flatbuffers.Utf8.getDefault().decodeUtf8(this.buffer, start, size);
    }

    @Override
    public boolean requestCapacity(int i) {
        // Only reports whether i bytes fit below the current limit and never grows the buffer; for
        // example, with limit 16, i = 18 gives false.
        return i <= this.buffer.limit();
    }

    @Override
    public void set(int i, byte b) {
        requestCapacity(i + 1);
        this.buffer.put(i, b);
    }

    @Override
    public int writePosition() {
        return this.buffer.position();
    }

    @Override
    public void setBoolean(int index, boolean value) {
        set(index, (byte) (value ? 1 : 0));
    }

    @Override
    public void put(byte b) {
        this.buffer.put(b);
    }

    @Override
    public void setDouble(int i, double d) {
        requestCapacity(i + 8);
        this.buffer.putDouble(i, d);
    }

    @Override
    public boolean getBoolean(int i) {
        return get(i) != 0;
    }

    @Override
    public void setShort(int i, short s) {
        requestCapacity(i + 2);
        this.buffer.putShort(i, s);
    }

    @Override
    public void setLong(int i, long j) {
        requestCapacity(i + 8);
        this.buffer.putLong(i, j);
    }

    @Override
    public void put(byte[] value, int start, int length) {
        this.buffer.put(value, start, length);
    }

    @Override
    public void clear() {
        this.buffer.clear();
    }
}
