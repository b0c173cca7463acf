/*
 * Tracks whether one beacon region is currently entered, using the monotonic elapsedRealtime
 * clock. markEntered records each sighting and reports only the first one as an entry, and
 * checkExpired reports a single exit once sightings stop for longer than the exit period, after
 * which reset clears the state so a later sighting counts as a new entry.
 */
package unnamed;

import android.os.SystemClock;

import com.alibaba.android.dingtalk.common.device.bluetooth.beacon.BeaconManager;

import java.io.Serializable;

public class BeaconRegionState implements Serializable {
    public static final String TAG = "Bluetooth#RegionMonitoringState";
    public boolean inRegion = false;
    /**
     * Milliseconds of SystemClock.elapsedRealtime at the last sighting; zero means never seen
     * since the last reset.
     */
    public long lastSeenTime = 0;

    public final RegionListener listener;

    public BeaconRegionState(RegionListener listener) {
        this.listener = listener;
    }

    public RegionListener getListener() {
        return this.listener;
    }

    public boolean isInRegion() {
        return this.inRegion;
    }

    /**
     * Refreshes lastSeenTime on every call but returns true only on the transition from outside to
     * inside, so repeated sightings report a single entry.
     */
    public boolean markEntered() {
        this.lastSeenTime = SystemClock.elapsedRealtime();
        if (this.inRegion) {
            return false;
        }
        this.inRegion = true;
        return true;
    }

    /**
     * Zeroing lastSeenTime keeps checkExpired from firing again until a new markEntered.
     */
    public void reset() {
        this.inRegion = false;
        this.lastSeenTime = 0L;
    }

    public boolean checkExpired() {
        // Returns true once on leaving: inside, seen at least once, and elapsedRealtime
        // milliseconds since then exceed BeaconManager.getRegionExitPeriod(). The monotonic clock ignores wall-clock
        // changes.
        if (this.inRegion && this.lastSeenTime > 0 && SystemClock.elapsedRealtime() - this.lastSeenTime > BeaconManager.getRegionExitPeriod()) {
            // For example, with an exit period of 30000, a last sighting at 100000 and the clock
            // at 131000, the gap of 31000 exceeds it and the exit is reported.
            DtLogger.trace2(TAG, String.format("We are newly outside the region because the lastSeenTime of %s was %s seconds ago, and that is over the expiration duration of %s", Long.valueOf(this.lastSeenTime), Long.valueOf(SystemClock.elapsedRealtime() - this.lastSeenTime), Long.valueOf(BeaconManager.getRegionExitPeriod())));
            reset();
            return true;
        }
        return false;
    }
}
