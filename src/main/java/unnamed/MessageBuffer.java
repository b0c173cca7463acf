package unnamed;

import java.io.IOException;

/**
 * The bytes MessageReader reads from: each read takes big-endian values off the input, advance
 * marks the value read as consumed.
 */
public interface MessageBuffer {
    boolean hasRemaining();

    byte readByte() throws IOException;

    short readShort() throws IOException;

    int readInt() throws IOException;

    long readLong() throws IOException;

    float readFloat() throws IOException;

    double readDouble() throws IOException;

    void read(byte[] b, int off, int len) throws IOException;

    void advance();
}
