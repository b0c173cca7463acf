/*
 * Variant of FormEditText that only changes the hint colour. FormEditText's private applyStyle
 * runs inside super(...), then this class's private applyStyle runs. Because both are private,
 * neither overrides the other, and the base styling is kept.
 */
package com.alibaba.android.dingtalkui.form.privatewidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import com.alibaba.android.dingtalkui.R;

public class FormAdjustableEditText extends FormEditText {

    public FormAdjustableEditText(Context context) {
        super(context);
        applyStyle();
    }

    public FormAdjustableEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    public FormAdjustableEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyle();
    }

    private void applyStyle() {
        setHintTextColor(getResources().getColor(R.color.form_adjustable_hint_color));
    }
}
