package unnamed;

import java.util.function.Function;

public final class ValueExtractor2 implements Function {
    public ValueExtractor2() {
    }

    /**
     * The argument must be a ScaledCurve, otherwise ClassCastException.
     */
    @Override
    public final Object apply(Object obj) {
        return ((ScaledCurve) obj).yCurveLow;
    }

    public ValueExtractor2(int i) {
    }
}
