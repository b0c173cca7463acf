/*
 * A java.util.function.Function that casts its input to DynamicScheme and returns that scheme's
 * errorPalette field; both constructors do nothing.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import java.util.function.Function;

public final class FieldExtractor2 implements Function {
   public FieldExtractor2() {
   }

   @Override
   public final Object apply(Object value) {
      return ((DynamicScheme) value).errorPalette;
   }

   public FieldExtractor2(int unused) {
   }
}
