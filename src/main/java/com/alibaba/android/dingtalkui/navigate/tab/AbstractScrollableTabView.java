package com.alibaba.android.dingtalkui.navigate.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obtaren.qwnote.app.R;

import unnamed.ConfigAccessor;

/**
 * A strip of tabs that scrolls sideways (DtSubTabView): the subclass inflates its layout
 * (getLayoutId), finds its views (initViews), sizes the strip (setTabSize) and builds one view per
 * title (populateTabs); a tapped tab is selected. The titles, with optional subtitles and icons,
 * come from setTitles.
 */
public abstract class AbstractScrollableTabView extends FrameLayout {
    /** 0: the strip lies horizontally; 1: vertically. */
    public int orientation;
    public ConfigAccessor currentMetrics;
    public RecyclerView recyclerView;
    public View dividerView;
    public FrameLayout subTabContainer;
    public ViewGroup container;
    public ViewGroup contentView;
    public String[] titles = new String[0];
    public String[] subtitles;
    public String[] mainIcons;
    /** The strip's background color; applyTabBackground sets it. */
    public int backgroundColor;
    public int selectedIndex = -1;

    public AbstractScrollableTabView(Context context) {
        this(context, null);
    }

    public AbstractScrollableTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractScrollableTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initViews();
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void populateTabs();

    public abstract void setTabSize(ConfigAccessor metrics);

    public abstract void hideIndicator();

    public abstract void applyTabBackground();

    /** Shows these tabs (subtitles and icons may be null, or shorter) and selects the first. */
    public void setTitles(String[] titles, String[] subtitles, String[] mainIcons) {
        this.titles = titles == null ? new String[0] : titles;
        this.subtitles = subtitles;
        this.mainIcons = mainIcons;
        populateTabs();
        if (this.titles.length > 0) {
            selectTab(0);
        }
    }

    public void setTabBackgroundColor(int color) {
        backgroundColor = color;
        applyTabBackground();
    }

    public String getSubtitle(int index) {
        return subtitles != null && index < subtitles.length ? subtitles[index] : null;
    }

    public String getMainIcon(int index) {
        return mainIcons != null && index < mainIcons.length ? mainIcons[index] : null;
    }

    /** The view the tab views go into. */
    public ViewGroup getContainer() {
        return contentView;
    }

    /** The line under the selected tab, if the layout has one. */
    public View getIndicator() {
        return subTabContainer == null ? null : subTabContainer.findViewById(R.id.sub_tab_indicator);
    }

    /** Whether a skin styles the tabs; no skin loads in this app. */
    public boolean isSkinEnabled() {
        return false;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Marks the tab at this index selected (the tab views' selected state) and the others not. */
    public void selectTab(int index) {
        ViewGroup tabs = getContainer();
        if (tabs == null || index < 0 || index >= tabs.getChildCount()) {
            return;
        }
        selectedIndex = index;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setSelected(i == index);
        }
    }
}
