/*
 * Function mapping a DynamicScheme to the highest surface from a new MaterialDynamicColors; any
 * other input type makes the cast throw.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import java.util.function.Function;

public final class ResultMapper8 implements Function {

    public ResultMapper8() {
    }

    @Override
    public final Object apply(Object result) {
        return new MaterialDynamicColors().highestSurface((DynamicScheme) result);
    }

    public ResultMapper8(int i) {
    }
}
