/*
 * Base TextView that sets vertically centered gravity at construction through the overridable
 * setDefaultGravity. It then reads an enabled flag from the cardAttrs styleable (default true) and
 * applies it, dimming to 40% alpha when disabled.
 */
package com.alibaba.android.dingtalkui.widget.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import com.alibaba.android.dingtalkui.R.Styleable;

public abstract class AbstractTextView extends AppCompatTextView {

    public AbstractTextView(Context context) {
        super(context);

        initAttrs(null);
    }

    public AbstractTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initAttrs(attrs);
    }

    public AbstractTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttrs(attrs);
    }

    /**
     * Both steps run after AppCompatTextView's constructor, so the gravity set here replaces any
     * gravity from the XML attributes.
     */
    private void initAttrs(AttributeSet attrs) {

        setDefaultGravity();

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                Styleable.cardAttrs);
        final boolean enabled = typedArray.getBoolean(Styleable.cardAttrsEnabled, true);
        typedArray.recycle();
        // 初始化 enabled
        setEnabled(enabled);
    }

    /**
     * Subclasses may override this to change the default gravity but must call super. The override
     * runs during construction, before the subclass's own fields are initialized.
     */
    @CallSuper
    public void setDefaultGravity() {
        setGravity(Gravity.CENTER_VERTICAL);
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
