/*
 * Text view that draws icon-font glyphs and follows the app skin. setText keeps the raw text in
 * iconText, passes IconFontUtils.normalizeText of it to the superclass, and takes the typeface
 * from the raw text. Every int text color is turned into a pressed, enabled and disabled color
 * list. A SkinHelper holds the original colors under skin_color; while attached, the view listens
 * to the SkinManager singleton and recolors itself in onSkinChanged.
 */
package com.alibaba.android.dingtalkui.icon;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.ColorUtils;
import unnamed.ColoredOption;
import unnamed.IconFontUtils;
import unnamed.SkinAware;
import unnamed.SkinHelper;
import unnamed.SkinManager;

/**
 * 字体图标统一实现类
 *
 */

public class DtIconFontTextView extends TextView implements SkinAware{

    /**
     * Raw text last passed to setText, before normalization, and null after setText(null). It has
     * no initializer, so a value stored by setText while the TextView constructor runs is not
     * reset afterwards.
     */
    public CharSequence iconText;
    // 皮肤管理引擎
    public SkinHelper skinHelper;

    public DtIconFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // initSkin must run before initColorList: it records getTextColors() as inflated, before
        // initColorList swaps them for the derived state list.
        initSkin(attrs);
        initColorList(context, attrs);
    }

    public DtIconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSkin(attrs);
        initColorList(context, attrs);
    }

    public DtIconFontTextView(Context context) {
        super(context);
        initSkin(null);
        initColorList(context, null);
    }

    private void setColorlist(int color) {
        int primaryForegroundDisableColor = ColorUtils.multiplyAlpha(color, 0.24F);
        int primaryForegroundPressedColor = ColorUtils.multiplyAlpha(color, 0.4F);

        applyColorStates(color, primaryForegroundPressedColor, primaryForegroundDisableColor);
    }

    @Override
    public void onSkinChanged() {
        if (isSkinSupported()){
            ColoredOption option = skinHelper.getOption("skin_color");
            if (option != null){
                setTextColor(option.getColor());
            }
        }
    }

    /**
     * 应用颜色列表
     */
    public final void applyColorStates(int defaultColor, int pressedColor, int disabledColor) {
        // colors must stay index-aligned with states. ColorStateList takes the first matching
        // entry, so pressed-and-enabled must come before plain enabled or it would never be
        // reached; every state is either enabled or not, so one of the last two entries always
        // matches.
        int[] colors = new int[] {pressedColor, defaultColor, disabledColor};

        int[] enabledPressedState = new int[] {android.R.attr.state_pressed, android.R.attr.state_enabled};
        int[] defaultState = new int[] {android.R.attr.state_enabled};
        int[] disabledState = new int[] {-android.R.attr.state_enabled};
        int[][] states = new int[][] {enabledPressedState, defaultState, disabledState};

        ColorStateList contentColorList = new ColorStateList(states, colors);
        setTextColor(contentColorList);
    }

    public final void initSkin(AttributeSet attrs){
        skinHelper = new SkinHelper(getContext(), attrs);
        skinHelper.register("skin_color", getTextColors());
    }

    public final void initColorList(Context context, AttributeSet attrs) {
        // Uses the color currently shown, so an inflated state list collapses to its color for the
        // present state before it is expanded again.
        int color = getCurrentTextColor();
        setColorlist(color);
    }

    /**
     * 设置颜色, 皮肤设置接口以及皮肤管理引擎使用。
     */
    public void setSkinColor(String group, ColorStateList colorStateList){
        skinHelper.setColorOption("skin_color", group, colorStateList);
    }

    @Override
    public Typeface getTypeface() {
        // Derived from iconText on every call, so onAttachedToWindow reapplies the font that
        // matches the current text.
        return IconFontUtils.getTypeface(iconText);
    }

    @Override
    public boolean isImportantForAccessibility() {
        return !TextUtils.isEmpty(getContentDescription()) && super.isImportantForAccessibility();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setTypeface(getTypeface());
        setIncludeFontPadding(false);

        SkinManager.SingletonHolder.INSTANCE.addListener(this);
        // Applies the current skin right after registering, so a skin change made while detached
        // is picked up.
        onSkinChanged();
    }

    @Override
    public void onDetachedFromWindow() {
        SkinManager.SingletonHolder.INSTANCE.removeListener(this);
        super.onDetachedFromWindow();
    }

    /**
     * 设置皮肤选项的颜色分组名称。
     */
    public void setSkinAttrGroup(String name){
        skinHelper.setAttrGroup(name);
    }

    /**
     * 设置是否支持皮肤功能。
     */
    @Override
    public void setSupportSkin(boolean supportSkin) {
        if (skinHelper != null){
            skinHelper.setEnabledState(supportSkin);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null) {
            iconText = null;
        } else {
            iconText = text;
            text = IconFontUtils.normalizeText(text);
            try {
                // A failure while choosing the typeface is printed and swallowed; the normalized
                // text is still set below.
                setTypeface(IconFontUtils.getTypeface(iconText));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.setText(text, type);
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        // Replaces the plain color just set with the derived pressed/enabled/disabled list;
        // applyColorStates uses the ColorStateList overload, so this does not recurse.
        setColorlist(color);
    }

    /**
     * 返回当前是否支持皮肤功能。
     */
    @Override
    public boolean isSkinSupported(){
        if (SkinManager.SingletonHolder.INSTANCE.isReady() && skinHelper != null && skinHelper.isActive()){
            return true;
        }else{
            return false;
        }
    }
}
