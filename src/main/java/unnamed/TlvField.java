package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * One field of a long-link packet body (Packet.Body): a code and its value bytes, written as one
 * byte of code, two bytes of big-endian length, then the value. Numbers are big-endian (an int in
 * four bytes, a long in eight); strings are UTF-8.
 */
public final class TlvField {
    private static final int PREFIX_LENGTH = 3;

    private final int code;
    private final byte[] value;

    public TlvField(int code, byte[] value) {
        this.code = code;
        this.value = value;
    }

    public TlvField(int code, int value) {
        this(code, ByteBuffer.allocate(4).putInt(value).array());
    }

    public TlvField(int code, long value) {
        this(code, ByteBuffer.allocate(8).putLong(value).array());
    }

    public TlvField(int code, String value) {
        this(code, value.getBytes(StandardCharsets.UTF_8));
    }

    /** Reads one field at the buffer's position; null when the buffer holds less than a whole field. */
    public static TlvField parse(ByteBuffer buffer) {
        if (buffer.remaining() < PREFIX_LENGTH) {
            return null;
        }
        int start = buffer.position();
        int code = buffer.get() & 0xFF;
        int length = buffer.getShort() & 0xFFFF;
        if (buffer.remaining() < length) {
            buffer.position(start);
            return null;
        }
        byte[] value = new byte[length];
        buffer.get(value);
        return new TlvField(code, value);
    }

    public int getCode() {
        return code;
    }

    public int getSize() {
        return PREFIX_LENGTH + value.length;
    }

    public void writeTo(ByteBuffer buffer) {
        buffer.put((byte) code);
        buffer.putShort((short) value.length);
        buffer.put(value);
    }

    public byte[] getBytes() {
        return value;
    }

    public String getString() {
        return new String(value, StandardCharsets.UTF_8);
    }

    /** The value as an unsigned big-endian number of up to eight bytes. */
    public long getLong() {
        long result = 0;
        for (byte b : value) {
            result = (result << 8) | (b & 0xFF);
        }
        return result;
    }
}
