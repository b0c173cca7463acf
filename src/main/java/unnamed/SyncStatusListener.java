package unnamed;

/**
 * Hears the IM sync pushes that SyncStatusNotifier forwards: each push as it arrives and each
 * batch once it is processed. (The tree's SyncListener is the recorder's file-sync listener.)
 */
public interface SyncStatusListener {
    void onSyncReceive(UniSyncData data);

    void onSyncProcessed(UniSyncData data);
}
