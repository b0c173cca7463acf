package unnamed;

import java.util.TimeZone;

/** Day numbers in the phone's own time zone: days since 1970-01-01 local time. */
public final class LocalDays {
    private LocalDays() {
    }

    public static int currentLocalDay() {
        long now = System.currentTimeMillis();
        return (int) Math.floorDiv(now + TimeZone.getDefault().getOffset(now), 86400000L);
    }
}
