/*
 * Function that casts its argument to DynamicScheme and returns the highestSurface dynamic color
 * from a fresh MaterialDynamicColors instance; the int constructor ignores its argument.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import java.util.function.Function;

public final class ResponseMapper2 implements Function {
    public ResponseMapper2() {}

    @Override
    public final Object apply(Object object) {
        return new MaterialDynamicColors().highestSurface((DynamicScheme) object);
    }

    public ResponseMapper2(int ignored) {}
}
