/*
 * Function that maps a DynamicScheme to its secondaryPalette field; the cast throws for any other
 * input type.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import java.util.function.Function;

public final /* synthetic */ class ValueExtractor6 implements Function {
    public ValueExtractor6() {
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((DynamicScheme) obj).secondaryPalette;
    }

    public ValueExtractor6(int i) {
    }
}
