package unnamed;

import java.util.function.Function;

public final class ResultMapper5 implements Function {
    public ResultMapper5() {
    }

    /**
     * Throws ClassCastException for any argument that is not a ScaledCurve.
     */
    public final Object apply(Object obj) {
        return ResponseConverter.mapCurve((ScaledCurve) obj);
    }

    /**
     * The int argument is ignored and gives the same mapper.
     */
    public ResultMapper5(int i) {
    }
}
