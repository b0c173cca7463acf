/*
 * Adapts a Function call to MaterialDynamicColors.highestSurface, casting the argument to
 * DynamicScheme and returning the result for that scheme. A new MaterialDynamicColors is created
 * on each call, and both constructors yield identical stateless instances.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import java.util.function.Function;

public final class FunctionAdapter2 implements Function {
    public FunctionAdapter2() {
    }

    @Override
    public final Object apply(Object obj) {
        return new MaterialDynamicColors().highestSurface((DynamicScheme) obj);
    }

    public FunctionAdapter2(int i) {
    }
}
