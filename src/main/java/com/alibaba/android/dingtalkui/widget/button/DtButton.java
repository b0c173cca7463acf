package com.alibaba.android.dingtalkui.widget.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The list row's right button (DtCommonListItemView's ACTION_TYPE_BUTTON, view dt_right_button):
 * the kit's text button, filled, outlined or text by its attributes.
 */
public class DtButton extends DtTextButton {

    public DtButton(Context context) {
        super(context);
    }

    public DtButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DtButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
