/*
 * Function that maps a DynamicScheme to its highest surface DynamicColor, building a new
 * MaterialDynamicColors on each call. The int constructor ignores its argument.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import java.util.function.Function;

public final class ResponseMapper3 implements Function<DynamicScheme, DynamicColor> {
    public ResponseMapper3() {
    }

    @Override // java.util.function.Function
    public final DynamicColor apply(DynamicScheme scaledCurve) {
        return new MaterialDynamicColors().highestSurface(scaledCurve);
    }

    public ResponseMapper3(int i) {
    }
}
