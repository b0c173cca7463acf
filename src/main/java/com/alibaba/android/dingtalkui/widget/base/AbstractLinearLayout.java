/*
 * Abstract LinearLayout whose orientation is fixed at construction by the subclass.
 */
package com.alibaba.android.dingtalkui.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public abstract class AbstractLinearLayout extends LinearLayout {

    public AbstractLinearLayout(Context context) {
        super(context);

        initAttrs(null);
    }

    public AbstractLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initAttrs(attrs);
    }

    public AbstractLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttrs(attrs);
    }

    /**
     * Runs after LinearLayout's constructor has read the XML attributes, so this orientation
     * replaces any set in the layout file. getOrientationInParent is called before the subclass's
     * field initializers run, so any subclass field read there still holds its default value.
     */
    private void initAttrs(AttributeSet attrs) {
        // 设置在父类中的默认 orientation
        setOrientation(getOrientationInParent());
    }

    /**
     * 设置在父类中的默认 orientation
     * @return VERTICAL or HORIZONTAL
     */
    public abstract int getOrientationInParent();
}
