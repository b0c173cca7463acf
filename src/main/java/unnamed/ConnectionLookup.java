package unnamed;

/** Finds this phone's connection record for a bound recorder (none without both ids). */
public final class ConnectionLookup {
    private ConnectionLookup() {
    }

    public static ConnectionRecord findConnection(DeviceRecord2 device, String phoneDeviceId) {
        if (device == null || device.devId == null || device.devId.trim().isEmpty()
                || phoneDeviceId == null || phoneDeviceId.trim().isEmpty()) {
            return null;
        }
        return new ConnectionRecord(device.devId, phoneDeviceId);
    }
}
