/*
 * Checks that a "done today" mark, kept in preferences, holds per account and only for the day
 * number given when it was set.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;
import android.content.Context;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The takeover prompt's "not again today": kept per account and only for the day it was set. */
@RunWith(RobolectricTestRunner.class)
public class DailyCheckInTest {
    private Context context;
    private int day;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Clears the preferences file first, so a mark left by an earlier test can't make the
        // first assertFalse fail.
        context.getSharedPreferences(PrefsCheckInPersistence.PREFS, Context.MODE_PRIVATE).edit().clear().commit();
        day = 20000;
    }

    @Test
    public void doneOnlyForTheAccountAndDayItWasMarked() {
        // The supplier reads the field at each call, so the day++ below moves this same instance
        // on to the next day.
        DailyCheckIn checkIn = new DailyCheckIn(new PrefsCheckInPersistence(context), () -> day);
        assertFalse(checkIn.isDoneToday("a"));
        checkIn.markDone("a");
        assertTrue(new DailyCheckIn(new PrefsCheckInPersistence(context), () -> day).isDoneToday("a"));
        assertFalse(checkIn.isDoneToday("b"));
        day++;
        assertFalse(checkIn.isDoneToday("a"));
    }
}
