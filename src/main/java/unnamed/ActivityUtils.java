package unnamed;

import android.app.Activity;
import android.content.Context;

/** Screen helpers of the UI kit (BaseUIActivity, BottomSheetPanel). */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static int dipToPx(Context context, float dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }

    /** An activity that is neither finishing nor destroyed. */
    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    /** Lets the window show what lies under it (a bottom sheet over the previous screen). */
    public static void makeWindowTranslucent(Activity activity) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            activity.setTranslucent(true);
        }
    }

    /**
     * Whether the screen shows rows compactly (DtCommonListItemView's line limits). The
     * code names no setting for it, so it is off.
     */
    public static boolean isCompactMode() {
        return false;
    }
}
