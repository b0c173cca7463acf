/*
 * Mutable data holder extending BaseItem with a device id and name, reachable as public fields or
 * through accessors.
 */
package unnamed;

public class DeviceInfo3 extends BaseItem {
    public String deviceId;
    public String deviceName;

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

}
