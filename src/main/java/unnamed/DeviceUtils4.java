package unnamed;

import android.content.res.Configuration;

/** Whether the app shows in dark mode (the app context's night mode). */
public final class DeviceUtils4 {
    private DeviceUtils4() {
    }

    public static boolean isDarkMode() {
        android.content.Context context = AppContextHolder2.context;
        return context != null && (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
