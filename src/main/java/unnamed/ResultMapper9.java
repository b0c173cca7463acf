/*
 * Function that casts its argument to ScaledCurve and returns ResponseConverter.fromScaledCurve of
 * it; any other argument type throws ClassCastException.
 */
package unnamed;

import java.util.function.Function;

public final class ResultMapper9 implements Function {
    public ResultMapper9() {
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ResponseConverter.fromScaledCurve((ScaledCurve) obj);
    }

    public ResultMapper9(int i) {
    }
}
