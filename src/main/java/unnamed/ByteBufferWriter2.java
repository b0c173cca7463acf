package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Little-endian writer over a ByteBuffer. Relative puts advance the position. Indexed puts write
 * at an absolute offset and leave the position unchanged.
 */
public class ByteBufferWriter2 implements com.google.flatbuffers.ReadWriteBuf {
    public final ByteBuffer buffer;

    public ByteBufferWriter2(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
        // This sets the byte order on the buffer that was passed in, so other holders of that
        // buffer see it too. For example, putInt(1) writes 01 00 00 00.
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
    public void putBoolean(boolean z) {
        // A boolean takes one byte, 1 or 0.
        this.buffer.put(z ? (byte) 1 : (byte) 0);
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
        // Returns the limit, not the number of bytes written; o() gives the write position.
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
    public void set(int i, byte[] bArr, int i2, int i3) {
        // Copies i3 bytes of bArr, starting at index i2, to offset i. The old position is then
        // restored so sequential writes continue where they left off.
        requestCapacity(i3 - i2 + i);
        int position = this.buffer.position();
        ((Buffer) this.buffer).position(i);
        this.buffer.put(bArr, i2, i3);
        ((Buffer) this.buffer).position(position);
    }

    @Override
    public void setInt(int i, int i2) {
        requestCapacity(i + 4);
        this.buffer.putInt(i, i2);
    }

    @Override
    public void setFloat(int i, float f) {
        requestCapacity(i + 4);
        this.buffer.putFloat(i, f);
    }

    @Override
    public byte[] data() {
        // Works only for buffers with an accessible backing array. For direct or read-only
        // buffers, ByteBuffer.array() throws.
        return this.buffer.array();
    }

    @Override
    public String getString(int i, int i2) {
        return com.google.flatbuffers.Utf8.getDefault().decodeUtf8(this.buffer, i, i2);
    }

    @Override
    public boolean requestCapacity(int i) {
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
    public void setBoolean(int i, boolean z) {
        set(i, (byte) (z ? 1 : 0));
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
        // Any nonzero byte reads as true.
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
    public void put(byte[] bArr, int i, int i2) {
        this.buffer.put(bArr, i, i2);
    }

    @Override
    public void clear() {
        this.buffer.clear();
    }
}
