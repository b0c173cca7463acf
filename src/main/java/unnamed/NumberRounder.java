package unnamed;

import java.math.RoundingMode;

/**
 * Rounds {@link Number} instances to {@code double} values.
 */
@NonNullByDefault
@PlatformSpecific
public abstract class NumberRounder<X extends Number & Comparable<X>> {

  /**
   * Converts {@code x} to a double rounded using the provided {@code mode}. The returned double
   * {@code d} will compare to {@code x} like so:
   *
   * <table>
   * <caption>How {@code d} compares to {@code x} depending on {@code mode}</caption>
   * <tr><th>Rounding mode<th>{@code >0}<th>{@code <0}
   * <tr><td>{@code FLOOR}<td>{@code d <= x}<td>{@code d <= x}
   * <tr><td>{@code UP}<td>{@code d >= x}<td>{@code d <= x}
   * <tr><td>{@code CEILING}<td>{@code d >= x}<td>{@code d >= x}
   * <tr><td>{@code DOWN}<td>{@code d <= x}<td>{@code d >= x}
   * <tr><td>{@code UNNECESSARY}<td>{@code d == x}<td>{@code d == x}
   * </table>
   */
  public final double round(X x, RoundingMode mode) {
    com.google.common.base.Preconditions.checkNotNull(x, "x");
    com.google.common.base.Preconditions.checkNotNull(mode, "mode");

    // Starting guess: later steps move at most one double up or down from it.
    double roundArbitrarily = toDouble(x);
    if (Double.isInfinite(roundArbitrarily)) {
      // x lies outside the range of finite doubles.
      switch (mode) {
        case UNNECESSARY:
          // UNNECESSARY fails here because no finite double equals x.
          throw new ArithmeticException(x + " cannot be represented precisely as a double");
        case FLOOR:
          // FLOOR keeps the largest finite double below a huge positive x, and gives -infinity
          // below all finite doubles.
          return (roundArbitrarily == Double.POSITIVE_INFINITY) ? Double.MAX_VALUE : Double.NEGATIVE_INFINITY;
        case CEILING:
          return (roundArbitrarily == Double.POSITIVE_INFINITY) ? Double.POSITIVE_INFINITY : -Double.MAX_VALUE;
        case UP:
          return roundArbitrarily;
        case DOWN:
        case HALF_EVEN:
        case HALF_DOWN:
        case HALF_UP:
          // Toward-zero and nearest modes clamp to the finite extreme with the sign of x.
          return signum(x) * Double.MAX_VALUE;
      }
    }

    // Exact X value of the guess, so comparing it with x involves no further rounding.
    X roundExactly = fromDouble(roundArbitrarily, RoundingMode.UNNECESSARY);
    int cmpXToRoundArbitrarily = x.compareTo(roundExactly);

    switch (mode) {
      case UNNECESSARY:
        // Fails unless x is exactly representable as a double.
        AssertUtils.check(cmpXToRoundArbitrarily == 0);
        return roundArbitrarily;
      case FLOOR:
        // -(Math.nextUp(-d)) is the next double below d; for 1.0 that is 1.0 - 2^-53.
        return (cmpXToRoundArbitrarily >= 0)
            ? roundArbitrarily : -(Math.nextUp(-roundArbitrarily));
      case CEILING:
        return (cmpXToRoundArbitrarily <= 0)
            ? roundArbitrarily : Math.nextUp(roundArbitrarily);
      case DOWN:
        // DOWN is toward zero: floor for non-negative x, ceiling for negative x.
        return (signum(x) >= 0)
            ? ((cmpXToRoundArbitrarily >= 0)
            ? roundArbitrarily : -(Math.nextUp(-roundArbitrarily)))
            : ((cmpXToRoundArbitrarily <= 0)
            ? roundArbitrarily : Math.nextUp(roundArbitrarily));
      case UP:
        // UP is away from zero: ceiling for non-negative x, floor for negative x.
        return (signum(x) >= 0)
            ? ((cmpXToRoundArbitrarily <= 0)
            ? roundArbitrarily : Math.nextUp(roundArbitrarily))
            : ((cmpXToRoundArbitrarily >= 0)
            ? roundArbitrarily : -(Math.nextUp(-roundArbitrarily)));
      case HALF_EVEN:
      case HALF_DOWN:
      case HALF_UP:
        double roundFloor;
        double roundCeiling;
        X roundFloorExact;
        X roundCeilingExact;

        // Brackets x between two adjacent doubles, roundFloor <= x <= roundCeiling.
        if (cmpXToRoundArbitrarily >= 0) {
          roundFloor = roundArbitrarily;
          roundFloorExact = roundExactly;
          roundCeiling = Math.nextUp(roundFloor);
          // No finite double lies above, so the guess is kept.
          if (roundCeiling == Double.POSITIVE_INFINITY) {
            return roundArbitrarily;
          }
          roundCeilingExact = fromDouble(roundCeiling, RoundingMode.CEILING);
        } else {
          roundCeiling = roundArbitrarily;
          roundCeilingExact = roundExactly;
          roundFloor = -(Math.nextUp(-roundCeiling));
          // No finite double lies below, so the guess is kept.
          if (roundFloor == Double.NEGATIVE_INFINITY) {
            return roundArbitrarily;
          }
          roundFloorExact = fromDouble(roundFloor, RoundingMode.FLOOR);
        }

        X halfway = midpoint(roundFloorExact, roundCeilingExact);
        int cmpXToRoundToCeiling = x.compareTo(halfway);
        // On an exact tie between the two neighbours the mode decides.
        return (cmpXToRoundToCeiling >= 0)
            ? (cmpXToRoundToCeiling <= 0)
            ? ((mode == RoundingMode.HALF_UP && signum(x) < 0)
            || (mode == RoundingMode.HALF_DOWN && signum(x) >= 0)
            || (mode == RoundingMode.HALF_EVEN && ((Double.doubleToRawLongBits(roundFloor) & 0x1) == 0)))
            ? roundFloor
            : roundCeiling
            : roundCeiling
            : roundFloor;
    }

    // Reached only if mode is a constant none of the cases cover.
    throw new AssertionError("impossible");
  }

  public abstract double toDouble(X x);

  /**
   * With UNNECESSARY it must return the exact value of x.
   */
  public abstract X fromDouble(double x, RoundingMode mode);

  public abstract X midpoint(X x, X y);

  /**
   * Must return -1, 0 or 1, because the overflow clamp multiplies it by Double.MAX_VALUE.
   */
  public abstract int signum(X x);
}
