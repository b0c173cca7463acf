/*
 * Function that maps a DynamicScheme to its highest surface color from MaterialDynamicColors. Both
 * constructors build the same stateless mapper.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import java.util.function.Function;

public final class ResultMapper10 implements Function {
    public ResultMapper10() {
    }

    @Override
    public final Object apply(Object request) {
        // Input that is not a DynamicScheme throws ClassCastException.
        return new MaterialDynamicColors().highestSurface((DynamicScheme) request);
    }

    public ResultMapper10(int i) {
    }
}
