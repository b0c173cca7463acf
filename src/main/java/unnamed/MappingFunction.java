/*
 * Function that casts its input to DynamicScheme and returns the highest surface color from
 * MaterialDynamicColors; any other input type throws ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;
import java.util.function.Function;

public final class MappingFunction implements Function {
  public MappingFunction() {
  }

  @Override
  public final Object apply(Object input) {
     return new MaterialDynamicColors().highestSurface((DynamicScheme)input);
  }

  public MappingFunction(int i) {
  }
}
