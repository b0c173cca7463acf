/*
 * Encodes Java values as MessagePack bytes and hands them to a PackOutput. Every integer overload
 * goes through writeLong, which picks the shortest form for the value. Strings are written as
 * their UTF-8 bytes through write(byte[]). The array and map begin methods write only a header
 * with the count, so the caller must then write exactly that many elements (for a map, that many
 * key and value pairs).
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Date;

/**
 * Writes MessagePack values in the form MessageReader reads: integers in their shortest form,
 * strings and byte arrays as raw bytes (fixraw, raw16, raw32), arrays and maps by count, and a
 * date as 0xc1 followed by its milliseconds.
 */
public class MessagePacker {
    private final PackOutput out;

    public MessagePacker(PackOutput out) {
        this.out = out;
    }

    public void writeNil() throws IOException {
        out.writeByte(0xc0);
    }

    public void writeBoolean(boolean v) throws IOException {
        out.writeByte(v ? 0xc3 : 0xc2);
    }

    public void writeByte(byte v) throws IOException {
        writeLong(v);
    }

    public void writeShort(short v) throws IOException {
        writeLong(v);
    }

    public void writeInt(int v) throws IOException {
        writeLong(v);
    }

    public void write(int v) throws IOException {
        writeLong(v);
    }

    public void writeLong(long v) throws IOException {
        // Values from -32 to 127 fit in the tag byte itself, so 5 or -5 takes a single byte.
        if (v >= -32 && v < 128) {
            out.writeByte((int) v);
        } else if (v >= 0) {
            if (v < 256) {
                out.writeByte(0xcc);
                out.writeByte((int) v);
            } else if (v < 65536) {
                out.writeByteAndShort(0xcd, (int) v);
            } else if (v <= 0xffffffffL) {
                // The int cast keeps the low 32 bits, so 0xffffffffL passes as -1 with the same
                // bit pattern.
                out.writeByteAndInt(0xce, (int) v);
            } else {
                out.writeByteAndLong(0xcf, v);
            }
        } else if (v >= Byte.MIN_VALUE) {
            out.writeByte(0xd0);
            out.writeByte((int) v);
        } else if (v >= Short.MIN_VALUE) {
            out.writeByteAndShort(0xd1, (int) v);
        } else if (v >= Integer.MIN_VALUE) {
            out.writeByteAndInt(0xd2, (int) v);
        } else {
            out.writeByteAndLong(0xd3, v);
        }
    }

    /**
     * A timestamp is written as an ordinary integer, with no 0xc1 tag, so a reader cannot tell it
     * from other numbers.
     */
    public void writeTimestamp(long millis) throws IOException {
        writeLong(millis);
    }

    public void writeDate(Date date) throws IOException {
        out.writeByteAndLong(0xc1, date.getTime());
    }

    public void writeFloat(float v) throws IOException {
        out.writeByteAndFloat(0xca, v);
    }

    public void writeDouble(double v) throws IOException {
        out.writeByteAndDouble(0xcb, v);
    }

    public void writeString(String s) throws IOException {
        write(s.getBytes(StandardCharsets.UTF_8));
    }

    public void write(byte[] b) throws IOException {
        // The length counts UTF-8 bytes, not chars. Up to 31 bytes go in the tag byte; 40 bytes
        // become 0xda and a 16-bit length.
        int n = b.length;
        if (n < 32) {
            out.writeByte(0xa0 | n);
        } else if (n < 65536) {
            out.writeByteAndShort(0xda, n);
        } else {
            out.writeByteAndInt(0xdb, n);
        }
        out.write(b, 0, n);
    }

    public void writeArrayBegin(int size) throws IOException {
        if (size < 16) {
            out.writeByte(0x90 | size);
        } else if (size < 65536) {
            out.writeByteAndShort(0xdc, size);
        } else {
            out.writeByteAndInt(0xdd, size);
        }
    }

    /**
     * Writes nothing, because the element count was already given in the header.
     */
    public void writeArrayEnd() {
    }

    public void writeMapBegin(int size) throws IOException {
        if (size < 16) {
            out.writeByte(0x80 | size);
        } else if (size < 65536) {
            out.writeByteAndShort(0xde, size);
        } else {
            out.writeByteAndInt(0xdf, size);
        }
    }

    public void writeMapEnd() {
    }
}
