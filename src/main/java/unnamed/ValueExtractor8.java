/*
 * Returns the value field of its argument, which must be a ValueHolder.
 */
package unnamed;

import java.util.function.Function;

public final class ValueExtractor8 implements Function {

  public ValueExtractor8() {}

  @Override
  public final Object apply(Object o) {
    return ((ValueHolder) o).value;
  }

  public ValueExtractor8(int i) {}
}
