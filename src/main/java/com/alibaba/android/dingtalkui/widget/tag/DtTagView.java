/*
 * Tag-style text view whose look comes from one RippleBackground, built from a theme index and a
 * size index read from XML. setStyle is the single place that applies that object: background
 * drawable, text color states, text size, fixed horizontal padding and max height. setSize and
 * setTheme change the held object in place, refresh it and run setStyle again. Calls to setEnabled
 * are ignored.
 */
package com.alibaba.android.dingtalkui.widget.tag;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.alibaba.android.dingtalkui.widget.base.AbstractTextView;

import unnamed.ConfigStore2;
import unnamed.Dimens;
import unnamed.ModelFactory;
import androidx.annotation.Nullable;
import unnamed.ResourceIds;
import unnamed.RippleBackground;
import unnamed.RippleStyle;
import unnamed.RippleStyleFactory;
import unnamed.TagStyleHolder;

public class DtTagView extends AbstractTextView implements TagStyleHolder {

    /**
     * Read once when the class loads, then shared by every tag as its left and right padding.
     */
    public static final int HORIZONTAL_PADDING = ConfigStore2.getDimen(ResourceIds.dimen.tagHorizontalPadding);
    public RippleBackground style;

    public DtTagView(Context context) {
        super(context);
        initAttrs(null);
    }

    public DtTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public DtTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, ResourceIds.styleable.tagView);

        // Both indexes default to 0 when the attribute is absent or attrs is null.
        int styleIndex = ta.getInt(ResourceIds.styleable.tagViewTheme, 0);
        int sizeIndex = ta.getInt(ResourceIds.styleable.tagViewSize, 0);
        String text = ta.getString(ResourceIds.styleable.tagViewText);

        ta.recycle();

        // Text is only set when XML gives a non-empty value, so a tag without it keeps its current
        // text.
        if (!TextUtils.isEmpty(text)) {
            setText(text);
        }

        RippleStyle rippleStyle = RippleStyleFactory.create(styleIndex);
        Dimens dimens = ModelFactory.create(sizeIndex);
        RippleBackground style = new RippleBackground(rippleStyle, dimens);
        setStyle(style);
    }

    @Override
    public RippleBackground getStyle() {
        return style;
    }

    @Override
    public void setSize(Dimens size) {
        RippleBackground style = getStyle();
        // Relies on the style set by the constructor; the same object is changed in place, so
        // refresh must run before setStyle reads its values.
        style.setSizeProvider(size);
        style.refresh();
        setStyle(style);
    }

    @Override
    public void setStyle(RippleBackground style) {
        this.style = style;

        setBackgroundDrawable(style.getRippleDrawable());
        setTextColor(style.getColorStateList());
        // The pixel text size comes from the style's width value.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getWidth());
        // Vertical padding is always zero; only the horizontal sides get padding.
        setPadding(HORIZONTAL_PADDING, 0, HORIZONTAL_PADDING, 0);
        setMaxHeight(style.getHeight());
    }

    @Override
    public void setTheme(RippleStyle theme) {
        RippleBackground style = getStyle();
        style.setStyle(theme);
        style.refresh();
        setStyle(style);
    }

    /**
     * The empty body means setEnabled never changes this view's enabled state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        // 忽略启用状态变更
    }
}
