/*
 * Precomputes the CAM16 viewing-condition constants from a white point, adapting luminance,
 * background L*, surround and an illuminant-discount flag, so colour conversions can reuse them.
 * create does all the arithmetic once. The constructor only stores the results, and the getters
 * return them unchanged. DEFAULT holds the result for a background of L* 50.
 */
package unnamed;

import androidx.annotation.RestrictTo;
import com.google.android.material.color.utilities.ColorUtils;
import com.google.android.material.color.utilities.MathUtils;

/**
 * Contains a cache of values that are fixed for a given view condition.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ColorAppearanceModel {

  /**
   * Built once when the class loads, with surround 2.0 and no illuminant discount.
   */
  public static final ColorAppearanceModel DEFAULT = createDefault(50.0f);

  /** Returns default viewing conditions for the given background L*. */
  public static ColorAppearanceModel createDefault(double backgroundLstar) {
    // The adapting luminance always comes from L* 50, whatever backgroundLstar is given. Only the
    // background term n depends on the argument.
    return create(
        ColorUtils.whitePointD65(),
        ColorUtils.yFromLstar(50.0) * 63.66197723675813 / 100.0,
        backgroundLstar,
        2.0,
        false);
  }

  /** Parameterized factory method. */
  public static ColorAppearanceModel create(
      double[] whitePoint,
      double adaptingLuminance,
      double backgroundLstar,
      double surround,
      boolean discountingIlluminant) {
    // Floors L* at 0.1, so a zero or negative background is never passed to yFromLstar.
    double lStar = Math.max(0.1, backgroundLstar);

    // White point in CAM16 RGB.
    double[][] matrix = CamColor.XYZ_TO_CAM16RGB;
    // These three lines multiply the white point by the XYZ-to-CAM16 RGB matrix, one matrix row
    // per channel.
    double rW = matrix[0][0] * whitePoint[0] + matrix[0][1] * whitePoint[1] + matrix[0][2] * whitePoint[2];
    double gW = matrix[1][0] * whitePoint[0] + matrix[1][1] * whitePoint[1] + matrix[1][2] * whitePoint[2];
    double bW = matrix[2][0] * whitePoint[0] + matrix[2][1] * whitePoint[1] + matrix[2][2] * whitePoint[2];

    double f = 0.8 + surround / 10.0;
    double c;
    // Surround 2.0 gives f = 1.0 and interpolation fraction 1.0, the top of the 0.59–0.69 range.
    // Surround 0 gives f = 0.8 and fraction 0 on the lower branch. Surround 1 gives f = 0.9, which
    // lands at 0.59 on the upper branch.
    if (f >= 0.9) {
      c = MathUtils.lerp(0.59, 0.69, (f - 0.9) * 10.0);
    } else {
      c = MathUtils.lerp(0.525, 0.59, (f - 0.8) * 10.0);
    }

    double d;
    if (discountingIlluminant) {
      d = 1.0;
    } else {
      // Truncate the value of d to the range [0,1] so that this function
      // can be used to model unrealizable viewing conditions.
      d = f * (1.0 - (0.2777777777777778 * Math.exp((-adaptingLuminance - 42.0) / 92.0)));
    }

    // With the discount flag set, d is 1 and each rgbD entry is 100 divided by its white channel.
    // When d is 0, every entry is 1.
    d = MathUtils.clampDouble(0.0, 1.0, d);
    double nc = f;
    double[] rgbD =
        new double[] {
          d * (100.0 / rW) + 1.0 - d, d * (100.0 / gW) + 1.0 - d, d * (100.0 / bW) + 1.0 - d
        };
    // At adapting luminance 0, computeFL gives k = 1, k4 = 1 and k4F = 0, so fl = 0. The adapted
    // responses and aw below are then 0 as well.
    double fl = computeFL(adaptingLuminance);

    double n = ColorUtils.yFromLstar(lStar) / whitePoint[1];
    double z = 1.48 + Math.sqrt(n);
    double nbb =
        0.725 / Math.pow(n, 0.2);
    // ncb always equals nbb here. Both are 0.725 divided by n to the 0.2 power.
    double ncb = nbb;

    double[] rgbAFactors =
        new double[] {
          Math.pow((fl * rgbD[0] * rW) / 100.0, 0.42),
          Math.pow((fl * rgbD[1] * gW) / 100.0, 0.42),
          Math.pow((fl * rgbD[2] * bW) / 100.0, 0.42)
        };

    // Each adapted factor passes through the saturating 400·x / (x + 27.13), which stays below
    // 400.
    double[] rgbA =
        new double[] {
          (400.0 * rgbAFactors[0]) / (rgbAFactors[0] + 27.13),
          (400.0 * rgbAFactors[1]) / (rgbAFactors[1] + 27.13),
          (400.0 * rgbAFactors[2]) / (rgbAFactors[2] + 27.13)
        };

    // Weights the adapted red, green and blue responses 2 : 1 : 0.05 before scaling by nbb.
    double aw = ((2.0 * rgbA[0]) + rgbA[1] + (0.05 * rgbA[2])) * nbb;

    // flRoot is computed here, so its getter does no work.
    return new ColorAppearanceModel(
        n, aw, nbb, ncb, c, nc, rgbD, fl, Math.pow(fl, 0.25), z);
  }

  private static double computeFL(double adaptingLuminance) {
    double k = 1.0 / (5.0 * adaptingLuminance + 1.0);
    double k4 = k * k * k * k;
    double k4F = 1.0 - k4;
    return k4 * adaptingLuminance + 0.1 * k4F * k4F * Math.cbrt(5.0 * adaptingLuminance);
  }

  /** Ratio of the background luminance to the white point luminance. */
  public final double n;

  /** Achromatic response to the light source. */
  public final double aw;

  /** Background lightness factor. */
  public final double nbb;

  /** Chromatic induction factor. */
  public final double ncb;

  /** Surround ratio factor. */
  public final double c;

  /** Lightness contrast adjustment factor. */
  public final double nc;

  /** Scaled RGB response factors. */
  public final double[] rgbD;

  /** Luminance level adaptation factor. */
  public final double fl;

  /** 4th root of fl. */
  public final double flRoot;

  /** Base exponential non-linearity. */
  public final double z;

  /**
   * Stores the values as given. rgbD is kept as the caller's array, and getRgbD returns that same
   * array.
   */
  public ColorAppearanceModel(
      double n,
      double aw,
      double nbb,
      double ncb,
      double c,
      double nc,
      double[] rgbD,
      double fl,
      double flRoot,
      double z) {
    this.n = n;
    this.aw = aw;
    this.nbb = nbb;
    this.ncb = ncb;
    this.c = c;
    this.nc = nc;
    this.rgbD = rgbD;
    this.fl = fl;
    this.flRoot = flRoot;
    this.z = z;
  }

  public double getAchromaticResponse() {
    return aw;
  }

  public double getSurroundC() {
    return c;
  }

  public double getFl() {
    return fl;
  }

  public double getFlRoot() {
    return flRoot;
  }

  public double getBackgroundN() {
    return n;
  }

  public double getNbb() {
    return nbb;
  }

  /**
   * nc was set equal to f in create, so this returns the surround factor f.
   */
  public double getSurroundF() {
    return nc;
  }

  public double getNcb() {
    return ncb;
  }

  public double[] getRgbD() {
    return rgbD;
  }

  public double getZ() {
    return z;
  }
}
