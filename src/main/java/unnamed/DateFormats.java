/*
 * Formats dates either as an hour stamp (yyyyMMdd_HH) or as a timestamp with milliseconds. Each
 * ThreadLocal keeps one SimpleDateFormat per thread, because a SimpleDateFormat must not be shared
 * between threads.
 */
package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormats {

    public static final String HOUR_FORMAT = "yyyyMMdd_HH";

    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS";

    public static final ThreadLocal<DateFormat> hourFormatCache = new ThreadLocal<>();

    public static final ThreadLocal<DateFormat> dateTimeFormatCache = new ThreadLocal<>();


    /**
     * The highest value the HH field can take.
     */
    public static int maxHour() {
        return 23;
    }

    public static String currentHour() {
        return formatHour(new Date());
    }

    public static String currentDateTime() {
        return formatDateTime(new Date());
    }

    public static String formatHour(Date date) {
        DateFormat format = hourFormatCache.get();
        if (format == null) {
            // Each thread creates its formatter lazily on first use, fixing the default locale of
            // that moment. A later locale change does not affect formatters already cached.
            format = new SimpleDateFormat(HOUR_FORMAT, Locale.getDefault());
            hourFormatCache.set(format);
        }
        return format.format(date);
    }

    public static String formatDateTime(Date date) {
        DateFormat format = dateTimeFormatCache.get();
        if (format == null) {
            format = new SimpleDateFormat(DATE_TIME_FORMAT, Locale.getDefault());
            dateTimeFormatCache.set(format);
        }
        return format.format(date);
    }
}
