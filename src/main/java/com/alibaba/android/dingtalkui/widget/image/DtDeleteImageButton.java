/*
 * An image button that shows the delete glyph from an icon font in the delete icon color; each of
 * its three constructors calls initDrawable after super, so the icon is set no matter how the
 * button is built.
 */
package com.alibaba.android.dingtalkui.widget.image;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import com.alibaba.android.dingtalkui.widget.base.AbstractImageButton;

import unnamed.IconFontDrawable;
import com.obtaren.qwnote.app.R;

public class DtDeleteImageButton extends AbstractImageButton {

  public DtDeleteImageButton(Context context) {
    super(context);
    initDrawable();
  }

  private void initDrawable() {
    final Resources res = getResources();
    setImageDrawable(new IconFontDrawable(res.getString(R.string.icon_delete), res.getColor(R.color.delete_icon_color)));
  }

  public DtDeleteImageButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    initDrawable();
  }

  public DtDeleteImageButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initDrawable();
  }
}
