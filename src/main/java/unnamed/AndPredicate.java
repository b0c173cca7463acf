/*
 * Pairs two DoubleCondition instances and tests a value by passing both of them and the value to
 * DoubleConditions.both; create is a static factory that builds the same pair.
 */
package unnamed;

public final class AndPredicate implements DoubleCondition {
	public final DoubleCondition first;

	public final DoubleCondition second;

	public AndPredicate(DoubleCondition first, DoubleCondition second) {
		this.first = first;
		this.second = second;
	}

	public static DoubleCondition create(DoubleCondition first, DoubleCondition second) {
		return new AndPredicate(first, second);
	}

	@Override
	public boolean test(double value) {
		return DoubleConditions.both(first, second, value);
	}
}
