package unnamed;

import java.util.function.Function;

public final class ExtractField implements Function {
    public ExtractField() {
    }

    /**
     * Input must be a ScaledCurve; any other type throws ClassCastException.
     */
    @Override
    public final Object apply(Object obj) {
        return ((ScaledCurve) obj).xCurveHigh;
    }

    public ExtractField(int i) {
    }
}
