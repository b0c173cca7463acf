/*
 * Binds the names that the UI kit's views, dialogs, bottom sheets, list rows and buttons read onto
 * ids from the app's generated R class, in nested classes. The classes hold mixed kinds regardless
 * of their names: DrawableIds holds view ids, LayoutIds drawables and a layout, Ids colors and
 * view ids, so check each R prefix before passing a field to an API. Many fields are aliases
 * sharing one R id under the names different callers use, so editing one resource reaches all of
 * them. Styleable arrays and their indices only work in pairs with obtainStyledAttributes.
 */
package unnamed;

import com.obtaren.qwnote.app.R;

/**
 * The UI kit's id table as the kit's views read it (group names as the code spells them): each
 * field holds the id that aapt gives the resource in the app's R.
 */
public final class ResourceIds3 {

    /**
     * One layout id, for LayoutInflater.inflate or setContentView.
     */
    public static final class ResourceGroup0x0B {
        public static final int skeletonLoadingContent = R.layout.qn_skeleton_loading_content;
    }

    /**
     * QNListCustomItemView's attribute set and indices into it; read each from the TypedArray
     * returned by obtainStyledAttributes(attrs, listCustomItemView), e.g.
     * getString(listCustomItemViewTitle) for the title and
     * getDimensionPixelSize(listCustomItemViewVerticalPadding, fallback) for the padding.
     */
    public static final class Constants2 {
        public static final int[] listCustomItemView = R.styleable.QNListCustomItemView;
        public static final int listCustomItemViewVerticalPadding = R.styleable.QNListCustomItemView_qnVerticalPadding;
        public static final int listCustomItemViewTitle = R.styleable.QNListCustomItemView_qnTitle;
        public static final int listCustomItemViewTitleColor = R.styleable.QNListCustomItemView_qnTitleColor;
        public static final int listCustomItemViewTitleAlignment = R.styleable.QNListCustomItemView_qnTitleAlignment;
        public static final int listCustomItemViewSecondaryTitle = R.styleable.QNListCustomItemView_qnSecondaryTitle;
    }

    /**
     * Dimension ids for the custom list item and the segmented tab; getDimensionPixelSize turns
     * each into pixels for the current density, so a 16dp padding comes back as 48 on a screen of
     * density 3.0.
     */
    public static final class DimenIds {
        public static final int listItemHorizontalPadding = R.dimen.qn_list_item_horizontal_padding;
        public static final int listItemVerticalPadding = R.dimen.qn_list_item_vertical_padding;
        public static final int listItemTitleLineHeight = R.dimen.qn_list_item_title_line_height;
        public static final int listItemSecondaryTitleLineHeight = R.dimen.qn_list_item_secondary_line_height;
        public static final int listItemSecondaryTitleTopMargin = R.dimen.qn_list_item_secondary_top_margin;
        public static final int listItemTrailingMarginStart = R.dimen.qn_list_item_trailing_margin_start;
        public static final int listItemTrailingSpacing = R.dimen.qn_list_item_trailing_spacing;
        public static final int segmentedTabMinHeight = R.dimen.qn_segmented_tab_min_height;
        public static final int segmentedTabPadding = R.dimen.qn_segmented_tab_padding;
        public static final int segmentedTabCornerRadius = R.dimen.qn_segmented_tab_corner_radius;
        public static final int segmentedTabTextSize = R.dimen.qn_segmented_tab_text_size;
        /**
         * The elevation is a dimension too; View.setElevation takes pixels, so pass the converted
         * value, not the dp number.
         */
        public static final int segmentedTabSelectedElevation = R.dimen.qn_segmented_tab_selected_elevation;
    }

    public static final class DrawableIds3 {
        public static final int listItemBackground = R.drawable.qn_list_item_background;
    }

    /**
     * Holds color ids and view ids together: the first five go to getColor, the remaining five to
     * findViewById on the inflated dialog layout, which returns null when that layout lacks the
     * id.
     */
    public static final class Ids {
        public static final int textPrimary = R.color.web_title_text;
        public static final int listItemSecondaryText = R.color.form_footnote_text_color;
        public static final int segmentedTabSelectedBackground = R.color.qn_segmented_tab_selected_background;
        /**
         * segmentedTabNormalText and listItemSecondaryText share form_footnote_text_color, so
         * editing that color changes both.
         */
        public static final int segmentedTabNormalText = R.color.form_footnote_text_color;
        public static final int segmentedTabTrackBackground = R.color.qn_segmented_tab_track_background;
        // OptionalInputDialogFragment's views (layout dialog_optional_input)
        public static final int message = R.id.optional_input_message;
        public static final int first_option = R.id.optional_input_first_option;
        public static final int second_option = R.id.optional_input_second_option;
        public static final int input_text = R.id.optional_input_text;
        public static final int description = R.id.optional_input_description;
    }

    // The base screen's theme attributes (ui*) and the bottom sheet's resources.
    public static final class ValueIds {
        /**
         * These are attribute ids (R.attr), not values: resolve one against the current theme,
         * e.g. getTheme().resolveAttribute(topBarVisible, typedValue, true), then read the
         * TypedValue. resolveAttribute returns false when the theme doesn't set the attribute, so
         * each read needs a fallback.
         */
        public static final int baseLayout = R.attr.uiBaseLayout;
        public static final int bottomSheetLayout = R.attr.uiBottomSheetLayout;
        public static final int contentContainerId = R.attr.uiContentContainerId;
        public static final int topBarId = R.attr.uiTopBarId;
        public static final int topBarViewId = R.attr.uiTopBarViewId;
        public static final int bottomBarViewId = R.attr.uiBottomBarViewId;
        public static final int toolbarId = R.attr.uiToolbarId;
        public static final int topBarVisible = R.attr.uiTopBarVisible;
        public static final int bottomBarVisible = R.attr.uiBottomBarVisible;
        public static final int statusBarColor = R.attr.uiStatusBarColor;
        public static final int statusBarStyleEnabled = R.attr.uiStatusBarStyleEnabled;
        public static final int statusBarLightStyle = R.attr.uiStatusBarLightStyle;
        public static final int statusBarViewEnabled = R.attr.uiStatusBarViewEnabled;
        public static final int navigationIcon = R.attr.uiNavigationIcon;
        public static final int navigationDescription = R.attr.uiNavigationDescription;
        public static final int overflowIcon = R.attr.uiOverflowIcon;
    }

    /**
     * A string id, for getString or setContentDescription.
     */
    public static final class StringIds {
        public static final int navigationIconAlt = R.string.ui_navigation_icon_alt;
    }

    /**
     * Color ids under many aliases; several names below point at one R color, so look up the R
     * name before changing a color to see every name it reaches.
     */
    public static final class ResourceIds {
        public static final int bottom_sheet_status_bar = R.color.ui_bottom_sheet_status_bar;
        public static final int navigationBarColor = R.color.ui_navigation_bar;
        // The list bottom sheets' rows (ItemStyle, ListItemViewHolder)
        public static final int listItemIcon = R.color.ui_list_item_icon;
        public static final int listItemTitle = R.color.ui_list_item_title;
        public static final int listItemSubtitle = R.color.ui_list_item_subtitle;
        public static final int disabled_text = R.color.ui_list_item_disabled;
        // DialogHelper's button bar
        public static final int buttonBarBackground = R.color.ui_dialog_button_bar_background;
        public static final int dividerColor = R.color.ui_dialog_divider;
        // DialogFactory's dialogs and the list dialog rows (DialogListAdapter)
        public static final int messageColorNoTitle = R.color.ui_dialog_message_no_title;
        public static final int messageColorWithTitle = R.color.ui_dialog_message_with_title;
        public static final int defaultText = R.color.ui_dialog_list_text;
        public static final int listBackground = R.color.ui_dialog_background;
        // ListDialogFragment's names for the same
        public static final int dialog_background = R.color.ui_dialog_background;
        public static final int dialog_message_untitled = R.color.ui_dialog_message_no_title;
        public static final int dialog_message_titled = R.color.ui_dialog_message_with_title;
        // ListDialog's names for the same
        public static final int message_color_no_title = R.color.ui_dialog_message_no_title;
        public static final int message_color_with_title = R.color.ui_dialog_message_with_title;
        // The UI kit buttons' themes (FilledTheme, TextTheme, ColorConfig, RoundButtonTheme)
        public static final int PRIMARY_COLOR = R.color.dt_cm_normal_1;
        public static final int SECONDARY_COLOR = R.color.dt_cm_white;
        public static final int SKIN_COLOR_DEFAULT = R.color.dt_cm_skin_color_default;
        // DtProgressButton's loading indicator color (IntSetting)
        public static final int B3 = R.color.dt_cm_normal_1;
        // ConfigIntSetting's theme color (the code names no other resource: the primary)
        public static final int t3 = R.color.dt_cm_normal_1;
        // The skin providers' colors (ResourceIdProvider, DefaultResourceIdSource,
        // ThemeAttributes, ResourceIdProvider2, AbstractIntSetting's tint); the code names no
        // resource for them, so the list rows' colors
        public static final int primaryId = R.color.dt_cm_normal_1;
        /**
         * These reuse the list row colors: tertiaryId, icon and SECOND_VALUE_ID hold the icon
         * color; quaternaryId, foreground and N3 the title color; secondaryId the subtitle color;
         * quinaryId the disabled color; background the dialog background.
         */
        public static final int secondaryId = R.color.ui_list_item_subtitle;
        public static final int tertiaryId = R.color.ui_list_item_icon;
        public static final int quaternaryId = R.color.ui_list_item_title;
        public static final int quinaryId = R.color.ui_list_item_disabled;
        public static final int icon = R.color.ui_list_item_icon;
        public static final int background = R.color.ui_dialog_background;
        public static final int foreground = R.color.ui_list_item_title;
        public static final int N3 = R.color.ui_list_item_title;
        public static final int SECOND_VALUE_ID = R.color.ui_list_item_icon;
        // The grouped list row's selector tints (AbstractDtBaseListItemView)
        public static final int selectedTintLegacy = R.color.dtli_selected_tint;
        public static final int selectedTintNew = R.color.dtli_selected_tint;
        public static final int unselectedTintLegacy = R.color.dtli_unselected_tint;
        public static final int unselectedTintNew = R.color.dtli_unselected_tint;
        public static final int disabledTint = R.color.dtli_disabled_tint;
        public static final int radioTintLegacy = R.color.dtli_disabled_tint;
        public static final int radioTintLegacyChecked = R.color.dtli_disabled_tint;
        public static final int radioTintNew = R.color.dtli_disabled_tint;
        public static final int radioTintNewChecked = R.color.dtli_disabled_tint;
    }

    public static final class ResourceIds2 {
        /**
         * Dimension ids for the toolbar, list rows, dialogs and buttons; several are aliases, e.g.
         * dialog_spacer_height equals contentHeight and dialog_line_height equals dividerWidth.
         */
        public static final int toolbarTitleTextSize = R.dimen.ui_toolbar_title_text_size;
        // The list bottom sheets' rows (ItemStyle, ExtendedItemStyle)
        public static final int listItemTitleSize = R.dimen.ui_list_item_title_size;
        public static final int listItemSubtitleSize = R.dimen.ui_list_item_subtitle_size;
        public static final int listItemIconSize = R.dimen.ui_list_item_icon_size;
        public static final int listItemIconMargin = R.dimen.ui_list_item_icon_margin;
        public static final int listItemTextMargin = R.dimen.ui_list_item_text_margin;
        // DialogHelper's button bar
        public static final int buttonHeight = R.dimen.ui_dialog_button_height;
        public static final int dividerWidth = R.dimen.ui_dialog_divider_width;
        // The space under DialogFactory's dialog text (less under an image)
        public static final int contentHeight = R.dimen.ui_dialog_content_height;
        /**
         * contentHeight and imageContentHeight are separate dimens, so the spacing with and
         * without an image can be tuned apart.
         */
        public static final int imageContentHeight = R.dimen.ui_dialog_image_content_height;
        public static final int dialog_spacer_height = R.dimen.ui_dialog_content_height;
        public static final int dialog_line_height = R.dimen.ui_dialog_divider_width;
        // An outlined button's border (BaseColorConfig)
        public static final int buttonBorderWidth = R.dimen.dt_cm_button_border_width;
        // DtProgressButton's loading indicator size (IntSetting)
        public static final int J2 = R.dimen.dt_cm_progress_spark_primary;
        // The grouped list row's sizes (AbstractDtBaseListItemView)
        public static final int defaultMarginDimen = R.dimen.dtli_default_margin;
        public static final int edgeMargin = R.dimen.dtli_edge_margin;
        public static final int cornerSpacingDimen = R.dimen.dtli_corner_spacing;
        public static final int avatarSizeDimen = R.dimen.dtli_avatar_size;
        /**
         * minHeightLegacy and minHeightNew are two different dimens, unlike most legacy and new
         * pairs in this class, so the two row styles can differ in height.
         */
        public static final int minHeightLegacy = R.dimen.dtli_min_height;
        public static final int minHeightNew = R.dimen.dtli_min_height_new;
        // The skin providers' sizes (ResourceIdProvider, AbstractIntSetting's icon
        // size); ToolbarSizeProvider's shape: G2/X2 as UiResources.Dimens names them, the corner
        // radius in the rotation slot, the other sizes the default button's (no other named)
        public static final int secondaryId = R.dimen.ui_list_item_title_size;
        /**
         * secondaryId, tertiaryId and FIRST_VALUE_ID hold the list row's title size, subtitle size
         * and icon size; G2, g3 and i3 share the button minimum width, X2 and W2 share its height,
         * and I2 holds its corner radius.
         */
        public static final int tertiaryId = R.dimen.ui_list_item_subtitle_size;
        public static final int FIRST_VALUE_ID = R.dimen.ui_list_item_icon_size;
        public static final int G2 = R.dimen.dt_cm_button_min_width;
        public static final int X2 = R.dimen.dt_cm_button_height;
        public static final int I2 = R.dimen.dt_cm_button_corner_radius;
        public static final int g3 = R.dimen.dt_cm_button_min_width;
        public static final int i3 = R.dimen.dt_cm_button_min_width;
        public static final int W2 = R.dimen.dt_cm_button_height;
    }

    /**
     * Every field in DrawableIds is a view id (R.id) for findViewById, not a drawable; a lookup
     * returns null when the searched hierarchy holds no view with that id.
     */
    public static final class DrawableIds {
        public static final int bottom_sheet_container = R.id.bottom_sheet_container;
        public static final int bottom_sheet_mask = R.id.bottom_sheet_mask;
        // The list bottom sheets' row (ListItemViewHolder)
        public static final int container = R.id.container;
        public static final int content_layout = R.id.content_layout;
        public static final int icon = R.id.icon;
        public static final int title = R.id.title;
        public static final int subtitle = R.id.subtitle;
        public static final int divider = R.id.divider;
        // PhotoGroupAdapter's cell
        public static final int photo_container = R.id.photo_container;
        public static final int delete_button = R.id.delete_button;
        // DialogHelper (the AlertDialog's button bar spacer, the illustration a
        // custom dialog shows; no layout of the app holds an extra window view)
        public static final int spacer = R.id.spacer;
        /**
         * illustration and windowExtraView use dialog_-prefixed ids, while spacer uses the plain
         * R.id.spacer.
         */
        public static final int illustration = R.id.dialog_illustration;
        public static final int windowExtraView = R.id.dialog_window_extra_view;
        // DialogFactory's dialog layouts and DialogListAdapter's row
        public static final int message = R.id.ui_dialog_message;
        public static final int contentSpace = R.id.ui_dialog_content_space;
        public static final int image = R.id.ui_dialog_image;
        public static final int input = R.id.ui_dialog_input;
        public static final int iconContainer = R.id.ui_dialog_icon_container;
        // ListDialogFragment's names for the same views
        public static final int dialog_title = R.id.title;
        public static final int dialog_message = R.id.ui_dialog_message;
        public static final int dialog_input = R.id.ui_dialog_input;
        public static final int dialog_spacer = R.id.ui_dialog_content_space;
        // ImageDialog's and ListDialog's views
        public static final int check_layout = R.id.ui_dialog_check_layout;
        public static final int check_box = R.id.ui_dialog_check_box;
        public static final int check_text = R.id.ui_dialog_check_text;
        /**
         * ratio_image and dialog_image are one id.
         */
        public static final int ratio_image = R.id.ui_dialog_ratio_image;
        public static final int dialog_image = R.id.ui_dialog_ratio_image;
        public static final int dialog_line = R.id.divider;
        // The grouped list row's views (AbstractDtBaseListItemView, layout dtli_base_item)
        public static final int selectViewId = R.id.dtli_selector;
        public static final int contentViewId = R.id.content_view_container;
        public static final int actionViewId = R.id.action_view_container;
        public static final int beginDividerId = R.id.dtli_begin_divider;
        public static final int endDividerId = R.id.dtli_end_divider;
    }

    // DialogHelper's positive button texts
    public static final class TextAppearanceIds {
        /**
         * Style ids, for TextView.setTextAppearance or TextViewCompat.setTextAppearance.
         */
        public static final int positiveButtonText = R.style.UiDialogPositiveButtonText;
        public static final int emphasizedButtonText = R.style.UiDialogEmphasizedButtonText;
    }

    // The list bottom sheets' row layout and its pressed foreground
    public static final class LayoutIds {
        /**
         * Mixes drawable ids with one layout id, layoutId below: pass the drawables to getDrawable
         * or setBackgroundResource and layoutId to LayoutInflater.inflate.
         */
        public static final int listItem = R.layout.ui_list_item;
        public static final int item_foreground = R.drawable.ui_list_item_foreground;
        // The grouped list row's backgrounds (AbstractDtBaseListItemView)
        public static final int defaultBackground = R.drawable.dtli_item_background;
        public static final int defaultBackgroundCompat = R.drawable.dtli_item_background;
        public static final int topCornerBackground = R.drawable.dtli_item_background_top;
        public static final int middleCornerBackground = R.drawable.dtli_item_background_middle;
        public static final int bottomCornerBackground = R.drawable.dtli_item_background_bottom;
        // DrawableUtils.layerWithIcon's badge dot
        public static final int badge = R.drawable.libs_badge_dot;
        // The sub tab backgrounds of ThemeAttributes and ResourceIdProvider2 (DtSubTabView
        // draws them), DefaultResourceIdSource's layout; the code names none, so the sub tab's own
        // background and the list sheet's row
        public static final int layout = R.drawable.dd_sub_tab_background;
        /**
         * layout, item_layout and x all hold dd_sub_tab_background, and layoutId is the same
         * layout as listItem above.
         */
        public static final int item_layout = R.drawable.dd_sub_tab_background;
        public static final int layoutId = R.layout.ui_list_item;
        public static final int x = R.drawable.dd_sub_tab_background;
    }

    // DialogFactory's dialogs and DialogListAdapter's row
    public static final class Layouts {
        /**
         * Layout ids for LayoutInflater.inflate; dialog_list is the same layout as dialogCommon.
         */
        public static final int dialogCommon = R.layout.ui_dialog_common;
        public static final int dialogInput = R.layout.ui_dialog_input;
        public static final int dialogListItem = R.layout.ui_dialog_list_item;
        public static final int dialog_list = R.layout.ui_dialog_common;
        public static final int dialog_image = R.layout.ui_dialog_image;
        public static final int list_dialog = R.layout.ui_dialog_image_list;
        // OptionalInputDialogFragment
        public static final int dialog_optional_input = R.layout.dialog_optional_input;
        // The grouped list row (AbstractDtBaseListItemView), one layout for both styles
        public static final int itemLayout = R.layout.dtli_base_item;
        /**
         * itemLayoutNew equals itemLayout, so a change to dtli_base_item affects both row styles.
         */
        public static final int itemLayoutNew = R.layout.dtli_base_item;
        // PhotoGroupAdapter
        public static final int photo_group_item = R.layout.photo_group_item;
    }

    /**
     * A theme style id, e.g. for a Dialog constructor or DialogFragment.setStyle.
     */
    public static final class Styles {
        public static final int dialogTheme = R.style.DefaultDialogTheme;
    }

    // The list rows (AbsAvatarListItemView and its subclasses)
    public static final class Dimen {
        /**
         * Three avatar sizes and the right action icon size, read with getDimensionPixelSize.
         */
        public static final int avatarSizeSmall = R.dimen.dtli_avatar_size_small;
        public static final int avatarSizeMedium = R.dimen.dtli_avatar_size_medium;
        public static final int avatarSizeLarge = R.dimen.dtli_avatar_size_large;
        public static final int rightActionIconSize = R.dimen.dtli_right_action_icon_size;
    }

    /**
     * View ids of the row's two avatar views, for findViewById.
     */
    public static final class Id {
        public static final int iconAvatarId = R.id.dtli_icon_avatar;
        public static final int imageAvatarId = R.id.dtli_image_avatar;
    }

    /**
     * Each int[] is an attribute set and each int an index into one specific array, pairing by R
     * name rather than field name: attrIdsRadius is DtListItemTitle, groupAttrs DtListItemAvatar,
     * dividerAttrs DtListItemDouble, pagerAttrs DtListItemLayout. Read an index only from the
     * TypedArray of the array whose R name prefixes it.
     */
    public static final class Styleable {
        public static final int[] attrIdsRadius = R.styleable.DtListItemTitle;
        public static final int title = R.styleable.DtListItemTitle_dtli_title;
        public static final int titleRightDrawable = R.styleable.DtListItemTitle_dtli_titleRightDrawable;
        public static final int bottomDividerVisible = R.styleable.DtListItemTitle_dtli_bottomDividerVisible;
        /**
         * enabled indexes the platform's android:enabled attribute inside DtListItemTitle, so a
         * layout sets it as android:enabled, not through a dtli_ attribute.
         */
        public static final int enabled = R.styleable.DtListItemTitle_android_enabled;
        public static final int[] groupAttrs = R.styleable.DtListItemAvatar;
        public static final int avatarType = R.styleable.DtListItemAvatar_dtli_avatarType;
        public static final int avatarSize = R.styleable.DtListItemAvatar_dtli_avatarSize;
        public static final int imageAvatarDrawable = R.styleable.DtListItemAvatar_dtli_imageAvatarDrawable;
        public static final int avatarBackground = R.styleable.DtListItemAvatar_dtli_avatarBackground;
        public static final int iconAvatarText = R.styleable.DtListItemAvatar_dtli_iconAvatarText;
        public static final int iconAvatarTextSize = R.styleable.DtListItemAvatar_dtli_iconAvatarTextSize;
        public static final int iconAvatarTextColor = R.styleable.DtListItemAvatar_dtli_iconAvatarTextColor;
        public static final int[] dividerAttrs = R.styleable.DtListItemDouble;
        public static final int contextText = R.styleable.DtListItemDouble_dtli_contextText;
        public static final int captionText = R.styleable.DtListItemDouble_dtli_captionText;
        // the single and the double action rows read one attribute set (rightDividerVisible is shared)
        public static final int[] rowAttrs = R.styleable.DtListItemAction;
        /**
         * rowAttrs and itemAttrs are the same array, so both action row kinds read the same
         * indices below.
         */
        public static final int[] itemAttrs = R.styleable.DtListItemAction;
        /**
         * The right action and double right action attributes come in two parallel sets of six,
         * all read from the same TypedArray.
         */
        public static final int rightActionVisible = R.styleable.DtListItemAction_dtli_rightActionVisible;
        public static final int rightActionDrawable = R.styleable.DtListItemAction_dtli_rightActionDrawable;
        public static final int rightActionBackground = R.styleable.DtListItemAction_dtli_rightActionBackground;
        public static final int rightActionTextColor = R.styleable.DtListItemAction_dtli_rightActionTextColor;
        public static final int rightActionTextSize = R.styleable.DtListItemAction_dtli_rightActionTextSize;
        public static final int rightActionText = R.styleable.DtListItemAction_dtli_rightActionText;
        public static final int doubleRightActionVisible = R.styleable.DtListItemAction_dtli_doubleRightActionVisible;
        public static final int doubleRightActionDrawable = R.styleable.DtListItemAction_dtli_doubleRightActionDrawable;
        public static final int doubleRightActionBackground = R.styleable.DtListItemAction_dtli_doubleRightActionBackground;
        public static final int doubleRightActionTextColor = R.styleable.DtListItemAction_dtli_doubleRightActionTextColor;
        public static final int doubleRightActionTextSize = R.styleable.DtListItemAction_dtli_doubleRightActionTextSize;
        public static final int doubleRightActionText = R.styleable.DtListItemAction_dtli_doubleRightActionText;
        public static final int rightDividerVisible = R.styleable.DtListItemAction_dtli_rightDividerVisible;
        // the grouped list row (AbstractDtBaseListItemView): its layout attributes and avatar type
        public static final int[] pagerAttrs = R.styleable.DtListItemLayout;
        public static final int contentWeightAttr = R.styleable.DtListItemLayout_dtli_contentWeight;
        public static final int actionWeightAttr = R.styleable.DtListItemLayout_dtli_actionWeight;
        public static final int selectorCheckedAttr = R.styleable.DtListItemLayout_dtli_selectorChecked;
        public static final int selectorEnabledAttr = R.styleable.DtListItemLayout_dtli_selectorEnabled;
        public static final int selectorTypeAttr = R.styleable.DtListItemLayout_dtli_selectorType;
        public static final int selectorPositionAttr = R.styleable.DtListItemLayout_dtli_selectorPosition;
        public static final int alignModeAttr = R.styleable.DtListItemLayout_dtli_alignMode;
        public static final int cornerModeAttr = R.styleable.DtListItemLayout_dtli_cornerMode;
        /**
         * avatarTypeAttr holds the same index as avatarType, a position within groupAttrs
         * (DtListItemAvatar), so it reads correctly only from a TypedArray obtained with
         * groupAttrs.
         */
        public static final int avatarTypeAttr = R.styleable.DtListItemAvatar_dtli_avatarType;
    }

    // The grouped list row's selector glyphs (AbstractDtBaseListItemView)
    public static final class Ids2 {
        /**
         * String ids for the selector glyphs, for getString or setText; each legacy and new pair
         * shares one string, so the check box and both radio states show the same glyph in either
         * row style.
         */
        public static final int checkboxIcon = R.string.dtli_checkbox_glyph;
        public static final int checkboxIconNew = R.string.dtli_checkbox_glyph;
        public static final int radioIconLegacy = R.string.dtli_radio_glyph;
        public static final int radioIconNew = R.string.dtli_radio_glyph;
        public static final int radioIconCheckedLegacy = R.string.dtli_radio_checked_glyph;
        public static final int radioIconCheckedNew = R.string.dtli_radio_checked_glyph;
    }

    // OptionalInputDialogFragment's input, normal and too long
    public static final class Drawables {
        /**
         * Drawable ids for the input's background, for setBackgroundResource.
         */
        public static final int input_background = R.drawable.optional_input_background;
        public static final int input_background_error = R.drawable.optional_input_background_error;
    }

    /**
     * Color ids for the description text and its error color, for getColor.
     */
    public static final class Colors {
        public static final int description_text = R.color.optional_input_description;
        public static final int error_text = R.color.optional_input_error;
    }
}
