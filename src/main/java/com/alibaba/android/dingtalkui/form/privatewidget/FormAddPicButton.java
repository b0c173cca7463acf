/*
 * Provides an image button that draws the add-picture icon-font glyph and shows a pressed variant
 * while a touch is down. Both drawables share the glyph string. The pressed one uses the form icon
 * colour run through ColorUtils.multiplyAlpha with 0.4f. onTouchEvent swaps between them and still
 * passes each event to the base class.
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

public class FormAddPicButton extends AbstractImageButton{

    /**
     * Holds a colour resource id, which initIcons turns into a colour value through
     * Resources.getColor.
     */
    public static final int iconTintColor = R.color.form_icon_color;
    public IconFontDrawable normalIcon, pressedIcon;

    public FormAddPicButton(Context context) {
        super(context);

        initIcons();
    }

    public FormAddPicButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        initIcons();
    }

    public FormAddPicButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initIcons();
    }


    /**
     * 初始化图标, 用于动态设置按下的效果
     */
    private void initIcons() {
        Resources res = getResources();
        normalIcon = new IconFontDrawable(
                res.getString(R.string.ic_add_pic),
                res.getColor(iconTintColor)
        );
        pressedIcon = new IconFontDrawable(
                res.getString(R.string.ic_add_pic),
                ColorUtils.multiplyAlpha(res.getColor(iconTintColor), 0.4f)
        );

        setImageDrawable(normalIcon);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // DOWN shows the pressed icon, and UP or CANCEL restore the normal one, so a gesture
        // cancelled by a parent does not leave the button looking pressed.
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
