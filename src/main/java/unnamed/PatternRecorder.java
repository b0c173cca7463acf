package unnamed;

/**
 * The base of the UPC/EAN readers (zxing's UPCEANReader, whose tables and check-digit helpers are
 * package-private there): the guard and digit patterns and the standard check digit, as Ean8Writer
 * reads them.
 */
public abstract class PatternRecorder extends com.google.zxing.oned.OneDReader {
    /** Start and end guard: 1 bar, 1 space, 1 bar. */
    public static final int[] START_END_PATTERN = {1, 1, 1};
    /** Middle guard: 1 space, 1 bar, 1 space, 1 bar, 1 space. */
    public static final int[] MIDDLE_PATTERN = {1, 1, 1, 1, 1};
    /** Odd-parity (L) module widths of the digits 0-9. */
    public static final int[][] L_PATTERNS = {
            {3, 2, 1, 1}, {2, 2, 2, 1}, {2, 1, 2, 2}, {1, 4, 1, 1}, {1, 1, 3, 2},
            {1, 2, 3, 1}, {1, 1, 1, 4}, {1, 3, 1, 2}, {1, 2, 1, 3}, {3, 1, 1, 2},
    };

    /** Whether the last digit is the check digit of the ones before it. */
    public static boolean checkChecksum(CharSequence s) throws com.google.zxing.FormatException {
        int length = s.length();
        if (length == 0) {
            return false;
        }
        int check = Character.digit(s.charAt(length - 1), 10);
        return getChecksum(s.subSequence(0, length - 1)) == check;
    }

    /** The check digit: odd positions from the right count three times, modulo 10. */
    public static int getChecksum(CharSequence s) throws com.google.zxing.FormatException {
        int length = s.length();
        int sum = 0;
        for (int i = length - 1; i >= 0; i -= 2) {
            int digit = s.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                throw com.google.zxing.FormatException.getFormatInstance();
            }
            sum += digit;
        }
        sum *= 3;
        for (int i = length - 2; i >= 0; i -= 2) {
            int digit = s.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                throw com.google.zxing.FormatException.getFormatInstance();
            }
            sum += digit;
        }
        return (1000 - sum) % 10;
    }
}
