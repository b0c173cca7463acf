/*
 * Function that casts its argument to DynamicScheme and returns its neutral palette; any other
 * type throws ClassCastException, and null throws NullPointerException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import java.util.function.Function;

public final class ValueExtractor implements Function {
    public ValueExtractor() {
    }

    @Override
    public final Object apply(Object value) {
        return ((DynamicScheme) value).neutralPalette;
    }

    public ValueExtractor(int i) {
    }
}
