/*
 * Blends two ARGB colors for Android property animations, interpolating RGB in gamma-decoded space
 * and alpha directly.
 */
package unnamed;

import android.animation.TypeEvaluator;
import androidx.annotation.NonNull;

public class ColorEvaluator implements TypeEvaluator<Integer> {

  public static final ColorEvaluator INSTANCE = new ColorEvaluator();

  public static @NonNull ColorEvaluator getInstance() {
    return INSTANCE;
  }

  @Override
  public @NonNull Integer evaluate(float t, Integer s, Integer e) {
    double gamma = 2.2;
    int start = s;
    int end = e;
    float startA = (start >> 24 & 0xFF) / 255f;
    // Each 8-bit color channel is scaled to 0..1 and raised to 2.2, so 128 becomes about 0.502 and
    // then about 0.220; alpha skips this step.
    float startR = (float) Math.pow((start >> 16 & 0xFF) / 255f, gamma);
    float startG = (float) Math.pow((start >> 8 & 0xFF) / 255f, gamma);
    float startB = (float) Math.pow((start & 0xFF) / 255f, gamma);
    float endA = (end >> 24 & 0xFF) / 255f;
    float endR = (float) Math.pow((end >> 16 & 0xFF) / 255f, gamma);
    float endG = (float) Math.pow((end >> 8 & 0xFF) / 255f, gamma);
    float endB = (float) Math.pow((end & 0xFF) / 255f, gamma);

    // Each channel, alpha included, is blended with the fraction t by FloatMath.scaleValue before
    // re-encoding.
    startA = FloatMath.scaleValue(endA, startA, t, startA);
    startR = FloatMath.scaleValue(endR, startR, t, startR);
    startG = FloatMath.scaleValue(endG, startG, t, startG);
    startB = FloatMath.scaleValue(endB, startB, t, startB);

    int a = Math.round(startA * 255);
    // Raising to 1/2.2 undoes the decoding, so an unchanged 0.220 maps back to 128; the four bytes
    // are then repacked as ARGB.
    int r = Math.round((float) Math.pow(startR, 1.0 / gamma) * 255);
    int g = Math.round((float) Math.pow(startG, 1.0 / gamma) * 255);
    int b = Math.round((float) Math.pow(startB, 1.0 / gamma) * 255);

    return (a << 24) | (r << 16) | (g << 8) | b;
  }
}
