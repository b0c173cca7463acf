/*
 * Gives the home, notes, transcript, summary, memo gallery, settings, about, translation settings
 * and live recording screens fixed names for resources of the app's generated R class. Each nested
 * class is a lookup table, and the kind of resource a field holds comes from the R group it reads
 * (R.id, R.layout, R.string, R.color, R.dimen, R.drawable), not from the table's name. Values are
 * copied from R when a nested class is first used; because the fields are public static but not
 * final, any code can reassign them and none can serve as a switch case label.
 */
package unnamed;

import com.obtaren.qwnote.app.R;

/**
 * The id table of the home, audio memo and settings screens: each field holds the id that aapt
 * gives the resource in the app's R (the group names are the table's own).
 */
public final class ResourceIds13 {

    /**
     * Every field here reads R.id, so these are view ids: each resolves only in a view tree that
     * holds a view with that id, and findViewById returns null when none does. The grouping by
     * screen is kept only by the comments; no code ties an id to a layout.
     */
    public static final class DrawableIds2 {
        // The notes tab (NotesAdapter)
        public static int note_timestamp = R.id.note_timestamp;
        public static int note_text = R.id.note_text;
        public static int note_images = R.id.note_images;
        // The transcript list (MinutesTranscriptAdapter)
        public static int outline_root = R.id.Y8;
        public static int outline_chapters = R.id.outline_chapters;
        public static int outline_expand = R.id.outline_expand;
        public static int outline_divider = R.id.outline_divider;
        public static int transcript_feedback = R.id.transcript_feedback;
        public static int outline_like = R.id.outline_like;
        public static int outline_dislike = R.id.outline_dislike;
        public static int transcript_like = R.id.transcript_like;
        public static int transcript_dislike = R.id.transcript_dislike;
        public static int outline_like_icon = R.id.outline_like_icon;
        public static int outline_dislike_icon = R.id.outline_dislike_icon;
        public static int transcript_like_icon = R.id.transcript_like_icon;
        public static int transcript_dislike_icon = R.id.transcript_dislike_icon;
        public static int paragraph_avatar = R.id.paragraph_avatar;
        public static int paragraph_speaker = R.id.paragraph_speaker;
        public static int paragraph_time = R.id.paragraph_time;
        /**
         * Lookups use the R value, never the field name: renaming this field leaves the layout
         * alone, while changing the entry on the right needs the same android:id in the layout.
         */
        public static int paragraph_content = R.id.eg;
        public static int paragraph_translation = R.id.paragraph_translation;
        public static int paragraph_edit = R.id.paragraph_edit;
        public static int paragraph_edit_translation = R.id.paragraph_edit_translation;
        public static int chapter_time = R.id.chapter_time;
        public static int chapter_title = R.id.chapter_title;
        // The summary tab
        public static int summaryContainer = R.id.minutes_summary_container;
        /**
         * The R entries from here to ongoingWaveform are named for the developer credentials
         * editor, account deactivation, language and notification settings and the ongoing
         * recording banner; they sit beside the summary tab's container only by position.
         */
        public static int credentialsAccountIdInput = R.id.minute_developer_credentials_account_id_input;
        public static int credentialsBackButton = R.id.minute_developer_credentials_back;
        public static int credentialsContent = R.id.minute_developer_credentials_content;
        public static int credentialsMetaLinkEndpointInput = R.id.minute_developer_credentials_meta_link_endpoint_input;
        public static int credentialsSaveButton = R.id.minute_developer_credentials_save;
        public static int deactivationCancelButton = R.id.settings_account_deactivation_cancel;
        public static int deactivationConfirmButton = R.id.settings_account_deactivation_confirm;
        public static int languageSettingsContainer = R.id.language_settings_container;
        public static int notificationDialogCancelButton = R.id.notification_settings_dialog_cancel;
        public static int notificationDialogConfirmButton = R.id.notification_settings_dialog_confirm;
        public static int notificationSettingsBackButton = R.id.minute_notification_settings_back;
        public static int notificationSettingsContent = R.id.minute_notification_settings_content;
        public static int notificationSettingsItem = R.id.minute_notification_settings_item;
        public static int ongoingElapsed = R.id.minutes_realtime_ongoing_elapsed;
        public static int ongoingEntry = R.id.minutes_realtime_ongoing_entry;
        public static int ongoingTitle = R.id.minutes_realtime_ongoing_title;
        public static int ongoingWaveform = R.id.minutes_realtime_ongoing_waveform;
        // The live recording screen (MinutesRealtimeFragment)
        public static int fragmentContainer = R.id.minutes_realtime_fragment_container;
    }

    /** The live recording screen's layout. */
    public static final class LayoutIds {
        /**
         * The only entry of this table; an R.layout id goes to an inflater, not to findViewById,
         * so it cannot stand in for a view id even though both are plain ints.
         */
        public static int layoutMinutesRealtime = R.layout.fragment_minutes_realtime;
    }

    /** The memo gallery card icons (RotatingIconCycle). */
    public static final class DimenResources {
        /**
         * Reads android.R, the platform's resources, not the app's: it needs no asset in the app,
         * and its look follows the system the device runs.
         */
        public static int ic_notification = android.R.drawable.ic_btn_speak_now; // The live recording notice
        /**
         * ICON_1 to ICON_6 match by number the six ITEMn_A, _B and _C colour sets in IdValues; a
         * new card style needs an icon here and three colours there.
         */
        public static int ICON_1 = R.drawable.ic_audio_memo_card_1;
        public static int ICON_2 = R.drawable.ic_audio_memo_card_2;
        public static int ICON_3 = R.drawable.ic_audio_memo_card_3;
        public static int ICON_4 = R.drawable.ic_audio_memo_card_4;
        public static int ICON_5 = R.drawable.ic_audio_memo_card_5;
        public static int ICON_6 = R.drawable.ic_audio_memo_card_6;
    }

    /**
     * Mostly colour ids, with three drawable ids among them: a colour id is read with getColor and
     * a drawable id with getDrawable, so the R group on the right, not this table, tells a caller
     * which call fits.
     */
    public static final class IdValues {
        // The transcript list (MinutesTranscriptAdapter)
        public static int feedback_icon = R.color.feedback_icon;
        public static int feedback_icon_active = R.color.feedback_icon_active;
        public static int word_focus = R.color.word_focus;
        /**
         * Two separate entries let the current search match and the other matches take different
         * colours; pointing both at one colour would make them look alike.
         */
        public static int search_highlight_bg = R.color.search_highlight_bg;
        public static int search_highlight_current_bg = R.color.search_highlight_current_bg;
        // The summary tab
        public static int color50 = R.color.minutes_summary_background;
        /**
         * The three battery entries read R.drawable, not R.color, so they must be loaded as
         * drawables.
         */
        public static int batteryLow = R.drawable.ic_minutes_home_battery_low;
        public static int batteryMedium = R.drawable.ic_minutes_home_battery_medium;
        public static int batteryNormal = R.drawable.ic_minutes_home_battery_normal;
        public static int resId2131035010 = R.color.audio_memo_list_background;
        // The memo gallery card styles (RotatingIconCycle)
        public static int ITEM1_A = R.color.audio_memo_card_1_background;
        public static int ITEM1_B = R.color.audio_memo_card_1_title;
        public static int ITEM1_C = R.color.audio_memo_card_1_text;
        /**
         * Each card style n has three colours, its _A background, _B title and _C text as the R
         * names show; styles 2 to 6 repeat style 1's pattern, so a missing entry leaves that
         * style's set incomplete.
         */
        public static int ITEM2_A = R.color.audio_memo_card_2_background;
        public static int ITEM2_B = R.color.audio_memo_card_2_title;
        public static int ITEM2_C = R.color.audio_memo_card_2_text;
        public static int ITEM3_A = R.color.audio_memo_card_3_background;
        public static int ITEM3_B = R.color.audio_memo_card_3_title;
        public static int ITEM3_C = R.color.audio_memo_card_3_text;
        public static int ITEM4_A = R.color.audio_memo_card_4_background;
        public static int ITEM4_B = R.color.audio_memo_card_4_title;
        public static int ITEM4_C = R.color.audio_memo_card_4_text;
        public static int ITEM5_A = R.color.audio_memo_card_5_background;
        public static int ITEM5_B = R.color.audio_memo_card_5_title;
        public static int ITEM5_C = R.color.audio_memo_card_5_text;
        public static int ITEM6_A = R.color.audio_memo_card_6_background;
        public static int ITEM6_B = R.color.audio_memo_card_6_title;
        public static int ITEM6_C = R.color.audio_memo_card_6_text;
    }

    /**
     * String ids: getString on any of them yields text for the current locale, so translations
     * come from the string resources, not from this table.
     */
    public static final class Ids2 {
        // The transcript list (MinutesTranscriptAdapter)
        public static int outline_collapse = R.string.outline_collapse;
        public static int outline_expand = R.string.outline_expand;
        public static int cancel = R.string.slide_tag_delete_cancel;
        public static int confirmDelete = R.string.slide_tag_delete_confirm;
        public static int credentialsSaveError = R.string.developer_credentials_save_error;
        public static int le0 = R.string.audio_memo_floating_default_title;
        public static int logoutMessage = R.string.settings_logout_message;
        public static int logoutTitle = R.string.settings_logout_title;
        public static int me0 = R.string.audio_memo_floating_recording;
        public static int ne0 = R.string.audio_memo_floating_stop_description;
        public static int notificationDisabled = R.string.notification_settings_disabled;
        public static int notificationEnabled = R.string.notification_settings_enabled;
        public static int oe0 = R.string.audio_memo_floating_stop;
        public static int slideTagDeleteFailed = R.string.slide_tag_delete_failed;
        public static int slideTagDeleteMessage = R.string.slide_tag_delete_message;
        public static int slideTagDeleteTitle = R.string.slide_tag_delete_title;
        public static int untitled = R.string.minutes_realtime_ongoing_untitled;
        public static int timeUnknown = R.string.qwennote_home_time_unknown;
        public static int today = R.string.qwennote_home_time_today;
        public static int yesterday = R.string.qwennote_home_time_yesterday;
        // The summary search panel's replace toast
        public static int replace_success = R.string.replace_success;
        // The live recording screen (MinutesRealtimeFragment)
        public static int errorTitle = R.string.minutes_realtime_start_failed;
        public static int errorTitleRetry = R.string.minutes_realtime_start_failed_retry;
        /**
         * The value is an R.string id, so getString on it gives the record-audio permission
         * description text.
         */
        public static int recordAudioRequestCode = R.string.permission_description_record_audio;
        public static int realtime_notification_title = R.string.minutes_realtime_notification_text;
    }

    /**
     * Dimension ids: getDimensionPixelSize converts to whole pixels for the screen density, while
     * getDimension keeps the fraction, so the two reads of one radius or spacing can differ on
     * densities that are not whole numbers.
     */
    public static final class ResourceIdTable {
        // The notes tab (NotesAdapter)
        public static int note_image_radius = R.dimen.note_image_radius;
        public static int note_image_spacing = R.dimen.note_image_spacing;
        // The transcript list (MinutesTranscriptAdapter)
        public static int history_section_top_margin = R.dimen.history_section_top_margin;
        public static int chapter_item_spacing = R.dimen.chapter_item_spacing;
        // The summary tab
        public static int summaryTopInset = R.dimen.minutes_summary_top_inset;
        public static int accountDeactivationMessageMaxHeight = R.dimen.settings_account_deactivation_message_max_height;
    }

    /**
     * Layout ids only, to be inflated: list rows for the notes tab and transcript list, then the
     * summary screen, settings activities, dialogs and the ongoing recording banner.
     */
    public static final class ResourceIdsC {
        // The notes tab (NotesAdapter)
        public static int notes_text_item = R.layout.notes_text_item;
        public static int notes_images_item = R.layout.notes_images_item;
        // The transcript list (MinutesTranscriptAdapter)
        public static int item_minutes_outline_header = R.layout.item_minutes_outline_header;
        public static int item_minutes_outline_chapter = R.layout.item_minutes_outline_chapter;
        public static int item_minutes_loading_more = R.layout.item_minutes_loading_more;
        public static int item_minutes_paragraph = R.layout.item_minutes_paragraph;
        public static int item_minutes_paragraph_edit = R.layout.item_minutes_paragraph_edit;
        // The summary tab
        public static int layoutMinutesSummary = R.layout.fragment_minutes_summary;
        public static int activityLanguageSettings = R.layout.activity_language_settings;
        public static int activityLoginCredentialsEditor = R.layout.activity_login_credentials_editor;
        public static int activityNotificationSettings = R.layout.activity_notification_settings;
        public static int dialogAccountDeactivation = R.layout.dialog_settings_account_deactivation;
        public static int dialogNotificationSettings = R.layout.dialog_notification_settings;
        public static int layoutRealtimeOngoing = R.layout.layout_minutes_realtime_ongoing;
    }

    public static final class ViewIds {
        /**
         * A view id like those in DrawableIds2 and id, kept in its own table under the name tc.
         */
        public static int tc = R.id.minutes_home_title_container;
    }

    /**
     * This table and id, layout and string below share R's lowercase group names, so
     * ResourceIds13.color.x reads like R.color.x but is a copy taken when the nested class is
     * first used; importing R's own nested classes alongside these would make the short names
     * clash.
     */
    public static final class color {
        public static int robot_ask_shimmer_base = R.color.robot_ask_shimmer_base;
        public static int robot_ask_shimmer_highlight = R.color.robot_ask_shimmer_highlight;
    }

    public static final class id {
        public static int minutes_about_back = R.id.minutes_about_back;
        public static int minutes_about_commercial_transactions = R.id.minutes_about_commercial_transactions;
        public static int minutes_about_content = R.id.minutes_about_content;
        public static int minutes_about_extra_info = R.id.minutes_about_extra_info;
        public static int minutes_about_icp = R.id.minutes_about_icp;
        public static int minutes_about_list_group = R.id.minutes_about_list_group;
        public static int minutes_about_logo = R.id.minutes_about_logo;
        public static int minutes_about_official_customer_service = R.id.minutes_about_official_customer_service;
        public static int minutes_about_permission = R.id.minutes_about_permission;
        public static int minutes_about_permission_setting = R.id.minutes_about_permission_setting;
        public static int minutes_about_privacy_policy = R.id.minutes_about_privacy_policy;
        public static int minutes_about_terms = R.id.minutes_about_terms;
        public static int minutes_about_user_agreement = R.id.minutes_about_user_agreement;
        public static int minutes_about_version = R.id.minutes_about_version;
        // the live translation's view settings (MinutesRealtimeTranslationViewSettingsFragment)
        public static int qwnote_translation_settings_close = R.id.qwnote_translation_settings_close;
        /**
         * Three display modes, line by line, side by side and subtitle only, each with a card, an
         * icon and a text id; a new mode needs all three here, and the same ids in the settings
         * layout for lookups by id to find its views.
         */
        public static int cardViewLineByLine = R.id.cardViewLineByLine;
        public static int cardViewSideBySide = R.id.cardViewSideBySide;
        public static int cardViewSubtitleOnly = R.id.cardViewSubtitleOnly;
        public static int iconViewLineByLine = R.id.iconViewLineByLine;
        public static int iconViewSideBySide = R.id.iconViewSideBySide;
        public static int iconViewSubtitleOnly = R.id.iconViewSubtitleOnly;
        public static int textViewLineByLine = R.id.textViewLineByLine;
        public static int textViewSideBySide = R.id.textViewSideBySide;
        public static int textViewSubtitleOnly = R.id.textViewSubtitleOnly;
        public static int listItemChangeVoice = R.id.listItemChangeVoice;
        public static int listItemBidirectional = R.id.listItemBidirectional;
        public static int btnConfirmTranslationSettings = R.id.btnConfirmTranslationSettings;
    }

    /**
     * The about screen's activity layout and the translation view settings layout, both inflated
     * rather than searched for.
     */
    public static final class layout {
        public static int activity_about_qwen_note = R.layout.activity_about_qwen_note;
        public static int layoutTranslationSettings = R.layout.minutes_realtime_translation_settings;
    }

    public static final class string {
        /**
         * The three developer_current_device_unbind entries give an unbind confirmation its
         * confirm text, message and title.
         */
        public static int developer_current_device_unbind_confirm = R.string.developer_current_device_unbind_confirm;
        public static int developer_current_device_unbind_message = R.string.developer_current_device_unbind_message;
        public static int developer_current_device_unbind_title = R.string.developer_current_device_unbind_title;
        /**
         * If minutes_about_version_format holds placeholders, getString(id, args) fills them;
         * getString(id) alone returns the pattern unfilled.
         */
        public static int minutes_about_version_format = R.string.minutes_about_version_format;
        public static int bidirectionalModeToast = R.string.translation_settings_bidirectional_toast;
    }

    // The transcript list's drawables (MinutesTranscriptAdapter)
    public static final class DrawableIds3 {
        /**
         * Like and dislike each come plain and filled as separate drawables; a new feedback kind
         * needs both forms here.
         */
        public static int ic_like = R.drawable.ic_like;
        public static int ic_like_filled = R.drawable.ic_like_filled;
        public static int ic_dislike = R.drawable.ic_dislike;
        public static int ic_dislike_filled = R.drawable.ic_dislike_filled;
        /**
         * If bg_chapter_clickable is a state list, its pressed look shows only on a view that is
         * clickable.
         */
        public static int bg_chapter_clickable = R.drawable.bg_chapter_clickable;
    }
}
