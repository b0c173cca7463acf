package unnamed;

/**
 * A recorder found by a scan, as the scan's users get it: keyed by id (the advertised serial
 * number), with its address, device id, product (model) code, advertised name and signal.
 */
public final class ChatMessage {
    public final String id;
    public final String address;
    public final String sn;
    public final String deviceId;
    public final String modelCode;
    public final String localName;
    public final int rssi;

    public ChatMessage(String id, String address, String sn, String deviceId, String modelCode, String localName, int rssi) {
        this.id = id;
        this.address = address;
        this.sn = sn;
        this.deviceId = deviceId;
        this.modelCode = modelCode;
        this.localName = localName;
        this.rssi = rssi;
    }

    /**
     * devId and devServId come as 8 hex digits; the device id is devId as a number, the model code
     * devServId as a number (what CloudInfo.of matches a model by).
     */
    public static ChatMessage of(ScannedRecorder r) {
        return new ChatMessage(r.sn, r.deviceMac, r.sn, decimal(r.devId), decimal(r.devServId), r.deviceName, r.rssi);
    }

    private static String decimal(String hex) {
        try {
            return String.valueOf(Long.parseLong(hex, 16));
        } catch (NumberFormatException e) {
            return hex;
        }
    }
}
