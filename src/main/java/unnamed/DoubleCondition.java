package unnamed;

/**
 * A condition on a double value.
 */
public interface DoubleCondition {
    boolean test(double value);
}
