package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a link in whatever app handles it (the about screen's package pages).
 */
public final class IntentHelper {
    private IntentHelper() {
    }

    /** False when the link is missing or no app on the phone can open it. */
    public static boolean startActivitySafely(Context context, String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        Uri uri = Uri.parse(url);
        // A package: link is the app's page in the system settings.
        Intent intent = new Intent("package".equals(uri.getScheme()) ? android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS : Intent.ACTION_VIEW, uri);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
