package unnamed;

/** Offline package versions: dot-separated decimal numbers ("1.2.10"), compared number by number. */
public final class FormatVersionChecker {
    public static final FormatVersionChecker INSTANCE = new FormatVersionChecker();

    private FormatVersionChecker() {
    }

    public boolean isValid(String version) {
        return parse(version) != null;
    }

    /** Negative, zero or positive as a is older, equal or newer than b; Integer.MIN_VALUE when either is not a version. */
    public int compare(String a, String b) {
        long[] left = parse(a);
        long[] right = parse(b);
        if (left == null || right == null) {
            return Integer.MIN_VALUE;
        }
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            long l = i < left.length ? left[i] : 0;
            long r = i < right.length ? right[i] : 0;
            if (l != r) {
                return l < r ? -1 : 1;
            }
        }
        return 0;
    }

    private static long[] parse(String version) {
        if (version == null || version.isEmpty() || version.length() > 64) {
            return null;
        }
        String[] parts = version.split("\\.", -1);
        long[] numbers = new long[parts.length];
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].isEmpty() || parts[i].length() > 9 || !parts[i].chars().allMatch(c -> c >= '0' && c <= '9')) {
                return null;
            }
            numbers[i] = Long.parseLong(parts[i]);
        }
        return numbers;
    }
}
