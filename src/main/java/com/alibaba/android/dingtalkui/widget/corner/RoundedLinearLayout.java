/*
 * A LinearLayout with the same corner handling: one CornerHelper is attached after construction,
 * set up by the radius setters, drawn after the children on every dispatchDraw while
 * mCornerEnabled is true, and released on detach.
 */
package com.alibaba.android.dingtalkui.widget.corner;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.CornerHelper;
import androidx.annotation.Nullable;

public class RoundedLinearLayout extends LinearLayout {
  /**
   * Shared by every setter, the draw pass and detach; created with the view and never replaced.
   */
  public final CornerHelper mCornerHelper = new CornerHelper();
  /**
   * True by default, so corners are drawn until setCornerEnable(false) turns them off.
   */
  public boolean mCornerEnabled = true;

  public RoundedLinearLayout(final Context context) {
    this(context, null);
  }

  public RoundedLinearLayout(final Context context, @Nullable final AttributeSet attrs) {
    this(context, attrs, -1);
  }

  public RoundedLinearLayout(
    final Context context,
    @Nullable final AttributeSet attrs,
    final int defStyleAttr
  ) {
    super(context, attrs, defStyleAttr);

    // Called after super returns, so the helper attaches to an initialized view for all three
    // constructors.
    setupCorner();
  }

  public final void setupCorner() {
    mCornerHelper.attach(this);
  }

  public void setRadii(final float topLeftRadius, final float topRightRadius, final float bottomRightRadius, final float bottomLeftRadius) {
    mCornerHelper.setRadii(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
  }

  @Override
  public void dispatchDraw(final Canvas canvas) {
    // Drawing the helper after super puts it over the children, sized to the view's current width
    // and height.
    super.dispatchDraw(canvas);

    if (mCornerEnabled) {
      mCornerHelper.draw(canvas, getWidth(), getHeight());
    }
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    mCornerHelper.release();
  }

  /**
   * Enables or disables the rounded corners.
   *
   * @param enabled {@code true} if the corners should be enabled, {@code false} otherwise.
   */
  public void setCornerEnable(final boolean enabled) {
    // No invalidate follows, so toggling only shows once the view is next drawn.
    mCornerEnabled = enabled;
  }

  public void setRadius(final float radius) {
    mCornerHelper.setRadius(radius);
  }

  /**
   * Sets the radius of the top corners.
   *
   * @param radiiTop Sets the radius of top corners.
   */
  public void setRadiusTop(final float radiiTop) {
    mCornerHelper.setRadiusTop(radiiTop);
  }

}
