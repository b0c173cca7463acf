/*
 * Single-line row base: with an avatar, the title is laid out to the right of the avatar view,
 * because updateLayoutRules adds a RelativeLayout RIGHT_OF rule to titleView.
 */
package com.alibaba.android.dingtalkui.list.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import unnamed.ResourceIds3;

/**
 * 单行条目的Base类
 *
 */
public abstract class AbsSingleListItemView extends AbsAvatarListItemView {

    public AbsSingleListItemView(Context context) {
        super(context);
    }

    public AbsSingleListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsSingleListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void updateLayoutRules() {
        if (avatarType == TYPE_ICON) {
            // titleView must exist with RelativeLayout params by then, since setAvatarType calls
            // this during construction after initViews; TYPE_NONE adds no rule.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)titleView.getLayoutParams();
            lp.addRule(RelativeLayout.RIGHT_OF, ResourceIds3.Id.iconAvatarId);
            titleView.setLayoutParams(lp);
        } else if (avatarType == TYPE_IMAGE) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)titleView.getLayoutParams();
            lp.addRule(RelativeLayout.RIGHT_OF, ResourceIds3.Id.imageAvatarId);
            titleView.setLayoutParams(lp);
        }
    }
}
