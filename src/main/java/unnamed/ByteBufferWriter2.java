package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Little-endian writer over a ByteBuffer. Relative puts advance the position. Indexed puts write
 * at an absolute offset and leave the position unchanged.
 */
public class ByteBufferWriter2 implements y5a {
    public final ByteBuffer buffer;

    public ByteBufferWriter2(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
        // This sets the byte order on the buffer that was passed in, so other holders of that
        // buffer see it too. For example, putInt(1) writes 01 00 00 00.
        this.buffer.order(ByteOrder.LITTLE_ENDIAN);
    }

    @Override
    public void a(double d) {
        this.buffer.putDouble(d);
    }

    @Override
    public void b(float f) {
        this.buffer.putFloat(f);
    }

    @Override
    public void c(short s) {
        this.buffer.putShort(s);
    }

    @Override
    public void d(boolean z) {
        // A boolean takes one byte, 1 or 0.
        this.buffer.put(z ? (byte) 1 : (byte) 0);
    }

    @Override
    public void e(int i) {
        this.buffer.putInt(i);
    }

    @Override
    public void f(long j) {
        this.buffer.putLong(j);
    }

    @Override
    public int g() {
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
    public void h(int i, byte[] bArr, int i2, int i3) {
        // Copies i3 bytes of bArr, starting at index i2, to offset i. The old position is then
        // restored so sequential writes continue where they left off.
        m(i3 - i2 + i);
        int position = this.buffer.position();
        ((Buffer) this.buffer).position(i);
        this.buffer.put(bArr, i2, i3);
        ((Buffer) this.buffer).position(position);
    }

    @Override
    public void i(int i, int i2) {
        m(i + 4);
        this.buffer.putInt(i, i2);
    }

    @Override
    public void j(int i, float f) {
        m(i + 4);
        this.buffer.putFloat(i, f);
    }

    @Override
    public byte[] k() {
        // Works only for buffers with an accessible backing array. For direct or read-only
        // buffers, ByteBuffer.array() throws.
        return this.buffer.array();
    }

    @Override
    public String l(int i, int i2) {
        return tvc.h(this.buffer, i, i2);
    }

    @Override
    public boolean m(int i) {
        return i <= this.buffer.limit();
    }

    @Override
    public void n(int i, byte b) {
        m(i + 1);
        this.buffer.put(i, b);
    }

    @Override
    public int o() {
        return this.buffer.position();
    }

    @Override
    public void p(int i, boolean z) {
        n(i, (byte) (z ? 1 : 0));
    }

    @Override
    public void q(byte b) {
        this.buffer.put(b);
    }

    @Override
    public void r(int i, double d) {
        m(i + 8);
        this.buffer.putDouble(i, d);
    }

    @Override
    public boolean s(int i) {
        // Any nonzero byte reads as true.
        return get(i) != 0;
    }

    @Override
    public void t(int i, short s) {
        m(i + 2);
        this.buffer.putShort(i, s);
    }

    @Override
    public void u(int i, long j) {
        m(i + 8);
        this.buffer.putLong(i, j);
    }

    @Override
    public void v(byte[] bArr, int i, int i2) {
        this.buffer.put(bArr, i, i2);
    }
}
