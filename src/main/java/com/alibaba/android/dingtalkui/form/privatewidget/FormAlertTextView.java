/*
 * Caption text view in the form alert colours. applyColors sets the text colour and the background
 * colour after the base constructor has run. These values therefore replace any text colour or
 * background given through XML attributes.
 */
package com.alibaba.android.dingtalkui.form.privatewidget;

import android.content.Context;
import android.util.AttributeSet;

import com.alibaba.android.dingtalkui.widget.text.font.DtCaptionTextView;

import androidx.annotation.Nullable;
import com.alibaba.android.dingtalkui.R;

public class FormAlertTextView extends DtCaptionTextView {

    public FormAlertTextView(Context context) {
        super(context);
        applyColors();
    }

    public FormAlertTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyColors();
    }

    public FormAlertTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyColors();
    }

    private void applyColors() {
        setTextColor(getResources().getColor(R.color.form_alert_text_color));
        setBackgroundColor(getResources().getColor(R.color.form_alert_background_color));
    }
}
