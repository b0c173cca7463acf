/*
 * Maps a DynamicScheme to its neutralVariantPalette field as a Function; any other input type
 * throws ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import java.util.function.Function;

public final class ExtractField implements Function {
    public ExtractField() {
    }

    @Override
    public final Object apply(Object obj) {
        return ((DynamicScheme) obj).neutralVariantPalette;
    }

    public ExtractField(int i) {
    }
}
