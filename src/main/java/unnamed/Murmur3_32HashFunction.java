/*
 * Implements 32-bit MurmurHash3 as a Guava HashFunction, both as one-shot methods over ints,
 * longs, chars, strings and byte ranges and as a streaming Hasher. Every path splits input into
 * little-endian 32-bit blocks, scrambles each block with mixK1 and folds it into the running state
 * with mixH1. A tail of 1 to 3 bytes is scrambled and XOR-ed in without mixH1, and fmix finishes
 * over the byte length. The supplementaryPlaneFix flag changes only how hashString packs four-byte
 * UTF-8 characters, and it counts in equals alongside the seed.
 */
package unnamed;

import com.google.errorprone.annotations.Immutable;

import com.google.common.base.Preconditions;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.common.hash.HashCode;
import com.google.common.hash.HashFunction;
import com.google.common.hash.Hasher;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.annotation.CheckForNull;

/**
 * 32-bit MurmurHash3 hash function.
 */
@Immutable
@ElementTypesAreNonnullByDefault
public final class Murmur3_32HashFunction extends AbstractHashFunction implements Serializable {
    public static final int MURMUR_C1 = 0xcc9e2d51;
    public static final int MURMUR_C2 = 0x1b873593;

    public final int seed;
    /**
     * When false, hashString does not advance its bit offset after a four-byte UTF-8 character, so
     * the bytes that follow are OR-ed into the same positions. The streaming hasher always
     * advances.
     */
    public final boolean supplementaryPlaneFix;

    public Murmur3_32HashFunction(int seed, boolean supplementaryPlaneFix) {
        super(0);
        this.seed = seed;
        this.supplementaryPlaneFix = supplementaryPlaneFix;
    }

    @Override
    public HashCode hashLong(long input) {
        // The low 32 bits form the first block and the high 32 bits the second, the same blocks
        // hashBytes gets from the value's eight little-endian bytes. 8 is the byte length passed
        // to fmix.
        int k1 = mixK1((int) input);
        int h1 = mixH1(seed, k1);
        k1 = mixK1((int) (input >>> 32));
        h1 = mixH1(h1, k1);
        return fmix(h1, 8);
    }

    @Override
    public HashCode hashUnencodedChars(CharSequence input) {
        int h1 = seed;

        // step through the CharSequence 2 chars at a time
        for (int i = 1; i < input.length(); i += 2) {
            // Each char contributes 16 bits, with the earlier char in the low half. For "ab" the
            // block is 0x00620061.
            int k1 = input.charAt(i - 1) | (input.charAt(i) << 16);
            k1 = mixK1(k1);
            h1 = mixH1(h1, k1);
        }

        // deal with any remaining characters
        if ((input.length() & 1) == 1) {
            int k1 = input.charAt(input.length() - 1);
            k1 = mixK1(k1);
            // The length given to fmix counts two bytes per char.
            h1 ^= k1;
        }

        return fmix(h1, input.length() * 2);
    }

    @Override
    public HashCode hashInt(int input) {
        int k1 = mixK1(input);
        int h1 = mixH1(seed, k1);

        return fmix(h1, 4);
    }

    @Override
    public Hasher newHasher() {
        return new Murmur3_32Hasher(seed);
    }

    @Override
    public HashCode hashString(CharSequence input, Charset charset) {
        if (StandardCharsets.UTF_8.equals(charset)) {
            int utf16Length = input.length();
            int h1 = seed;
            int i = 0;
            int len = 0;
            // Fast path: while the next four chars are all ASCII they form one block directly,
            // lowest char first. The first group holding a non-ASCII char ends this loop, and the
            // rest is handled char by char.
            while (i + 4 <= utf16Length) {
                char c0 = input.charAt(i);
                char c1 = input.charAt(i + 1);
                char c2 = input.charAt(i + 2);
                char c3 = input.charAt(i + 3);
                if (c0 < 0x80 && c1 < 0x80 && c2 < 0x80 && c3 < 0x80) {
                    int k1 = c0 | (c1 << 8) | (c2 << 16) | (c3 << 24);
                    k1 = mixK1(k1);
                    h1 = mixH1(h1, k1);
                    i += 4;
                    len += 4;
                } else {
                    break;
                }
            }
            // buffer collects encoded bytes from bit offset shift upward. shift is below 32 before
            // each char and one char adds at most 32 bits, so the 64-bit long never overflows.
            long buffer = 0;
            int shift = 0;
            for (; i < utf16Length; i++) {
                char c = input.charAt(i);
                if (c < 0x80) {
                    buffer |= (long) c << shift;
                    len++;
                    shift += 8;
                } else if (c < 0x800) {
                    buffer |= Murmur3_32HashFunction.encodeTwoByte(c) << shift;
                    len += 2;
                    shift += 16;
                } else if (c < '\uD800' || c > '\uDFFF') {
                    buffer |= Murmur3_32HashFunction.encodeThreeByte(c) << shift;
                    len += 3;
                    shift += 24;
                } else {
                    // A high surrogate followed by a low surrogate gives a code point different
                    // from c, and i++ then skips the low half. A lone surrogate returns c itself,
                    // and the whole string is rehashed from its encoded bytes, discarding the
                    // state built so far.
                    int codePoint = Character.codePointAt(input, i);
                    if (codePoint == c) {
                        // unpaired surrogate: hash the encoded bytes instead
                        byte[] bytes = input.toString().getBytes(charset);
                        return hashBytes(bytes, 0, bytes.length);
                    }
                    i++;
                    buffer |= Murmur3_32HashFunction.encodeFourByte(codePoint) << shift;
                    if (supplementaryPlaneFix) {
                        shift += 32;
                    }
                    len += 4;
                }

                // Once 32 or more bits are buffered, the low four bytes are mixed as a block and
                // the leftover bits shift down.
                if (shift >= 32) {
                    int k1 = mixK1((int) buffer);
                    h1 = mixH1(h1, k1);
                    buffer >>>= 32;
                    shift -= 32;
                }
            }

            // The remaining 0 to 3 bytes form the tail. With an empty buffer mixK1(0) is 0, so h1
            // is unchanged.
            int k1 = mixK1((int) buffer);
            h1 ^= k1;
            return fmix(h1, len);
        } else {
            // Other charsets hash the encoded bytes, so the result equals hashBytes on those
            // bytes.
            byte[] bytes = input.toString().getBytes(charset);
            return hashBytes(bytes, 0, bytes.length);
        }
    }

    @Override
    public HashCode hashBytes(byte[] input, int off, int len) {
        // Throws IndexOutOfBoundsException unless 0 <= off <= off+len <= input.length.
        Preconditions.checkPositionIndexes(off, off + len, input.length);
        int h1 = seed;
        int i;
        for (i = 0; i + 4 <= len; i += 4) {
            int k1 = mixK1(readLittleEndianInt(input, i + off));
            h1 = mixH1(h1, k1);
        }

        int k1 = 0;
        for (int shift = 0; i < len; i++, shift += 8) {
            // Tail bytes are packed little-endian. Bytes 0x01 0x02 0x03 give k1 = 0x030201.
            k1 ^= (input[off + i] & 0xFF) << shift;
        }
        h1 ^= mixK1(k1);
        return fmix(h1, len);
    }

    /**
     * Returns the two UTF-8 bytes of c with the lead byte in the low 8 bits. For U+00E9 the result
     * is 0xA9C3, meaning bytes C3 then A9. Callers pass only chars from 0x80 to 0x7FF.
     */
    public static long encodeTwoByte(char c) {
        long utf8buffer = 0;
        utf8buffer |= 0b11000000 | (c >>> 6);
        utf8buffer |= (0b10000000 | (c & 0b111111)) << 8;
        return utf8buffer;
    }

    public static long encodeThreeByte(char c) {
        long utf8buffer = 0;
        utf8buffer |= 0b11100000 | (c >>> 12);
        utf8buffer |= (0b10000000 | ((c >>> 6) & 0b111111)) << 8;
        utf8buffer |= (0b10000000 | (c & 0b111111)) << 16;
        return utf8buffer;
    }

    /**
     * The continuation masks are long, so the byte shifted by 24 cannot turn negative and
     * sign-extend into the upper bits of the buffer.
     */
    public static long encodeFourByte(int codePoint) {
        long utf8buffer = 0;
        utf8buffer |= 0b11110000 | (codePoint >>> 18);
        utf8buffer |= (0b10000000L | ((codePoint >>> 12) & 0b111111)) << 8;
        utf8buffer |= (0b10000000L | ((codePoint >>> 6) & 0b111111)) << 16;
        utf8buffer |= (0b10000000L | (codePoint & 0b111111)) << 24;
        return utf8buffer;
    }

    /**
     * Folding in the byte length makes inputs that differ only by trailing zero bytes hash
     * differently. The shifts and multiplies that follow spread every bit across the result.
     */
    public static HashCode fmix(int h1, int length) {
        h1 ^= length;
        // Finalization mix - force all bits of a hash block to avalanche
        h1 ^= h1 >>> 16;
        h1 *= 0x85ebca6b;
        h1 ^= h1 >>> 13;
        h1 *= 0xc2b2ae35;
        h1 ^= h1 >>> 16;
        return HashCode.fromInt(h1);
    }

    @Override
    public int bits() {
        return 32;
    }

    @Override
    public boolean equals(@CheckForNull Object object) {
        if (object instanceof Murmur3_32HashFunction) {
            Murmur3_32HashFunction other = (Murmur3_32HashFunction) object;
            return seed == other.seed && supplementaryPlaneFix == other.supplementaryPlaneFix;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses only the class and the seed. Instances that differ only in supplementaryPlaneFix
        // are unequal but share a hash code, which equals allows.
        return getClass().hashCode() ^ seed;
    }

    @Override
    public String toString() {
        return "Hashing.murmur3_32(" + seed + ")";
    }

    /**
     * Streaming form of the same hash: bytes are appended to buffer little-endian, and each full
     * 32-bit block is mixed as soon as it completes. hash finishes the 0 to 3 leftover bytes as
     * the one-shot methods do, so a byte sequence hashes the same either way.
     */
    public static final class Murmur3_32Hasher extends AbstractHashSink {

        /**
         * Holds pending bytes from bit 0 upward. bufferSize is the number of bits in use and stays
         * below 32 between calls.
         */
        public long buffer;
        public int bufferSize;
        public int h1;
        /**
         * Total bytes absorbed, fed to fmix as the length.
         */
        public int length;
        public boolean done;

        public Murmur3_32Hasher(int seed) {
            super(0);
            this.h1 = seed;
            this.length = 0;
            this.done = false;
        }

        @Override
        @CanIgnoreReturnValue
        public Hasher putInt(int i) {
            this.absorb(4, i);
            return this;
        }

        @Override
        @CanIgnoreReturnValue
        public Hasher putLong(long l) {
            // Writes the low half, then the high half, giving the same result as hashLong.
            this.absorb(4, (int) l);
            this.absorb(4, l >>> 32);
            return this;
        }

        @Override
        @CanIgnoreReturnValue
        public Hasher putChar(char c) {
            absorb(2, c);
            return this;
        }

        @Override
        @CanIgnoreReturnValue
        public Hasher putByte(byte b) {
            absorb(1, b & 0xFF);
            return this;
        }

        @Override
        @CanIgnoreReturnValue
        public Hasher putBytes(byte[] bytes, int offset, int length) {
            Preconditions.checkPositionIndexes(offset, offset + length, bytes.length);
            int i;
            for (i = 0; i + 4 <= length; i += 4) {
                // Whole four-byte groups go in as little-endian ints, and the remaining 0 to 3
                // bytes go one at a time.
                this.absorb(4, readLittleEndianInt(bytes, offset + i));
            }
            while (i < length) {
                putByte(bytes[offset + i]);
                i++;
            }
            return this;
        }

        @Override
        @CanIgnoreReturnValue
        public Hasher putBytes(ByteBuffer buffer) {
            ByteOrder bo = buffer.order();
            // Forcing little-endian makes getInt yield the same block as readLittleEndianInt, and
            // the caller's byte order is restored afterwards. The buffer's position ends at its
            // limit.
            buffer.order(ByteOrder.LITTLE_ENDIAN);

            while (buffer.remaining() >= 4) {
                putInt(buffer.getInt());
            }
            while (buffer.hasRemaining()) {
                putByte(buffer.get());
            }

            buffer.order(bo);
            return this;
        }

        @Override
        public HashCode hash() {
            // A hasher yields one result only, and a second call throws IllegalStateException.
            Preconditions.checkState(!this.done);
            this.done = true;
            this.h1 ^= mixK1((int) buffer);
            return fmix(h1, length);
        }

        /** Appends the low {@code byteCount} bytes of {@code update} and mixes every full 32-bit block. */
        public final void absorb(int byteCount, long update) {
            // Masking to 32 bits stops a negative int from sign-extending above the new bytes.
            // Callers must still pass only byteCount bytes of data, as putByte does with & 0xFF.
            // Example: with 24 bits buffered, putInt brings the total to 56; the low 32 are mixed
            // and 24 remain.
            this.buffer |= (update & 0xFFFFFFFFL) << this.bufferSize;
            this.bufferSize += 8 * byteCount;
            this.length += byteCount;

            if (this.bufferSize >= 32) {
                this.h1 = mixH1(this.h1, mixK1((int) this.buffer));
                this.buffer >>>= 32;
                this.bufferSize -= 32;
            }

        }

        @Override
        @CanIgnoreReturnValue
        public Hasher putString(CharSequence input, Charset charset) {
            if (StandardCharsets.UTF_8.equals(charset)) {
                int utf16Length = input.length();
                int i = 0;
                while (i + 4 <= utf16Length) {
                    char c0 = input.charAt(i);
                    char c1 = input.charAt(i + 1);
                    char c2 = input.charAt(i + 2);
                    char c3 = input.charAt(i + 3);
                    if (c0 < 0x80 && c1 < 0x80 && c2 < 0x80 && c3 < 0x80) {
                        // Same ASCII fast path as hashString, with each group of four absorbed as
                        // one block.
                        int k1 = c0 | (c1 << 8) | (c2 << 16) | (c3 << 24);
                        this.absorb(4, k1);
                        i += 4;
                    } else {
                        break;
                    }
                }
                for (; i < utf16Length; i++) {
                    char c = input.charAt(i);
                    if (c < 0x80) {
                        absorb(1, c);
                    } else if (c < 0x800) {
                        absorb(2, Murmur3_32HashFunction.encodeTwoByte(c));
                    } else if (c < '\uD800' || c > '\uDFFF') {
                        absorb(3, Murmur3_32HashFunction.encodeThreeByte(c));
                    } else {
                        // A valid surrogate pair advances i past the low half and adds four bytes.
                        // A lone surrogate, unlike in hashString, keeps what was already absorbed.
                        int codePoint = Character.codePointAt(input, i);
                        if (codePoint == c) {
                            // not valid UTF-16; hash the rest as encoded bytes
                            putBytes(input.subSequence(i, utf16Length).toString().getBytes(charset));
                            return this;
                        }
                        i++;
                        absorb(4, Murmur3_32HashFunction.encodeFourByte(codePoint));
                    }
                }
                return this;
            } else {
                // Other charsets are handled by the base class.
                return super.putString(input, charset);
            }
        }
    }

    /**
     * Scrambles one block before it meets the state: multiply, rotate left by 15, multiply again.
     */
    public static int mixK1(int k1) {
        k1 *= MURMUR_C1;
        k1 = Integer.rotateLeft(k1, 15);
        k1 *= MURMUR_C2;
        return k1;
    }

    /**
     * XORs the block into the state, rotates left by 13, then multiplies by 5 and adds a constant.
     * The hash relies on int arithmetic wrapping.
     */
    public static int mixH1(int h1, int k1) {
        h1 ^= k1;
        h1 = Integer.rotateLeft(h1, 13);
        h1 = h1 * 5 + 0xe6546b64;
        return h1;
    }

    /**
     * Passes the bytes highest offset first, so data[offset] lands in the low 8 bits. offset+3
     * must lie within data.
     */
    public static int readLittleEndianInt(byte[] data, int offset) {
        return Ints.fromBytes(
                data[offset + 3], data[offset + 2], data[offset + 1], data[offset]);
    }

    public static final int CHUNK_SIZE = 4;

    private static final long serialVersionUID = 0L;

    /**
     * Shared instances: seed 0 without the fix, seed 0 with it, and one seeded from Hashing.a with
     * the fix enabled.
     */
    public static final HashFunction MURMUR3_32 = new Murmur3_32HashFunction(0, false);

    public static final HashFunction MURMUR3_32_FIX = new Murmur3_32HashFunction(0, true);

    public static final HashFunction MURMUR3_32_SEEDED = new Murmur3_32HashFunction(Hashing.a, true);
}
