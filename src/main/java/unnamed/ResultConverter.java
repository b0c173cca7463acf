/*
 * A java.util.function.Function that casts its argument to DynamicScheme and returns that scheme's
 * highest-surface color from a new MaterialDynamicColors; a non-null argument of another type
 * throws ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import java.util.function.Function;

public final class ResultConverter implements Function {
    public ResultConverter() {
    }

    @Override
    public final Object apply(Object obj) {
        return new MaterialDynamicColors().highestSurface((DynamicScheme) obj);
    }

    public ResultConverter(int i) {
    }
}
