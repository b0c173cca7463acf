/*
 * Function that maps an XcCurve to its mainCurveHigh field.
 */
package unnamed;

import java.util.function.Function;

public final class FieldExtractor6 implements Function {

    public FieldExtractor6() {}

    @Override
    public final Object apply(Object t) {
        // Any argument that is not an XcCurve throws ClassCastException.
        return ((XcCurve) t).mainCurveHigh;
    }

    public FieldExtractor6(int i) {}
}
