package unnamed;

/**
 * A function interface for mapping a long to R.
 */
public interface LongToResult<R> {
    /**
     * Computes a result for the given value.
     * @param value  The value to be computed
     * @return result
     */
    R compute(long value);
}
