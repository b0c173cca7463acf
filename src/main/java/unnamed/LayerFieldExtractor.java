package unnamed;

import java.util.function.Function;

/**
 * Casts the argument to DynamicScheme and returns its primary palette.
 */
public final class LayerFieldExtractor implements Function {

    public LayerFieldExtractor() {
    }

    @Override
    public final Object apply(Object object) {
        return ((com.google.android.material.color.utilities.DynamicScheme) object).primaryPalette;
    }

    public LayerFieldExtractor(int unused) {
    }
}
