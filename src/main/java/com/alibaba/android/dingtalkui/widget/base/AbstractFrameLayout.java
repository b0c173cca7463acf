package com.alibaba.android.dingtalkui.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.Nullable4;

/**
 * Adds nothing over FrameLayout. Unlike the other bases here, it does not dim when disabled.
 */
public abstract class AbstractFrameLayout extends FrameLayout {

    public AbstractFrameLayout(Context context) {
        super(context);
    }

    public AbstractFrameLayout(Context context, @Nullable4 AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractFrameLayout(Context context, @Nullable4 AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
