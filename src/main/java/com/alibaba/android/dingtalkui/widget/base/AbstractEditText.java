/*
 * Base EditText that reads an enabled flag from the progressAttrs styleable at construction
 * (default true) and applies it. The disabled state is shown by dimming to 40% alpha and dropping
 * focus.
 */
package com.alibaba.android.dingtalkui.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import androidx.annotation.Nullable;
import com.alibaba.android.dingtalkui.R.Styleable;

public abstract class AbstractEditText extends AppCompatEditText {
    public static final String TAG = "AbstractEditText";

    public AbstractEditText(Context context) {
        super(context);

        initAttrs(null);
    }

    public AbstractEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initAttrs(attrs);
    }

    public AbstractEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttrs(attrs);
    }

    /**
     * Runs after AppCompatEditText's constructor, so a subclass's setEnabled override is called
     * here before that subclass's own fields are initialized.
     */
    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                Styleable.progressAttrs);
        final boolean enabled = typedArray.getBoolean(Styleable.progressAttrsEnabled, true);
        typedArray.recycle();
        // 初始化 enabled
        setEnabled(enabled);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        if (!enabled) {
            setAlpha(0.4f);
            // A disabled field gives up focus rather than staying focused.
            clearFocus();
        } else {
            setAlpha(1.0f);
        }
    }
}
