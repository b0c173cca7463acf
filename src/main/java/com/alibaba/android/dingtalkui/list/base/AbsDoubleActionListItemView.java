/*
 * Double-line row with a right-hand action made of rightActionView, its label and drawable in
 * rightActionText, and an optional divider. applyExtraAttributes first lets the parent read the
 * context and caption texts, then configures the action from attributes. Clicks go to clickTarget
 * when a subclass supplied one, otherwise to the whole row, and the action can carry its own
 * listener. setEnabled extends the parent chain to the action views.
 */
package com.alibaba.android.dingtalkui.list.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import org.jetbrains.annotations.Nullable;
import unnamed.ResourceIds3;

/**
 * 此处重点理解：
 *
 * 双行条目 + Action。
 *
 */
public abstract class AbsDoubleActionListItemView extends AbsDoubleListItemView {

    public TextView rightActionText;

    public View rightActionView;

    public View rightActionDivider;

    public View clickTarget;

    public AbsDoubleActionListItemView(Context context) {
        super(context);
    }

    public AbsDoubleActionListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsDoubleActionListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void applyExtraAttributes(AttributeSet attrs, int defStyle){
        // Parent first, so contextText and captionText are set before the action attributes are
        // read.
        super.applyExtraAttributes(attrs, defStyle);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIds3.Styleable.itemAttrs);

            if (a != null) {

                // 是否显示右部的Drawable区域
                boolean bRightActionVisible = a.getBoolean(ResourceIds3.Styleable.doubleRightActionVisible, true);
                // Applied before the drawable and text below, so hiding clears them first and they
                // are then filled from attributes again.
                setRightActionVisible(bRightActionVisible);

                // 右边的Action的Drawable
                Drawable rightActionDrawable = a.getDrawable(ResourceIds3.Styleable.doubleRightActionDrawable);
                if (rightActionDrawable != null) {
                    // Intrinsic bounds are set here, so setRightActionDrawable falls back to
                    // rightActionIconSize only when the intrinsic size is not positive; for
                    // example a ColorDrawable with intrinsic width -1 becomes a square of that
                    // dimension.
                    rightActionDrawable.setBounds(0, 0, rightActionDrawable.getIntrinsicWidth(), rightActionDrawable.getIntrinsicHeight());
                }
                setRightActionDrawable(rightActionDrawable);

                // 右边的Action的背景
                Drawable rightActionDrawableBg = a.getDrawable(ResourceIds3.Styleable.doubleRightActionBackground);
                if (rightActionDrawableBg != null) {
                    rightActionText.setBackgroundDrawable(rightActionDrawableBg);
                }

                // 右边的Action文本颜色
                int rightActionTextColor = a.getColor(ResourceIds3.Styleable.doubleRightActionTextColor, -1);
                // -1 marks unset, so a color equal to -1 (opaque white) is never applied from
                // attributes.
                if (rightActionTextColor != -1) {
                    rightActionText.setTextColor(rightActionTextColor);
                }

                // 右边的Action文本大小
                float rightActionTextSize = a.getDimension(ResourceIds3.Styleable.doubleRightActionTextSize, 0);
                // Sizes from attributes are already pixels, hence COMPLEX_UNIT_PX; 0 or less keeps
                // the default.
                if (rightActionTextSize > 0) {
                    rightActionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightActionTextSize);
                }

                // 修改右边的Action的文本
                String actionText = a.getString(ResourceIds3.Styleable.doubleRightActionText);
                // A missing attribute yields null, which clears the text.
                rightActionText.setText(actionText);

                // 默认不显示右侧分割线
                boolean bRightDividerVisible = a.getBoolean(ResourceIds3.Styleable.rightDividerVisible, false);
                setViewVisibility(rightActionDivider, bRightDividerVisible ? VISIBLE : GONE);

                a.recycle();
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setViewEnabled(rightActionText, enabled);
        setViewEnabled(rightActionView, enabled);
    }

    /**
     * 设置整个list_item点击，如果List_item内无其他的click_target
     *
     * @param l
     */
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        // clickTarget is set only by subclasses; without it the listener goes on the row itself.
        if (clickTarget != null) {
            clickTarget.setOnClickListener(l);
        } else {
            super.setOnClickListener(l);
        }
    }

    /**
     * 设置右边的Drawable背景。
     * @param drawable
     */
    public void setRightActionBackgroundDrawable(Drawable drawable) {
        if (rightActionText != null) {
            rightActionText.setBackgroundDrawable(drawable);
        }
    }

    /**
     * 需要时，为右边设置单独的Click事件，那么在View Holder中就需要调用此函数。
     * @param l
     */
    public void setRightActionClickListener(View.OnClickListener l) {
        if (rightActionView != null) {
            rightActionView.setOnClickListener(l);
        }
    }

    /**
     * 修改右侧的具体Drawable背景。
     * @param drawable
     */
    public void setRightActionDrawable(Drawable drawable) {
        // 设置大小
        if (drawable != null && drawable.getBounds() != null &&
                (drawable.getBounds().width() <= 0 || drawable.getBounds().height() <= 0)) {

            // Only drawables with an empty width or height are resized, to a rightActionIconSize
            // square; a drawable with bounds keeps them.
            int size = (int)getResources().getDimension(ResourceIds3.Dimen.rightActionIconSize);

            drawable.setBounds(0, 0, size, size);
        }

        if (rightActionText != null) {
            // The drawable is placed at the start of the text, and the other compound drawables
            // are cleared.
            rightActionText.setCompoundDrawables(drawable, null, null, null);
        }
    }

    /**
     * 修改右侧的文本信息。
     *
     * @param text
     */
    public void setRightActionText(String text) {
        if (rightActionText != null) {
            rightActionText.setText(text);
        }
    }

    /**
     * 修改右侧Action文本的颜色。
     *
     * @param resId
     */
    public void setRightActionTextColor(int resId) {
        if (rightActionText != null) {
            // The value goes to TextView.setTextColor(int), so it is used as a color, not resolved
            // as a resource.
            rightActionText.setTextColor(resId);
        }
    }

    /**
     * 修改右侧文本Action字体大小。
     *
     * @param size 字体大小，单位sp
     */
    public void setRightActionTextSize(float size) {
        if (rightActionText != null) {
            // Unlike the attribute path, this size is in sp.
            rightActionText.setTextSize(size);
        }
    }

    /**
     * 是否显示右边的可操作按钮。
     *
     * @param isVisible true 显示 false 不显示
     *
     */
    public void setRightActionVisible(boolean isVisible) {
        if (rightActionView == null || rightActionText == null) {
            return;
        }
        // INVISIBLE keeps the action's space in the layout. Hiding empties the text and drawables,
        // so showing it again needs them set anew; nothing happens when either view is null.
        rightActionView.setVisibility(isVisible ? VISIBLE : INVISIBLE);

        // 如果设置不显示，那么把Text和Drawable都要清空。
        if (!isVisible) {
            rightActionText.setText("");
            rightActionText.setCompoundDrawables(null, null, null, null);
        }
    }
}
