package unnamed;

/** The project's range helper: a value kept within [min, max]; RangeSetImpl extends it. */
public class MathUtils3 {
    protected MathUtils3() {
    }

    public static long clamp(long value, long min, long max) {
        return value < min ? min : Math.min(value, max);
    }
}
