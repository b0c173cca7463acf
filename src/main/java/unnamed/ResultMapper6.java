/*
 * Function that casts its argument to a DynamicScheme and returns
 * MaterialDynamicColors.highestSurface for it, using a new MaterialDynamicColors on every call;
 * the int constructor ignores its argument.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import java.util.function.Function;

public final class ResultMapper6 implements Function {
    public ResultMapper6() {}

    @Override
    public final Object apply(Object object) {
        DynamicScheme res = (DynamicScheme) object;
        return new MaterialDynamicColors().highestSurface(res);
    }

    public ResultMapper6(int i) {}
}
