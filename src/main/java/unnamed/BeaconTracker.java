package unnamed;

import com.alibaba.android.dingtalk.common.device.bluetooth.beacon.Beacon;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Tracks beacons by key and merges repeated sightings of the same beacon.
 */
public class BeaconTracker implements Serializable {
    public static final String TAG = "Bluetooth#BeaconTracker";
    /**
     * The outer key comes from buildKey. The inner key is the beacon's hashCode, so beacons with
     * equal hashes replace each other.
     */
    public HashMap<String, HashMap<Integer, Beacon>> beaconsByKey = new HashMap<>();
    public boolean useCompositeKey = true;

    public BeaconTracker() {
    }

    public BeaconTracker(boolean z) {
        this.useCompositeKey = z;
    }

    public final String buildKey(Beacon beacon) {
        return this.useCompositeKey ? (beacon.d() + beacon.I()) : beacon.d();
    }

    public synchronized Beacon track(Beacon beacon) {
        // When L() is false and I() is -1, the beacon is returned unchanged and never stored.
        if (!beacon.L() && beacon.I() == -1) {
            return beacon;
        }
        return merge(beacon);
    }

    public final Beacon merge(Beacon beacon) {
        Beacon merged = null;
        HashMap<Integer, Beacon> existing = this.beaconsByKey.get(buildKey(beacon));
        if (existing != null) {
            for (Beacon value : existing.values()) {
                if (beacon.K()) {
                    value.S(beacon.E());
                    value.P(beacon.h());
                } else {
                    beacon.P(value.l());
                    merged = beacon;
                }
            }
        }
        // Only beacons with K() false are stored. When K() is true, merge always returns null.
        if (!beacon.K()) {
            store(beacon, existing);
        }
        if (merged == null && !beacon.K()) {
            return beacon;
        }
        return merged;
    }

    public final void store(Beacon beacon, HashMap<Integer, Beacon> map) {
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(beacon.hashCode(), beacon);
        this.beaconsByKey.put(buildKey(beacon), map);
    }
}
