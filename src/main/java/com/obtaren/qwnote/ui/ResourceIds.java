/*
 * Nested holder classes sort the ids by resource kind: styleable arrays with their attribute
 * indices, dimensions, one drawable and colors. Kit views read a resource through these fields
 * rather than through R itself.
 */
package com.obtaren.qwnote.ui;

import com.obtaren.qwnote.app.R;

/**
 * The app UI kit's id table (group names as the kit's views spell them): each field holds the id
 * that aapt gives the resource in the app's R.
 */
public final class ResourceIds {

    /**
     * Each int[] field is a styleable attribute set, and the int fields after it are indices into
     * that array, so an index is meaningful only with its own array, such as maxHeightAttr with
     * maxHeightLayoutAttrs.
     */
    public static final class Constants {
        public static final int[] maxHeightLayoutAttrs = R.styleable.QNMaxHeightLinearLayout;
        public static final int maxHeightAttr = R.styleable.QNMaxHeightLinearLayout_qnMaxHeight;
        public static final int[] groupViewAttrs = R.styleable.QNListGroupView;
        public static final int dividerHeightAttr = R.styleable.QNListGroupView_qnDividerHeight;
        public static final int dividerColorAttr = R.styleable.QNListGroupView_qnDividerColor;
        public static final int radiusAttr = R.styleable.QNListGroupView_qnRadius;
        public static final int[] actionItemAttrs = R.styleable.QNListActionItemView;
        public static final int iconSizeAttr = R.styleable.QNListActionItemView_iconSize;
        public static final int iconResAttr = R.styleable.QNListActionItemView_iconResource;
        public static final int iconColorAttr = R.styleable.QNListActionItemView_iconColor;
        public static final int iconMarginAttr = R.styleable.QNListActionItemView_qnIconMargin;
        /**
         * The android_ prefix marks the framework android:text attribute declared inside the kit's
         * styleable; checkedAttr below does the same for android:checked.
         */
        public static final int textAttr = R.styleable.QNListActionItemView_android_text;
        public static final int[] checkItemAttrs = R.styleable.QNListCheckItemView;
        public static final int checkedAttr = R.styleable.QNListCheckItemView_android_checked;
    }

    /**
     * These are dimension resource ids, not pixel values; they must be resolved through Resources
     * before use.
     */
    public static final class DimenIds {
        public static final int checkBoxSize = R.dimen.qn_check_box_size;
        public static final int defaultDividerHeight = R.dimen.qn_list_divider_height;
        public static final int defaultIconMargin = R.dimen.qn_list_icon_margin;
        public static final int defaultIconSize = R.dimen.qn_list_icon_size;
        public static final int defaultRadius = R.dimen.qn_list_group_radius;
        public static final int dividerMargin = R.dimen.qn_list_divider_margin;
        public static final int textStartPadding = R.dimen.qn_list_text_start_padding;
    }

    public static final class DrawableIds {
        public static final int defaultIconRes = R.drawable.qn_list_action_icon;
    }

    /**
     * Every field in this group is a color resource id.
     */
    public static final class Ids {
        public static final int cardBackgroundColor = R.color.qn_list_card_background;
        public static final int groupDividerColor = R.color.qn_list_divider;
        public static final int shimmer_edge = R.color.qn_shimmer_edge;
        public static final int shimmer_highlight = R.color.qn_shimmer_highlight;
        public static final int textColor = R.color.web_title_text;
    }
}
