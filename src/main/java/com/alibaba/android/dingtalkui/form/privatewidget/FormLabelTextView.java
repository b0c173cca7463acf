/*
 * Body text view in the form text colour, the same colour resource that FormEditText uses. The
 * colour is set after the base constructor and overrides any text colour from XML attributes.
 */
package com.alibaba.android.dingtalkui.form.privatewidget;

import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.android.dingtalkui.widget.text.font.DtBodyTextView;

import androidx.annotation.Nullable;
import com.alibaba.android.dingtalkui.R;

public class FormLabelTextView extends DtBodyTextView {

    public final String labelTag = "Level1LabelTextView";

    public FormLabelTextView(Context context) {
        super(context);
        applyColor();
    }

    public FormLabelTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyColor();
    }

    public FormLabelTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyColor();
    }

    private void applyColor() {
        setTextColor(getResources().getColor(R.color.form_text_color));
    }
}
