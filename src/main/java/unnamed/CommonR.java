package unnamed;

import com.obtaren.qwnote.app.R;

/**
 * The common module's id table as the settings screen reads it; each field
 * holds the id that aapt gives the resource in the app's R.
 */
public final class CommonR {
    public static final class string {
        public static final int qwennote_minutes_settings_avatar_upload_failed = R.string.qwennote_minutes_settings_avatar_upload_failed;
        public static final int image_picker_error = R.string.image_picker_error;
    }
}
