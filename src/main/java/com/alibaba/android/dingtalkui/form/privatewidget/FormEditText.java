/*
 * Base edit text for form fields. applyStyle sets the form text colour and a pixel text size,
 * removes the background and padding, sets top-start gravity and turns off focusability.
 * onTouchEvent handles touches only while the view has focus.
 */
package com.alibaba.android.dingtalkui.form.privatewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;

import com.alibaba.android.dingtalkui.widget.base.AbstractEditText;

import androidx.annotation.Nullable;
import com.alibaba.android.dingtalkui.R;

/**
 *  默认无背景, 无内边距, 不可获焦
 */
public class FormEditText extends AbstractEditText {

    public FormEditText(Context context) {
        super(context);
        applyStyle();
    }

    public FormEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyStyle();
    }

    public FormEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyle();
    }


    private void applyStyle() {
        setTextColor(getResources().getColor(R.color.form_text_color));
        // COMPLEX_UNIT_PX is needed because getDimensionPixelOffset has already converted the
        // dimension to pixels; an sp or dp unit here would scale it a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.form_edit_text_size));
        setFocusable(false);
        setFocusableInTouchMode(false);
        setBackgroundDrawable(null);
        setPadding(0, 0, 0, 0);
        setGravity(Gravity.START | Gravity.TOP);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 未获焦时不响应触摸
        if (hasFocus()) {
            return super.onTouchEvent(ev);
        }
        // Returning false leaves the touch unconsumed, so the parent can handle it.
        return false;
    }
}
