/*
 * Draws a drop-down menu row with a text label and an icon carrying a red badge. initViews
 * inflates the row and places a DtActionTextView icon inside the badge layout. The setters then
 * put a resource drawable, icon-font glyph or custom drawable in the icon's left compound slot and
 * show or hide the badge. While attached, the row listens to SkinManager, and each skin change
 * recolours icon-font glyphs from the colour named by iconSkinColor.
 */
package com.alibaba.android.dingtalkui.popuplist;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.dingtalkui.bubble.DtAdsViewLayout;
import com.alibaba.android.dingtalkui.widget.text.font.DtActionTextView;

import unnamed.ColorCompat;
import unnamed.ConfigStore2;
import unnamed.IconFontDrawable;
import com.obtaren.qwnote.app.R;
import unnamed.SkinAware;
import unnamed.SkinManager;

/**
 * popuplist 单项视图
 */
public class DtDropMenuItemView extends FrameLayout implements SkinAware {
    public TextView textView;
    public DtActionTextView iconView;
    public DtAdsViewLayout adsLayout;
    /**
     * Kept from the constructor; setIcon resolves drawables with it.
     */
    public Context context;
    /**
     * Only stored and returned for callers; nothing in this view reads it.
     */
    public int menuId;

    /**
     * 标识icon的颜色name
     */
    public String iconSkinColor;

    /**
     * The three-argument constructor calls this, so an override runs before subclass field
     * initialisers. The icon is added into adsLayout so the badge is laid over it, and the badge
     * text type starts at 0.
     */
    public void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_dt_drop_menu_item, this);
        textView = findViewById(R.id.tv_text);
        adsLayout = findViewById(R.id.ads_layout);
        iconView = new DtActionTextView(getContext());
        // Set here and reused by setIconFont, setIconFontAndColor and setDrawable to size their
        // icons.
        iconSize = (int)getContext().getResources().getDimension(R.dimen.dd_dropmenu_item_icon_size);
        iconView.setWidth(iconSize);
        iconView.setHeight(iconSize);
        iconView.setTextColor(ColorCompat.ColorHelper.getColor(getContext(), R.color.dd_dropmenu_item_icon_color));
        adsLayout.addContentView(iconView);
        adsLayout.getRedView().setTextType(0);
    }

    public DtDropMenuItemView(Context context) {
        // All constructors chain to the three-argument one, which runs initViews.
        this(context, null);
    }

    public DtDropMenuItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DtDropMenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }


    /**
     * Zero or negative ids clear the icon. Otherwise the drawable keeps its intrinsic size, not
     * iconSize.
     */
    public void setIcon(int drawableId) {
        if (drawableId <= 0) {
            iconView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            Drawable drawable = ColorCompat.DrawableResolver.getDrawable(context, drawableId);
            iconView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    /**
     * A null or empty name clears the icon. Otherwise an iconSize-square glyph is drawn in the
     * default icon colour, which onSkinChanged may later replace.
     */
    public void setIconFont(String iconFont) {
        if (!TextUtils.isEmpty(iconFont)) {
            IconFontDrawable font = new IconFontDrawable(iconFont, ConfigStore2.getColor(R.color.dd_dropmenu_item_icon_color));
            font.height = font.width = iconSize;
            iconView.setCompoundDrawablesWithIntrinsicBounds(font, null, null, null);
        } else {
            iconView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * Same as setIconFont, but takes a resolved colour value instead of the default resource
     * colour.
     */
    public void setIconFontAndColor(String iconFont, int color) {
        if (!TextUtils.isEmpty(iconFont)) {
            IconFontDrawable font = new IconFontDrawable(iconFont, color);
            font.height = font.width = iconSize;
            iconView.setCompoundDrawablesWithIntrinsicBounds(font, null, null, null);
        } else {
            iconView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * Bounds are forced to an iconSize square because setCompoundDrawables draws with the
     * drawable's own bounds.
     */
    public void setDrawable(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, iconSize, iconSize);
            iconView.setCompoundDrawables(drawable, null, null, null);
        } else {
            iconView.setCompoundDrawables(null, null, null, null);
        }
    }

    public void setText(int resId) {
        textView.setText(resId);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * Only LEFT, RIGHT and CENTER change the constraints. NO_GRAVITY returns early, but any other
     * value still clears the left margin and reapplies the params.
     */
    public void setTextGravity(int gravity) {
        if (gravity == Gravity.NO_GRAVITY) {
            return;
        }

        if (textView == null || !(textView.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) {
            return;
        }


        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.leftMargin = 0;

        switch (gravity) {
            case Gravity.LEFT:
                layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET;
                break;
            case Gravity.RIGHT:
                layoutParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                break;
            case Gravity.CENTER:
                layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                break;

            default:
        }

        textView.setLayoutParams(layoutParams);
    }

    /**
     * Any non-zero count, negative included, shows the badge without setting its text.
     */
    public void setRedCount(int redCount) {
        if (redCount == 0) {
            adsLayout.hideRedDot();
        } else {
            adsLayout.showRedDot();
        }
    }

    /**
     * Only positive numbers show, and the number becomes the badge text; zero or negative hides
     * the badge.
     */
    public void setRedNumber(int number) {
        if (number > 0) {
            adsLayout.getRedView().setText(String.valueOf(number));
            adsLayout.showRedDot();
        } else {
            adsLayout.hideRedDot();
        }
    }

    public void setRedType(int redViewMode) {
        adsLayout.getRedView().setTextType(redViewMode);
    }

    public TextView getTextView() {
        return textView;
    }

    public TextView getIconView() {
        return iconView;
    }

    public int getMenuId() {return menuId;}

    public void setMenuId(int menuId) {this.menuId = menuId;}

    /**
     * 设置图标的皮肤颜色
     * @param iconSkinColor
     */
    public void setIconSkinColor(String iconSkinColor) {
        this.iconSkinColor = iconSkinColor;
    }

    public int iconSize;

    /**
     * 开启换肤条件（如果要开启换肤，需要同时：
     *  1. 设置图标皮肤颜色 @see #iconSkinColor
     *  2. 皮肤开关打开
     * @return 是否开启换肤
     */
    @Override
    public boolean isSkinSupported() {
        return SkinManager.SingletonHolder.INSTANCE.isReady() && iconSkinColor != null;
    }

    @Override
    public void setSupportSkin(boolean supportSkin) {
        // 空实现
    }

    @Override
    public void onSkinChanged() {
        if (isSkinSupported()) {
            Drawable[] drawables = iconView.getCompoundDrawables();
            if (drawables == null || drawables.length == 0) return;
            for (Drawable drawable : drawables) {
                if (drawable instanceof IconFontDrawable) {
                    // 1 表示未配置皮肤颜色
                    int color = SkinManager.SingletonHolder.INSTANCE.getInt(iconSkinColor, 1);
                    if (color != 1) {
                        ((IconFontDrawable)drawable).setColor(ColorStateList.valueOf(color));
                    }
                }
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration here is paired with removal in onDetachedFromWindow, and the immediate
        // onSkinChanged colours an icon that was set before attach.
        SkinManager.SingletonHolder.INSTANCE.addListener(this);
        onSkinChanged();
    }

    @Override
    public void onDetachedFromWindow() {
        SkinManager.SingletonHolder.INSTANCE.removeListener(this);
        super.onDetachedFromWindow();
    }
}
