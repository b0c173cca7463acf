package com.obtaren.qwnote.saas.settings;

import com.obtaren.qwnote.app.R;

/**
 * The profile's free-text fields that the settings screen edits in a dialog,
 * each with its title.
 */
public enum TextSettingField {
    NICKNAME(R.string.qwennote_settings_nickname),
    POSITION(R.string.qwennote_settings_position),
    WORK_CONTENT(R.string.qwennote_settings_work_content);

    public final int titleRes;

    TextSettingField(int titleRes) {
        this.titleRes = titleRes;
    }
}
