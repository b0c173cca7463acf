/*
 * Holds an optional instant in epoch milliseconds and an optional time zone, and turns them into a
 * Calendar on demand. A null zone uses the default zone through Calendar.getInstance(). A null
 * millis leaves the calendar at the moment it was created, so EMPTY yields the current time.
 */
package unnamed;

import java.util.Calendar;
import java.util.TimeZone;
import androidx.annotation.Nullable;

public class CalendarSpec {
    @Nullable
    public final Long millis;
    @Nullable
    public final TimeZone zone;
    /**
     * Shared instance with both parts null, returned by empty().
     */
    public final static CalendarSpec EMPTY = new CalendarSpec(null, null);

    public CalendarSpec(@Nullable Long date, @Nullable TimeZone zone) {
        this.millis = date;
        this.zone = zone;
    }

    public static CalendarSpec ofMillis(long millis) {
        return new CalendarSpec(millis, null);
    }

    public static CalendarSpec ofMillisInZone(long millis, @Nullable TimeZone timeZone) {
        return new CalendarSpec(millis, timeZone);
    }

    public static CalendarSpec empty() {
        return EMPTY;
    }

    public Calendar toCalendar() {
        return toCalendarIn(zone);
    }

    /**
     * The argument replaces the stored zone rather than falling back to it: passing null gives the
     * default zone even when this.zone is set.
     */
    public Calendar toCalendarIn(@Nullable TimeZone zone) {
        Calendar calendar = zone == null? Calendar.getInstance(): Calendar.getInstance(zone);
        if (millis != null) {
            calendar.setTimeInMillis(millis);
        }
        return calendar;
    }
}
