/*
 * Abstract FrameLayout base that only passes the three standard constructors through to
 * FrameLayout; it adds no fields, attribute handling or overrides.
 */
package com.alibaba.android.dingtalkui.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public abstract class AbstractFrameLayout extends FrameLayout {

    public AbstractFrameLayout(Context context) {
        super(context);
    }

    public AbstractFrameLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
