package unnamed;

import java.util.function.Function;

public final class FieldExtractor implements Function {
  public FieldExtractor() {
  }

  @Override
  public final Object apply(Object o) {
    // Throws ClassCastException if the argument is not a ScaledCurve.
    return ((ScaledCurve) o).xCurveLow;
  }

  /**
   * The argument is ignored.
   */
  public FieldExtractor(int i) {
  }
}
