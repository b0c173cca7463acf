/*
 * Supplies a list of Beacon objects to callers through getBeacons.
 */
package unnamed;

import com.alibaba.android.dingtalk.common.device.bluetooth.beacon.Beacon;

import java.util.List;

public interface BeaconProvider {
    List<Beacon> getBeacons();
}
