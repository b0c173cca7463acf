/*
 * Root of the list row hierarchy: a RelativeLayout that fixes the avatar type constants, requires
 * title and bottom-divider setters, and offers null-tolerant helpers for enabling and showing
 * child views.
 */
package com.alibaba.android.dingtalkui.list.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 抽象列表条目的Base类。
 */
public abstract class ListItemView extends RelativeLayout {

    @Retention(RetentionPolicy.SOURCE)
    public @interface AvatarTypeDef{

    }

    /**
     * Values for avatarType; getAvatarSize uses a separate 1 to 3 size scale, so TYPE_ICON and
     * size 1 share a number but not a meaning.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_ICON = 1;
    public static final int TYPE_IMAGE = 2;

    public ListItemView(Context context) {
        super(context);
    }

    public abstract void setBottomDividerVisible(boolean bVisible);

    /**
     * 设置标题文本
     * @param resId
     */
    public abstract void setTitle(int resId);

    /**
     * 设置标题文本
     * @param title
     */
    public abstract void setTitle(String title);

    /**
     * 设置View的使能情况
     * @param view
     * @param enabled view使能
     */
    public final void setViewEnabled(View view, boolean enabled){
        // Null is ignored, so callers can pass views that a subclass never created.
        if(view != null){
            view.setEnabled(enabled);
        }
    }

    public final void setViewVisibility(View view, int visibility) {
        if(view != null){
            view.setVisibility(visibility);
        }
    }

    public ListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
