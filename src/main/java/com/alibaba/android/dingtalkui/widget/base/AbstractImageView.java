/*
 * Base ImageView whose constructors read an enabled flag from the tabAttrs styleable (default
 * true) and apply it. setEnabled shows the disabled state as 40% alpha and restores full opacity
 * when re-enabled.
 */
package com.alibaba.android.dingtalkui.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.alibaba.android.dingtalkui.R.Styleable;

public abstract class AbstractImageView extends AppCompatImageView {

    public AbstractImageView(Context context) {
        super(context);

        initAttrs(null);
    }

    public AbstractImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public AbstractImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    /**
     * Runs after AppCompatImageView's constructor; the TypedArray is recycled before setEnabled
     * runs, so an override there cannot read it.
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                Styleable.tabAttrs);
        final boolean enabled = typedArray.getBoolean(Styleable.tabAttrsEnabled, true);
        typedArray.recycle();
        // 初始化 enabled
        setEnabled(enabled);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        if (!enabled) {
            setAlpha(0.4f);
        } else {
            setAlpha(1.0f);
        }
    }
}
