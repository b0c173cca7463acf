/*
 * Function that casts its argument to DynamicScheme and returns its neutralPalette; other argument
 * types throw ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import java.util.function.Function;

public final class ValueExtractor2 implements Function {
    public ValueExtractor2() {
    }

    @Override
    public final Object apply(Object obj) {
        return ((DynamicScheme) obj).neutralPalette;
    }

    public ValueExtractor2(int i) {
    }
}
