/*
 * A Function that casts its argument to DynamicScheme and returns its neutralPalette; other
 * argument types throw ClassCastException, and both constructors do nothing.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import java.util.function.Function;

public final class FieldExtractor8 implements Function {
   public FieldExtractor8() {
   }

   @Override
   public final Object apply(Object curve) {
      return ((DynamicScheme)curve).neutralPalette;
   }

   public FieldExtractor8(int ignored) {
   }
}
