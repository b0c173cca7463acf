/*
 * Reads android:enabled from the layout through the kit's tab attribute set and shows a disabled
 * button at 40% alpha. setEnabled is overridden, so the alpha follows every later enable change
 * too, not just the initial one.
 */
package com.alibaba.android.dingtalkui.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.alibaba.android.dingtalkui.R.Styleable;

/**
 * Base image button whose disabled state is shown at 40% alpha.
 */
public abstract class AbstractImageButton extends AppCompatImageButton {

    public AbstractImageButton(Context context) {
        super(context);

        // With no attribute set, the default of true applies, so the button starts enabled and
        // opaque.
        initAttrs(null);
    }

    public AbstractImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public AbstractImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                Styleable.tabAttrs);
        final boolean enabled = typedArray.getBoolean(Styleable.tabAttrsEnabled, true);
        // The array is recycled right after its one value is read; it must not be used afterwards.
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
