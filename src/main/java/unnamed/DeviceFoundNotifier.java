package unnamed;

/** Receives each recorder a scan finds, or the scan's error. */
public interface DeviceFoundNotifier {
    void onDeviceFound(ScannedRecorder device);

    void onError(String code, String msg);
}
