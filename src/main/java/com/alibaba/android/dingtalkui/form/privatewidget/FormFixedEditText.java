/*
 * Edit text restricted to a single line, with its own hint colour. Its private applyStyle runs
 * after FormEditText's, so the base styling stays: unfocusable, no background, no padding.
 */
package com.alibaba.android.dingtalkui.form.privatewidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import com.alibaba.android.dingtalkui.R;

/**
 * 单行 edittext, 不支持多行输入
 */
public class FormFixedEditText extends FormEditText {


    public FormFixedEditText(Context context) {
        super(context);
        applyStyle();
    }

    public FormFixedEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    public FormFixedEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyle();
    }


    private void applyStyle() {
        setSingleLine();
        setHintTextColor(getResources().getColor(R.color.form_fixed_hint_color));
    }
}
