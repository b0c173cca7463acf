/*
 * Maps each input, which must be a RawResult, to its xCurve field.
 */
package unnamed;

import java.util.function.Function;

public final class XCurveFunction implements Function {
    public XCurveFunction() {
    }

    @Override
    public final Object apply(Object input) {
        return ((RawResult)input).xCurve;
    }

    public XCurveFunction(int i) {
    }
}
