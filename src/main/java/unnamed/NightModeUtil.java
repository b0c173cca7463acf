package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.annotation.NonNull;

public final class NightModeUtil {
    @NonNull
    public static final NightModeUtil INSTANCE = new NightModeUtil(0);

    public NightModeUtil() {
    }

    @MethodMarker
    public static final void setNightMode(@NonNull ThemeMode mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        AppCompatDelegate.setDefaultNightMode(mode.getValue());
    }

    @MethodMarker
    public static final boolean isDarkMode(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Only the bits selected by 48 are compared. Any other value in those bits, including
        // unset, makes this return false.
        int currentNightMode = context.getResources().getConfiguration().uiMode & 48;
        return currentNightMode == 32;
    }

    /** Set once the app's theme is applied (AppContextUtils' strict check reads it). */
    public static volatile boolean themeApplied;

    /** The night mode the app has set (an AppCompatDelegate MODE_NIGHT_* value). */
    public static int getCurrentNightMode() {
        return AppCompatDelegate.getDefaultNightMode();
    }

    public static int getDefaultNightMode() {
        return AppCompatDelegate.getDefaultNightMode();
    }

    /** The MODE_NIGHT_* value that a configuration's uiMode shows. */
    public static int nightModeOf(int uiMode) {
        return (uiMode & 48) == 32 ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
    }

    public static void setNightMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    public NightModeUtil(int marker) {
    }
}
