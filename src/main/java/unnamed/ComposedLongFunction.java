/*
 * Joins two LongMapper functions into one; apply passes both, with the input value, to
 * LongMappers.combine, which determines how they are chained.
 */
package unnamed;

public final class ComposedLongFunction implements LongMapper {
    public final LongMapper first, second;

    public ComposedLongFunction(LongMapper f1, LongMapper f2) {
        first = f1;
        second = f2;
    }

    public static LongMapper compose(LongMapper f1, LongMapper f2) {
        return new ComposedLongFunction(f1, f2);
    }

    @Override
    public long apply(long value) {
        return LongMappers.combine(first, second, value);
    }
}
