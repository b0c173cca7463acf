package unnamed;

/**
 * What a recorder is doing, as the app reports it to the backend in the device property
 * "device_status" (A1RpcServer.updateDeviceStatus, RecordStatusReporter). The recorder's own
 * status reply is DeviceStatus.
 */
public enum DeviceActivityStatus {
    IDLE("idle"),
    RECORDING("recording");

    /** The property value sent for this status. */
    public final String value;

    DeviceActivityStatus(String value) {
        this.value = value;
    }
}
