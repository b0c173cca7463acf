/*
 * Maps linearly: value 5 with oldMin 0, newScale 2 and newMin 10 gives 20.
 */
package unnamed;

public final class FloatMath {
   public static float scaleValue(float value, float oldMin, float newScale, float newMin) {
      return (value - oldMin) * newScale + newMin;
   }
}
