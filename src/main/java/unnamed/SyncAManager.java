package unnamed;

/**
 * The sync manager of topic "synca": the second (A) IM sync topic.
 */
public class SyncAManager extends SyncInfoManager {
    public SyncAManager() {
        super("synca", "");
    }
}
