/*
 * A Function that casts its argument to DynamicScheme and returns that scheme's tertiaryPalette;
 * any other input type throws ClassCastException.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import java.util.function.Function;

public final class FieldExtractor implements Function {
  public FieldExtractor() {
  }

  @Override
  public final Object apply(Object o) {
    return ((DynamicScheme) o).tertiaryPalette;
  }

  public FieldExtractor(int i) {
  }
}
