/*
 * Reads one pixel row of a Code 93 barcode for ZXing. findStartPattern slides a six-run window
 * along the row until its widths match the asterisk encoding. decodeRow then reads six-run groups,
 * turns each into a 9-module bit pattern with toPattern and maps it to a character, until it meets
 * the closing asterisk. It then checks and strips the two check characters, expands shift pairs
 * with decodeExtended, and returns the text with two end points. The counters array and the result
 * builder are instance fields reused by every call.
 */
package unnamed;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;

import java.util.Arrays;
import java.util.Map;

public final class Code93Decoder extends com.google.zxing.oned.OneDReader {
    /**
     * ALPHABET[i] pairs with CHARACTER_ENCODINGS[i]; both hold 48 entries, the last being '*'.
     */
    public static final char[] ALPHABET;
    public static final int ASTERISK_ENCODING;
    public static final String ALPHABET_STRING = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*";
    public static final int[] CHARACTER_ENCODINGS = {276, 328, 324, 322, 296, 292, 290, 336, 274, 266, 424, 420, 418, 404, 402, 394, 360, 356, 354, 308, 282, 344, 332, 326, 300, 278, 436, 434, 428, 422, 406, 410, 364, 358, 310, 314, 302, 468, 466, 458, 366, 374, 430, 294, 474, 470, 306, 350};
    /**
     * Six run widths, alternating bar, space, bar, space, bar, space.
     */
    public final int[] counters;
    public final StringBuilder result;

    static {
        char[] charArray = ALPHABET_STRING.toCharArray();
        ALPHABET = charArray;
        ASTERISK_ENCODING = CHARACTER_ENCODINGS[charArray.length - 1];
    }

    public Code93Decoder() {
        // Capacity 20 is only a starting size; decodeRow empties the builder on entry.
        this.result = new StringBuilder(20);
        this.counters = new int[6];
    }

    public static void verifyChecksums(CharSequence charSequence) throws ChecksumException {
        int length = charSequence.length();
        // The first check character covers every character before it with weights wrapping at 20.
        // The second covers everything before it, the first check character included, with weights
        // wrapping at 15. Callers must pass at least two characters.
        verifyChecksum(charSequence, length - 2, 20);
        verifyChecksum(charSequence, length - 1, 15);
    }

    /**
     * Weights run 1, 2, 3... from the right and wrap to 1 after weightMax. With "12" before index
     * checkPosition, the sum is 2*1 + 1*2 = 4, so charAt(checkPosition) must be ALPHABET[4] = '4'.
     */
    public static void verifyChecksum(CharSequence charSequence, int checkPosition, int weightMax) throws ChecksumException {
        int total = 0;
        int weight = 1;
        for (int pos = checkPosition - 1; pos >= 0; pos--) {
            total += ALPHABET_STRING.indexOf(charSequence.charAt(pos)) * weight;
            weight++;
            if (weight > weightMax) {
                weight = 1;
            }
        }
        // total % 47 selects one of the first 47 alphabet entries, so '*' can never be a valid
        // check character.
        if (charSequence.charAt(checkPosition) != ALPHABET[total % 47]) {
            throw ChecksumException.getChecksumInstance();
        }
    }

    // 'a'..'d' are shift characters: together with the following letter they encode one extended character
    private static String decodeExtended(CharSequence charSequence) throws FormatException {
        int length = charSequence.length();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            char shift = charSequence.charAt(i);
            if (shift >= 'a' && shift <= 'd') {
                // A shift letter in the last position has no partner, so the text is rejected.
                if (i >= length - 1) {
                    throw FormatException.getFormatInstance();
                }
                i++;
                char next = charSequence.charAt(i);
                char decoded;
                switch (shift) {
                    case 'a':
                        if (next < 'A' || next > 'Z') {
                            throw FormatException.getFormatInstance();
                        }
                        // For example 'a' then 'A' gives 65 - 64 = 1; 'A'..'Z' map to codes 1..26.
                        decoded = (char) (next - '@');
                        break;
                    case 'b':
                        if (next >= 'A' && next <= 'E') {
                            // 'A'..'E' map to 27..31, e.g. 'A' gives 65 - 38 = 27.
                            decoded = (char) (next - '&');
                        } else if (next >= 'F' && next <= 'J') {
                            // 'F'..'J' map to 59..63, i.e. ';' to '?'.
                            decoded = (char) (next - 11);
                        } else if (next >= 'K' && next <= 'O') {
                            // 'K'..'O' map to 91..95, i.e. '[' to '_'.
                            decoded = (char) (next + 16);
                        } else if (next >= 'P' && next <= 'T') {
                            // 'P'..'T' map to 123..127; 'X'..'Z' below also give 127.
                            decoded = (char) (next + '+');
                        } else if (next == 'U') {
                            decoded = 0;
                        } else if (next == 'V') {
                            decoded = '@';
                        } else if (next == 'W') {
                            decoded = '`';
                        } else if (next < 'X' || next > 'Z') {
                            throw FormatException.getFormatInstance();
                        } else {
                            decoded = 127;
                        }
                        break;
                    case 'c':
                        if (next >= 'A' && next <= 'O') {
                            // 'A'..'O' map to 33..47, i.e. '!' to '/'; 'Z' gives ':' and any other
                            // letter is rejected.
                            decoded = (char) (next - ' ');
                        } else if (next != 'Z') {
                            throw FormatException.getFormatInstance();
                        } else {
                            decoded = ':';
                        }
                        break;
                    case 'd':
                        if (next < 'A' || next > 'Z') {
                            throw FormatException.getFormatInstance();
                        }
                        // Gives lowercase: 'A' + 32 = 97, 'a'.
                        decoded = (char) (next + ' ');
                        break;
                    default:
                        // shift is already limited to 'a'..'d', so this branch is not reached.
                        decoded = 0;
                        break;
                }
                sb.append(decoded);
            } else {
                sb.append(shift);
            }
        }
        return sb.toString();
    }

    /**
     * Linear search over the 48 encodings; a pattern with no match raises NotFoundException.
     */
    private static char patternToChar(int pattern) throws NotFoundException {
        int index = 0;
        while (true) {
            int[] iArr = CHARACTER_ENCODINGS;
            if (index < iArr.length) {
                if (iArr[index] == pattern) {
                    return ALPHABET[index];
                }
                index++;
            } else {
                throw NotFoundException.getNotFoundInstance();
            }
        }
    }

    /**
     * Scales each width to modules so that all six add up to about 9, then builds a bit string:
     * bars add 1-bits and spaces add 0-bits. Widths {2,2,2,2,2,8} sum to 18 and give modules
     * 1,1,1,1,1,4, so the bits are 1 0 1 0 1 0000, which is 336.
     */
    public static int toPattern(int[] iArr) {
        int sum = 0;
        for (int width : iArr) {
            sum += width;
        }
        int length = iArr.length;
        int pattern = 0;
        for (int index = 0; index < length; index++) {
            int round = Math.round((iArr[index] * 9.0f) / sum);
            // A run that rounds to 0 or to more than 4 modules cannot be a valid character, so -1
            // is returned.
            if (round <= 0 || round > 4) {
                return -1;
            }
            if ((index & 1) == 0) {
                for (int bit = 0; bit < round; bit++) {
                    pattern = (pattern << 1) | 1;
                }
            } else {
                pattern <<= round;
            }
        }
        return pattern;
    }

    @Override
    public com.google.zxing.Result decodeRow(int rowNumber, com.google.zxing.common.BitArray bitRow, Map<com.google.zxing.DecodeHintType, ?> hints) throws NotFoundException, ChecksumException, FormatException {
        // Holds the start and end of the opening asterisk; getNextSet skips any white space after
        // it to the first bar of the data.
        int[] findStartPattern = findStartPattern(bitRow);
        int nextSet = bitRow.getNextSet(findStartPattern[1]);
        int end = bitRow.getSize();
        int[] iArr = this.counters;
        // findStartPattern leaves the window's widths in counters, so they are cleared first.
        Arrays.fill(iArr, 0);
        StringBuilder sb = this.result;
        sb.setLength(0);
        while (true) {
            // counters is overwritten with the next six run widths, starting at nextSet.
            recordPattern(bitRow, nextSet, iArr);
            int pattern = toPattern(iArr);
            if (pattern >= 0) {
                char patternToChar = patternToChar(pattern);
                sb.append(patternToChar);
                int length = iArr.length;
                int nextStart = nextSet;
                // nextStart becomes the pixel just past this character: its start plus all six
                // widths.
                for (int index = 0; index < length; index++) {
                    nextStart += iArr[index];
                }
                int nextSet2 = bitRow.getNextSet(nextStart);
                if (patternToChar == '*') {
                    // The closing asterisk was appended like any character and is removed here.
                    sb.deleteCharAt(sb.length() - 1);
                    int patternSize = 0;
                    for (int width : iArr) {
                        patternSize += width;
                    }
                    if (nextSet2 != end && bitRow.get(nextSet2)) {
                        // With fewer than two characters there is no room for the two check
                        // characters.
                        if (sb.length() < 2) {
                            throw NotFoundException.getNotFoundInstance();
                        }
                        verifyChecksums(sb);
                        // The check characters are dropped only after both have verified.
                        sb.setLength(sb.length() - 2);
                        String decodeExtended = decodeExtended(sb);
                        // The result points are the centre of the start pattern and the centre of
                        // the stop character on row rowNumber.
                        float f3 = (findStartPattern[1] + findStartPattern[0]) / 2.0f;
                        com.google.zxing.ResultPoint[] resultPointArr = {new com.google.zxing.ResultPoint(f3, rowNumber), new com.google.zxing.ResultPoint(nextSet + (patternSize / 2.0f), rowNumber)};
                        return new com.google.zxing.Result(decodeExtended, null, resultPointArr, com.google.zxing.BarcodeFormat.CODE_93);
                    }
                    throw NotFoundException.getNotFoundInstance();
                }
                // Move on to the first bar of the next character.
                nextSet = nextSet2;
            } else {
                throw NotFoundException.getNotFoundInstance();
            }
        }
    }

    /**
     * Returns {patternStart, nextSet}: the first pixel of the asterisk and the pixel just past its
     * sixth run. The six counters form a sliding window that is tested at each colour change once
     * it is full. Throws NotFoundException if the row ends first.
     */
    public final int[] findStartPattern(com.google.zxing.common.BitArray bitRow) throws NotFoundException {
        int width = bitRow.getSize();
        int nextSet = bitRow.getNextSet(0);
        Arrays.fill(this.counters, 0);
        int[] iArr = this.counters;
        int length = iArr.length;
        int counterPosition = 0;
        int patternStart = nextSet;
        boolean isWhite = false;
        while (nextSet < width) {
            // A pixel of the current colour lengthens the current run.
            if (bitRow.get(nextSet) != isWhite) {
                iArr[counterPosition] = iArr[counterPosition] + 1;
            } else {
                if (counterPosition == length - 1) {
                    if (toPattern(iArr) == ASTERISK_ENCODING) {
                        return new int[]{patternStart, nextSet};
                    }
                    // No match: drop the oldest bar-space pair and move patternStart past it.
                    // {a,b,c,d,e,f} becomes {c,d,e,f,0,0}, and the new run starts at index 4,
                    // which is still a bar slot.
                    patternStart += iArr[0] + iArr[1];
                    int lastIndex = counterPosition - 1;
                    System.arraycopy(iArr, 2, iArr, 0, lastIndex);
                    iArr[lastIndex] = 0;
                    iArr[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                iArr[counterPosition] = 1;
                // isWhite flips on every colour change; counting starts on the first set bit.
                isWhite = !isWhite;
            }
            nextSet++;
        }
        throw NotFoundException.getNotFoundInstance();
    }
}
