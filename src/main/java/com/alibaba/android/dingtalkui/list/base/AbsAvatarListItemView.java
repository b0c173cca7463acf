/*
 * Base for list rows with a title, an optional avatar and a bottom divider. Subclasses create the
 * child views in initViews and position content in updateLayoutRules. The attribute constructor
 * then reads title, divider, enabled flag and avatar settings, lets the subclass read its own
 * attributes, and finally pushes the enabled flag to the children. The avatar is shown either as
 * an ImageView or as an icon-font text view, chosen by avatarType.
 */
package com.alibaba.android.dingtalkui.list.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;

import org.jetbrains.annotations.Nullable;
import unnamed.ResourceIds3;

/**
 * 抽象列表条目的Base类。
 *
 */
public abstract class AbsAvatarListItemView extends ListItemView {

    public ImageView imageAvatar;//头像1

    public DtIconFontTextView iconAvatar;//头像2

    public TextView titleView;//标题

    public View bottomDivider;

    /**
     * Starts at TYPE_NONE, so a later setAvatarType(TYPE_NONE) returns early and leaves both
     * avatar views with whatever visibility initViews gave them.
     */
    public int avatarType = TYPE_NONE;
    public boolean enabled = true;//是否使能，关联其下所有View的setEnabled. 默认true

    public AbsAvatarListItemView(Context context) {
        super(context);
        // The single-argument path only builds views; attributes are not read and setEnabled is
        // not called.
        initViews();
    }

    /**
     * 在上级的构造函数中调用，来完成头像部分的初初化。
     *
     */
    public abstract void initViews();

    public abstract void updateLayoutRules();

    public abstract void applyExtraAttributes(AttributeSet attrs, int defStyleAttr);

    public AbsAvatarListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsAvatarListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initViews runs inside the superclass constructor, before subclass field initializers;
        // views it assigns to subclass fields declared with an initializer would be overwritten
        // afterwards. applyAttributes needs the views, so this order is required.
        initViews();
        applyAttributes(attrs, defStyleAttr);
        applyExtraAttributes(attrs, defStyleAttr);
        // Called after both attribute passes so the overridden setEnabled chain reaches each child
        // view with the flag read from attrs, which is true if absent.
        setEnabled(enabled);
    }

    /**
     * 获取当前定义的头像大小。
     *
     * @param type 头像类型。
     * @return 返回代表头像大小的像素值。
     */
    public final float getAvatarSize(int type) {
        // Maps the avatarSize attribute scale (1 small, 2 medium, 3 large) to a dimension in
        // pixels; any other value, including the default 0, gives 0, which callers treat as
        // keeping the layout size.
        float avatarSize = 0;

        switch (type) {
            case 1:
                avatarSize = getResources().getDimension(ResourceIds3.Dimen.avatarSizeSmall);
                break;
            case 2:
                avatarSize = getResources().getDimension(ResourceIds3.Dimen.avatarSizeMedium);
                break;
            case 3:
                avatarSize = getResources().getDimension(ResourceIds3.Dimen.avatarSizeLarge);
                break;
            default:
                avatarSize = 0;
        }

        return avatarSize;
    }

    public final void applyAttributes(@Nullable AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIds3.Styleable.attrIdsRadius);

            if (a != null) {
                // 标题。
                setTitle(a.getString(ResourceIds3.Styleable.title));

                // 标题后面的Drawable
                setTitleRightDrawable(a.getDrawable(ResourceIds3.Styleable.titleRightDrawable));

                // 是否显示分割线。
                setBottomDividerVisible(a.getBoolean(ResourceIds3.Styleable.bottomDividerVisible, true));

                //  使能
                enabled = a.getBoolean(ResourceIds3.Styleable.enabled, true);

                // 释放
                a.recycle();
            }

            TypedArray b = getContext().obtainStyledAttributes(attrs, ResourceIds3.Styleable.groupAttrs);

            if (b != null) {
                // 头像类型
                int type = b.getInt(ResourceIds3.Styleable.avatarType, TYPE_NONE);

                // The type must be set before the branches below, which test the avatarType field
                // rather than the local value.
                setAvatarType(type);

                int avatarSize = (int) getAvatarSize(b.getInt(ResourceIds3.Styleable.avatarSize, 0));

                if (TYPE_IMAGE == avatarType) {
                    // 头像Drawable
                    setImageAvatarDrawable(b.getDrawable(ResourceIds3.Styleable.imageAvatarDrawable));

                    // 头像背景图片。
                    Drawable bg = b.getDrawable(ResourceIds3.Styleable.avatarBackground);
                    imageAvatar.setBackgroundDrawable(bg);

                    if (avatarSize > 0) {
                        // Params are changed in place without setLayoutParams; this runs in the
                        // constructor, before the first layout.
                        ViewGroup.LayoutParams params = imageAvatar.getLayoutParams();
                        params.width = avatarSize;
                        params.height = avatarSize;
                    }

                } else if (TYPE_ICON == avatarType) {
                    // icon字体的背景。
                    Drawable bg = b.getDrawable(ResourceIds3.Styleable.avatarBackground);
                    iconAvatar.setBackgroundDrawable(bg);

                    // icon字体的文本
                    String icon = b.getString(ResourceIds3.Styleable.iconAvatarText);
                    iconAvatar.setText(icon);

                    // icon字体的字体大小
                    float size = b.getDimension(ResourceIds3.Styleable.iconAvatarTextSize, 0);
                    if (size > 0) {
                        iconAvatar.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                    }

                    // icon字体的字体颜色
                    int color = b.getColor(ResourceIds3.Styleable.iconAvatarTextColor, -1);
                    // -1 is only a placeholder default: the color is applied only when the
                    // attribute is present, so an explicit opaque white, which is also -1, is
                    // still used.
                    if (b.hasValue(ResourceIds3.Styleable.iconAvatarTextColor)) {
                        iconAvatar.setTextColor(color);
                    }

                    if (avatarSize > 0) {
                        ViewGroup.LayoutParams params = iconAvatar.getLayoutParams();
                        params.width = avatarSize;
                        params.height = avatarSize;
                    }
                }

                b.recycle();
            }
        }
    }

    /**
     * 设置头像背景图片。
     *
     * @param background
     */
    public void setAvatarBackgroundDrawable(Drawable background) {
        // With TYPE_NONE the background is ignored.
        if (TYPE_ICON == avatarType) {
            iconAvatar.setBackgroundDrawable(background);
        } else if (TYPE_IMAGE == avatarType) {
            imageAvatar.setBackgroundDrawable(background);
        }
    }

    public void setAvatarType(@AvatarTypeDef int type) {
        if (avatarType == type) {
            return;
        }

        avatarType = type;

        // Both views are hidden for TYPE_NONE; any other type goes through setAvatarVisibility,
        // which shows the matching view and hides the other, and then the subclass repositions its
        // content next to the avatar.
        if (avatarType == TYPE_NONE) {
            setViewVisibility(iconAvatar, View.GONE);
            setViewVisibility(imageAvatar, View.GONE);
        } else {
            setAvatarVisibility(View.VISIBLE);
        }

        updateLayoutRules();
    }

    public void setAvatarVisibility(int visibility) {
        // Does nothing for TYPE_NONE or an unknown type; for TYPE_IMAGE it returns early if
        // imageAvatar was never created, leaving iconAvatar untouched.
        if (avatarType == TYPE_ICON) {
            // set visibility.
            setViewVisibility(iconAvatar, visibility);
            setViewVisibility(imageAvatar, View.GONE);
        } else if (avatarType == TYPE_IMAGE) {
            if (imageAvatar == null) {
                return;
            }

            setViewVisibility(iconAvatar, View.GONE);
            setViewVisibility(imageAvatar, visibility);
        }
    }

    @Override
    public void setBottomDividerVisible(boolean bVisible) {
        if (bottomDivider != null) {
            bottomDivider.setVisibility(bVisible ? VISIBLE : GONE);
        }
    }

    @Override
    public void setEnabled(boolean enabled){
        // Overrides in subclasses call this first and then enable their own views, so one call
        // reaches the whole row.
        super.setEnabled(enabled);
        setViewEnabled(titleView, enabled);
        setViewEnabled(imageAvatar, enabled);
        setViewEnabled(iconAvatar, enabled);
    }

    public void setIconfontAvatar(int resId) {
        if (iconAvatar != null) {
            // TextView.setText(int) ends in the overridden setText(CharSequence, BufferType), so
            // iconText and the typeface follow the resource text.
            iconAvatar.setText(resId);
        }
    }

    public void setIconfontAvatarColor(int color) {
        if (iconAvatar != null) {
            // Goes through DtIconFontTextView.setTextColor(int), which also derives pressed and
            // disabled colors.
            iconAvatar.setTextColor(color);
        }
    }

    /**
     * 设置图片头像
     * @param drawable
     */
    public void setImageAvatarDrawable(Drawable drawable) {
        if (imageAvatar != null) {
            imageAvatar.setImageDrawable(drawable);
        }
    }

    /**
     * 设置标题文本
     * @param resId
     */
    @Override
    public void setTitle(int resId) {
        if (titleView != null) {
            titleView.setText(resId);
        }
    }

    /**
     * 设置标题右边的Drawable.
     * @param drawable
     */
    public void setTitleRightDrawable(Drawable drawable) {
        if (titleView != null) {
            if (drawable != null) {
                // setCompoundDrawables needs explicit bounds, so the intrinsic size is used.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            // Start, top and bottom drawables are cleared as well; passing null removes the right
            // one.
            titleView.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * 设置标题文本
     * @param title
     */
    @Override
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
