/*
 * Carries one ranging result, a collection of beacons plus the region they were ranged in. It
 * converts to and from an Android Bundle under the beacons and region keys.
 */
package unnamed;

import android.os.Bundle;

import com.alibaba.android.dingtalk.common.device.bluetooth.beacon.Beacon;
import com.alibaba.android.dingtalk.common.device.bluetooth.beacon.Region;

import java.util.ArrayList;
import java.util.Collection;

public class RangingData {
    public static final String KEY_BEACONS = "beacons";
    public static final String KEY_REGION = "region";
    public static final String TAG = "RangingData";
    public final Collection<Beacon> beacons;
    public final Region region;

    public RangingData(Collection<Beacon> beacons, Region region) {
        synchronized (beacons != null ? beacons : this) {
            this.beacons = beacons;
        }
        this.region = region;
    }

    public static RangingData fromBundle(Bundle bundle) {
        // Sets Region's class loader on the bundle so the serialized values can be resolved when
        // read. An absent key becomes a null field.
        bundle.setClassLoader(Region.class.getClassLoader());
        return new RangingData(bundle.get(KEY_BEACONS) != null ? (Collection) bundle.getSerializable(KEY_BEACONS) : null, bundle.get(KEY_REGION) != null ? (Region) bundle.getSerializable(KEY_REGION) : null);
    }

    public Collection<Beacon> getBeacons() {
        return this.beacons;
    }

    public Region getRegion() {
        return this.region;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_REGION, this.region);
        // Beacons are copied into an ArrayList so a serializable list is stored whatever
        // collection type was passed in; fromBundle reads this list back.
        ArrayList arrayList = new ArrayList();

        for (Beacon beacon : this.beacons) {
            arrayList.add(beacon);
        }

        bundle.putSerializable(KEY_BEACONS, arrayList);
        return bundle;
    }
}
