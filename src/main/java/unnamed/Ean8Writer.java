/*
 * Turns 7 or 8 digits into the 67-module pattern of an EAN-8 barcode. Seven digits get a check
 * digit from PatternRecorder.getChecksum appended, and eight digits must already pass
 * PatternRecorder.checkChecksum. A wrong length, a failing checksum or a non-digit ends in
 * IllegalArgumentException.
 */
package unnamed;

import com.google.zxing.BarcodeFormat;

import com.google.zxing.FormatException;

import java.util.Collection;
import java.util.Collections;

public final class Ean8Writer extends com.google.zxing.oned.UPCEANWriter {
    /**
     * The EAN-8 layout is 3 guard + 4×7 left + 5 middle + 4×7 right + 3 guard = 67 modules.
     */
    public static final int CODE_LENGTH_BITS = 67;

    @Override
    public boolean[] encode(String contents) {
        int length = contents.length();
        String code;
        switch (length) {
            case 7:
                try {
                    int check = PatternRecorder.getChecksum(contents);
                    code = contents + check;
                } catch (FormatException fe) {
                    throw new IllegalArgumentException(fe);
                }
                break;
            case 8:
                try {
                    if (!PatternRecorder.checkChecksum(contents)) {
                        throw new IllegalArgumentException("Contents do not pass checksum");
                    }
                } catch (FormatException ignored) {
                    throw new IllegalArgumentException("Illegal contents");
                }

                code = contents;
                break;
            default:
                throw new IllegalArgumentException("Requested contents should be 7 or 8 digits long, but got " + length);
        }

        // Rejects any non-digit before Character.digit is used as an index into L_PATTERNS.
        com.google.zxing.oned.OneDimensionalCodeWriter.checkNumeric(code);

        boolean[] result = new boolean[CODE_LENGTH_BITS];
        int pos = 0;

        pos += com.google.zxing.oned.OneDimensionalCodeWriter.appendPattern(result, pos, PatternRecorder.START_END_PATTERN, true);

        for (int i = 0; i <= 3; i++) {
            int digit = Character.digit(code.charAt(i), 10);
            // Left-half digits start on a light module (false).
            pos += com.google.zxing.oned.OneDimensionalCodeWriter.appendPattern(result, pos, PatternRecorder.L_PATTERNS[digit], false);
        }

        pos += com.google.zxing.oned.OneDimensionalCodeWriter.appendPattern(result, pos, PatternRecorder.MIDDLE_PATTERN, false);

        for (int i = 4; i <= 7; i++) {
            int digit = Character.digit(code.charAt(i), 10);
            // Right-half digits reuse the L patterns but start on a dark module, which gives the
            // right half its inverted colouring.
            pos += com.google.zxing.oned.OneDimensionalCodeWriter.appendPattern(result, pos, PatternRecorder.L_PATTERNS[digit], true);
        }

        // The returned width is not needed here, because the end guard fills the last modules of
        // the array.
        com.google.zxing.oned.OneDimensionalCodeWriter.appendPattern(result, pos, PatternRecorder.START_END_PATTERN, true);
        return result;
    }

    @Override
    public Collection<BarcodeFormat> getSupportedWriteFormats() {
        return Collections.singleton(BarcodeFormat.EAN_8);
    }
}
