package unnamed;

import java.util.function.Function;

/**
 * Returns the value field of the given entry.
 */
public final class ExtractFieldFunction implements Function {
    public ExtractFieldFunction() {}

    @Override
    public final Object apply(Object p) {
       // A non-Entry argument throws ClassCastException. A null argument throws
       // NullPointerException.
       return ((Entry) p).value;
    }

    public ExtractFieldFunction(int i) {}
}
