/*
 * Computes a 64-bit fingerprint of a byte range, offered both as a HashFunction whose hash method
 * wraps the long in a HashCode and as static methods. fingerprint picks one of three mixing
 * routines by length (up to 32, 33 to 64, over 64 bytes), then folds that result together with the
 * first and last 8-byte words through hashCombine. The routines share only the constants K0 to K3
 * and the helpers shiftMix and weakHash. No instance state is kept, so the constructors' argument
 * has no effect on any output.
 */
package unnamed;

import com.google.common.base.Preconditions;

import com.google.common.annotations.Beta;
import com.google.common.hash.HashCode;
import com.google.common.hash.HashFunction;

/**
 * Hash function producing 64-bit fingerprints.
 */
@Beta
public final class Fingerprint2011 extends BaseHashFunction {
    public static final HashFunction INSTANCE = new Fingerprint2011(0);

    public static final long K0 = 0xa5b85c5e198ed849L;
    public static final long K1 = 0x8d58ac26afe12e47L;
    public static final long K2 = 0xc47b6e9e3a970ed3L;
    public static final long K3 = 0xc6a4a7935bd1e995L;

    public Fingerprint2011() {
        super(0);
    }

    public Fingerprint2011(int i) {
        super(0);
    }

    @Override
    public int blockSize() {
        return 64;
    }

    @Override
    public HashCode hash(byte[] input, int off, int len) {
        // Rejects a range whose off or off + len falls outside the array before any word is read;
        // the static fingerprint method makes no such check itself.
        Preconditions.checkPositionIndexes(off, off + len, input.length);
        return HashCode.fromLong(fingerprint(input, off, len));
    }

    @Override
    public String toString() {
        return "Hashing.fingerprint2011()";
    }

    @ResultAnnotation
    public static long fingerprint(byte[] input, int off, int len) {
        // Short inputs use a fixed seed
        long h = (len <= 32 ? hash0To32(input, off, len, -1397348546323613475L) :
                (len <= 64 ? hash33To64(input, off, len) : hashOver64(input, off, len)));
        // a takes the first word once at least 8 bytes exist, but b takes the last word only from
        // 9 bytes up, so an input of exactly 8 bytes mixes its single word as a and K0 as b.
        long a = (len >= 8 ? LittleEndianBytes.load64(input, off) : K0);
        long b = (len >= 9 ? LittleEndianBytes.load64(input, off + len - 8) : K0);
        long c = hashCombine(h + b, a);
        // 0 and 1 are shifted away from their original values
        if (c == 0 || c == 1) {
            c += -2;
        }
        return c;
    }

    /**
     * XORs the value with its own top 17 bits moved down, so high bits reach the low end of the
     * word.
     */
    private static long shiftMix(long val) {
        return val ^ (val >>> 47);
    }

    /**
     * Reads four words covering 32 bytes from pos, mixes them with the two seeds and writes the
     * pair into output[0] and output[1]; callers may pass seeds taken from the same output array,
     * because Java evaluates those arguments before the call overwrites it.
     */
    private static void weakHash(byte[] s, int pos,
                                 long seedA, long seedB, long[] output) {
        long a = LittleEndianBytes.load64(s, pos);
        LittleEndianBytes.LongReader reader = LittleEndianBytes.reader;
        long b = reader.getLong(s, pos + 8);
        long c = reader.getLong(s, pos + 16);
        long d = reader.getLong(s, pos + 24);
        seedA += a;
        seedB = Long.rotateRight(seedB + seedA + d, 51);
        long c2 = seedA + b + c;
        long d2 = Long.rotateRight(c2, 23) + seedB;
        output[0] = c2 + d;
        output[1] = d2 + seedA;
    }

    @ResultAnnotation
    public static long hash0To32(byte[] s, int pos, int len, long seed) {
        // end is len rounded down to a multiple of 8 and rem the leftover count; for len 13 the
        // loop reads one full word at offset 0 and the 5 bytes at offset 8 go through
        // load64Safely.
        int end = len & ~7;
        int rem = len & 7;
        // Mixing len into the seed gives each length its own starting state.
        long h = seed ^ (len * K3);
        for (int i = 0; i < end; i += 8) {
            long k = LittleEndianBytes.load64(s, pos + i) * K3;
            k = shiftMix(k) * K3;

            h ^= k;
            h *= K3;
        }
        if (rem != 0) {
            long k = LittleEndianBytes.load64Safely(s, pos + end, rem);
            h ^= k;
            h *= K3;
        }
        // Two final shift-mix rounds spread the last word's bits across the result; for len 0 only
        // this step acts on the seed.
        h = shiftMix(h) * K3;
        h = shiftMix(h);
        return h;
    }

    @ResultAnnotation
    public static long hashCombine(long a, long b) {
        // Mixes b into a in two multiply and shift-mix rounds; argument order matters because a
        // enters twice and b once.
        long mul = (b ^ a) * K3;
        long x = (a ^ (mul ^ (mul >>> 47))) * K3;
        return (x ^ (x >>> 47)) * K3;
    }

    private static long hash33To64(byte[] s, int pos, int len) {
        // Lengths here are 33 to 64, so the words read from the start (pos to pos + 31) and from
        // the end (end - 32 to end - 1) cover every byte, overlapping when len is under 64.
        long z = LittleEndianBytes.load64(s, pos + 24);
        LittleEndianBytes.LongReader reader = LittleEndianBytes.reader;
        int end = pos + len;
        long a = (reader.getLong(s, end - 16) + len) * K0 + reader.getLong(s, pos);
        long b = Long.rotateRight(a + z, 52);
        long c = Long.rotateRight(a, 37);
        a += reader.getLong(s, pos + 8);
        c += Long.rotateRight(a, 7);
        a += reader.getLong(s, pos + 16);
        long vf = a + z;
        long vs = Long.rotateRight(a, 31) + b + c;
        // The second half repeats the first half's rotate pattern on the trailing 32 bytes to get
        // wf and ws.
        a = reader.getLong(s, pos + 16) + reader.getLong(s, end - 32);
        z = reader.getLong(s, end - 8);
        b = Long.rotateRight(a + z, 52);
        c = Long.rotateRight(a, 37);
        a += reader.getLong(s, end - 24);
        c += Long.rotateRight(a, 7);
        a += reader.getLong(s, end - 16);
        long wf = a + z;
        long ws = Long.rotateRight(a, 31) + b + c;
        // Each half's first value is paired with the other half's second value before the final
        // mix.
        long r = shiftMix((wf + vs) * K0 + (ws + vf) * K2);
        return shiftMix(r * K0 + vs) * K2;
    }

    public static long hashOver64(byte[] input, int pos, int len) {
        long x = LittleEndianBytes.load64(input, pos);
        int end = pos + len;
        LittleEndianBytes.LongReader reader = LittleEndianBytes.reader;
        // Before the loop the last 64 bytes are hashed into v and w from end - 64 and end - 32, so
        // the tail is covered even when len is not a multiple of 64.
        long y = reader.getLong(input, end - 16) ^ K1;
        long z = K0 ^ reader.getLong(input, end - 56);
        long[] v = new long[2];
        long[] w = new long[2];
        weakHash(input, end - 64, len, y, v);
        weakHash(input, end - 32, len * K1, K0, w);
        z += shiftMix(v[1]) * K1;
        x = Long.rotateRight(z + x, 39) * K1;
        y = Long.rotateRight(y, 33) * K1;
        // Bytes left to process in 64-byte chunks
        int remaining = (len - 1) & ~63;
        while (true) {
            x = Long.rotateRight(reader.getLong(input, pos + 16) + x + y + v[0], 37) * K1;
            y = Long.rotateRight(reader.getLong(input, pos + 48) + y + v[1], 42) * K1;
            x ^= w[1];
            y ^= v[0];
            z = Long.rotateRight(z ^ w[0], 33);
            // Each pass reseeds v and w from this chunk's two 32-byte halves, using the state
            // mixed just above.
            weakHash(input, pos, v[1] * K1, x + w[0], v);
            weakHash(input, pos + 32, z + w[1], y, w);
            pos += 64;
            remaining -= 64;
            if (remaining == 0) {
                long h = hashCombine(v[0], w[0]);
                return hashCombine(shiftMix(y) * K1 + h + x, hashCombine(v[1], w[1]) + z);
            }
            // x and z swap roles after every pass except the last, whose values go straight into
            // the final combine.
            long tmp = z;
            z = x;
            x = tmp;
        }
    }
}
