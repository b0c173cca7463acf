/*
 * Adapts a ResponseConverter to java.util.function.Function. apply casts its argument to
 * DynamicScheme, so any other type throws ClassCastException, then returns the converter's result,
 * which does not depend on that argument.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class ValueExtractor5 implements Function {
    public final ResponseConverter provider;

    public ValueExtractor5(ResponseConverter provider) {
        this.provider = provider;
    }

    @Override
    public final Object apply(Object o) {
        ResponseConverter provider = this.provider;
        DynamicScheme scaledCurve = (DynamicScheme) o;
        return provider.convert();
    }
}
