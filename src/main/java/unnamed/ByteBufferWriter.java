/*
 * Collects raw bytes and text lines in memory and hands them out as a byte array or a wrapped
 * ByteBuffer. Each line is encoded as UTF-8 and ended with one newline byte (10); IOExceptions
 * from the stream are rethrown as RuntimeException.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class ByteBufferWriter implements LineOutput.Sink {
    public final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    @Override
    public void write(byte[] bytes) {
        try {
            this.buffer.write(bytes);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void writeNewline() {
        writeLine("");
    }

    @Override
    public void writeLine(String line) {
        try {
            write(line.getBytes("UTF8"));
            this.buffer.write(10);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Bytes buffered so far, newline bytes included; for example writeLine("ab") adds 3.
     */
    @Override
    public int count() {
        return this.buffer.size();
    }

    /**
     * Wraps a fresh copy of the bytes, so later writes do not show up in the returned buffer.
     */
    public ByteBuffer toByteBuffer() {
        return ByteBuffer.wrap(this.buffer.toByteArray());
    }

    public byte[] toByteArray() {
        return this.buffer.toByteArray();
    }
}
