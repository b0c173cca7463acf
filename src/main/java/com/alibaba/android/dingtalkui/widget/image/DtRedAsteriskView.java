package com.alibaba.android.dingtalkui.widget.image;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.android.dingtalkui.widget.base.AbstractImageView;

import unnamed.IconFontDrawable;
import com.obtaren.qwnote.app.R;

public class DtRedAsteriskView extends AbstractImageView {
  public static final String  TAG  = "RedAsteriskView";

  public DtRedAsteriskView(Context context) {
    super(context);
    initDrawable();
  }

  /**
   * Called by every constructor after super, so the asterisk glyph replaces any earlier drawable.
   */
  private void initDrawable() {
    final Resources res = getResources();
    setImageDrawable(new IconFontDrawable(res.getString(R.string.icon_asterisk), res.getColor(R.color.asterisk_color)));
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // The sizes measured by super decide the result. Measured sizes of 20px wide and 30px tall
    // give 30×30.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // keep the view square, using the larger of the two measured sizes
    int maxSize = Math.max(getMeasuredWidth(), getMeasuredHeight());
    setMeasuredDimension(maxSize, maxSize);
  }

  public DtRedAsteriskView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initDrawable();
  }

  public DtRedAsteriskView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initDrawable();
  }
}
