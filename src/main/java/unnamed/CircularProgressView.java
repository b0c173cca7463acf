/*
 * Reads an indicator size, a track thickness and a direction for a circular progress view from
 * styled attributes, with dimension resources as fallbacks, and turns them into a spinner step
 * angle. The shorter constructors chain down to the four-argument one, which fills the three
 * public fields before calling e(). getSpinnerStepAngle later combines those fields with g, a and
 * b.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.annotation.StyleRes;

public final class CircularProgressView extends k80 {
  @Px
  public int indicatorSize;
  @Px
  public int trackThickness;
  public int indicatorDirection;

  public CircularProgressView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
    this(context, attributeSet, ez9.c.M2);
  }

  public CircularProgressView(@NonNull Context context, @Nullable AttributeSet attributeSet, @AttrRes int defStyleAttr) {
    this(context, attributeSet, defStyleAttr, CircularProgressIndicator.z);
  }

  public CircularProgressView(@NonNull Context context, @Nullable AttributeSet attributeSet, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
    super(context, attributeSet, defStyleAttr, defStyleRes);
    // These pixel sizes go to bw6.d below as the fallback argument for the size and thickness
    // reads.
    int defaultIndicatorSize = context.getResources().getDimensionPixelSize(ez9.f.dd);
    int defaultTrackThickness = context.getResources().getDimensionPixelSize(ez9.f.Yc);
    int[] attrs = ez9.o.h7;
    int[] textAppearanceAttrs = new int[0];
    w8c.b(context, attributeSet, defStyleAttr, defStyleRes);
    w8c.d(context, attributeSet, attrs, defStyleAttr, defStyleRes, textAppearanceAttrs);
    TypedArray typedArray = context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, defStyleRes);
    // The size is raised to at least twice a, so a smaller styled value is replaced by that floor.
    indicatorSize = Math.max(bw6.d(context, typedArray, ez9.o.k7, defaultIndicatorSize), a * 2);
    trackThickness = bw6.d(context, typedArray, ez9.o.j7, defaultTrackThickness);
    indicatorDirection = typedArray.getInt(ez9.o.i7, 0);
    // The array is recycled before e() runs, so nothing after this point may read typedArray.
    typedArray.recycle();
    e();
  }

  public int getSpinnerStepAngle() {
    int count = this.g;
    // With g at 0 the angle is 0 and the size arithmetic below is skipped.
    if (count == 0) {
      return 0;
    }
    double diameter = (double)indicatorSize - (double)(2 * trackThickness + a);
    double circumference = 3.141592653589793D * diameter;
    double spacing = (double)(count + b);
    // The angle is 360 * (g + b) / circumference. With indicatorSize 48, trackThickness 4, a 4 and
    // g + b of 10, the diameter is 36 and the circumference is about 113.1, so 360 / 11.31 rounds
    // to 32.
    return (int) Math.round(360.0D / (circumference / spacing));
  }
}
