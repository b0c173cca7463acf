/*
 * Styles a text view as a badge. The constructor sets a red rounded background and white centred
 * 10sp text, then starts in dot mode. setTextType switches between an 8dp empty dot and a pill at
 * least 16dp high, padded 4dp on each side.
 */
package com.alibaba.android.dingtalkui.bubble;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The UI kit's red badge: a plain dot (type 0, the text is not shown) or a red pill with a count
 * or text in white (any other type).
 */
public class DtRedView extends AppCompatTextView {
    public static final int TYPE_DOT = 0;

    public int textType = TYPE_DOT;

    public DtRedView(Context context) {
        this(context, null);
    }

    public DtRedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFF5219);
        // 8dp is half the pill's 16dp minimum height, so the pill gets fully round ends.
        background.setCornerRadius(dp(8));
        setBackground(background);
        setTextColor(0xFFFFFFFF);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        setTextType(TYPE_DOT);
    }

    public void setTextType(int textType) {
        this.textType = textType;
        boolean dot = textType == TYPE_DOT;
        // A horizontal text scale of 0 squeezes the glyphs to zero width, so the dot shows no text
        // even when text is set.
        setTextScaleX(dot ? 0F : 1F);
        int size = dot ? dp(8) : dp(16);
        setMinWidth(size);
        setMinHeight(size);
        // TextView's min width and height and View's minimum size are separate values; both are
        // set so neither lets the badge shrink below this size.
        setMinimumWidth(size);
        setMinimumHeight(size);
        setPadding(dot ? 0 : dp(4), 0, dot ? 0 : dp(4), 0);
        requestLayout();
    }

    private int dp(float value) {
        // At density 2.0, dp(8) is 16px and dp(16) is 32px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
