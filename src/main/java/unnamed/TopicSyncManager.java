package unnamed;

/**
 * The sync manager of topic "sync": the main IM sync topic.
 */
public class TopicSyncManager extends SyncInfoManager {
    public TopicSyncManager() {
        super("sync", "");
    }
}
