/*
 * Function that casts its input to DynamicScheme and returns that scheme's neutral palette; any
 * other input type fails the cast.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import java.util.function.Function;

public final class ItemValueFunction implements Function {
   public ItemValueFunction() {
   }

   @Override
   public final Object apply(Object o) {
      return ((DynamicScheme)o).neutralPalette;
   }

   public ItemValueFunction(int i) {
   }
}
