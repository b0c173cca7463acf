/*
 * Turns epoch milliseconds into a localized date and time joined by a space. The date part is
 * today or yesterday from string resources when relative days are on and match, otherwise a medium
 * date or a month-and-day pattern for the context locale; the time part follows the device 12- or
 * 24-hour setting. Non-positive timestamps return the unknown-time string.
 */
package unnamed;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import androidx.core.os.ConfigurationCompat;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class TimestampFormatter {
    @NotNull
    public static final TimestampFormatter INSTANCE = new TimestampFormatter(0);

    public TimestampFormatter() {
    }

    /**
     * Kotlin default-argument bridge: bit 8 of mask marks useRelativeDay as omitted and sets it to
     * true; shortDate is always used as passed.
     */
    public static String formatTimestamp$default(TimestampFormatter formatter, Context context, long timestampMillis, boolean shortDate, boolean useRelativeDay, int mask, Object marker) {
        if ((mask & 8) != 0) {
            useRelativeDay = true;
        }

        return formatter.formatTimestamp(context, timestampMillis, shortDate, useRelativeDay);
    }

    @NotNull
    public final String formatTimestamp(@NotNull Context context, long timestampMillis, boolean shortDate, boolean useRelativeDay) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Zero counts as unknown too, so the epoch itself is never formatted.
        if (timestampMillis <= 0L) {
            String unknown = context.getString(ResourceIds13.Ids2.timeUnknown);
            Intrinsics.checkNotNullExpressionValue(unknown, "context.getString(R.stri\u2026ennote_home_time_unknown)");
            return unknown;
        } else {
            // Uses the first locale of the resources configuration, falling back to the JVM
            // default when that yields null.
            Locale locale = ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0);
            if (locale == null) {
                locale = Locale.getDefault();
            }
            // Both calendars use the same zone, as isSameDay needs; the formatters below are set
            // to it as well.
            TimeZone timeZone = TimeZone.getDefault();
            Calendar now = Calendar.getInstance(timeZone, locale);
            Calendar target = Calendar.getInstance(timeZone, locale);
            target.setTimeInMillis(timestampMillis);
            Date date = new Date(timestampMillis);
            String datePart = null;
            if (useRelativeDay) {
                Intrinsics.checkNotNullExpressionValue(now, "now");
                // Example: a timestamp from the previous day fails this check, then matches after
                // now moves back one day and yields the yesterday string; now is not read after
                // that.
                if (this.isSameDay(now, target)) {
                    datePart = context.getString(ResourceIds13.Ids2.today);
                } else {
                    // add rolls across years, so January 1 becomes December 31.
                    now.add(Calendar.DAY_OF_YEAR, -1);
                    if (this.isSameDay(now, target)) {
                        datePart = context.getString(ResourceIds13.Ids2.yesterday);
                    }
                }
            }

            if (datePart == null) {
                DateFormat dateFormat;
                if (shortDate) {
                    dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
                } else {
                    // The MMMd skeleton asks for month and day without a year, ordered and
                    // punctuated for the locale.
                    String skeleton = android.text.format.DateFormat.getBestDateTimePattern(locale, "MMMd");
                    dateFormat = (DateFormat)(new SimpleDateFormat(skeleton, locale));
                }

                DateFormat df = dateFormat;
                df.setTimeZone(timeZone);
                datePart = df.format(date);
            }

            DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(context);
            timeFormat.setTimeZone(timeZone);
            String timePart = timeFormat.format(date);
            // Joins the two parts with a single space and no prefix, suffix or limit.
            return CollectionsKt.joinToString((Iterable)CollectionsKt.listOf(datePart, timePart), (CharSequence)" ", (CharSequence)"", (CharSequence)"", -1, (CharSequence)"...", (Function1)null);
        }
    }

    public final boolean isSameDay(Calendar lhs, Calendar rhs) {
        // Both calendars must share a time zone.
        return lhs.get(Calendar.ERA) == rhs.get(Calendar.ERA) && lhs.get(Calendar.YEAR) == rhs.get(Calendar.YEAR) && lhs.get(Calendar.DAY_OF_YEAR) == rhs.get(Calendar.DAY_OF_YEAR);
    }

    public TimestampFormatter(int i) {
    }
}
