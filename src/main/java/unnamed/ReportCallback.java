/*
 * Listener interface for tagged info, status, warning and error reports, plus delivery of
 * BleDevice batches.
 */
package unnamed;

import java.util.List;

public interface ReportCallback {
    void onInfo(String tag, String event, String description, String feature);

    void onStatus(String tag, boolean success);

    void onFlags(boolean first, boolean second);

    void onWarning(String tag, String event, String description);

    void onError(String tag, String errorCode, String errorMessage, String extra);

    void onDetail(String tag, String event, String errorCode, String errorMessage);

    void onBatch(List<BleDevice> devices);
}
