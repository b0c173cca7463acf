package unnamed;

/** A recorder seen in a BLE scan: what its advertisement carries (ScanSession.decodeManufactureData). */
public final class ScannedRecorder {
    /** The last four characters of the serial number. */
    public final String sn;
    public final String devId;
    public final String devServId;
    public final String deviceMac;
    public final int rssi;
    public final String deviceName;

    public ScannedRecorder(String sn, String devId, String devServId, String deviceMac, int rssi, String deviceName) {
        this.sn = sn;
        this.devId = devId;
        this.devServId = devServId;
        this.deviceMac = deviceMac;
        this.rssi = rssi;
        this.deviceName = deviceName;
    }
}
