/*
 * Function that casts its argument to CurveLesson and returns its yCurve field.
 */
package unnamed;

import java.util.function.Function;

public final class FieldExtractor5 implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        CurveLesson curveLesson = (CurveLesson) obj;
        return curveLesson.yCurve;
    }
}
