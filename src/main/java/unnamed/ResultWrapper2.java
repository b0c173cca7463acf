/*
 * Function that converts a ScaledCurve through ResponseConverter.fromCurve; the int constructor
 * ignores its argument.
 */
package unnamed;

import java.util.function.Function;

public final class ResultWrapper2 implements Function<ScaledCurve, Object> {
    public ResultWrapper2() {
    }

    @Override
    public final Object apply(ScaledCurve bytes) {
        return ResponseConverter.fromCurve(bytes);
    }

    public ResultWrapper2(int marker) {
    }
}
