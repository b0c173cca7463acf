/*
 * Holds two integer kind constants, 1 and 2, in a nested class.
 */
package unnamed;

public class Constants3 {
  public static final class Kind {
    public static final int KIND_ONE = 0x1;
    public static final int KIND_TWO = 0x2;
  }
}
