/*
 * Holds an ARGB color together with its Cam16 hue (axisA), chroma (axisB) and L* lightness. Each
 * setter solves a new ARGB with HctSolver from two stored values and the new one, and setArgb then
 * recomputes all three from that ARGB. Because the solver returns a color ARGB can hold, a value
 * read back after a setter can differ from the one passed in.
 */
package unnamed;

import androidx.annotation.RestrictTo;
import com.google.android.material.color.utilities.Cam16;
import com.google.android.material.color.utilities.ColorUtils;
import com.google.android.material.color.utilities.Hct;
import com.google.android.material.color.utilities.HctSolver;
import com.google.android.material.color.utilities.ViewingConditions;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ColorTone {
  public double axisA;

  public double axisB;

  public double l;

  public int argb;

  public ColorTone(int argb) {
    setArgb(argb);
  }

  public static ColorTone fromComponents(double a, double b, double l) {
    // Arguments go to the solver in hue, chroma, L* order.
    int argb = HctSolver.solveToInt(a, b, l);
    return new ColorTone(argb);
  }

  public static ColorTone fromArgb(int argb) {
    ColorTone color = new ColorTone(argb);
    return color;
  }

  public double getAxisB() {
    return axisB;
  }

  public double getAxisA() {
    return axisA;
  }

  public double getLightness() {
    return l;
  }

  public ColorTone applyViewingConditions(ViewingConditions vc) {
    int argb = this.argb;
    // The served Hct does the conversion (its Cam16 steps are package-private); it solves the
    // viewed hue, chroma and L* to argb as fromComponents does.
    ColorTone color = fromArgb(Hct.fromInt(argb).inViewingConditions(vc).toInt());
    return color;
  }

  public void setAxisB(double b) {
    // Keeps hue and L* and solves again with the new chroma.
    setArgb(HctSolver.solveToInt(this.axisA, b, this.l));
  }

  public void setAxisA(double a) {
    setArgb(HctSolver.solveToInt(a, this.axisB, this.l));
  }

  /**
   * The one place the three components are derived, so they always describe the stored argb.
   */
  public final void setArgb(int argb) {
    this.argb = argb;
    Cam16 camColor = Cam16.fromInt(argb);
    this.axisA = camColor.getHue();
    this.axisB = camColor.getChroma();
    double l = ColorUtils.lstarFromArgb(argb);
    this.l = l;
  }

  public void setLightness(double l) {
    int argb = HctSolver.solveToInt(this.axisA, this.axisB, l);
    setArgb(argb);
  }

  public int getArgb() {
    return argb;
  }
}
