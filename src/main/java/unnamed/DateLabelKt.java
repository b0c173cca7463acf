/*
 * Buckets a timestamp into a relative day group and converts dp values to pixels.
 * relativeDateLabel and dpToPx only forward to relativeDateCategory and pxFromDp. The group comes
 * from counting whole calendar days between the timestamp's local midnight and today's, with the
 * count capped at 8.
 */
package unnamed;

import android.view.View;

import java.util.Calendar;

public final class DateLabelKt {
    public static final DateGroup relativeDateLabel(long timestampMs) {
        return relativeDateCategory(timestampMs);
    }

    public static final int dpToPx(int $this$dp, View view) {
        return pxFromDp($this$dp, view);
    }

    public static final DateGroup relativeDateCategory(long timestampMs) {
        Calendar today = Calendar.getInstance();
        // Both calendars sit at local midnight.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(timestampMs);
        target.set(Calendar.HOUR_OF_DAY, 0);
        target.set(Calendar.MINUTE, 0);
        target.set(Calendar.SECOND, 0);
        target.set(Calendar.MILLISECOND, 0);
        int daysDiff = 0;
        // Steps one day at a time and stops at 8. Future timestamps give 0 and count as TODAY;
        // three days back gives 3, which is WITHIN_SEVEN_DAYS.
        while (target.before(today) && daysDiff < 8) {
            // Calendar.add rolls over into the month and year, so counting across a month or year
            // boundary still gives whole days.
            target.add(Calendar.DAY_OF_YEAR, 1);
            daysDiff++;
        }
        if (daysDiff == 0) {
            return DateGroup.TODAY;
        }
        if (daysDiff == 1) {
            return DateGroup.YESTERDAY;
        }
        if (2 <= daysDiff && daysDiff < 8) {
            return DateGroup.WITHIN_SEVEN_DAYS;
        }
        // Reached only when the loop hit its cap of 8, meaning eight or more days before today.
        return DateGroup.EARLIER;
    }

    public static final int pxFromDp(int $this$pxFromDp, View view) {
        // The cast truncates toward zero, so 3 dp at density 2.75 gives 8.25 and then 8 px.
        return (int) (((float) $this$pxFromDp) * view.getResources().getDisplayMetrics().density);
    }
}
