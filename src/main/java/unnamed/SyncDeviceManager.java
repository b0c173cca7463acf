package unnamed;

/**
 * The sync manager of topic "syncDev": the device sync pushes. Their tasks are made with no stored
 * position (SyncService2.startDeviceDownSync) and start from a fresh one, which the task reads as
 * it checks a package.
 */
public class SyncDeviceManager extends SyncInfoManager {
    public SyncDeviceManager() {
        super("syncDev", "");
    }

    @Override
    public SyncTask2 createSyncTask(SyncState2 state) {
        return super.createSyncTask(state != null ? state : SyncHelper.newTopic(getTopic()));
    }
}
