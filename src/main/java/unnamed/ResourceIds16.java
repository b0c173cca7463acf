/*
 * Maps the names that the app's check box, avatar, circular progress, pull-to-refresh, radio
 * button, toast, permission prompts and live screens read onto ids from the app's generated R
 * class, sorted into nested classes. Each field copies its R value when its nested class is
 * initialized and is never reassigned, so callers pass the ints straight to calls such as
 * getColor, getString, getDimensionPixelSize or obtainStyledAttributes. Nested class names don't
 * give the resource kind (Ids holds colors, Ids2 strings), so check each R prefix before use.
 */
package unnamed;

import com.obtaren.qwnote.app.R;

/**
 * The app kit's id table for its check box (group names as the code spells them): each field
 * holds the id that aapt gives the resource in the app's R.
 */
public final class ResourceIds16 {

    /**
     * Color ids, for Context.getColor or ContextCompat.getColor. The values are whatever aapt
     * assigned in this build and can change when resources are added, so persist resource names,
     * not these ints. Several names differ from their R names, e.g. circular_progress is
     * R.color.qn_circular_progress, so search by the R name to find a color's XML.
     */
    public static final class color {
        public static final int circular_progress = R.color.qn_circular_progress;
        // the live translation's view settings (MinutesRealtimeTranslationViewSettingsFragment)
        public static final int cardBackground = R.color.translation_card_background;
        public static final int cardBackgroundDisabled = R.color.translation_card_background_disabled;
        public static final int accent = R.color.translation_accent;
        public static final int strokeDefault = R.color.translation_stroke_default;
        public static final int contentDefault = R.color.translation_content_default;
        public static final int contentDisabled = R.color.translation_content_disabled;
        // The avatar view
        public static final int avatar_background = R.color.avatar_background;
        public static final int avatar_text = R.color.avatar_text;
        /**
         * The palette is twelve separate fields numbered from 1, not an array, so code that picks
         * a color by index needs its own mapping, for example index 0 to avatar_palette_1 and
         * index 11 to avatar_palette_12.
         */
        public static final int avatar_palette_1 = R.color.avatar_palette_1;
        public static final int avatar_palette_2 = R.color.avatar_palette_2;
        public static final int avatar_palette_3 = R.color.avatar_palette_3;
        public static final int avatar_palette_4 = R.color.avatar_palette_4;
        public static final int avatar_palette_5 = R.color.avatar_palette_5;
        public static final int avatar_palette_6 = R.color.avatar_palette_6;
        public static final int avatar_palette_7 = R.color.avatar_palette_7;
        public static final int avatar_palette_8 = R.color.avatar_palette_8;
        public static final int avatar_palette_9 = R.color.avatar_palette_9;
        public static final int avatar_palette_10 = R.color.avatar_palette_10;
        public static final int avatar_palette_11 = R.color.avatar_palette_11;
        public static final int avatar_palette_12 = R.color.avatar_palette_12;
        // The live recording screen's fades
        public static final int robot_minutes_card_bg = R.color.robot_minutes_card_bg;
        public static final int robot_minutes_primary_70pct = R.color.robot_minutes_primary_70pct;
    }

    /**
     * Dimension ids; getDimensionPixelSize scales the dp or sp value to pixels for the current
     * display, so a 12dp size comes back as 24 on a screen of density 2.0.
     */
    public static final class dimen {
        public static final int circular_progress_size = R.dimen.qn_circular_progress_size;
        // The avatar view
        public static final int avatar_text_size_single = R.dimen.avatar_text_size_single;
        public static final int avatar_text_size_multi = R.dimen.avatar_text_size_multi;
    }

    /**
     * Each int[] is an attribute set passed to obtainStyledAttributes, and each int beside it is
     * an index into that array and into the TypedArray it returns, e.g.
     * ta.getColor(QNCircularProgressView_progressColor, fallback) reads progressColor. An index is
     * only valid with its own array, and the TypedArray should be recycled after reading.
     */
    public static final class styleable {
        public static final int[] QNCircularProgressView = R.styleable.QNCircularProgressView;
        public static final int QNCircularProgressView_progressColor = R.styleable.QNCircularProgressView_progressColor;
        public static final int[] QNCheckBox = R.styleable.QNCheckBox;
        public static final int QNCheckBox_checkStyle = R.styleable.QNCheckBox_checkStyle;
        // The avatar view
        public static final int[] QNAvatarView = R.styleable.QNAvatarView;
        public static final int QNAvatarView_avatarBackground = R.styleable.QNAvatarView_avatarBackground;
        public static final int QNAvatarView_avatarColor = R.styleable.QNAvatarView_avatarColor;
        public static final int QNAvatarView_avatarTextColor = R.styleable.QNAvatarView_avatarTextColor;
        public static final int QNAvatarView_avatarTextSize = R.styleable.QNAvatarView_avatarTextSize;
    }

    // The avatar view's placeholder
    public static final class drawable {
        /**
         * A drawable id, for getDrawable or setImageResource.
         */
        public static final int avatar_placeholder = R.drawable.avatar_placeholder;
    }

    // The settings' logout dialog
    public static final class Ids2 {
        /**
         * Every field in Ids2 is an R.string id, for getString or setText. dialogConfirm and
         * resPositiveButton below hold the same id, so rewording qwennote_common_confirm changes
         * both buttons.
         */
        public static final int dialogCancel = R.string.qwennote_common_cancel;
        public static final int dialogConfirm = R.string.qwennote_common_confirm;
        public static final int resPositiveButton = R.string.qwennote_common_confirm; // MinutesRealtimeFragment
        // The permission request's names and descriptions (PermissionHelper)
        public static final int resNameNotification = R.string.permission_name_notification;
        public static final int resNameLocation = R.string.permission_name_location;
        public static final int resNameBluetooth = R.string.permission_name_bluetooth;
        public static final int resNameStorage = R.string.permission_name_storage;
        public static final int resNameCamera = R.string.permission_name_camera;
        public static final int resNameRecordAudio = R.string.permission_name_record_audio;
        public static final int resDefaultName = R.string.permission_name_default;
        /**
         * Descriptions exist for notification, location, Bluetooth, camera and audio recording,
         * plus resDefaultDescription; storage has a name field but no description field here.
         */
        public static final int resDescriptionNotification = R.string.permission_description_notification;
        public static final int resDescriptionLocation = R.string.permission_description_location;
        public static final int resDescriptionBluetooth = R.string.permission_description_bluetooth;
        public static final int resDescriptionCamera = R.string.permission_description_camera;
        public static final int resDescriptionRecordAudio = R.string.permission_description_record_audio;
        public static final int resDefaultDescription = R.string.permission_description_default;
        public static final int resPermissionNameSeparator = R.string.permission_name_separator;
        public static final int resRationaleMessage = R.string.permission_rationale_message;
    }

    // The toast's severity icons
    public static final class DrawableIds3 {
        /**
         * All three fields are drawable ids, for getDrawable, setImageResource or
         * setBackgroundResource.
         */
        public static final int severity_success = R.drawable.severity_success;
        public static final int severity_danger = R.drawable.severity_danger;
        // The radio button (QNRadioButton)
        public static final int radio_button_background = R.drawable.radio_button_background;
    }

    // The pull-to-refresh header
    public static final class DimenIds {
        /**
         * Pixel sizes for the refresh header and its loading indicator, read with
         * getDimensionPixelSize.
         */
        public static final int pull_refresh_header_height = R.dimen.qn_pull_refresh_header_height;
        public static final int pull_refresh_loading_size = R.dimen.qn_pull_refresh_loading_size;
    }

    /**
     * A styleable pair for the pull-to-refresh layout: pull_refresh_layout is the attribute set
     * and pull_refresh_layout_loading_offset an index into it, so the index is read only from a
     * TypedArray obtained with that array.
     */
    public static final class Constants2 {
        public static final int[] pull_refresh_layout = R.styleable.QNPullRefreshLayout;
        public static final int pull_refresh_layout_loading_offset = R.styleable.QNPullRefreshLayout_loadingOffset;
    }

    /**
     * Every field here is an R.color id. accent is the pull-to-refresh accent and differs from
     * color.accent above, which is the translation accent, so the same field name in two nested
     * classes resolves to two resources.
     */
    public static final class Ids {
        public static final int accent = R.color.qn_pull_refresh_accent;
        public static final int pageBackground = R.color.qn_common_page_bg; // MinutesRealtimeActivity
        // The settings' logout dialog
        public static final int highlightTextColor = R.color.qwennote_settings_highlight_text;
        // The radio button (QNRadioButton)
        public static final int on_accent = R.color.qn_on_accent;
        public static final int outline = R.color.qn_outline;
        // The home's ongoing-recording banner (waveform while live / paused, work app background)
        public static final int colorLive = R.color.minutes_realtime_ongoing_live;
        public static final int colorPaused = R.color.minutes_realtime_ongoing_paused;
        public static final int colorWorkBackground = R.color.minutes_realtime_ongoing_work_background;
    }
}
