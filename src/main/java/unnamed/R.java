package unnamed;

public final class R {

    public static final class Attr {
        public static int colorBackgroundFloating = 2130903089;
        public static int id = 2130903590;
        public static int isLightTheme = 2130903592;
        public static int layoutManager = 2130903593;
        public static int reverseLayout = 2130903594;
        public static int spanCount = 2130903595;
        public static int stackFromEnd = 2130903596;
        public static int statusBarBackground = 2130903597;
        public static int val_int = 2130904379;
        public static int val_float = 2130903599;
        public static int val_string = 2130903600;
        public static int wa_int = 2130903601;
    }

    public static final class Bool {
        public static int isDayNightTheme = 2131034971;
        public static int is端light = 2131034972;
        public static int is长屏light = 2131034973;
        public static int note_zh = 2131034978;
        public static int wb_bool = 2131035447;
        public static int wd_int = 2131035448;
        public static int wd_float = 2131035449;
    }

    public static final class Color {
        public static int white = 2131099793;
        public static int note_app_background_color = 2131099794;
        public static int note_app_background_color_1 = 2131099795;
        public static int note_background = 2131099796;
        public static int note_background_dark = 2131099797;
        public static int note_background_dark1 = 2131099798;
        public static int note_background_dark2 = 2131099799;
        public static int wd_background_detail_color = 2131100612;
        public static int wd_background_disabled = 2131100613;
        public static int wd_background_home_color = 2131100614;
        public static int wd_background_home_color_1 = 2131100615;
        public static int wd_background_home_color_1_dark = 2131100616;
        public static int wd_background_home_color_2 = 2131100617;
        public static int wd_background_home_color_2_dark = 2131100618;
        public static int wd_background_home_color_dark = 2131100619;
        public static int wd_background_white = 2131100620;
        public static int wd_background_title_bar_color_1 = 2131100621;
        public static int wd_background_title_bar_color_1_press = 2131100622;
        public static int wd_background_title_bar_color_2 = 2131100623;
        public static int wd_background_title_bar_color_2_press = 2131100624;
        public static int wd_background_title_point_color = 2131100625;
        public static int wd_btn_color_0 = 2131100626;
        public static int wd_list_file_name_highlight = 2131100745;
        public static int wd_list_file_name_text = 2131100746;
        public static int wd_list_left_wave = 2131100747;
        public static int wd_list_right_wave = 2131100748;
    }

    public static final class Dimen {
        public static int wd_bubble_layout_max_radius = 2131165605;
        public static int wd_bubble_layout_max_text_size = 2131165606;
        public static int wd_bubble_layout_max_width_height = 2131165607;
        public static int wd_bubble_layout_min_width_height = 2131165608;
        public static int wd_bubble_layout_padding_large = 2131165609;
        public static int wd_bubble_layout_padding_small = 2131165610;
        public static int wd_bubble_layout_top = 2131165611;
        public static int wd_head_text_padding_left = 2131165612;
        public static int wd_highlight_tip_height = 2131165615;
        public static int wd_highlight_tip_padding_right = 2131165616;
        public static int wd_highlight_tip_width = 2131165617;
        public static int wd_tv_bubble_deletion_margin_top = 2131165618;
    }

    public static final class Drawable {
        public static int wd_dd_icon = 2131232006;
        public static int wd_device_icon_bg = 2131232007;
        public static int wd_device_uncheck_icon = 2131232008;
        public static int wd_digital_icon = 2131232010;
        public static int wd_digital_icon_bg = 2131232011;
        public static int wd_house_duration_progress_border = 2131232033;
        public static int wd_keyboard_stroke_bg = 2131232035;
        public static int wd_ic_empty = 2131230776;
        public static int wd_ic_folder = 2131230784;
        public static int wd_ic_folder_change = 2131230786;
        public static int wd_ic_folder_close = 2131230787;
        public static int wd_ic_folder_open = 2131230793;
        public static int wd_ic_folder_title_arrow = 2131230794;
        public static int wd_ic_header = 2131230816;
        public static int wd_ic_home_circle = 2131230828;
        public static int wd_ic_link_upload = 2131230855;
        public static int wd_ic_mask_image = 2131230868;
        public static int wd_ic_offline_unsynced = 2131230968;
        public static int wd_ic_scan_file = 2131230999;
        public static int wd_ic_state_fail = 2131231026;
        public static int wd_ic_state_start = 2131231028;
        public static int wd_ic_state_wait = 2131231042;
        public static int wd_ic_sync_file_type = 2131231047;
        public static int wd_ic_time_bg = 2131231072;
        public static int wd_ic_time_group = 2131231073;
        public static int wd_ic_upload_dialog_bg = 2131231120;
        public static int wd_slm_import_album = 2131231722;
        public static int wd_slm_import_all_mode = 2131231723;
        public static int wd_slm_import_google_doc = 2131231724;
        public static int wd_slm_import_microsoft_doc = 2131231725;
        public static int wd_v1_bubble_bg = 2131231915;
        public static int wd_v1_bubble_bg_vip = 2131231916;
        public static int wd_v2_atmospheres = 2131231984;
    }

    public static final class Id {
        public static int acceptTags = 2131296260;
        public static int wb_id0 = 2131296325;
    }

    public static final class Layout {
        public static int wd_bubble_layout_bubble_tips = 2131427599;
        public static int wd_float_job_upload_layout = 2131427600;
        public static int wd_head_text_view = 2131427601;
        public static int wd_home_list_view_folder_tab_layout = 2131427602;
        public static int wd_i_keyboard_style_1 = 2131427603;
        public static int wd_i_keyboard_style_2 = 2131427604;
        public static int wd_i_keyboard_style_3 = 2131427605;
        public static int wd_i_keyboard_style_4 = 2131427606;
        public static int wd_i_keyboard_style_5 = 2131427607;
        public static int wd_i_keyboard_style_6 = 2131427608;
        public static int wd_view_upload_main_header = 2131427609;
        public static int wd_view_upload_pullup_dialog = 2131427610;
        public static int wd_view_upload_pullup_dialog_body = 2131427611;
        public static int wd_view_upload_upgrade_dialog = 2131427612;
        public static int wd_view_upload_upgrade_dialog_body = 2131427613;
    }

    public static final class Plurals {
        public static int wd_time_duration_format = 2131694279;
    }

    public static final class Strings {
        public static int wd_can_upload_memo_notice = 2131755501;
        public static int wd_can_upload_no_memo_notice = 2131755502;
        public static int wd_capture_mp4 = 2131755503;
        public static int wd_connect_desc = 2131755504;
        public static int wd_keyboard_unknown = 2131755505;
        public static int wd_keyboard_wifi_tip_title1 = 2131755506;
        public static int wd_keyboard_wifi_tip_title2 = 2131755507;
        public static int wd_keyboard_wifi_tip_title3 = 2131755508;
        public static int wd_keyboard_wifi_unconnect = 2131755509;
        public static int wd_keyboard_wifi_upload = 2131755510;
        public static int wd_setup_wifi = 2131755871;
        public static int wd_user_manual = 2131755872;
    }

    public static final class Styleable {
        // The switch view's attributes (app R)
        public static int[] switchViewAttrs = com.obtaren.qwnote.app.R.styleable.DtSwitchView;
        public static int switchViewAttrsBgColor = com.obtaren.qwnote.app.R.styleable.DtSwitchView_switchBgColor;
        public static int switchViewAttrsBgDisabledColor = com.obtaren.qwnote.app.R.styleable.DtSwitchView_switchBgDisabledColor;
        public static int GradientColor_android_startColor;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_type = 2;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColorItem_android_color;
        public static int GradientColorItem_android_offset = 1;
        public static int ColorStateListItem_android_color;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_lStar = 4;
        public static int FontFamily_fontProviderAuthority;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFetchStrategy = 2;
        public static int FontFamily_fontProviderFetchTimeout = 3;
        public static int FontFamily_fontProviderPackage = 4;
        public static int FontFamily_fontProviderQuery = 5;
        public static int FontFamily_fontProviderSystemFontFamily = 6;
        public static int FontFamilyFont_android_font;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130903089, 2130903691};
        public static int[] FontFamily = {2130903592, 2130903593, 2130903594, 2130903595, 2130903596, 2130903597,
                2130903598};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903590,
                2130903599, 2130903600, 2130903601, 2130904379};
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};
    }

    /** Colours the action popup's card reads. */
    public static final class Ids {
        public static int popupFill = com.obtaren.qwnote.app.R.color.qn_popup_fill;
        public static int popupStroke = com.obtaren.qwnote.app.R.color.qn_popup_stroke;
    }

    // The switch view's texts, colors and sizes (app R)
    public static final class Ids2 {
        public static int switchRoleName = com.obtaren.qwnote.app.R.string.ui_switch_role;
        public static int switchStateChecked = com.obtaren.qwnote.app.R.string.ui_switch_on;
        public static int switchStateUnchecked = com.obtaren.qwnote.app.R.string.ui_switch_off;
    }

    public static final class ResourceIds {
        public static int switchBgColor = com.obtaren.qwnote.app.R.color.ui_switch_off;
        public static int switchBgColorNewStyle = com.obtaren.qwnote.app.R.color.ui_switch_off;
        public static int switchBgDisabledColor = com.obtaren.qwnote.app.R.color.ui_switch_off_disabled;
        public static int switchThumbColor = com.obtaren.qwnote.app.R.color.ui_switch_thumb;
        public static int switchThumbDisabledColor = com.obtaren.qwnote.app.R.color.ui_switch_thumb_disabled;
        public static int switchTrackColor = com.obtaren.qwnote.app.R.color.ui_switch_on;
        public static int switchTrackColorNewStyle = com.obtaren.qwnote.app.R.color.ui_switch_on;
        public static int switchTrackDisabledColor = com.obtaren.qwnote.app.R.color.ui_switch_track_disabled;
    }

    public static final class ResourceIds2 {
        public static int switchWidth = com.obtaren.qwnote.app.R.dimen.ui_switch_width;
        public static int switchWidthNewStyle = com.obtaren.qwnote.app.R.dimen.ui_switch_width;
        public static int switchHeight = com.obtaren.qwnote.app.R.dimen.ui_switch_height;
        public static int switchHeightNewStyle = com.obtaren.qwnote.app.R.dimen.ui_switch_height;
        public static int switchThumbInset = com.obtaren.qwnote.app.R.dimen.ui_switch_thumb_inset;
        public static int switchThumbInsetNewStyle = com.obtaren.qwnote.app.R.dimen.ui_switch_thumb_inset;
    }
}
