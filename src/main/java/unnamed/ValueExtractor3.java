/*
 * Function that ignores its input and returns the source converter's current value on each apply.
 */
package unnamed;

import java.util.function.Function;

public final class ValueExtractor3 implements Function {
    public final ResponseConverter source;

    public ValueExtractor3(ResponseConverter source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object input) {
        return this.source.getCurrent();
    }
}
