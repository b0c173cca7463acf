/*
 * Guava Ordering that orders objects by the natural order of their toString strings and is kept as
 * a serializable singleton.
 */
package unnamed;

import com.google.errorprone.annotations.Immutable;

import com.google.common.collect.Ordering;

import java.io.Serializable;

@Immutable
@com.google.common.annotations.GwtCompatible(serializable = true)
public final class UsingToStringOrdering extends Ordering<Object> implements Serializable {
  public static final UsingToStringOrdering INSTANCE = new UsingToStringOrdering(0);

  public UsingToStringOrdering() {
    super();
  }

  @Override
  public int compare(Object left, Object right) {
    // Null arguments throw NullPointerException. Comparison is by string, so 10 sorts before 9
    // because "10" is less than "9".
    return left.toString().compareTo(right.toString());
  }

  @Override
  public String toString() {
    return "Ordering.usingToString()";
  }

  /** Returns the singleton instance of this class. */
  private Object readResolve() {
    return INSTANCE;
  }

  /**
   * The argument is ignored; INSTANCE is built through this constructor.
   */
  public UsingToStringOrdering(int i) {
    super();
  }

  private static final long serialVersionUID = 0;
}
