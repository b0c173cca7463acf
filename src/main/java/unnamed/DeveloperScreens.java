package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * part notes-home: opens the developer settings screen from the about screen's long press, on a
 * build that is not a release (the rule of DeveloperSettingsActivity.Companion.startActivity). The
 * screen is named by class, as it still waits on the detail screens and the log upload to
 * compile; a build without it answers false.
 */
public final class DeveloperScreens {
    public static final String DEVELOPER_SETTINGS = "com.obtaren.qwnote.saas.settings.DeveloperSettingsActivity";

    private DeveloperScreens() {
    }

    public static boolean open(Context context) {
        if (AppConfig.env == AppConfig.Environment.RELEASE) {
            return false;
        }
        Intent intent = new Intent().setClassName(context.getPackageName(), DEVELOPER_SETTINGS);
        if (intent.resolveActivity(context.getPackageManager()) == null || !isBuiltIn()) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    /** The manifest declares the screen; whether this build holds its class is asked here. */
    private static boolean isBuiltIn() {
        try {
            Class.forName(DEVELOPER_SETTINGS, false, DeveloperScreens.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
