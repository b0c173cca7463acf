/*
 * Decodes two masked format readings of a zxing QR symbol into an error correction level and a
 * data mask. decode first matches both readings as given against FORMAT_INFO_TABLE through
 * doDecode, and only if that fails does it retry with both XORed with FORMAT_MASK. doDecode
 * accepts an exact match from either reading at once; otherwise it takes the nearest table row by
 * count of differing bits, as long as at most three bits differ. The chosen row's second column
 * goes to the constructor, which splits it into the two fields.
 */
package unnamed;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

public final class FormatInformation {

    public static final int FORMAT_MASK = 0x5412;

    /**
     * Each row pairs a code word in column 0 with the value in column 1 that is passed to the
     * constructor.
     */
    public static final int[][] FORMAT_INFO_TABLE = {
            { 0x5412, 0x00 }, { 0x5125, 0x01 }, { 0x5E7C, 0x02 }, { 0x5B4B, 0x03 }, { 0x45F9, 0x04 },
            { 0x40CE, 0x05 }, { 0x4F97, 0x06 }, { 0x4AA0, 0x07 }, { 0x77C4, 0x08 }, { 0x72F3, 0x09 },
            { 0x7DAA, 0x0A }, { 0x789D, 0x0B }, { 0x662F, 0x0C }, { 0x6318, 0x0D }, { 0x6C41, 0x0E },
            { 0x6976, 0x0F }, { 0x1689, 0x10 }, { 0x13BE, 0x11 }, { 0x1CE7, 0x12 }, { 0x19D0, 0x13 },
            { 0x0762, 0x14 }, { 0x0255, 0x15 }, { 0x0D0C, 0x16 }, { 0x083B, 0x17 }, { 0x355F, 0x18 },
            { 0x3068, 0x19 }, { 0x3F31, 0x1A }, { 0x3A06, 0x1B }, { 0x24B4, 0x1C }, { 0x2183, 0x1D },
            { 0x2EDA, 0x1E }, { 0x2BED, 0x1F }
    };
    public final ErrorCorrectionLevel errorCorrectionLevel;
    public final byte dataMask;

    /**
     * Bits 3-4 of formatInfo select the level and bits 0-2 select the mask. Example: 0x1A is
     * binary 11010, so forBits receives 3 and dataMask is 2. Masking with 0x03 keeps the value
     * passed to forBits within 0..3.
     */
    public FormatInformation(int formatInfo) {
        this.errorCorrectionLevel = ErrorCorrectionLevel.forBits((formatInfo >> 3) & 0x03);
        this.dataMask = (byte) (formatInfo & 0x07);
    }

    /**
     * Hamming distance: XOR leaves a 1 wherever the bits differ, and bitCount counts those ones.
     * Example: 0x5412 against 0x5410 gives 0x0002, which is 1.
     */
    public static int numBitsDiffering(int a, int b) {
        return Integer.bitCount(a ^ b);
    }

    public static FormatInformation decode(int maskedFormatInfo1, int maskedFormatInfo2) {
        // First pass, with the readings exactly as given.
        var formatInfo = doDecode(maskedFormatInfo1, maskedFormatInfo2);
        if (formatInfo != null) {
            return formatInfo;
        }
        // Retry with the format mask applied
        return doDecode(maskedFormatInfo1 ^ FORMAT_MASK, maskedFormatInfo2 ^ FORMAT_MASK);
    }

    public static FormatInformation doDecode(int maskedFormatInfo1, int maskedFormatInfo2) {
        // Find the int in FORMAT_INFO_TABLE with the fewest bits differing
        var bestDifference = Integer.MAX_VALUE;
        var bestFormatInfo = 0;
        // Rows are scanned in table order, and the strict < comparisons keep the earliest row when
        // distances tie.
        for (var decodeInfo : FORMAT_INFO_TABLE) {
            var targetInfo = decodeInfo[0];
            // An exact hit on either reading returns at once, before any distance is computed for
            // that row or any later row.
            if (targetInfo == maskedFormatInfo1 || targetInfo == maskedFormatInfo2) {
                // Found an exact match
                return new FormatInformation(decodeInfo[1]);
            }
            // bestDifference tracks the smallest distance seen so far across both readings and all
            // rows.
            var bitsDifference = numBitsDiffering(maskedFormatInfo1, targetInfo);
            if (bitsDifference < bestDifference) {
                bestFormatInfo = decodeInfo[1];
                bestDifference = bitsDifference;
            }
            if (maskedFormatInfo1 != maskedFormatInfo2) {
                // also try the other option
                bitsDifference = numBitsDiffering(maskedFormatInfo2, targetInfo);
                if (bitsDifference < bestDifference) {
                    bestFormatInfo = decodeInfo[1];
                    bestDifference = bitsDifference;
                }
            }
        }
        // Accept the closest entry only when at most 3 bits differ
        if (bestDifference <= 3) {
            return new FormatInformation(bestFormatInfo);
        }
        // null makes decode try the masked pass; from that second pass it tells the caller that
        // neither attempt fit.
        return null;
    }

    public ErrorCorrectionLevel getErrorCorrectionLevel() {
        return errorCorrectionLevel;
    }

    public byte getDataMask() {
        return dataMask;
    }

    @Override
    public boolean equals(Object o) {
        // FormatInformation is final, so instanceof matches only this exact class, and null fails
        // the test.
        if (!(o instanceof FormatInformation)) {
            return false;
        }
        var other = (FormatInformation) o;
        return this.errorCorrectionLevel == other.errorCorrectionLevel && this.dataMask == other.dataMask;
    }

    @Override
    public int hashCode() {
        // dataMask is never above 7 and fits under the ordinal shifted left by 3, so distinct
        // level and mask pairs give distinct hashes.
        return (errorCorrectionLevel.ordinal() << 3) | dataMask;
    }
}
