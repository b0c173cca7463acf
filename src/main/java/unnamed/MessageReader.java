/*
 * Decodes values written in a MessagePack-style layout from a MessageBuffer: readObject reads a
 * type byte, getType classifies it, and a read method per type pulls the payload and returns a
 * boxed number, Boolean, byte array, Object array, HashMap or Date. Arrays and maps call
 * readObject again for each element, so nesting is decoded recursively. Payload reads go through
 * small helpers that follow each buffer read with buffer.advance(), and the reader keeps no state
 * besides the shared buffer.
 */
package unnamed;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;

public class MessageReader {
    public final MessageBuffer buffer;

    public MessageReader(MessageBuffer b) {
        buffer = b;
    }


    /**
     * Checks run from the widest mask down: high bit clear is a positive fixint, top three bits
     * set a negative fixint, then 101xxxxx, then the 1001 and 1000 nibbles, then exact bytes;
     * masking makes a sign-extended byte work, e.g. (byte)0xdc as -36 gives 0xc0, then 0xd0, and
     * ends at ARRAY, while unlisted bytes such as 0xc4 throw.
     */
    public ValueType getType(int b) throws IOException {
        if ((b & 0x80) == 0) {
            // Fixint形式
            return ValueType.INTEGER;
        } else if ((b & 0xe0) == 0xe0) {
            // Negative Fixint
            return ValueType.INTEGER;
        }
        switch (b & 0xe0) {
            case 0xa0:
                // Fixstr形式
                return ValueType.RAW;
        }
        switch (b & 0xf0) {
            case 0x90:
                // Fixarray形式
                return ValueType.ARRAY;
            case 0x80:
                // Fixmap形式
                return ValueType.MAP;
        }
        switch (b & 0xff) {
            case 0xc0:      // nil
                return ValueType.NIL;
            case 0xc2:      // false
            case 0xc3:      // true
                return ValueType.BOOLEAN;
            case 0xca:      // float
            case 0xcb:      // double
                return ValueType.FLOAT;
            case 0xcc:      // unsigned int8
            case 0xcd:      // unsigned int16
            case 0xce:      // unsigned int32
            case 0xcf:      // unsigned int64
                return ValueType.INTEGER;
            case 0xd0:      // signed int8
            case 0xd1:      // signed int16
            case 0xd2:      // signed int32
            case 0xd3:      // signed int64
                return ValueType.INTEGER;
            case 0xda:      // str16
            case 0xdb:      // str32
                return ValueType.RAW;
            case 0xdc:      // array16
            case 0xdd:      // array32
                return ValueType.ARRAY;
            case 0xde:      // map16
            case 0xdf:      // map32
                return ValueType.MAP;
            // 0xc1 is decoded here as a date, whose payload readDate reads.
            case 0xc1:
                return ValueType.DATE;
            default:
                throw new IOException("Invalid byte: " + b);
        }
    }

    public Object readObject() throws IOException {
        // Returns null both for a nil value and when the buffer is empty, so callers cannot tell
        // them apart from the result alone.
        if (hasNext()) {
            final byte b = buffer.readByte();
            final ValueType type = getType(b);
            switch (type) {
                case BOOLEAN:
                    return readBoolean(b);
                case INTEGER:
                    return readNumber(b);
                case FLOAT:
                    return readFloatValue(b);
                case RAW:
                    return readBinary(b);
                case ARRAY:
                    return readArray(b);
                case MAP:
                    return readMap(b);
                case DATE:
                    return readDate(b);
                case NIL:
                default:

                    break;
            }
        }
        return null;
    }

    /**
     * @return 如果有下一条消息则返回true，否则返回fasle
     */
    public boolean hasNext() {
        return buffer.hasRemaining();
    }

    /**
     * Reads a long via readLong and hands it to Date as milliseconds since the epoch.
     */
    public final Object readDate(int b) throws IOException {
        long timeStamp = readLong();
        return new Date(timeStamp);
    }

    public final Object readMap(int b) throws IOException {
        int v = 0;
        // For fixmap the pair count is the low four bits, e.g. 0x83 gives 3 pairs; 0xde takes an
        // unsigned 16-bit count and 0xdf a 32-bit count that checkLength rejects when negative.
        if ((b & 0xf0) == 0x80) {
            // Fixmap形式
            v = b & (byte) 0x0f;
        } else {
            switch (b & 0xFF) {
                case 0xde:
                    v = readUnsignedShort();
                    break;
                case 0xdf:
                    v = checkLength(readInt());
                    break;
                default:
                    throw new IOException("Invalid Array count: " + b);
            }
        }
        // Each pair reads the key then the value through readObject; a repeated key keeps the last
        // value, and byte-array keys compare by identity, so equal raw keys stay separate entries.
        HashMap m = new HashMap<>();
        for (int i = 0; i < v; i++) {
            Object k = readObject();
            Object value = readObject();
            m.put(k, value);
        }
        return m;
    }

    public final Object readArray(int b) throws IOException {
        int v = 0;
        if ((b & 0xf0) == 0x90) {
            // Fixarray
            v = b & (byte) 0x0f;
        } else {
            switch (b & 0xFF) {
                case 0xdc:
                    v = readUnsignedShort();
                    break;
                case 0xdd:
                    v = checkLength(readInt());
                    break;
                default:
                    throw new IOException("Invalid Array count: " + b);
            }
        }
        // The array is sized from the count before any element is read; an element past the end of
        // the buffer comes back as null.
        Object[] array = new Object[v];
        for (int i = 0; i < v; i++) {
            array[i] = readObject();
        }
        return array;
    }


    /**
     * 0xca yields a boxed Float and 0xcb a Double.
     */
    public final Object readFloatValue(final int b) throws IOException {
        switch (b & 0xff) {
            case 0xca:
                return readFloat();
            case 0xcb:
                return readDouble();
            default:
                throw new IOException("Invalid Float: " + b);
        }
    }

    public final Object readNumber(int b) throws IOException {
        // Fixint bytes are the value itself: 0x05 gives 5, and 0xff, sign-extended from the byte,
        // gives -1.
        if ((b & 0x80) == 0) {
            // Fixint形式
            return b;
        } else if ((b & 0xe0) == 0xe0) {
            // Negative Fixint
            return b;
        }
        switch (b & 0xff) {
            // Unsigned forms read the signed width and add 2^8, 2^16 or 2^32 when negative, so a
            // byte read as -1 becomes 255; the boxed type varies by range, e.g. 0xcc returns a
            // Byte below 128 and an Integer from 128 up, and 0xce moves to Long.
            case 0xcc: {
                byte r = readByte();
                if (r < 0) {
                    int v = r + 256;
                    return v;
                }
                return r;
            }
            case 0xcd: {
                short r = readShort();
                if (r < 0) {
                    int v = r + 65536;
                    return v;
                }
                return r;
            }
            case 0xce: {
                int r = readInt();
                if (r < 0) {
                    long v = r + 4294967296L;
                    return v;
                }
                return r;
            }
            case 0xd0:
                return readByte();
            case 0xd1:
                return readShort();
            case 0xd2:
                return readInt();
            // Both 64-bit forms return the long as read, with no unsigned adjustment.
            case 0xcf:
            case 0xd3: {
                long r = readLong();
                return r;
            }
            default:

                throw new IOException("Invalid byte: " + b);

        }
    }

    public final Object readBinary(int b) throws IOException {
        int v = 0;
        // Fixraw length is the low five bits, e.g. 0xa5 gives 5 bytes.
        if ((b & 0xe0) == 0xa0) {
            // Fixraw形式
            v = b & (byte) 0x1f;
        } else {
            switch (b & 0xFF) {
                case 0xda:
                    v = readUnsignedShort();
                    break;
                case 0xdb:
                    v = checkLength(readInt());
                    break;
                default:
                    throw new IOException("Invalid Array count: " + b);
            }
        }
        // A zero length returns an empty array without reading from the buffer.
        if (v == 0) {
            return new byte[0];
        }
        byte[] ba = new byte[v];
        buffer.read(ba, 0, ba.length);
        return ba;
    }

    /**
     * A 32-bit length with the top bit set reads as a negative int; the message prints it
     * unsigned, e.g. 0x80000000 shows 2147483648.
     */
    private static int checkLength(int length) throws IOException {
        if (length < 0) {
            throw new IOException("Invalid length: " + (length & 0xffffffffL));
        }
        return length;
    }

    /**
     * Returns null for any byte other than 0xc2 or 0xc3.
     */
    public Boolean readBoolean(int b) {
        switch (b & 0xff) {
            case 0xc2:
                return Boolean.FALSE;
            case 0xc3:
                return Boolean.TRUE;
        }
        return null;
    }

    public final byte readByte() throws IOException {
        final byte b = buffer.readByte();
        buffer.advance();
        return b;
    }

    /**
     * Widens a signed 16-bit read to the range 0 to 65535, e.g. -1 becomes 65535.
     */
    public final int readUnsignedShort() throws IOException {
        int r = readShort();
        if (r < 0) {
            int v = r + 65536;
            return v;
        }
        return r;
    }

    public final short readShort() throws IOException {
        short b = buffer.readShort();
        buffer.advance();
        return b;
    }

    public final int readIntValue() throws IOException {
        return readInt();
    }

    public final int readInt() throws IOException {
        int i = buffer.readInt();
        buffer.advance();
        return i;
    }

    public final long readLong() throws IOException {
        long i = buffer.readLong();
        buffer.advance();
        return i;
    }

    public final float readFloat() throws IOException {
        float b = buffer.readFloat();
        buffer.advance();
        return b;
    }

    public final double readDouble() throws IOException {
        double b = buffer.readDouble();
        buffer.advance();
        return b;
    }

}
