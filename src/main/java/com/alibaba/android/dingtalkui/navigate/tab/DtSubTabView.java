/*
 * Builds a horizontally scrolling row of sub-tabs on top of the scrollable tab base class. The
 * constructors read a tab type from XML attributes. That type picks a TabStyle and, when the
 * isDtTab80FeatureEnabled flag is on, a ConfigAccessor whose values set the text sizes and the
 * strip height. initViews looks up the recycler, the divider and an inflated container, and
 * setTabSize sizes them. populateTabs fills the container with one view per title and hands the
 * whole container to the RecyclerView as its single item. Each tab stores its position as its tag,
 * and a click passes that tag to selectTab.
 */
package com.alibaba.android.dingtalkui.navigate.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ColorCompat;
import unnamed.ConfigAccessor;
import unnamed.ConfigDefaults;
import unnamed.ConfigStore2;
import unnamed.DefaultConfigAccessor;
import unnamed.DefaultTabStyle;
import unnamed.FeatureFlags5;
import unnamed.FeatureFlags6;
import unnamed.ModeTwoConfigAccessor;
import com.obtaren.qwnote.app.R;
import unnamed.ResourceIdProvider2;
import unnamed.SignalConstants;
import unnamed.SingleViewAdapter;
import unnamed.StandardConfigAccessor;
import unnamed.StandardRotatedConfigAccessor;
import unnamed.TabItemView;
import unnamed.TabItemWithIconView;
import unnamed.TabStyle;
import unnamed.ThemeAttributes;
import androidx.core.view.ViewCompat;

public class DtSubTabView extends AbstractScrollableTabView {
    public static final String TAG = "SubTabView";

    /**
     * Source-retained marker annotation with no members; the code compares tabType against the int
     * modes below, not against this annotation.
     */
    @Retention(RetentionPolicy.SOURCE) public @interface TabType {}

    /**
     * The tab types read from the DTBase_attr_is_adjust attribute; createStyle and createMetrics
     * map each one to its own implementation, and any other value gets the same objects as MODE_0.
     */
    public static final int MODE_0 = 0,
            MODE_1 = 1,
            MODE_2 = 2,
            MODE_3 = 3;

    public DtSubTabView(Context context) {
        super(context);
        // readAttributes runs after the superclass constructor; with null attrs the tab type falls
        // back to MODE_0.
        readAttributes(context, null);
    }

    public DtSubTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public DtSubTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Metrics used while the feature flag is off: getRetryCount becomes the strip height, and
     * getPriority and getTimeout are passed as the two text sizes of each tab.
     */
    public ConfigAccessor tabMetrics = new DefaultConfigAccessor();
    /**
     * Stays MODE_0 until readAttributes replaces it with the attribute value.
     */
    public int tabType = 0;
    /**
     * Supplies the background, item style and colour resource ids for each tab, but
     * createTabWithSubtitleAndIcon reads it only when the feature flag is on.
     */
    public TabStyle tabStyle = new DefaultTabStyle();

    /**
     * MODE_3 ignores orientation, MODE_2 picks ConfigDefaults when orientation is non-zero, and
     * every other type picks the rotated standard accessor when orientation is non-zero. For
     * example, type 1 with orientation 0 gives StandardConfigAccessor, and type 2 with orientation
     * 1 gives ConfigDefaults.
     */
    public static ConfigAccessor createMetrics(int tabType, int orientation) {
        if (tabType == MODE_3) {
            return new FeatureFlags6();
        }
        if (tabType == MODE_2) {
            if (orientation != 0) {
                return new ConfigDefaults();
            }
            return new ModeTwoConfigAccessor();
        }
        return (orientation != 0) ? new StandardRotatedConfigAccessor() : new StandardConfigAccessor();
    }

    /**
     * Unknown values, including negative attribute values, fall back to DefaultTabStyle.
     */
    public static TabStyle createStyle(int tabType) {
        switch (tabType) {
            case MODE_1:
                return new ThemeAttributes();
            case MODE_2:
                return new SignalConstants();
            case MODE_3:
                return new ResourceIdProvider2();
            default:
                return new DefaultTabStyle();
        }
    }

    /**
     * 创建一个 tab
     */
    public View createTab(String text, int index) {
        // Passes no subtitle, and createTabWithSubtitle in turn passes no icon, so all three
        // create methods end in createTabWithSubtitleAndIcon.
        return createTabWithSubtitle(text, null, index);
    }

    public View createTabWithSubtitle(String text, String subtitle, int index) {
        return createTabWithSubtitleAndIcon(text, subtitle, index, null);
    }

    /**
     * index becomes the tab tag, so it is the position among created tabs; in populateTabs with
     * the flag on, this differs from the titles array position once a null title is skipped.
     */
    public View createTabWithSubtitleAndIcon(String text, String subtitle, int index, String mainIcon) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.MATCH_PARENT);

        // With the flag on and orientation not 1, the vertical-specific dimen is used; otherwise
        // the plain bottom margin dimen is used. The same value becomes both the top and the
        // bottom margin.
        int tabMarginV = 0;

        if (FeatureFlags5.getInstance().isDtTab80FeatureEnabled() && orientation != 1) {
            tabMarginV = getResources().getDimensionPixelOffset(R.dimen.dd_sub_tab_bottom_margin_verticel);
        } else {
            tabMarginV = getResources().getDimensionPixelOffset(R.dimen.dd_sub_tab_bottom_margin);
        }

        int tabMarginH = FeatureFlags5.getInstance().isDtTab80FeatureEnabled()
                ? getResources().getDimensionPixelOffset(R.dimen.dd_sub_tab_toolbar_padding0)
                : getResources().getDimensionPixelOffset(R.dimen.dd_sub_tab_toolbar_padding);

        params.bottomMargin = tabMarginV;
        params.topMargin = tabMarginV;

        params.leftMargin = tabMarginH;
        params.rightMargin = tabMarginH;

        View tabView;
        TabItemView renderer;

        // Every branch creates a TabItemWithIconView. Only the flag-on, skin-enabled branch passes
        // subtitle and mainIcon to the view, so elsewhere those two arguments go unused here.
        if (FeatureFlags5.getInstance().isDtTab80FeatureEnabled()) {
            if (isSkinEnabled()) {
                TabItemWithIconView view = new TabItemWithIconView(getContext());
                tabView = view;
                renderer = view;
                view.setLeftIconText(subtitle);
                view.setRightIconText(mainIcon);
            } else {
                TabItemWithIconView view = new TabItemWithIconView(getContext());
                tabView = view;
                renderer = view;
            }
        } else {
            TabItemWithIconView view = new TabItemWithIconView(getContext());
            tabView = view;
            renderer = view;
        }

        tabView.setLayoutParams(params);

        renderer.setTitle(text); // set tab name

        // The click listener casts this tag back to Integer, so it must stay a boxed int.
        tabView.setTag(index); // set tab index

        // With the flag on, text sizes come from currentMetrics, which readAttributes builds from
        // the tab type; with the flag off, they come from tabMetrics.
        if (FeatureFlags5.getInstance().isDtTab80FeatureEnabled()) {
            renderer.setTextSizes(currentMetrics.getPriority(), currentMetrics.getTimeout());
        } else {
            renderer.setTextSizes(tabMetrics.getPriority(), tabMetrics.getTimeout());
        }

        // set tab padding

        int tabPadding;

        // Sets only the left and right padding and keeps top and bottom. For MODE_2 with the flag
        // on, the topbar-size dimen below overrides the orientation-based choice.
        if (FeatureFlags5.getInstance().isDtTab80FeatureEnabled() && orientation != 1) {
            tabPadding = getResources().getDimensionPixelOffset(R.dimen.dd_sub_tab_bottom_margin);
        } else {
            tabPadding = getResources().getDimensionPixelOffset(R.dimen.dd_sub_tab_padding);
        }

        if (FeatureFlags5.getInstance().isDtTab80FeatureEnabled() && tabType == MODE_2) {
            tabPadding = getResources().getDimensionPixelOffset(R.dimen.dt_tab80_topbar_size0);
        }

        tabView.setPadding(tabPadding, tabView.getPaddingTop(), tabPadding, tabView.getPaddingBottom());

        // Both colour lists map the pressed state and the default state. The title uses the same
        // colour for both, while the subtitle switches to the pressed subtitle colour on press.
        if (FeatureFlags5.getInstance().isDtTab80FeatureEnabled()) {
            // tabItem背景色
            ViewCompat.setBackground(
                tabView, ColorCompat.DrawableResolver.getDrawable(getContext(), tabStyle.getBackground()));

            renderer.setBgResIds(tabStyle.getItemStyle(), tabStyle.getBackground());
            renderer.setTextColors(
                new ColorStateList(
                    new int[][] {new int[] {android.R.attr.state_pressed}, new int[] {}},
                    new int[] {
                        getResources().getColor(tabStyle.getTitleColor()),
                        getResources().getColor(tabStyle.getTitleColor())
                    }),
                new ColorStateList(
                    new int[][] {new int[] {android.R.attr.state_pressed}, new int[] {}},
                    new int[] {
                        getResources().getColor(tabStyle.getPressedSubtitleColor()),
                        getResources().getColor(tabStyle.getSubtitleColor())
                    }));

            renderer.applyNormalColors();
        } else {
            ViewCompat.setBackground(tabView, ColorCompat.DrawableResolver.getDrawable(getContext(), R.drawable.dd_sub_tab_background));
        }

        // Reads the tag set above, so selectTab receives the index passed in, not a child
        // position.
        tabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab((Integer)view.getTag());
            }
        });

        return tabView;
    }

    @Override
    public void initViews() {
        tabMetrics = new DefaultConfigAccessor(); // default;
        currentMetrics = new DefaultConfigAccessor(); // default;
        recyclerView = findViewById(R.id.indicator_recycler_view);
        dividerView = findViewById(R.id.divider);
        subTabContainer = (FrameLayout) LayoutInflater.from(getContext()).inflate(
                R.layout.dd_sub_tab_layout_item, this, false);
        container = subTabContainer.findViewById(R.id.tab_scroll_container);
        contentView = subTabContainer.findViewById(R.id.indicator_container);

        if (FeatureFlags5.getInstance().isDtTab80FeatureEnabled()) {
            // With the flag on, the root layout gets a fixed dark background colour from
            // ConfigStore2.
            findViewById(R.id.dd_sub_tab_layout).setBackgroundColor(ConfigStore2.getColor(R.color.dt_action_dark_bg_n0));
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_sub_tab;
    }

    /**
     * Reads tabType and rebuilds tabStyle from it. With the flag on, it also rebuilds
     * currentMetrics from the new type and the inherited orientation and resizes the views at
     * once.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DTBase);
        tabType = array.getInt(R.styleable.DTBase_attr_is_adjust, MODE_0);
        // The TypedArray is recycled once the single int has been read; no other attribute is used
        // afterwards.
        array.recycle();
        tabStyle = createStyle(tabType);

        if (FeatureFlags5.getInstance().isDtTab80FeatureEnabled()) {
            currentMetrics = createMetrics(tabType, orientation);
            setTabSize(currentMetrics);
        }

    }

    @Override
    public void hideIndicator() {
        // If getIndicator returns null, this does nothing.
        View indicator = getIndicator();
        if (indicator != null) {
            indicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTabSize(ConfigAccessor metrics) {
        final int indicator0 = getResources().getDimensionPixelSize(R.dimen.dd_sub_tab_indicator_content_gap);
        int contentTextHeight = getResources().getDimensionPixelSize(R.dimen.dd_sub_tab_content_text_height);
        int dividerHeight = getResources().getDimensionPixelSize(R.dimen.dd_sub_tab_divider_height);
        int subTabContainerHeight = tabMetrics.getRetryCount();

        if (FeatureFlags5.getInstance().isDtTab80FeatureEnabled()) {
            subTabContainerHeight = currentMetrics.getRetryCount();
        }

        // Each view is skipped while still unassigned, so this can run before initViews has found
        // them.
        if (container != null) {
            ViewGroup.LayoutParams params = container.getLayoutParams();
            if (params != null) {
                params.height = subTabContainerHeight;
                container.setLayoutParams(params);
            }

            if (FeatureFlags5.getInstance().isDtTab80FeatureEnabled()) {
                int padding = getResources().getDimensionPixelSize(R.dimen.dd_sub_tab_bizq_title_padding_verticel);
                container.setPadding(
                        padding,
                        container.getPaddingTop(),
                        padding,
                        container.getPaddingBottom()
                );
            }
        }

        if (contentView != null) {
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            // Margins change only when the parent gave FrameLayout params; other params are left
            // as they are.
            if (params instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) params;
                layoutParams.topMargin = subTabContainerHeight - indicator0 - contentTextHeight;
                contentView.setLayoutParams(layoutParams);
            }
        }

        if (dividerView != null) {
            ViewGroup.LayoutParams params = dividerView.getLayoutParams();
            if (params instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) params;
                // subTabContainer高度减去divider高度
                layoutParams.topMargin = subTabContainerHeight - dividerHeight;
                dividerView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void populateTabs() {
        getContainer().removeAllViews();

        if (FeatureFlags5.getInstance().isDtTab80FeatureEnabled()) {
            int idx = 0;
            for (int i = 0; i < titles.length; i++) {
                String title = titles[i];
                if (title == null) {
                    continue;
                }

                String subTitle = getSubtitle(i);
                String mainIcon = getMainIcon(i);

                View tabView = createTabWithSubtitleAndIcon(title, subTitle, idx, mainIcon);
                getContainer().addView(tabView);

                idx++;
            }
        } else {
            int i = 0;
            for (String title : titles) {
                final View tabView = createTab(title, i);
                getContainer().addView(tabView);
                i++;
            }
        }

        // The whole container becomes the one item of a horizontal RecyclerView, which supplies
        // the scrolling; item animation is turned off.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(new SingleViewAdapter(subTabContainer));
        recyclerView.setItemAnimator(null);
    }

    @Override
    public void applyTabBackground() {
        // Returns early only when the fix flag is off and backgroundColor is negative; in every
        // other case backgroundColor is applied as it is.
        if ( !FeatureFlags5.getInstance().isFixDtTabBgColorEnabled() && backgroundColor < 0) {
            return;
        }
        findViewById(R.id.dd_sub_tab_layout).setBackgroundColor(backgroundColor);
    }
}
