/*
 * Builds a configurable list row on top of AbstractDtBaseListItemView. The row has a content area
 * that is hidden, left for a caller-supplied view, or inflated as an avatar plus up to three text
 * lines. It also has an action area that is hidden, caller-supplied, or inflated as a title with
 * an arrow plus a red bubble and ads, an icon, a switch or a button. The constructor reads XML
 * attributes into fields, then relayout() turns the stored content and action type codes into
 * inflated layouts and bound child views. Text and avatar values live in fields, so values known
 * before inflation reach the views once initContentViews and applyAvatarStyle run. A FeatureFlags5
 * check chooses between two sets of layouts, colors and paddings.
 */
package com.alibaba.android.dingtalkui.grouplist;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalkui.bubble.DtAdsViewLayout;
import com.alibaba.android.dingtalkui.bubble.DtRedView;
import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;
import com.alibaba.android.dingtalkui.widget.DtSwitchView;
import com.alibaba.android.dingtalkui.widget.button.DtButton;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ActivityUtils;
import unnamed.ColorUtils;
import unnamed.ConfigStore2;
import unnamed.FeatureFlags5;
import com.obtaren.qwnote.app.R;
import unnamed.ViewUtils;

public class DtCommonListItemView extends AbstractDtBaseListItemView {

    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentViewType {
    }

    /**
     * Codes for contentViewType; setContentViewType maps each to what the content area shows, and
     * any other value leaves the area untouched.
     */
    public static final int CONTENT_TYPE_NONE = 0;
    public static final int CONTENT_TYPE_CUSTOM = 1;
    public static final int CONTENT_TYPE_TEXT = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface AvatarType {
    }

    /**
     * Codes for avatarType2, readable from the dt_avatarType attribute; they choose which of the
     * two avatar views is shown and which avatar style attributes are read.
     */
    public static final int AVATAR_TYPE_NONE2 = 0;
    public static final int AVATAR_TYPE_ICON = 1;
    public static final int AVATAR_TYPE_IMAGE = 2;

    /**
     * Alpha factor setTextColor uses to derive the disabled text color when the new-design flag is
     * off.
     */
    public static final float DISABLED_ALPHA = 0.28f;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionViewType {
    }

    /**
     * Codes for actionViewType; TEXT, ICON, SWITCH and BUTTON inflate a layout, while PLAIN only
     * shows the area so setActionView can fill it.
     */
    public static final int ACTION_TYPE_NONE = 0;
    public static final int ACTION_TYPE_PLAIN = 1;
    public static final int ACTION_TYPE_TEXT = 2;
    public static final int ACTION_TYPE_SWITCH = 3;
    public static final int ACTION_TYPE_ICON = 4;
    public static final int ACTION_TYPE_BUTTON = 5;

    /**
     * Size codes for avatarSize2; getAvatarSize turns LARGEST, LARGE and MEDIUM into pixels and
     * yields 0 for NONE and SMALL, which leaves the avatar's inflated size in place.
     */
    public static final int AVATAR_SIZE_NONE = 0;
    public static final int AVATAR_SIZE_LARGEST = 1;
    public static final int AVATAR_SIZE_LARGE = 2;
    public static final int AVATAR_SIZE_MEDIUM = 3;
    public static final int AVATAR_SIZE_SMALL = 4;

    /**
     * Current avatar type; updateAvatarType compares against it to skip repeated layout work.
     */
    public int avatarType2 = AVATAR_TYPE_NONE2;

    public TextView actionTitle;
    public DtSwitchView switchView;
    public DtIconFontTextView rightArrow;
    public TextView titleMain;
    public TextView titleSub1;
    public TextView titleSub2;
    public DtIconFontTextView rightIcon;
    public DtButton rightButton;
    public DtIconFontTextView iftAvatar;
    public ImageView imgAvatar;
    public View textContainer;
    public DtRedView redBubble;
    public DtAdsViewLayout adsViewLayout;

    public int contentViewType;
    public int actionViewType;

    /**
     * Texts kept apart from the TextViews so they survive until the views exist; initContentViews
     * and initActionViews copy them in.
     */
    public String titleMainText;
    public String titleSub1Text;
    public String titleSub2Text;
    public String actionTitleText;

    public boolean showActionArrow;

    /**
     * Avatar settings from attributes or setters; applyAvatarStyle applies them only to the view
     * that matches avatarType2.
     */
    public int avatarSize2;
    public Drawable avatarDrawable;
    public Drawable avatarBackground;
    public String avatarIconText;

    public float avatarIconTextSize;
    public int avatarIconTextColor;

    public DtCommonListItemView(Context context) {
        this(context, null);
    }

    /**
     * Content goes first because its TEXT branch inflates and binds the titles and avatar views
     * before the action area is built.
     */
    private void relayout() {
        setContentViewType(contentViewType);
        setActionViewType(actionViewType);
    }

    /**
     * Anchors the text container to the right of whichever avatar view is in use. With no avatar
     * type the existing rules stay as they are, and before the content layout is bound
     * textContainer is null, so nothing happens.
     */
    public void updateAvatarLayoutParams() {
        if (textContainer == null) {
            return;
        }

        if (avatarType2 == AVATAR_TYPE_ICON) {
            final RelativeLayout.LayoutParams lp =
                    (RelativeLayout.LayoutParams) textContainer.getLayoutParams();
            lp.addRule(RelativeLayout.RIGHT_OF, R.id.ift_avatar);
            textContainer.setLayoutParams(lp);
        } else if (avatarType2 == AVATAR_TYPE_IMAGE) {
            final RelativeLayout.LayoutParams lp =
                    (RelativeLayout.LayoutParams) textContainer.getLayoutParams();
            lp.addRule(RelativeLayout.RIGHT_OF, R.id.img_avatar);
            textContainer.setLayoutParams(lp);
        }
    }

    public DtCommonListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The base class aligns to the main title when content is shown, otherwise to the action
     * container, and gets 0 when both areas are off.
     */
    @Override
    public int getAlignContentViewId() {
        if (contentViewType != CONTENT_TYPE_NONE) {
            return R.id.t_main;
        } else if (actionViewType != ACTION_TYPE_NONE) {
            return R.id.action_view_container;
        }
        return 0;
    }

    @Override
    public int getAlignHeaderViewId() {
        if (contentViewType != CONTENT_TYPE_NONE) {
            return R.id.content_view_container;
        } else if (actionViewType != ACTION_TYPE_NONE) {
            return R.id.action_view_container;
        }
        return 0;
    }

    @Override
    public int getAvatarType() {
        return avatarType2;
    }

    /**
     * Disabling the title views makes their color state lists switch to the disabled color.
     */
    @Override
    public void onSelectorDisabled() {
        setTextEnable(false);
    }

    @Override
    public void onSelectorEnabled() {
        setTextEnable(true);
    }

    @Override
    public void onCornerModeChanged() {
    }

    /**
     * Order matters: ColorStateList takes the first matching state set, so an enabled view gets
     * normalTextColor from entry 0 and a view without state_enabled falls to disabledTextColor in
     * entry 1.
     */
    public final ColorStateList createTextColorList(int normalTextColor, int disabledTextColor) {
        int[] colors = new int[]{normalTextColor, disabledTextColor};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_enabled};
        states[1] = new int[]{-android.R.attr.state_enabled};
        return new ColorStateList(states, colors);
    }

    /**
     * Each title is null until the text content layout has been bound, hence the checks.
     */
    private void setTextEnable(boolean enable) {
        if (titleMain != null) {
            titleMain.setEnabled(enable);
        }
        if (titleSub1 != null) {
            titleSub1.setEnabled(enable);
        }
        if (titleSub2 != null) {
            titleSub2.setEnabled(enable);
        }
    }

    /**
     * Does nothing and stores nothing until the text content layout has bound imgAvatar; after
     * that it switches the type and restyles the avatar.
     */
    public DtCommonListItemView setAvatarType(@AvatarType int avatarType) {
        if (imgAvatar != null) {
            updateAvatarType(avatarType);
            applyAvatarStyle();
        }
        return this;
    }

    /**
     * Returns early when the type is unchanged; otherwise it stores the type and recomputes
     * visibility, anchors, corners and padding.
     */
    public final DtCommonListItemView updateAvatarType(@AvatarType int avatarType) {
        if (avatarType2 == avatarType) {
            return this;
        }
        avatarType2 = avatarType;
        updateLayout();
        return this;
    }

    /**
     * Under the new-design flag, rows with no avatar or an icon avatar get list_content_margin as
     * top and bottom padding on the text container, and image rows get zero. That branch reads
     * textContainer directly, so it relies on the content layout being bound.
     */
    public final void updateLayout() {
        if (avatarType2 != AVATAR_TYPE_NONE2) {
            setAvatarVisibility(View.VISIBLE);
        } else {
            setAvatarVisibility(View.GONE);
        }
        updateAvatarLayoutParams();
        updateCorners();
        if (FeatureFlags5.getInstance().isNewDesignEnabled()) {
            if (avatarType2 == AVATAR_TYPE_NONE2 || avatarType2 == AVATAR_TYPE_ICON) {
                int topAndBottom =
                        (int) getContext().getResources().getDimension(R.dimen.list_content_margin);
                textContainer.setPadding(textContainer.getPaddingLeft(), topAndBottom,
                        textContainer.getPaddingRight(), topAndBottom);
            } else {
                textContainer.setPadding(textContainer.getPaddingLeft(), 0,
                        textContainer.getPaddingRight(), 0);
            }
        }
    }

    /**
     * Compact mode limits the main, first and second sub titles to 1, 2 and 2 lines; otherwise the
     * limits are 4, 6 and 6. The titles must already be bound, which holds because
     * initContentViews calls this last.
     */
    public final void updateMaxLines() {
        if (!ActivityUtils.isCompactMode()) {
            titleMain.setMaxLines(4);
            titleSub1.setMaxLines(6);
            titleSub2.setMaxLines(6);
        } else {
            titleMain.setMaxLines(1);
            titleSub1.setMaxLines(2);
            titleSub2.setMaxLines(2);
        }
    }

    /**
     * The given visibility goes only to the avatar view matching avatarType2; the other view is
     * set GONE, and with no avatar type both are GONE.
     */
    public void setAvatarVisibility(int visibility) {
        if (avatarType2 == AVATAR_TYPE_ICON) {
            ViewUtils.setVisibility(iftAvatar, visibility);
            ViewUtils.setVisibility(imgAvatar, View.GONE);
        } else if (avatarType2 == AVATAR_TYPE_IMAGE) {
            ViewUtils.setVisibility(iftAvatar, View.GONE);
            ViewUtils.setVisibility(imgAvatar, visibility);
        } else if (avatarType2 == AVATAR_TYPE_NONE2) {
            ViewUtils.setVisibility(imgAvatar, View.GONE);
            ViewUtils.setVisibility(iftAvatar, View.GONE);
        }
    }

    /**
     * TEXT runs inflation, view binding, layout update and avatar styling in that order, since
     * each step uses views or fields the step before set. CUSTOM only shows the area for
     * setContentView.
     */
    private void setContentViewType(int type) {
        switch (type) {
            case CONTENT_TYPE_NONE:
                contentView.setVisibility(View.GONE);
                break;
            case CONTENT_TYPE_TEXT:
                contentView.setVisibility(View.VISIBLE);
                inflateContentLayout();
                initContentViews();
                updateLayout();
                applyAvatarStyle();
                break;
            case CONTENT_TYPE_CUSTOM:
                contentView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    /**
     * TEXT inflates the red bubble and ads layout before initActionViews looks up the title and
     * arrow inside it. ICON, SWITCH and BUTTON each inflate their own layout and keep the control;
     * until that type is inflated, the matching getter returns null.
     */
    private void setActionViewType(int type) {
        switch (type) {
            case ACTION_TYPE_NONE:
                actionView.setVisibility(View.GONE);
                break;
            case ACTION_TYPE_PLAIN:
                actionView.setVisibility(View.VISIBLE);
                break;
            case ACTION_TYPE_TEXT:
                actionView.setVisibility(View.VISIBLE);
                initRedBubbleAndAds();
                initActionViews();
                break;
            case ACTION_TYPE_ICON:
                actionView.setVisibility(View.VISIBLE);
                if (FeatureFlags5.getInstance().isNewDesignEnabled()) {
                    inflateActionView(R.layout.dt_common_list_item_action);
                } else {
                    inflateActionView(R.layout.dtcommon_list_item_action);
                }

                rightIcon = (DtIconFontTextView) findViewById(R.id.right_icon);
                break;
            case ACTION_TYPE_SWITCH:
                actionView.setVisibility(View.VISIBLE);
                inflateActionView(R.layout.dt_common_list_item_action_switch);
                switchView = (DtSwitchView) findViewById(R.id.action_switch);
                break;
            case ACTION_TYPE_BUTTON:
                actionView.setVisibility(View.VISIBLE);
                inflateActionView(R.layout.dt_list_item_button_layout);
                rightButton = (DtButton) findViewById(R.id.dt_right_button);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the type before applying it so getAlignContentViewId, getAlignHeaderViewId and
     * setContentView see the new value.
     */
    public DtCommonListItemView setContentType(int contentType) {
        this.contentViewType = contentType;
        setContentViewType(contentType);
        return this;
    }

    private void setImageAvatarDrawable(Drawable avatarDrawable) {
        if (imgAvatar != null) {
            imgAvatar.setImageDrawable(avatarDrawable);
        }
    }

    /**
     * Like setAvatarType, this is ignored entirely while imgAvatar is unbound.
     */
    public DtCommonListItemView setAvatarSize(int avatarSize) {
        if (imgAvatar != null) {
            avatarSize2 = avatarSize;
            applyAvatarStyle();
        }
        return this;
    }

    /**
     * Type 2, the AVATAR_TYPE_IMAGE code, gets the icon container height dimension; every other
     * type gets the inherited avatarSize value.
     */
    @Override
    public float avatarSizeForType(int type) {
        if (type == 2) {
            return getResources().getDimension(R.dimen.list_icon_container_height);
        }
        return avatarSize;
    }

    public float getAvatarSize(int size) {
        switch (size) {
            case AVATAR_SIZE_LARGEST:
                return getResources().getDimension(R.dimen.list_group_item_avatar_size_largest);
            case AVATAR_SIZE_LARGE:
                return getResources().getDimension(R.dimen.list_group_item_avatar_size_large);
            case AVATAR_SIZE_MEDIUM:
                return getResources().getDimension(R.dimen.list_group_item_avatar_size_medium);
            default:
                return 0;
        }
    }

    /**
     * Stored and applied only once imgAvatar is bound; calls made earlier are dropped.
     */
    public DtCommonListItemView setAvatarDrawable(Drawable avatarDrawable) {
        if (imgAvatar != null) {
            this.avatarDrawable = avatarDrawable;
            applyAvatarStyle();
        }
        return this;
    }

    @Deprecated
    public DtCommonListItemView setAvatarDrawableLegacy(Drawable avatarDrawable) {
        if (imgAvatar != null) {
            this.avatarDrawable = avatarDrawable;
            applyAvatarStyle();
        }
        return this;
    }

    public final void setTextColor(TextView textView, int textColor) {
        // The disabled color is textColor passed with DISABLED_ALPHA to ColorUtils.multiplyAlpha,
        // or dt_text_disable_color under the new-design flag; createTextColorList then pairs it
        // with textColor. A null textView is skipped.
        int disableColor = ColorUtils.multiplyAlpha(textColor, DISABLED_ALPHA);
        if (FeatureFlags5.getInstance().isNewDesignEnabled()) {
            disableColor = ConfigStore2.getColor(getContext(), R.color.dt_text_disable_color);
        }
        ColorStateList textColorList =
                createTextColorList(textColor, disableColor);
        if (textView != null) {
            textView.setTextColor(textColorList);
        }
    }

    /**
     * Stores the text so a later inflation of the content layout shows it; before that inflation
     * titleMain is null.
     */
    public DtCommonListItemView setTitleMain(String title) {
        this.titleMainText = title;
        ViewUtils.setText(titleMain, title);
        return this;
    }

    public DtCommonListItemView setTitleSub1(String title) {
        this.titleSub1Text = title;
        ViewUtils.setText(titleSub1, title);
        return this;
    }

    public DtCommonListItemView setTitleSub2(String title) {
        this.titleSub2Text = title;
        ViewUtils.setText(titleSub2, title);
        return this;
    }

    /**
     * With isFixListItemContext on, the color is resolved through this view's Context; otherwise
     * the ConfigStore2 overload without a Context is used.
     */
    private int resolveThemeColor(int colorId) {
        if (FeatureFlags5.getInstance().isFixListItemContext()) {
            return ConfigStore2.getColor(getContext(), colorId);
        }
        return ConfigStore2.getColor(colorId);
    }

    /**
     * The avatar type is read first because it decides which attributes follow. IMAGE reads
     * drawable and background, and ICON reads background, icon text, text size and text color,
     * which defaults to the theme default text color. With no type only the size code is read.
     */
    public final void readStyleAttributes(AttributeSet attrs) {
        readAvatarType2(attrs);

        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.dt_attrs);
        if (ta != null) {
            avatarSize2 = ta.getInt(R.styleable.dt_attrs_dt_avatarSize, 0);
            if (avatarType2 == AVATAR_TYPE_IMAGE) {
                avatarDrawable = ta.getDrawable(R.styleable.dt_attrs_dt_avatar);
                avatarBackground = ta.getDrawable(R.styleable.dt_attrs_dt_avatarBackground);
            } else if (avatarType2 == AVATAR_TYPE_ICON) {
                avatarBackground = ta.getDrawable(R.styleable.dt_attrs_dt_avatarBackground);
                avatarIconText = ta.getString(R.styleable.dt_attrs_dt_avatarIconText);
                avatarIconTextSize = ta.getDimension(R.styleable.dt_attrs_dt_avatarIconTextSize, 0);
                avatarIconTextColor = ta.getColor(R.styleable.dt_attrs_dt_avatarIconTextColor,
                        resolveThemeColor(R.color.dt_default_text_color));
            }
            ta.recycle();
        }
    }

    /**
     * Falls back to AVATAR_TYPE_NONE2 when the attribute is absent.
     */
    public void readAvatarType2(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.dt_attrs);
        if (ta != null) {
            avatarType2 = ta.getInt(R.styleable.dt_attrs_dt_avatarType,
                    AVATAR_TYPE_NONE2);
            ta.recycle();
        }
    }

    /**
     * Does nothing for AVATAR_TYPE_NONE2 or when the matching avatar view is unbound; size codes
     * that map to 0 px keep the inflated width and height.
     */
    public void applyAvatarStyle() {
        // avatarSizePx holds the pixel size for the size code in the field avatarSize2.
        int avatarSizePx = (int) getAvatarSize(this.avatarSize2);
        if (avatarType2 == AVATAR_TYPE_IMAGE) {
            if (imgAvatar != null) {
                setImageAvatarDrawable(avatarDrawable);
                imgAvatar.setBackgroundDrawable(avatarBackground);
                if (avatarSizePx > 0) {
                    ViewGroup.LayoutParams lp = imgAvatar.getLayoutParams();
                    lp.width = avatarSizePx;
                    lp.height = avatarSizePx;
                }
            }
        } else if (avatarType2 == AVATAR_TYPE_ICON) {
            if (iftAvatar != null) {
                iftAvatar.setBackgroundDrawable(avatarBackground);
                iftAvatar.setText(avatarIconText);
                // An explicit icon text size wins; otherwise the glyph takes the avatar pixel
                // size. For example, avatarIconTextSize 0 with code AVATAR_SIZE_MEDIUM gives a
                // text size equal to the medium avatar dimension, and if both are 0 the inflated
                // text size stays.
                float textSize = avatarIconTextSize > 0
                        ? avatarIconTextSize
                        : avatarSizePx;
                if (textSize > 0) {
                    iftAvatar.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
                iftAvatar.setTextColor(avatarIconTextColor);
                if (avatarSizePx > 0) {
                    ViewGroup.LayoutParams lp = iftAvatar.getLayoutParams();
                    lp.width = avatarSizePx;
                    lp.height = avatarSizePx;
                }
            }
        }
    }


    /**
     * Binds titles and avatar views from the freshly inflated content layout, copies in the stored
     * texts and gives each title a color state list. The sub titles use the minor or the sub text
     * color depending on the new-design flag.
     */
    public final void initContentViews() {
        titleMain = (TextView) findViewById(R.id.t_main);
        ViewUtils.setText(titleMain, titleMainText);
        setTextColor(titleMain, resolveThemeColor(R.color.dt_default_text_color));

        titleSub1 = (TextView) findViewById(R.id.t_sub1);
        ViewUtils.setText(titleSub1, titleSub1Text);
        if (FeatureFlags5.getInstance().isNewDesignEnabled()) {
            setTextColor(titleSub1, resolveThemeColor(R.color.dt_minor_text_color));
        } else {
            setTextColor(titleSub1, resolveThemeColor(R.color.dt_sub_text_color));
        }

        titleSub2 = (TextView) findViewById(R.id.t_sub2);
        ViewUtils.setText(titleSub2, titleSub2Text);
        if (FeatureFlags5.getInstance().isNewDesignEnabled()) {
            setTextColor(titleSub2, resolveThemeColor(R.color.dt_minor_text_color));
        } else {
            setTextColor(titleSub2, resolveThemeColor(R.color.dt_sub_text_color));
        }

        textContainer = findViewById(R.id.text_container);
        imgAvatar = (ImageView) findViewById(R.id.img_avatar);
        iftAvatar = (DtIconFontTextView) findViewById(R.id.ift_avatar);
        // Matches the titles' enabled state to the inherited selector state, so a row disabled
        // before inflation still shows disabled text.
        setTextEnable(selectorEnabled);
        updateMaxLines();
    }

    public void inflateContentLayout() {
        if (FeatureFlags5.getInstance().isNewDesignEnabled()) {
            inflateContentView(R.layout.dt_common_list_item_content_view);
        } else {
            inflateContentView(R.layout.dtcommon_list_item_content_view);
        }
    }

    /**
     * The new-design flag picks the layout, then the red bubble and ads views are bound from
     * whatever was inflated.
     */
    public void initRedBubbleAndAds() {
        if (FeatureFlags5.getInstance().isNewDesignEnabled()) {
            inflateActionView(R.layout.dt_common_list_item_red_bubble_ad_text_action);
        } else {
            inflateActionView(R.layout.dtcommon_list_item_red_bubble_ad_text_action);
        }

        redBubble = (DtRedView) findViewById(R.id.red_bubble);
        adsViewLayout = (DtAdsViewLayout) findViewById(R.id.ads_view_layout);
    }

    public final void initActionViews() {
        actionTitle = (TextView) findViewById(R.id.action_title);
        ViewUtils.setText(actionTitle, actionTitleText);

        rightArrow = (DtIconFontTextView) findViewById(R.id.right_arrow);
        // The arrow shows only when showActionArrow is true; the constructor sets it to true when
        // the attribute is missing.
        ViewUtils.setVisibility(rightArrow, showActionArrow ? View.VISIBLE : View.GONE);
    }

    /**
     * Set the action text
     *
     * @param text The text.
     */
    public void setActionTitle(String text) {
        // Stored so that initActionViews shows the text if the action layout is inflated later.
        this.actionTitleText = text;
        ViewUtils.setText(actionTitle, text);
    }

    /**
     * Set an icon char.
     *
     * @param rightIcon The icon char.
     */
    public void setRightIconText(String rightIcon) {
        // Ignored unless the ICON action layout has bound rightIcon.
        if (this.rightIcon != null) {
            this.rightIcon.setText(rightIcon);
        }
    }

    public TextView getTitleMain() {
        return titleMain;
    }

    public TextView getTitleSub1() {
        return titleSub1;
    }

    public TextView getTitleSub2() {
        return titleSub2;
    }

    public DtIconFontTextView getRightIcon() {
        return rightIcon;
    }

    public DtIconFontTextView getRightArrow() {
        return rightArrow;
    }

    public DtIconFontTextView getIftAvatarView() {
        return iftAvatar;
    }

    public ImageView getImgAvatarView() {
        return imgAvatar;
    }

    public DtRedView getRedBubble() {
        return redBubble;
    }

    public DtAdsViewLayout getAdsViewLayout() {
        return adsViewLayout;
    }

    public TextView getActionTitle() {
        return actionTitle;
    }

    /**
     * Returns the same view as getImgAvatarView.
     */
    public ImageView getCommonImageView() {
        return imgAvatar;
    }

    public DtButton getRightButton() {
        return rightButton;
    }

    /**
     * Set the action view type.
     *
     * @param actionType The action view type
     */
    public void setActionType(int actionType) {
        this.actionViewType = actionType;
        setActionViewType(actionType);
    }

    @Override
    public void onAvatarTypeChanged() {
    }

    /**
     * Get the {@link DtSwitchView} control.
     *
     * @return The {@link DtSwitchView} object.
     */
    public DtSwitchView getSwitch() {
        return switchView;
    }

    /**
     * Set action view
     *
     * @param actionView The action view to be inserted.
     */
    public void setActionView(View actionView) {
        // Null is ignored, and only a PLAIN action area takes the view, which replaces all its
        // current children.
        if (actionView == null) {
            return;
        }

        if (actionViewType == ACTION_TYPE_PLAIN) {
            this.actionView.removeAllViews();
            this.actionView.addView(actionView);
        }
    }

    /**
     * Set content view
     *
     * @param contentView The content view to be inserted.
     */
    public void setContentView(View contentView) {
        // Only a CUSTOM content area takes the view; its existing children are removed first.
        if (contentViewType == CONTENT_TYPE_CUSTOM && contentView != null) {
            this.contentView.removeAllViews();
            this.contentView.addView(contentView);
        }
    }

    /**
     * Reads the dt_attrs_t set into type codes and texts, then the avatar attributes, and only
     * then calls relayout, so the views it inflates receive these values. Missing type attributes
     * default to NONE, and a missing arrow attribute to shown.
     */
    public DtCommonListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.dt_attrs_t);
        contentViewType = ta.getInteger(R.styleable.dt_attrs_t_dt_cmv_contentViewType, CONTENT_TYPE_NONE);
        titleMainText = ta.getString(R.styleable.dt_attrs_t_dt_cmv_titleMain);
        titleSub1Text = ta.getString(R.styleable.dt_attrs_t_dt_cmv_titleSub1);
        titleSub2Text = ta.getString(R.styleable.dt_attrs_t_dt_cmv_titleSub2);
        actionViewType = ta.getInteger(R.styleable.dt_attrs_t_dt_cmv_actionViewType, ACTION_TYPE_NONE);
        actionTitleText = ta.getString(R.styleable.dt_attrs_t_dt_cmv_actionTitle);
        showActionArrow = ta.getBoolean(R.styleable.dt_attrs_t_dt_cmv_actionArrowShown, true);
        ta.recycle();
        readStyleAttributes(attrs);
        relayout();
    }

}
