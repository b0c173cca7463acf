package unnamed;

import java.util.function.Function;

public final class ValueExtractor implements Function {
    public ValueExtractor() {
    }

    /**
     * The input must be a ScaledCurve, or the cast throws ClassCastException.
     */
    @Override
    public final Object apply(Object value) {
        return ((ScaledCurve) value).yCurveLow;
    }

    public ValueExtractor(int i) {
    }
}
