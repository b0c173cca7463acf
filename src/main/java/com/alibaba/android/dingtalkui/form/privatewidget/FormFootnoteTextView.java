/*
 * Footnote text view in the form footnote colour. The colour is applied after the base
 * constructor, so it replaces any text colour set through XML attributes.
 */
package com.alibaba.android.dingtalkui.form.privatewidget;

import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.android.dingtalkui.widget.text.font.DtFootnoteTextView;

import androidx.annotation.Nullable;
import com.alibaba.android.dingtalkui.R;

public class FormFootnoteTextView extends DtFootnoteTextView {

    public FormFootnoteTextView(Context context) {
        super(context);
        applyColor();
    }

    public FormFootnoteTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyColor();
    }

    public FormFootnoteTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyColor();
    }

    private void applyColor() {
        setTextColor(getResources().getColor(R.color.form_footnote_text_color));
    }
}
