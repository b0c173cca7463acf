/*
 * Describes one length-prefixed record inside a byte array without copying it: parse reads a
 * length byte and a type byte at an offset and records in the shared array where the payload lies.
 */
package unnamed;

import android.annotation.TargetApi;

public class Pdu {
    public static final String TAG = "Pdu";
    public static final byte INVALID_TYPE = -1;
    public static final byte DEFAULT_TYPE = 22;
    public byte type;
    public int length;
    public int start;
    public int end;
    public byte[] data;

    /**
     * Reads a length/type/data structure at the given offset; returns null if none fits.
     */
    @TargetApi(9)
    public static Pdu parse(byte[] data, int offset) {
        if (data.length - offset >= 2) {
            byte length = data[offset];
            // The length is a signed byte, so stored values of 128 and above read as negative and
            // are rejected like 0.
            if (length > 0) {
                byte type = data[offset + 1];
                // At least one payload byte must follow the type byte.
                if (offset + 2 < data.length) {
                    Pdu pdu = new Pdu();
                    // end is inclusive and counts from the length byte: offset 4 and length 3 give
                    // start 6 and end 7, so getDataLength is length minus 1. A length that runs
                    // past the array is clamped to its last index.
                    pdu.end = offset + length;
                    if (pdu.end >= data.length) {
                        pdu.end = data.length - 1;
                    }
                    pdu.type = type;
                    pdu.length = length;
                    pdu.start = offset + 2;
                    pdu.data = data;
                    return pdu;
                }
            }
        }
        return null;
    }

    public int getDataLength() {
        return this.end - this.start + 1;
    }

    public int getLength() {
        return this.length;
    }

    public int getStart() {
        return this.start;
    }

    public int getEnd() {
        return this.end;
    }

    public byte getType() {
        return this.type;
    }
}
