/*
 * Function that casts its argument to a Material DynamicScheme and returns its primaryPalette; the
 * int constructor ignores its argument.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import java.util.function.Function;

public final class ValueExtractor7 implements Function {
    public ValueExtractor7() {
    }

    @Override  
    public final Object apply(Object obj) {  
        return ((DynamicScheme) obj).primaryPalette;  
    }  

    public ValueExtractor7(int i) {
    }
}
