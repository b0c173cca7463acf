/*
 * Double-line row that adds a context line and a caption beside the title and places its content
 * block next to the avatar. Context and caption come from attributes in applyExtraAttributes, and
 * the context line collapses when empty.
 */
package com.alibaba.android.dingtalkui.list.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.ResourceIds3;

/**
 * 圆角矩形 双行条目
 *
 */
public abstract class AbsDoubleListItemView extends AbsAvatarListItemView {
    public TextView contextText;//副描述

    public TextView captionText;//附加描述文字

    public View contentView;

    public AbsDoubleListItemView(Context context) {
        super(context);
    }

    public AbsDoubleListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsDoubleListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 更新布局规则。
     */
    @Override
    public void updateLayoutRules() {
        if (avatarType == TYPE_ICON) {
            // contentView must be created in initViews with RelativeLayout params, since
            // setAvatarType calls this during construction; the rule puts it to the right of the
            // avatar view with that id.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)contentView.getLayoutParams();
            lp.addRule(RelativeLayout.RIGHT_OF, ResourceIds3.Id.iconAvatarId);
            contentView.setLayoutParams(lp);
        } else if (avatarType == TYPE_IMAGE) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)contentView.getLayoutParams();
            lp.addRule(RelativeLayout.RIGHT_OF, ResourceIds3.Id.imageAvatarId);
            contentView.setLayoutParams(lp);
        }
    }

    @Override
    public void applyExtraAttributes(AttributeSet attrs, int defStyle) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIds3.Styleable.dividerAttrs);

            // 设置上下文文本。
            String contextText = a.getString(ResourceIds3.Styleable.contextText);

            setContextText(contextText);

            String caption = a.getString(ResourceIds3.Styleable.captionText);

            setCaptionText(caption);

            a.recycle();
        }
    }

    public void setCaptionText(String context) {
        if (captionText != null) {
            // The caption keeps its visibility even when the text is empty.
            captionText.setText(context);
        }
    }

    public void setContextText(String context) {
        if (contextText != null) {
            contextText.setText(context);
            // Null or empty text sets GONE, so the row does not reserve a blank line.
            contextText.setVisibility(TextUtils.isEmpty(context) ? GONE : VISIBLE);
        }
    }

    @Override
    public void setEnabled(boolean enabled){
        super.setEnabled(enabled);
        // Runs after the parent has enabled title and avatars.
        setViewEnabled(contextText, enabled);
        setViewEnabled(captionText, enabled);
        setViewEnabled(contentView, enabled);
    }
}
