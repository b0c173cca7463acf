package unnamed;

/** This phone's connection to one bound recorder: the key under which its block flag is kept. */
public final class ConnectionRecord {
    public final String deviceId;
    public final String phoneDeviceId;

    public ConnectionRecord(String deviceId, String phoneDeviceId) {
        this.deviceId = deviceId;
        this.phoneDeviceId = phoneDeviceId;
    }

    public String key() {
        return deviceId + "|" + phoneDeviceId;
    }
}
