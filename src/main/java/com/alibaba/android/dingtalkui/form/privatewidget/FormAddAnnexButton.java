/*
 * Provides an image button that draws the add-annex icon-font glyph and shows a pressed variant
 * while a touch is down. initIcons builds both drawables from the same glyph string: the normal
 * one in the form icon colour, and the pressed one in that colour passed through
 * ColorUtils.multiplyAlpha with 0.4f. onTouchEvent picks the drawable from the action and then
 * hands the event to the base class for click handling.
 */
package com.alibaba.android.dingtalkui.form.privatewidget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.alibaba.android.dingtalkui.widget.base.AbstractImageButton;

import unnamed.ColorUtils;
import unnamed.IconFontDrawable;
import com.obtaren.qwnote.app.R;

public class FormAddAnnexButton extends AbstractImageButton {

    /**
     * A colour resource id, not a colour value; initIcons resolves it with Resources.getColor.
     */
    public static final int iconTintColor = R.color.form_icon_color;
    public IconFontDrawable normalIcon, pressedIcon;

    public FormAddAnnexButton(Context context) {
        super(context);

        initIcons();
    }

    public FormAddAnnexButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        initIcons();
    }

    public FormAddAnnexButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initIcons();
    }


    /**
     * 初始化图标, 用于动态设置按下的效果
     */
    private void initIcons() {
        Resources res = getResources();
        normalIcon = new IconFontDrawable(
                res.getString(R.string.ic_add_annex),
                res.getColor(iconTintColor)
        );
        pressedIcon = new IconFontDrawable(
                res.getString(R.string.ic_add_annex),
                ColorUtils.multiplyAlpha(res.getColor(iconTintColor), 0.4f)
        );

        setImageDrawable(normalIcon);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only DOWN, UP and CANCEL change the icon, and MOVE keeps the current one. Every event
        // still reaches super, and its result is returned.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setImageDrawable(pressedIcon);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setImageDrawable(normalIcon);
                break;
        }
        return super.onTouchEvent(event);
    }
}
