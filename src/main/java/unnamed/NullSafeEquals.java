/*
 * Null-tolerant equality: two nulls are equal, null and non-null are not, and otherwise a's equals
 * decides.
 */
package unnamed;

import javax.annotation.CheckForNull;

public final class NullSafeEquals extends ObjectsSupport {

  public static boolean equal(@CheckForNull Object a, @CheckForNull Object b) {
    return (a == b) || ((a != null) && a.equals(b));
  }
}
