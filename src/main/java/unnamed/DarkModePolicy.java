package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Which pages get the web view's dark rendering: those that say they follow the dark theme
 * (dd_darkmode=true, as QNWebUrls builds them) while the app shows its dark theme.
 */
public final class DarkModePolicy {
    public static final DarkModePolicy INSTANCE = new DarkModePolicy();

    private DarkModePolicy() {
    }

    public Policy forUrl(String url) {
        return new Policy(url.contains("dd_darkmode=true") && isNight());
    }

    private static boolean isNight() {
        int mode = AppCompatDelegate.getDefaultNightMode();
        if (mode == AppCompatDelegate.MODE_NIGHT_YES) {
            return true;
        }
        if (mode == AppCompatDelegate.MODE_NIGHT_NO) {
            return false;
        }
        return (Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static final class Policy {
        public final boolean forceDark;

        public Policy(boolean forceDark) {
            this.forceDark = forceDark;
        }
    }
}
