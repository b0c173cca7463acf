package unnamed;

import android.os.SystemClock;

/**
 * A clock that counts the time elapsed since the device started based on the elapsed time source.
 */
public class ElapsedClock {
    /**
     * Returns the number of milliseconds since this device started, based on the elapsed time
     * source.
     */
    public long elapsedRealtime() {
        // Includes deep sleep and never goes backwards, unlike wall-clock time.
        return SystemClock.elapsedRealtime();
    }
}
