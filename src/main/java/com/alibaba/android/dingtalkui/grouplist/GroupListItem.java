/*
 * Declares what a view inside a grouped list must offer: its corner mode and group placement, set
 * through updateCornerMode, its begin and end divider views and their visibility, listeners for a
 * float size value, and its visibility within the list.
 */
package com.alibaba.android.dingtalkui.grouplist;

import android.view.View;

/**
 * 分组列表内的子View实现。
 *
 */
public interface GroupListItem {

    int getCornerModeInGroup();

    View getBeginDivider();

    View getEndDivider();

    /**
     * 接口：更新listItem 所在分组坐标和是否显示自定分割线
     *
     * @param inGroup
     * @param cornerMode
     */
    void updateCornerMode(boolean inGroup, int cornerMode);

    void setDividerVisible(boolean show);

    interface FloatListener {
        void onValueChanged(float value);
    }

    void addSizeListener(FloatListener listener);

    void removeSizeListener(FloatListener listener);

    /**
     * 在list中的可见性
     *
     * @return {@link View#VISIBLE}  {@link View#GONE}
     */
    int getItemVisibility();
}
