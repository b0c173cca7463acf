package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import java.util.function.Function;

/**
 * Casts the argument to vn3 and returns the result of rv6.j1.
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
