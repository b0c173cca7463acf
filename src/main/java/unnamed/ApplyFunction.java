/*
 * Converts each input to a ScaledCurve and passes it to ResponseConverter.fromCurve; any other
 * input type throws ClassCastException.
 */
package unnamed;

import java.util.function.Function;

public final class ApplyFunction implements Function {
    public ApplyFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        return ResponseConverter.fromCurve((ScaledCurve) obj);
    }

    public ApplyFunction(int i) {
    }
}
