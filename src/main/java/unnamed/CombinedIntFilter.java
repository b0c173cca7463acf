package unnamed;

/**
 * Holds two filters. IntFilters.testCombined decides how they combine.
 */
public final class CombinedIntFilter implements IntFilter {
    public final IntFilter first;
    public final IntFilter second;

    public CombinedIntFilter(IntFilter first, IntFilter second) {
        this.first = first;
        this.second = second;
    }

    public static IntFilter of(IntFilter first, IntFilter second) {
        return new CombinedIntFilter(first, second);
    }

    @Override
    public boolean test(int value) {
        return IntFilters.testCombined(first, second, value);
    }
}
