package unnamed;

/**
 * The sync manager of one unit of a topic (UnitTopicManager keeps them): pushes whose extension
 * names a unit are applied against this unit's own position.
 */
public class UnitSyncInfoManager extends SyncInfoManager {
    public UnitSyncInfoManager(String topic, String unit) {
        super(topic, unit);
    }
}
