/*
 * Maps a DynamicScheme to its highest surface color using a new MaterialDynamicColors on each
 * call; any other input type fails the cast.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import java.util.function.Function;

public final class MapperFunction implements Function {
   public MapperFunction() {
   }

   @Override
   public final Object apply(Object t) {
      return new MaterialDynamicColors().highestSurface((DynamicScheme) t);
   }

   public MapperFunction(int i) {
   }
}
