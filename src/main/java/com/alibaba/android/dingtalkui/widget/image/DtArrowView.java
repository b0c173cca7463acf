/*
 * Shows an icon-font arrow as the view's image. Every constructor calls setArrowDirection(DOWN),
 * which stores the direction and has updateDrawable build a fresh IconFontDrawable from that
 * direction's glyph string and arrowColor. Because the drawable is built only at that moment,
 * changes to arrowColor take effect only after setArrowDirection or updateDrawable is called
 * again.
 */
package com.alibaba.android.dingtalkui.widget.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.alibaba.android.dingtalkui.widget.base.AbstractImageView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.IconFontDrawable;
import com.obtaren.qwnote.app.R;

/**
 * An arrow icon pointing down or right.
 */
public class DtArrowView extends AbstractImageView {

  /**
   * Source-only marker for int fields holding one of the direction constants, 0 or 1.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface ArrowDirection {}
  public static final int IMAGE_ARROW_DIRECTION_DOWN  = 0;
  public static final int IMAGE_ARROW_DIRECTION_RIGHT = 1;

  /**
   * Field initializers run after the super constructor returns, so getResources() is usable here.
   */
  public final int defaultColor = getResources().getColor(R.color.dt_common_border_color_mask);
  @ArrowDirection
  public int arrowDirection = IMAGE_ARROW_DIRECTION_DOWN; // default down
  /**
   * Read only while a drawable is being built, not on each draw.
   */
  public int arrowColor = defaultColor;

  public DtArrowView(Context context) {
    super(context);
    setArrowDirection(IMAGE_ARROW_DIRECTION_DOWN);
  }

  private void resetDirection() {
    setArrowDirection(IMAGE_ARROW_DIRECTION_DOWN);
  }

  // make a proper drawable
  public final void updateDrawable() {
    switch (arrowDirection) {
      case IMAGE_ARROW_DIRECTION_DOWN:
        setImageDrawable(getDownArrowDrawable());
        break;
      case IMAGE_ARROW_DIRECTION_RIGHT:
        setImageDrawable(getRightArrowDrawable());
        break;
      // Any other value falls back to the down arrow; setArrowDirection(5) shows a down arrow
      // while arrowDirection stays 5.
      default:
        setImageDrawable(getDownArrowDrawable());
        break;
    }
  }

  public Drawable getDownArrowDrawable() {
    final Resources res = getResources();
    // A new drawable is created on every call.
    return new IconFontDrawable(res.getString(R.string.icon_arrow_down), arrowColor);
  }

  public Drawable getRightArrowDrawable() {
    final Resources res = getResources();
    return new IconFontDrawable(res.getString(R.string.icon_arrow_right), arrowColor);
  }

  public void setArrowDirection(int direction) {
    arrowDirection = direction;
    updateDrawable();
  }

  public DtArrowView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setArrowDirection(IMAGE_ARROW_DIRECTION_DOWN);
  }

  public DtArrowView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setArrowDirection(IMAGE_ARROW_DIRECTION_DOWN);
  }
}
