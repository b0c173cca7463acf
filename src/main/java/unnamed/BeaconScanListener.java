/*
 * Receives a ranged batch of beacons together with the region they were ranged in.
 */
package unnamed;

import com.alibaba.android.dingtalk.common.device.bluetooth.beacon.Beacon;
import com.alibaba.android.dingtalk.common.device.bluetooth.beacon.Region;

import java.util.Collection;

public interface BeaconScanListener {
    void onBeaconsRanged(Collection<Beacon> beacons, Region region);
}
