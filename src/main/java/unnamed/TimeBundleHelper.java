/*
 * Packs two long times into a Bundle tagged with the type-time marker. It reads them back only
 * from bundles carrying that marker and returns 0 otherwise.
 */
package unnamed;

import android.os.Bundle;

public class TimeBundleHelper implements Parcelable2 {
    public static final String KEY_TIME = "time";
    public static final String KEY_TIME_FROM = "time_from";

    public static long getTimeFrom(Bundle bd) {
        if (bd != null) {
            // A tagged bundle that lacks the key also yields 0, through getLong's default.
            if ("type-time".equals(bd.getString("type-ipc-msg"))) {
                return bd.getLong(KEY_TIME_FROM);
            }
        }
        return 0;
    }


    public static long getTime(Bundle bd) {
        if (bd != null) {
            if ("type-time".equals(bd.getString("type-ipc-msg"))) {
                return bd.getLong(KEY_TIME);
            }
        }
        return 0;
    }

    public static Bundle buildTimeBundle(long time, long timeFrom) {
        // Returns null unless at least one time is positive, e.g. (0, 0) gives null while (0, 5)
        // gives a bundle.
        if (time > 0 || timeFrom > 0) {
            Bundle bd = new Bundle();
            bd.putString("type-ipc-msg", "type-time");
            bd.putLong(KEY_TIME, time);
            bd.putLong(KEY_TIME_FROM, timeFrom);
            return bd;
        }
        return null;
    }
}
