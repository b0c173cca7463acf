/*
 * Hex-style encoder over a caller-supplied 16-character alphabet. The constructor precomputes both
 * digits of every byte value into one table, and encodeTo then appends two table lookups per byte
 * to the target.
 */
package unnamed;

import java.io.IOException;

import javax.annotation.CheckForNull;

public final class Base16Encoding extends StandardEncoding {
    /**
     * Lookup table: index b holds the digit of the high nibble of b, index b | 0x100 the digit of the low nibble.
     */
    public final char[] encodeTable = new char[512];

    public Base16Encoding(EncodingConfig config) {
        super(config, null);
        Preconditions5.checkArgument(config.chars.length == 16);
        // For byte 0xA7 (167), index 167 gets chars[10] and index 167 | 0x100 = 423 gets chars[7].
        for (int i = 0; i < 256; ++i) {
            this.encodeTable[i] = config.chars[i >>> 4];
            this.encodeTable[i | 0x100] = config.chars[i & 0xF];
        }
    }

    // region Public

    @Override
    public final void encodeTo(Appendable target, byte[] bytes, int off, int len)
            throws IOException {
        Preconditions5.checkPositionIndexes(off, off + len, bytes.length);
        for (int i = 0; i < len; ++i) {
            // Masking with 0xFF turns a negative byte such as -1 into 255, keeping the index
            // within 0..255.
            int b = bytes[off + i] & 0xFF;
            target.append(encodeTable[b]);
            target.append(encodeTable[b | 0x100]);
        }
    }

    // endregion

    @Override
    public final EncodingWriter newInstance(EncodingConfig config, @CheckForNull Character padChar) {
        // padChar is ignored; the new encoder is built from config alone.
        return new Base16Encoding(config);
    }

    public Base16Encoding(String name, String alphabetChars) {
        this(new EncodingConfig(name, alphabetChars.toCharArray()));
    }
}
