package com.alibaba.android.dingtalkui.form.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalkui.widget.base.AbstractEditText;
import com.alibaba.android.dingtalkui.widget.base.AbstractFrameLayout;
import com.alibaba.android.dingtalkui.widget.base.AbstractImageView;
import com.alibaba.android.dingtalkui.widget.base.AbstractTextView;

/**
 * The form input base: inflates the subclass's layout, finds its label, edit text,
 * alert and must-fill indicator, and turns the edit text's focus changes into showFocusedState /
 * showNormalState and its text changes into onInputChanged. The edit text (a FormEditText) is
 * inert until focused: a tap on the view shows the focused state (the edit text may be hidden until
 * then), lets the edit text take focus and opens the keyboard; losing focus makes it inert again.
 * A hint puts the view in hint-float mode: the edit text shows the hint under the label; without
 * one the label itself stands on the input line until the field takes focus. The subclass moves the label (expandLabel, collapseLabel).
 */
public abstract class AbstractInputFormView extends AbstractFrameLayout {
    public AbstractTextView labelView;
    public AbstractEditText editText;
    public AbstractTextView alertView;
    public AbstractImageView mustFillIndicator;
    public boolean hintFloat;

    public AbstractInputFormView(@NonNull Context context) {
        super(context);
        init();
    }

    public AbstractInputFormView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AbstractInputFormView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        findViews();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!editText.hasFocus()) {
                    showFocusedState(true);
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(editText, 0);
                    }
                }
            }
        });
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showFocusedState(true);
                } else {
                    // Inert again: the next tap comes to the form view.
                    editText.setFocusable(false);
                    editText.setFocusableInTouchMode(false);
                    showNormalState(true);
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onInputChanged(s);
            }
        });
    }

    public abstract int getLayoutId();

    public abstract AbstractTextView getLabelViewInParent();

    public abstract AbstractEditText getEditTextInParent();

    public abstract AbstractTextView getAlertViewInParent();

    public abstract AbstractImageView getMustFillIndicatorViewInParent();

    public abstract void resetAnimate();

    public abstract void expandLabel(boolean smooth);

    public abstract void collapseLabel(boolean smooth);

    public void findViews() {
        labelView = getLabelViewInParent();
        editText = getEditTextInParent();
        alertView = getAlertViewInParent();
        mustFillIndicator = getMustFillIndicatorViewInParent();
    }

    public View getLabel() {
        return labelView;
    }

    public View getMustFillIndicator() {
        return mustFillIndicator;
    }

    public void setHint(String hint) {
        editText.setHint(hint);
        hintFloat = !TextUtils.isEmpty(hint);
    }

    /** The field took focus: the form's alert gives way to the input. */
    public void showFocusedState(boolean smooth) {
        alertView.setVisibility(GONE);
    }

    /** The field lost focus; the subclass settles its label. */
    public void showNormalState(boolean smooth) {
    }

    /** The text changed: an alert about the earlier input no longer holds. */
    public void onInputChanged(Editable editable) {
        alertView.setVisibility(GONE);
    }
}
