/*
 * Body text view for form content. It is forced to a single line and given the content text
 * colour. Both are set after the base constructor, so they take precedence over the same
 * properties given in XML.
 */
package com.alibaba.android.dingtalkui.form.privatewidget;

import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.android.dingtalkui.widget.text.font.DtBodyTextView;

import androidx.annotation.Nullable;
import com.alibaba.android.dingtalkui.R;

public class FormContentTextView extends DtBodyTextView {

    public FormContentTextView(Context context) {
        super(context);
        applyStyle();
    }

    public FormContentTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    public FormContentTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyle();
    }

    private void applyStyle() {
        setSingleLine();
        setTextColor(getResources().getColor(R.color.form_content_text_color));
    }
}
