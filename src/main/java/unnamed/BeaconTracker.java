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

    public BeaconTracker(boolean useCompositeKey) {
        this.useCompositeKey = useCompositeKey;
    }

    public final String buildKey(Beacon beacon) {
        return this.useCompositeKey ? (beacon.getBluetoothAddress() + beacon.getServiceUuid()) : beacon.getBluetoothAddress();
    }

    public synchronized Beacon track(Beacon beacon) {
        // When isMultiFrameBeacon() is false and getServiceUuid() is -1, the beacon is returned unchanged and never stored.
        if (!beacon.isMultiFrameBeacon() && beacon.getServiceUuid() == -1) {
            return beacon;
        }
        return merge(beacon);
    }

    public final Beacon merge(Beacon beacon) {
        Beacon merged = null;
        HashMap<Integer, Beacon> existing = this.beaconsByKey.get(buildKey(beacon));
        if (existing != null) {
            for (Beacon value : existing.values()) {
                if (beacon.isExtraBeaconData()) {
                    value.setRssi(beacon.getRssi());
                    value.setExtraDataFields(beacon.getDataFields());
                } else {
                    beacon.setExtraDataFields(value.getExtraDataFields());
                    merged = beacon;
                }
            }
        }
        // Only beacons that are not extra data are stored. For extra data, merge always returns null.
        if (!beacon.isExtraBeaconData()) {
            store(beacon, existing);
        }
        if (merged == null && !beacon.isExtraBeaconData()) {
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
