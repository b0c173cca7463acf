/*
 * A Function that casts its argument to DynamicScheme, ignores it and always returns 0.0 boxed as
 * a Double; a non-null argument of another type throws ClassCastException.
 */
package unnamed;

import java.util.function.Function;

public final class ZeroDoubleFunction implements Function {
    public ZeroDoubleFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        com.google.android.material.color.utilities.DynamicScheme curve = (com.google.android.material.color.utilities.DynamicScheme) obj;
        return Double.valueOf(0.0d);
    }

    public ZeroDoubleFunction(int i) {
    }
}
