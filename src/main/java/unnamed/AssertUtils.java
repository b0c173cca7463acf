package unnamed;

/** The rounding check of NumberRounder: with RoundingMode.UNNECESSARY the value must be exact. */
final class AssertUtils {
    private AssertUtils() {
    }

    static void check(boolean exact) {
        if (!exact) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
    }
}
