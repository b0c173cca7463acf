/*
 * Chooses a flag by the sign of value; zero yields true when either flag is true.
 */
package unnamed;

public final class BoolPickerKt {

  public static final boolean pickBoolean(int value, boolean ifNegative, boolean ifPositive) {

    if (value > 0) {
      return ifPositive;
    }

    if (value < 0) {
      return ifNegative;
    }

    return ifNegative || ifPositive;
  }
}
