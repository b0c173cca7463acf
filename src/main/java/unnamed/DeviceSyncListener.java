/*
 * Callback contract for reporting a device sync with its ApiRequest and ZipRequest, plus two
 * status constants and a nested listener that ignores every call.
 */
package unnamed;

public interface DeviceSyncListener {
    public static final int SYNC_STATUS_OK = 100;
    public static final int SYNC_STATUS_PENDING = 101;

    void onDeviceSync(String deviceId, ApiRequest apiRequest, ZipRequest zipRequest);

    class NoOpDeviceSyncListener implements DeviceSyncListener {
        @Override
        public void onDeviceSync(String deviceId, ApiRequest apiRequest, ZipRequest zipRequest) {
        }

        /**
         * This error method is not declared by the interface, so a caller can reach it only
         * through a NoOpDeviceSyncListener reference.
         */
        public void onDeviceSyncError(String deviceId, int i, boolean z) {
        }
    }
}
