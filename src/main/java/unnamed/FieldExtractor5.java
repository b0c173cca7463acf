/*
 * Function that casts its argument to CurveLesson and returns its yCurve field.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import java.util.function.Function;

public final class FieldExtractor5 implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        DynamicScheme curveLesson = (DynamicScheme) obj;
        return curveLesson.secondaryPalette;
    }
}
