/*
 * Body text view forced to a single line and given the form hint text colour. Both are applied
 * after the base constructor, so they override XML values for these properties.
 */
package com.alibaba.android.dingtalkui.form.privatewidget;

import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.android.dingtalkui.widget.text.font.DtBodyTextView;

import androidx.annotation.Nullable;
import com.alibaba.android.dingtalkui.R;

public class FormHintTextView extends DtBodyTextView {


    public FormHintTextView(Context context) {
        super(context);
        applyHintStyle();
    }

    public FormHintTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyHintStyle();
    }

    public FormHintTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyHintStyle();
    }

    private void applyHintStyle() {
        setSingleLine();
        setTextColor(getResources().getColor(R.color.form_hint_text_color));
    }
}
