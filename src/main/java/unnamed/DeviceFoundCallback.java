package unnamed;

/** Receives each recorder a scan finds (ScanManager.startScan), or the scan's error. */
public interface DeviceFoundCallback {
    void onDeviceFound(ChatMessage device);

    void onError(String code, String msg);
}
