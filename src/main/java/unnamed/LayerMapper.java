package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import java.util.function.Function;

/**
 * Casts the argument to DynamicScheme and returns the result of MaterialDynamicColors.highestSurface.
 */
public final class LayerMapper implements Function {

    public LayerMapper() {
    }

    @Override
    public final Object apply(Object object) {
        return new MaterialDynamicColors().highestSurface((DynamicScheme) object);
    }

    public LayerMapper(int unused) {
    }
}
