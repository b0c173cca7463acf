/*
 * Writes type bytes and values through a DataOutputStream, which stores multi-byte values
 * big-endian.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

/** Where MessagePacker writes: a type byte, optionally followed by a big-endian value. */
public class PackOutput {
    private final DataOutputStream out;

    public PackOutput(DataOutputStream out) {
        this.out = out;
    }

    public void writeByte(int b) throws IOException {
        out.writeByte(b);
    }

    public void writeByteAndShort(int b, int v) throws IOException {
        out.writeByte(b);
        // writeShort keeps only the low 16 bits: v 300 is written as 0x01 0x2C after the type
        // byte.
        out.writeShort(v);
    }

    public void writeByteAndInt(int b, int v) throws IOException {
        out.writeByte(b);
        out.writeInt(v);
    }

    public void writeByteAndLong(int b, long v) throws IOException {
        out.writeByte(b);
        out.writeLong(v);
    }

    public void writeByteAndFloat(int b, float v) throws IOException {
        out.writeByte(b);
        out.writeFloat(v);
    }

    public void writeByteAndDouble(int b, double v) throws IOException {
        out.writeByte(b);
        out.writeDouble(v);
    }

    public void write(byte[] b, int off, int len) throws IOException {
        out.write(b, off, len);
    }

    public void close() throws IOException {
        // Only flushes; the DataOutputStream stays open for whoever passed it in.
        out.flush();
    }
}
