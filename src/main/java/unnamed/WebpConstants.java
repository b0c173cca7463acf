/*
 * Holds int fourcc codes and format type numbers, plus small static helpers. resolveValue maps a
 * format type and bit depth to a media3 PCM encoding, and resolveTypeCategory groups type codes.
 * isValidPaletteSize checks a count against a bit width, and toSubsampleIndex turns a code into an
 * index.
 */
package unnamed;

import androidx.annotation.Keep;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.WavUtil;

@Keep
public final class WebpConstants {

    // Four-character codes packed big-endian into an int.
    public static final int RIFF = 1380533830;
    public static final int WAVE = 1463899717;
    public static final int FMT = 1718449184;
    public static final int FACT = 1717658484;
    public static final int DATA = 1684108385;
    public static final int RF64 = 1380333108;

    /**
     * fourcc of "ds64".
     */
    public static final int DS64 = 1685272116;

    public static final int TYPE_1 = 1;

    public static final int TYPE_6 = 6;

    public static final int TYPE_7 = 7;

    public static final int TYPE_17 = 17;

    public static final int TYPE_65534 = 65534;

    public static final int TYPE_3 = 3;

    /**
     * Types 1 and 65534 depend only on bit depth, type 3 goes to WavUtil together with its type,
     * and any other type returns 0.
     */
    public static int resolveValue(int formatType, int bitDepth) {
        if (formatType == TYPE_1 || formatType == TYPE_65534) {
            return Util.getPcmEncoding(bitDepth);
        } else if (formatType == TYPE_3) {
            return WavUtil.getPcmEncodingForType(formatType, bitDepth);
        } else {
            return 0;
        }
    }

    /**
     * Six codes map to two groups, 3 or 1; anything else throws IllegalArgumentException.
     */
    public static int resolveTypeCategory(int wavType) {
        switch (wavType) {
            case 1879048192: // 0x70000000
            case 4:
                return 3;
            case 21:
            case 22:
                return 1;
            case 2:
            case 3:
                return 1;
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * True when the count fits in 18 bits and is either zero or has exactly colorCacheBits set
     * bits. 12 (binary 1100) passes with 2 and fails with 1; 262144 (2^18) and any negative count
     * fail the shift test.
     */
    public static boolean isValidPaletteSize(int numPaletteEntries, int colorCacheBits) {
        return numPaletteEntries >> 18 == 0
                && (numPaletteEntries == 0 || Integer.bitCount(numPaletteEntries) == colorCacheBits);
    }

    /**
     * Zero maps to -1; any other code is multiplied by 4 through the shift, so 5 gives 20.
     */
    public static int toSubsampleIndex(int lempelZivCode) {
        return lempelZivCode == 0 ? -1 : lempelZivCode << 2;
    }
}
