package unnamed;

/**
 * The sync manager of topic "syncDev": the device sync pushes (no stored position: its tasks start from none).
 */
public class SyncDeviceManager extends SyncInfoManager {
    public SyncDeviceManager() {
        super("syncDev", "");
    }
}
