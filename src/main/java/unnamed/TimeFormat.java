package unnamed;

import android.content.res.Resources;

import java.util.Locale;

/** The elapsed time of a running recording as the home's ongoing-recording banner shows it, ticking each second. */
public final class TimeFormat {
    private TimeFormat() {
    }

    /** mm:ss, or h:mm:ss from an hour on; a negative time shows as 00:00. */
    public static String formatElapsed(Resources resources, long positionMs) {
        long totalSeconds = Math.max(positionMs, 0L) / 1000L;
        long hours = totalSeconds / 3600L;
        long minutes = totalSeconds % 3600L / 60L;
        long seconds = totalSeconds % 60L;
        Locale locale = resources.getConfiguration().getLocales().get(0);
        return hours > 0L ? String.format(locale, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(locale, "%02d:%02d", minutes, seconds);
    }

    /** The wait until the shown second changes. */
    public static long nextTickDelay(long positionMs) {
        return 1000L - Math.floorMod(positionMs, 1000L);
    }
}
