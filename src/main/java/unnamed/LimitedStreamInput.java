/*
 * Reads big-endian primitives and byte runs through a DataInputStream while counting down a byte
 * budget, so a message cannot be read past its declared length. Each read first calls take, which
 * checks and subtracts its byte count before the stream is touched, and hasRemaining reports
 * whether any budget is left.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/** A MessageBuffer over the first length bytes of a stream. */
public class LimitedStreamInput implements MessageBuffer {
    private final DataInputStream in;
    /**
     * Bytes this buffer may still read; only take lowers it.
     */
    private long remaining;

    public LimitedStreamInput(InputStream in, long length) {
        this.in = new DataInputStream(in);
        this.remaining = length;
    }

    /**
     * Throws EOFException and leaves remaining unchanged when the request is larger than what is
     * left. For example, with 3 bytes left, readInt asks for 4 and fails with "message ends after
     * 3 more bytes, 4 wanted".
     */
    private void take(int count) throws IOException {
        if (remaining < count) {
            throw new EOFException("message ends after " + remaining + " more bytes, " + count + " wanted");
        }
        remaining -= count;
    }

    @Override
    public boolean hasRemaining() {
        return remaining > 0;
    }

    @Override
    public byte readByte() throws IOException {
        take(1);
        return in.readByte();
    }

    @Override
    public short readShort() throws IOException {
        take(2);
        return in.readShort();
    }

    @Override
    public int readInt() throws IOException {
        take(4);
        return in.readInt();
    }

    @Override
    public long readLong() throws IOException {
        take(8);
        return in.readLong();
    }

    @Override
    public float readFloat() throws IOException {
        take(4);
        return in.readFloat();
    }

    @Override
    public double readDouble() throws IOException {
        take(8);
        return in.readDouble();
    }

    @Override
    public void read(byte[] b, int off, int len) throws IOException {
        take(len);
        in.readFully(b, off, len);
    }

    /** Each read has already taken its bytes off the stream. */
    @Override
    public void advance() {
    }
}
