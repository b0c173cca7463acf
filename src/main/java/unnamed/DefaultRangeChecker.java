/*
 * Checker that forwards all five arguments to RangeUtils.isInRange; the int constructor ignores
 * its argument.
 */
package unnamed;

public final class DefaultRangeChecker implements RangeChecker.Checker {
    public DefaultRangeChecker() {
    }

    @Override
    public final boolean check(int index, int endIndex, int newFirst, int newSecond, int newThird) {
        return RangeUtils.isInRange(index, endIndex, newFirst, newSecond, newThird);
    }

    public DefaultRangeChecker(int i) {
    }
}
