/*
 * Merge function that refuses to combine values: every call to apply throws
 * IllegalArgumentException naming both values.
 */
package unnamed;

import java.util.function.BinaryOperator;

public final class NoMergeOperator implements BinaryOperator {
  public NoMergeOperator() {}

  @Override
  public final Object apply(Object left, Object right) {
    throw new IllegalArgumentException("Multiple values for key: " + left + ", " + right);
  }

  public NoMergeOperator(int variant) {}
}
