/*
 * Base View that reads an enabled flag from the menuAttrs styleable at construction (default
 * true). It keeps the value in the public enabled field, which subclasses read, and setEnabled
 * dims the view to 40% alpha when disabled.
 */
package com.alibaba.android.dingtalkui.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import com.alibaba.android.dingtalkui.R.Styleable;

public abstract class AbstractView extends View {
    /**
     * Mirrors the last value passed to setEnabled; DtSwitchView.updateColors reads it.
     */
    public boolean enabled = true;

    public AbstractView(Context context) {
        super(context);

        initAttrs(null);
    }

    public AbstractView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initAttrs(attrs);
    }

    public AbstractView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttrs(attrs);
    }

    /**
     * setEnabled is overridable, so a subclass override runs here before that subclass's field
     * initializers and constructor body. For example, DtSwitchView's override runs while its
     * skinHelper is still null.
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleable.menuAttrs);
        this.enabled = typedArray.getBoolean(Styleable.menuAttrsEnabled, true);
        typedArray.recycle();
        // 初始化 enabled
        setEnabled(enabled);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.enabled = enabled;

        if (!enabled) {
            setAlpha(0.4f);
        } else {
            setAlpha(1.0f);
        }
    }
}
