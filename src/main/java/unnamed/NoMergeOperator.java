package unnamed;

import java.util.function.BinaryOperator;

public final class NoMergeOperator implements BinaryOperator {
  public NoMergeOperator() {}

  @Override
  public final Object apply(Object left, Object right) {
    com.google.common.collect.z1.b(left, right);
    throw null;
  }

  public NoMergeOperator(int variant) {}
}
