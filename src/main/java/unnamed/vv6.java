/*
 * Subclass of mw6 that its no-argument constructor sets up with two parts: j1 builds an r34 whose
 * field a is 0.3 (b4), and k1 builds a poa with f false and c 0.8 (G3). T0 and V0 both forward to
 * a1 and differ only in the boolean they pass. c1 and d1 pick one of two attribute resources by
 * the appearing flag. e1, f1, i1 and h1 read or change the inherited j0, k0 and G2.
 */
package unnamed;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class vv6 extends mw6 {

  public static final float G3 = 0.8F;

  public static final float b4 = 0.3F;

  @AttrRes
  public static final int p4 = ez9.c.Md;

  @AttrRes
  public static final int q4 = ez9.c.Pd;

  @AttrRes
  public static final int r4 = ez9.c.Vd;

  @AttrRes
  public static final int s4 = ez9.c.Ud;

  public vv6() {
    super(j1(), k1());
  }

  public static r34 j1() {
    final r34 primary = new r34();
    primary.a = b4;
    return primary;
  }

  private static p4d k1() {
    final poa secondary = new poa();
    secondary.f = false;
    secondary.c = G3;
    return secondary;
  }

  @Override
  public Animator T0(ViewGroup sceneRoot, View view, iic startValues, iic endValues)
  {
    return a1(sceneRoot, view, true);
  }

  @Override
  public Animator V0(ViewGroup sceneRoot, View view, iic startValues, iic endValues)
  {
    return a1(sceneRoot, view, false);
  }

  @Override
  public void X0(@NonNull p4d provider)
  {
    super.X0(provider);
  }

  @Override
  public void Z0()
  {
    super.Z0();
  }

  @NonNull
  @Override
  public TimeInterpolator b1(boolean appearing) {
    return ki.a;
  }

  @AttrRes
  @Override
  public int c1(boolean appearing) {
    // Appearing selects p4, otherwise q4; d1 uses r4 and s4 the same way.
    return appearing ? p4 : q4;
  }

  @AttrRes
  @Override
  public int d1(boolean appearing) {
    return appearing ? r4 : s4;
  }

  @Override
  public boolean e0() {
    return true;
  }

  @NonNull
  @Override
  public p4d e1() {
    return j0;
  }

  @Nullable
  @Override
  public p4d f1() {
    return k0;
  }

  @Override
  public boolean h1(@NonNull p4d provider)
  {
    return G2.remove(provider);
  }

  @Override
  public void i1(@Nullable p4d secondary)
  {
    this.k0 = secondary;
  }
}
