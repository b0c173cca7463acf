/*
 * Function adapter that casts its input to DynamicScheme and returns highestSurface from a new
 * MaterialDynamicColors. Any other input type throws ClassCastException, and the int constructor
 * ignores its argument.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import java.util.function.Function;

public final class TrackMapper implements Function {
   public TrackMapper() {
   }

   @Override
   public final Object apply(Object input) {
      return new MaterialDynamicColors().highestSurface((DynamicScheme) input);
   }

   public TrackMapper(int i) {
   }
}
