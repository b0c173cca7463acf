package unnamed;

import android.content.Context;

import java.util.Locale;

/** A recording's duration as the list rows show it, "m:ss" or "h:mm:ss". */
public final class DurationFormatter {
    private DurationFormatter() {
    }

    /** Null when the duration is unknown or negative; seconds are rounded. */
    public static String formatDuration(Context context, Double seconds) {
        if (seconds == null || seconds < 0) {
            return null;
        }
        long total = Math.round(seconds);
        long hours = total / 3600;
        long minutes = (total % 3600) / 60;
        long secs = total % 60;
        return hours > 0 ? String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, secs)
                : String.format(Locale.ROOT, "%d:%02d", minutes, secs);
    }
}
