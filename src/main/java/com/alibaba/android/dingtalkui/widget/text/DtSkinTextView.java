/*
 * Text view whose text color follows the app skin. At construction a SkinHelper is created from
 * the XML attributes, and the current text colors are registered under the key skin_color. While
 * attached, the view listens to the SkinManager singleton and applies the skin color again on
 * every change. It also applies the color once as soon as it is attached.
 */
package com.alibaba.android.dingtalkui.widget.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import unnamed.ColoredOption;
import unnamed.SkinAware;
import unnamed.SkinHelper;
import unnamed.SkinManager;

public class DtSkinTextView extends AppCompatTextView implements SkinAware {
    public SkinHelper skinHelper;

    public DtSkinTextView(Context context) {
        super(context);
        initFromAttributes(null);
    }

    public DtSkinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(attrs);
    }

    public DtSkinTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(attrs);
    }

    private void initFromAttributes(AttributeSet attrs) {
        skinHelper = new SkinHelper(getContext(), attrs);
        // Registers the colors in effect after the super constructor, including any set from XML.
        skinHelper.register("skin_color", getTextColors());
    }

    @Override
    public void onSkinChanged() {
        if (isSkinSupported()) {
            ColoredOption colorOption = skinHelper.getOption("skin_color");
            // With no option for the key, the current text color is kept.
            if (colorOption != null) {
                setTextColor(colorOption.getColor());
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        SkinManager.SingletonHolder.INSTANCE.addListener(this);
        // Applied at once, so a skin change made while the view was detached still shows.
        onSkinChanged();
    }

    @Override
    public void onDetachedFromWindow() {
        // Removed before super so the manager stops calling a view that has left the window.
        SkinManager.SingletonHolder.INSTANCE.removeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void setSupportSkin(boolean isSupportSkin) {
        if (skinHelper != null) {
            skinHelper.setSupportSkin(isSupportSkin);
        }
    }

    @Override
    public boolean isSkinSupported() {
        return SkinManager.SingletonHolder.INSTANCE.isReady() && skinHelper != null && skinHelper.isSupportSkin();
    }
}
