/*
 * Computes a reflected 64-bit CRC for callers of java.util.zip.Checksum. A static block builds
 * eight lookup tables once. update consumes eight bytes per step through those tables and finishes
 * any leftover bytes one at a time. Between calls, crc holds the finished (inverted) value, so
 * update inverts on entry and on exit, and consecutive calls continue one stream. shiftCrc,
 * squareMatrix and multiplyVector join the CRCs of two adjacent blocks using 64x64 bit matrices
 * over GF(2).
 */
package unnamed;

import java.util.zip.Checksum;

public class Crc64Checksum implements Checksum {
    public static final long POLY = -3932672073523589310L;
    public long crc;
    public static final int BITS = 64;
    /**
     * TABLES[0][i] is byte i run through eight single-bit shifts. TABLES[j][i] is that value
     * advanced through j further zero bytes, so one step can fold eight input bytes.
     */
    public static final long[][] TABLES = new long[8][256];

    static {
        for (int i = 0; i < 256; i++) {
            long crc = (long) i;
            for (int j = 0; j < 8; j++) {
                if ((1 & crc) == 1) {
                    crc = (crc >>> 1) ^ POLY;
                } else {
                    crc = (crc >>> 1);
                }
            }
            TABLES[0][i] = crc;
        }

        for (int i = 0; i < 256; i++) {
            long crc = TABLES[0][i];

            for (int j = 1; j < 8; j++) {
                // Each pass pushes the previous entry through one more zero byte, which builds
                // TABLES[j] from TABLES[j-1].
                crc = (crc >>> 8) ^ TABLES[0][(int) (crc & 0xFF)];
                TABLES[j][i] = crc;
            }
        }
    }

    // Combines the CRC of a first block with the CRC of a following block of len bytes.
    public static long shiftCrc(long crc1, long crc2, long len) {
        if (len == 0) {
            return crc1;
        }

        long[] bit_sq = new long[BITS];
        long[] odd = new long[BITS];
        // odd becomes the operator for one zero bit. Row 0 is POLY, because the low bit shifted
        // out feeds back. Row i is 1<<(i-1), a plain right shift. The two squarings that follow
        // leave odd as the four-bit operator.
        odd[0] = POLY;
        long bit = 1;

        for (int i = 1; i < BITS; i++) {
            odd[i] = bit;
            bit = bit << 1;
        }
        squareMatrix(bit_sq, odd);
        squareMatrix(odd, bit_sq);

        // Each half-step squares the operator again, so pass k holds the operator for 2^k zero
        // bytes and applies it when bit k of len is set. For example, len=3 applies the one-byte
        // operator and then the two-byte operator, and crc2 is XORed in at the end.
        do {
            squareMatrix(bit_sq, odd);
            if ((len & 1) == 1) {
                crc1 = multiplyVector(bit_sq, crc1);
            }
            len = len >>> 1;
            if (len == 0) {
                break;
            }
            squareMatrix(odd, bit_sq);
            if ((len & 1) == 1) {
                crc1 = multiplyVector(odd, crc1);
            }
            len = len >>> 1;
        } while (len != 0);
        return crc1 ^ crc2;
    }

    /**
     * Writes src times src into dst. dst must be a different array from src, because rows of src
     * are still being read while dst is filled.
     */
    public static void squareMatrix(long[] dst, long[] src) {
        for (int i = 0; i < BITS; i++) {
            dst[i] = multiplyVector(src, src[i]);
        }
    }

    /**
     * Computes a GF(2) product by XORing matrix[i] for each set bit i of vector. The unsigned
     * shift ends the loop after at most 64 rounds, and a vector of 0 gives 0.
     */
    public static long multiplyVector(long[] matrix, long vector) {
        long value = 0;
        int i = 0;
        while (vector != 0) {
            if ((vector & 1) == 1) {
                value ^= matrix[i];
            }
            vector = vector >>> 1;
            i++;
        }
        return value;
    }

    public Crc64Checksum() {
        this.crc = 0;
    }

    public void updateBytes(byte[] buffer, int len) {
        this.update(buffer, 0, len);
    }

    @Override
    public long getValue() {
        return this.crc;
    }

    @Override
    public void reset() {
        this.crc = 0;
    }

    @Override
    public void update(int b) {
        byte[] buffer = new byte[1];
        // Only the low eight bits of b count.
        buffer[0] = (byte) (b & (long) 0xFF);
        this.updateBytes(buffer, 1);
    }

    @Override
    public void update(byte[] buff, int offset, int len) {
        // A zero or negative len skips both loops, so the two inversions cancel and crc is left
        // unchanged. A len past the end of buff throws ArrayIndexOutOfBoundsException.
        crc = crc ^ 0xFFFFFFFFFFFFFFFFL;
        while (len >= 8) {
            // Byte offset+k is mixed with byte k of crc and looked up in TABLES[7-k]. The earliest
            // byte needs the most further shifts, so it uses the highest table.
            long j = TABLES[7][(int) ((buff[offset] & 0xFF ^ crc) & 0xFF)]
                    ^ (TABLES[6][(int) (((buff[offset + 1] & 0xFF ^ (crc >>> 8)) & 0xFF))]
                    ^ (TABLES[5][(int) (((buff[offset + 2] & 0xFF ^ (crc >>> 16)) & 0xFF))]
                    ^ (TABLES[4][(int) (((buff[offset + 3] & 0xFF ^ (crc >>> 24)) & 0xFF))]
                    ^ (TABLES[3][(int) (((buff[offset + 4] & 0xFF ^ (crc >>> 32)) & 0xFF))]
                    ^ (TABLES[2][(int) (((buff[offset + 5] & 0xFF ^ (crc >>> 40)) & 0xFF))]
                    ^ (TABLES[1][(int) (((buff[offset + 6] & 0xFF ^ (crc >>> 48)) & 0xFF))]
                    ^ (TABLES[0][(int) ((buff[offset + 7] & 0xFF ^ crc >>> 56))])))))));
            offset += 8;
            len -= 8;
            crc = j;
        }

        while (len > 0) {
            // Masking after the XOR removes the byte's sign extension.
            crc = TABLES[0][(int) (((buff[offset] ^ crc) & 0xFF))] ^ crc >>> 8;
            offset += 1;
            len -= 1;
        }
        crc = crc ^ 0xFFFFFFFFFFFFFFFFL;
    }
}
