package unnamed;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ColorTone {
  public double a;

  public double b;

  public double l;

  public int argb;

  public ColorTone(int argb) {
    setArgb(argb);
  }

  public static ColorTone fromComponents(double a, double b, double l) {
    int argb = ColorMath.toArgb(a, b, l);
    return new ColorTone(argb);
  }

  public static ColorTone fromArgb(int argb) {
    ColorTone color = new ColorTone(argb);
    return color;
  }

  public double getAxisB() {
    return b;
  }

  public double getAxisA() {
    return a;
  }

  public double getLightness() {
    return l;
  }

  /**
   * This ColorTone is not modified. The result is a new ColorTone built from the converted
   * components.
   */
  public ColorTone applyViewingConditions(ViewingConditions vc) {
    int argb = this.argb;
    ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
    CamColor camColor = CamColor.fromInt(argb, viewingConditions);
    double[] xyzInViewing = camColor.xyzInViewing(vc, null);
    camColor = CamColor.fromJch(xyzInViewing[0], xyzInViewing[1], xyzInViewing[2], viewingConditions);
    double a = camColor.a;
    double b = camColor.b;
    double l = MathUtils.lstarFromY(xyzInViewing[1]);
    ColorTone color = fromComponents(a, b, l);
    return color;
  }

  public void setAxisB(double b) {
    // Rebuilds argb from the new b and the current a and l, then re-derives all three.
    setArgb(ColorMath.toArgb(this.a, b, this.l));
  }

  public void setAxisA(double a) {
    setArgb(ColorMath.toArgb(a, this.b, this.l));
  }

  /**
   * a and b are always re-derived from argb, and l is L* of argb. A setter's stored component can
   * therefore differ from the requested one after rounding to argb.
   */
  public final void setArgb(int argb) {
    this.argb = argb;
    ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
    CamColor camColor = CamColor.fromInt(argb, viewingConditions);
    this.a = camColor.a;
    this.b = camColor.b;
    double l = MathUtils.lstarFromArgb(argb);
    this.l = l;
  }

  public void setLightness(double l) {
    int argb = ColorMath.toArgb(this.a, this.b, l);
    setArgb(argb);
  }

  public int getArgb() {
    return argb;
  }
}
