package unnamed;

/**
 * Combines two int filters. How they combine is decided entirely by IntFilters.evaluate.
 */
public final class CombinedIntPredicate implements IntFilter {
    public final IntFilter first;
    public final IntFilter second;

    public CombinedIntPredicate(IntFilter first, IntFilter second) {
        this.first = first;
        this.second = second;
    }

    public static IntFilter of(IntFilter first, IntFilter second) {
        return new CombinedIntPredicate(first, second);
    }

    @Override
    public boolean test(int input) {
        return IntFilters.evaluate(this.first, this.second, input);
    }
}
