/*
 * Reducer that merges two Accumulator objects into the first one.
 */
package unnamed;

public final class MergeReducer implements bf0 {
    public static final MergeReducer INSTANCE = new MergeReducer(0);

    public MergeReducer() {
    }

    public static bf0 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj, Object obj2) {
        Accumulator accumulator = (Accumulator) obj;
        // Both arguments must be Accumulator instances, or the cast throws ClassCastException. The
        // first argument itself is returned.
        Accumulators.merge(accumulator, (Accumulator) obj2);
        return accumulator;
    }

    public MergeReducer(int unused) {
    }
}
