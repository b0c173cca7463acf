package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.oned.OneDReader;
import com.google.zxing.ResultPoint;

import com.google.zxing.NotFoundException;

import java.util.Arrays;
import java.util.Map;

/**
 * Reads Codabar barcodes from a single row of pixels.
 */
public final class CodabarReader extends OneDReader {
    // An element may be at most this multiple of the average width of its kind (plus padding)
    public static final float MAX_ACCEPTABLE = 2.0F;
    // Padding added to the upper width limit of wide elements
    public static final float MINIMAL_RATIO = 1.5F;
    /**
     * Order must match CHARACTER_ENCODINGS: ALPHABET[i] is the character whose pattern is
     * CHARACTER_ENCODINGS[i]. The last four, A to D, are the start and end characters.
     */
    public static final String ALPHABET_STRING = "0123456789-$:/.+ABCD";
    // Decoded text of this length or shorter is rejected
    public static final int MIN_CHARACTER_LENGTH = 3;
    public static final char[] ALPHABET = ALPHABET_STRING.toCharArray();
    /**
     * These represent the encodings of characters, as patterns of wide and narrow bars.
     * The 7 least-significant bits of each int correspond to the pattern of wide and narrow,
     * with 1s representing "wide" and 0s representing narrow.
     */
    public static final int[] CHARACTER_ENCODINGS = {
            0x003, 0x006, 0x009, 0x060, 0x012, 0x042, 0x021, 0x024, 0x030, 0x048, // 0-9
            0x00c, 0x018, 0x045, 0x051, 0x054, 0x015, 0x01A, 0x029, 0x00B, 0x00E, // -$:/.+ABCD
    };

    // Characters allowed as start and end characters
    public static final char[] STARTEND_ENCODING = {'A', 'B', 'C', 'D'};

    /**
     * Returns false for a null array.
     */
    public static boolean arrayContains(char[] array, char key) {
        if (array != null) {
            for (char c : array) {
                if (c == key) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * This buffer is reused and cleared by every decodeRow call, so one reader must not decode two
     * rows at the same time.
     */
    public final StringBuilder decodeRowResult;

    public CodabarReader() {
        decodeRowResult = new StringBuilder(20);
    }

    @Override
    public com.google.zxing.Result decodeRow(int rowNumber, com.google.zxing.common.BitArray row, Map<com.google.zxing.DecodeHintType, ?> hints)
            throws NotFoundException {

      // Clears widths a previous row left beyond the new counterLength.
      Arrays.fill(counters, 0);
      setCounters(row);
      // The returned index is odd, so it points at a bar.
      int startOffset = findStartPattern();
      int nextStart = startOffset;

      decodeRowResult.setLength(0);
      do {
          // Reads the seven elements of one character. The eighth element, the gap between
          // characters, is skipped by the step of 8.
          int charOffset = toNarrowWidePattern(nextStart);
          if (charOffset == -1) {
            throw NotFoundException.getNotFoundInstance();
          }
          // Hack: We store the position in the alphabet table into a
          // StringBuilder, so that we can access the decoded patterns in
          // validatePattern. We'll translate to the actual characters later.
          decodeRowResult.append((char) charOffset);
          // Each character takes 7 elements plus one gap, so the next one starts 8 counters later.
          nextStart += 8;
          // Stop after an end character
          if (decodeRowResult.length() > 1 &&
                  arrayContains(STARTEND_ENCODING, ALPHABET[charOffset])) {
              // The length check keeps the start character itself from ending the loop.
              break;
          }
      } while (nextStart < counterLength); // no fixed end pattern so keep on reading while data is available

        // Look for whitespace after pattern:
        int trailingWhitespace = counters[nextStart - 1];
        // Sums the seven elements of the last character, counters[nextStart-8] to
        // counters[nextStart-2]. counters[nextStart-1] is the gap after it.
        int lastPatternSize = 0;
        for (int i = -8; i < -1; i++) {
            lastPatternSize += counters[nextStart + i];
        }
        // The whitespace must be at least half as wide as the last pattern, unless the row ends here
        if (nextStart < counterLength && trailingWhitespace < lastPatternSize / 2) {
            throw NotFoundException.getNotFoundInstance();
        }

        // Must run before translation, because it reads table offsets from decodeRowResult.
        validateCharWidths(startOffset);

        // Translate character table offsets to actual characters.
        for (int i = 0; i < decodeRowResult.length(); i++) {
            decodeRowResult.setCharAt(i, ALPHABET[decodeRowResult.charAt(i)]);
        }
        // Ensure a valid start and end character
        char startchar = decodeRowResult.charAt(0);
        if (!arrayContains(STARTEND_ENCODING, startchar)) {
            throw NotFoundException.getNotFoundInstance();
        }
        // The loop can end because the data ran out rather than at an end character, so the last
        // character is checked here.
        char endchar = decodeRowResult.charAt(decodeRowResult.length() - 1);
        if (!arrayContains(STARTEND_ENCODING, endchar)) {
            throw NotFoundException.getNotFoundInstance();
        }

        // remove stop/start characters character and check if a long enough string is contained
        if (decodeRowResult.length() <= MIN_CHARACTER_LENGTH) {
            // Almost surely a false positive
            throw NotFoundException.getNotFoundInstance();
        }

        // The length check above counts the start and end characters, so at least two data
        // characters remain after they are stripped. Only the presence of the hint key matters,
        // not its value.
        if (hints == null || !hints.containsKey(com.google.zxing.DecodeHintType.RETURN_CODABAR_START_END)) {
            decodeRowResult.deleteCharAt(decodeRowResult.length() - 1);
            decodeRowResult.deleteCharAt(0);
        }

        // Summed widths give x positions in the row, because setCounters starts counting at
        // pixel 0. left is where the start character begins.
        int runningCount = 0;
        for (int i = 0; i < startOffset; i++) {
            runningCount += counters[i];
        }
        float left = (float) runningCount;
        // Stops before the trailing gap, so right is the end of the last character's seventh
        // element.
        for (int i = startOffset; i < nextStart - 1; i++) {
            runningCount += counters[i];
        }
        float right = (float) runningCount;
        return new com.google.zxing.Result(
                decodeRowResult.toString(),
                null,
                new ResultPoint[] {
                        new ResultPoint(left, (float) rowNumber),
                        new ResultPoint(right, (float) rowNumber)},
                BarcodeFormat.CODABAR);
    }

    /**
     * @return start block index
     */
    public final int findStartPattern() throws NotFoundException {
        // counters[0] is the leading white run, so odd indices are bars. A character always
        // begins with a bar.
        for (int i = 1; i < counterLength; i += 2) {
            int charOffset = toNarrowWidePattern(i);
            if (charOffset != -1 && arrayContains(STARTEND_ENCODING, ALPHABET[charOffset])) {
                // Look for whitespace before start pattern, >= 50% of width of start pattern
                // We make an exception if the whitespace is the first element.
                int patternSize = 0;
                for (int j = i; j < i + 7; j++) {
                    patternSize += counters[j];
                }
                // For example, a start pattern 40 wide needs a gap of at least 20 before it. At i
                // == 1 the preceding run is the leading counters[0], so the check is waived.
                if (i == 1 || counters[i-1] >= patternSize / 2) {
                    return i;
                }
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Classifies the seven elements starting at a counter as narrow or wide and looks the pattern up.
     *
     * @param startCounter start index for the analysis
     * @return the index of the matching character encoding, or -1 if not detected
     */
    public final int toNarrowWidePattern(int startCounter) {
        // counters[startCounter+7], the gap after the character, must also exist, or -1 is
        // returned.
        int end = startCounter + 7;
        if (end >= counterLength) {
            return -1;
        }

        int[] startbcnts = counters;
        // Threshold for bars: midpoint between the narrowest and widest bar
        int thresholdBar = Integer.MAX_VALUE;
        int maxBar = 0;
        for (int i = startCounter; i < end; i += 2) {
            int barCount = startbcnts[i];
            if (barCount < thresholdBar) {
                thresholdBar = barCount;
            }
            if (barCount > maxBar) {
                maxBar = barCount;
            }
        }
        // Example: bars 3, 3, 9, 3 give (3+9)/2 = 6, so only the 9 counts as wide. If all bars are
        // equal, none exceeds the threshold, the pattern has no wide bar, and no match is found.
        thresholdBar = (thresholdBar + maxBar) / 2;

        // Same for the spaces
        int thresholdSpace = Integer.MAX_VALUE;
        int maxSpace = 0;
        for (int i = startCounter + 1; i < end; i += 2) {
            int spaceCount = startbcnts[i];
            if (spaceCount < thresholdSpace) {
                thresholdSpace = spaceCount;
            }
            if (spaceCount > maxSpace) {
                maxSpace = spaceCount;
            }
        }
        thresholdSpace = (thresholdSpace + maxSpace) / 2;

        // The mask is shifted before use, so the first element gets bit 6 (0x40) and the seventh
        // gets bit 0.
        int bitmask = 1 << 7;
        int pattern = 0;
        for (int i = 0; i < 7; i++) {
            // Even offsets are bars and odd offsets are spaces. Each kind has its own threshold.
            int threshold = (i & 1) == 0 ? thresholdBar : thresholdSpace;
            bitmask >>= 1;
            if (startbcnts[startCounter + i] > threshold) {
                pattern |= bitmask;
            }
        }

        // The matched index is also the index into ALPHABET.
        for (int i = 0; i < CHARACTER_ENCODINGS.length; i++) {
            if (CHARACTER_ENCODINGS[i] == pattern) {
                return i;
            }
        }
        return -1;
    }

    // Widths of the alternating runs of white and black pixels in the row
    public int[] counters = new int[80];
    /**
     * Number of valid entries in counters. The array may be longer.
     */
    public int counterLength = 0;

    /**
     * counters[0] is the leading white run, 0 if the row starts with a bar. Runs then alternate,
     * starting with a bar. Throws if the row is empty.
     */
    public final void setCounters(com.google.zxing.common.BitArray row) throws NotFoundException {
        counterLength = 0;
        // Start from the first bit.
        int i = 0;
        int end = row.getSize();
        if (i >= end) {
            throw NotFoundException.getNotFoundInstance();
        }
        boolean isWhite = true;
        int count = 0;
        while (i < end) {
            if (row.get(i) != isWhite) {
                count++;
            } else {
                counterAppend(count);
                // flip foreground/background color ...
                count = 1;
                isWhite = !isWhite;
            }
            i++;
        }
        // The last run is appended even though it reaches the row end without a colour change.
        counterAppend(count);
    }

    public final void counterAppend(int e) {
        counters[counterLength] = e;
        counterLength++;
        // Grows as soon as the array is full, so the next append always has room. Example: 80
        // becomes 160.
        if (counterLength >= counters.length) {
            int[] temp = new int[counterLength << 1];
            System.arraycopy(counters, 0, temp, 0, counterLength);
            counters = temp;
        }
    }

    /*
      Checks every element of the decoded characters against width limits derived from
      the average widths of narrow and wide bars and spaces.
     */
    public final void validateCharWidths(int nextStart) throws NotFoundException {

        // Index: 0 narrow bar, 1 narrow space, 2 wide bar, 3 wide space
        int[] charWidths = {0, 0, 0, 0};
        int[] charWidthsCount = {0, 0, 0, 0};
        // Index of the last character. The loop below runs at least once, so decodeRowResult must
        // not be empty.
        int charEnd = decodeRowResult.length() - 1;
        int start = nextStart;
        int j = 0;
        while (true) {
            // decodeRowResult still holds table offsets here, not characters.
            int pattern = CHARACTER_ENCODINGS[decodeRowResult.charAt(j)];
            // Walks the elements backwards because bit 0 of the pattern belongs to the seventh
            // element.
            for (int i = 6; i >= 0; i--) {
                int charWidthIndex = ((i & 1) == 0 ? 0 : 1) + ((pattern & 1) == 1 ? 2 : 0);
                charWidths[charWidthIndex] += counters[i + start];
                charWidthsCount[charWidthIndex]++;
                pattern >>= 1;
            }

            if (j >= charEnd) {
                break;
            }
            start += 8;
            j++;
        }

        float[] maxWidth = new float[4];
        float[] minWidth = new float[4];

        // Narrow elements range up to the midpoint between the narrow and wide averages,
        // wide elements from that midpoint up to MAX_ACCEPTABLE times their average plus padding
        for (int i = 0; i < 2; i++) {
            minWidth[i] = 0.0f;
            float meanWidth = (float) charWidths[i] / charWidthsCount[i];
            int wideWidth = charWidths[i + 2];
            int wideCount = charWidthsCount[i + 2];
            // Example: a narrow bar average of 3 and a wide bar average of 9 give 6 as both the
            // narrow maximum and the wide minimum.
            maxWidth[i] = minWidth[i + 2] = ((float) wideWidth / wideCount + meanWidth) / 2.0f;
            // Example: wide bars summing to 36 over 4 give (72 + 1.5) / 4 = 18.375.
            maxWidth[i + 2] = (wideWidth * MAX_ACCEPTABLE + MINIMAL_RATIO) / wideCount;
        }

        j = 0;
        while (true) {
            int pattern = CHARACTER_ENCODINGS[decodeRowResult.charAt(j)];
            for (int i = 6; i >= 0; i--) {
                int charWidthIndex = ((i & 1) == 0 ? 0 : 1) + ((pattern & 1) == 1 ? 2 : 0);
                float currentWidth = (float) counters[i + nextStart];
                // A width exactly on the shared boundary passes both as narrow and as wide.
                if (currentWidth < minWidth[charWidthIndex] || currentWidth > maxWidth[charWidthIndex]) {
                    throw NotFoundException.getNotFoundInstance();
                }
                pattern >>= 1;
            }

            if (j >= charEnd) {
                break;
            }
            // The parameter is reused as the cursor for the second pass. The first pass used
            // start.
            nextStart += 8;
            j++;
        }
    }
}
