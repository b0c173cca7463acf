/*
 * A subclass supplies the layout and the label view. The constructor inflates the layout and finds
 * the label. setStyle then writes the style's text color, size and a state-dependent background.
 * setSize and setTheme build a new ButtonStyle from the current one, and style starts null. So
 * setStyle has to run before either of them, and before getTheme.
 */
package com.alibaba.android.dingtalkui.widget.button;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import unnamed.ButtonStyle;
import unnamed.FrameDimensions;
import unnamed.SettingValue;
import unnamed.TextStyler;

/**
 * Base of the UI kit's buttons (DtTextButton, DtRoundButton, DtProgressButton): inflates the
 * subclass's layout into itself, finds its label, and draws the style: the label's color and size
 * and a background of the shape's size and corners, filled (or, for an outlined theme, bordered)
 * in the normal, pressed and disabled colors.
 */
public abstract class AbstractButton extends FrameLayout implements TextStyler {
    public TextView textView;
    public ButtonStyle style;

    public AbstractButton(Context context) {
        this(context, null);
    }

    public AbstractButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        textView = getTextViewInParent();
        // Without this the frame would not take presses, and the background's pressed state would
        // never apply.
        setClickable(true);
    }

    public abstract int getLayoutId();

    public abstract TextView getTextViewInParent();

    @Override
    public ButtonStyle getStyle() {
        return style;
    }

    @Override
    public void setText(String text) {
        textView.setText(text);
    }

    /** Keeps the theme. */
    @Override
    public void setSize(FrameDimensions shape) {
        setStyle(new ButtonStyle(style.getTheme(), shape));
    }

    @Override
    public void setStyle(ButtonStyle style) {
        this.style = style;
        textView.setTextColor(style.getTextColor());
        textView.setTextSize(style.getTextSize());
        FrameDimensions shape = style.getShape();
        // These are minimums only; the content or layout params can still make the button larger.
        setMinimumWidth(shape.getWidth());
        setMinimumHeight(shape.getHeight());
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[] {android.R.attr.state_pressed}, shapeDrawable(style, style.getPressedColor()));
        background.addState(new int[] {-android.R.attr.state_enabled}, shapeDrawable(style, style.getDisabledColor()));
        // A StateListDrawable uses the first state set that matches, in the order added. A pressed
        // button shows the pressed color, a disabled one the disabled color, and the empty set,
        // added last, catches every other state.
        background.addState(new int[] {}, shapeDrawable(style, style.getNormalColor()));
        setBackground(background);
        invalidate();
    }

    private static GradientDrawable shapeDrawable(ButtonStyle style, int color) {
        GradientDrawable drawable = new GradientDrawable();
        // The shape's getRotationDegrees value is used as the corner radius, in pixels.
        drawable.setCornerRadius(style.getShape().getRotationDegrees());
        // An outlined style leaves the fill unset, so only the stroke shows. A filled style with a
        // border width gets a fill and stroke in the same state color.
        if (style.isFilled()) {
            drawable.setColor(color);
        }
        int border = style.getTheme().getBorderWidth();
        if (border > 0) {
            drawable.setStroke(border, color);
        }
        return drawable;
    }

    public SettingValue getTheme() {
        return style.getTheme();
    }

    /** Keeps the shape. */
    @Override
    public void setTheme(SettingValue theme) {
        setStyle(new ButtonStyle(theme, style.getShape()));
    }
}
