/*
 * Function that maps a DynamicScheme to its errorPalette field. Any other input throws
 * ClassCastException, and both constructors do nothing.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import java.util.function.Function;

public final class FieldExtractor3 implements Function
{
    public FieldExtractor3() {
    }

    @Override
    public final Object apply(final Object o) {
        return ((DynamicScheme)o).errorPalette;
    }

    public FieldExtractor3(int i) {
    }
}
