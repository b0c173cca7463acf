package unnamed;

/**
 * A listener of an IM sync stream (SyncService2.addListener): on a too-long-2 push it is handed a
 * SyncAck to submit once it has caught up with the server's position (SyncTask2.dispatchTooLong).
 * (The tree's SyncListener is the recorder's file-sync listener.)
 */
public interface SyncAckListener {
    void onSyncAck(SyncAck ack);
}
