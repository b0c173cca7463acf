package unnamed;

import java.util.List;

/** Receives the recorders a collecting scan has seen so far, at each report, or its error. */
public interface DeviceListNotifier {
    void onDevicesFound(List<ScannedRecorder> devices);

    void onError(String code, String msg);
}
