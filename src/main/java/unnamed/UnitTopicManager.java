package unnamed;

import com.alibaba.wukong.idl.sync.models.SyncChannelListModel;
import com.alibaba.wukong.idl.sync.models.SyncTopicModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The per-unit sync managers of the unit topics (SyncService2.startUnitSyncDown): a unit gets its
 * manager from a too-long-2 push (which starts it from a fresh position) or from the stored sync
 * context (updateUnitTopics); other pushes of an unknown unit find none.
 */
public class UnitTopicManager {
    public static final int EXTRA_TYPE_TOO_LONG2 = 2;

    public final Map<String, UnitSyncInfoManager> managers = new ConcurrentHashMap<>();

    public static final class Holder {
        public static final UnitTopicManager INSTANCE = new UnitTopicManager();

        public static UnitTopicManager getInstance() {
            return INSTANCE;
        }
    }

    public static String key(String topic, String unit) {
        return topic + "/" + unit;
    }

    public final synchronized UnitSyncInfoManager getOrCreate(String topic, String unit) {
        UnitSyncInfoManager manager = managers.get(key(topic, unit));
        if (manager == null) {
            manager = new UnitSyncInfoManager(topic, unit);
            managers.put(key(topic, unit), manager);
        }
        return manager;
    }

    /** Null when the mode has no topic, or the unit is unknown and the push is no too-long-2. */
    public synchronized UnitSyncInfoManager findManager(SyncMode2 type, String unit, int extraType) {
        String topic = SyncTypes.nameOf(type);
        if (topic == null) {
            return null;
        }
        UnitSyncInfoManager manager = managers.get(key(topic, unit));
        if (manager == null && extraType == EXTRA_TYPE_TOO_LONG2) {
            manager = getOrCreate(topic, unit);
            if (manager.getSyncInfo() == null) {
                manager.saveSyncInfo(SyncHelper.newTopic(topic));
            }
        }
        return manager;
    }

    /** The positions of the topic's units. */
    public synchronized List<SyncState2> getUnitTopicInfo(String topic) {
        List<SyncState2> states = new ArrayList<>();
        for (UnitSyncInfoManager manager : managers.values()) {
            SyncState2 state = manager.getSyncInfo();
            if (topic.equals(manager.getTopic()) && state != null) {
                states.add(state);
            }
        }
        return states;
    }

    /** Takes each unit's position from a stored sync context and keeps it. */
    public synchronized void updateUnitTopics(Map<String, SyncChannelListModel> unitTopics) {
        if (unitTopics == null) {
            return;
        }
        for (Map.Entry<String, SyncChannelListModel> entry : unitTopics.entrySet()) {
            if (entry.getValue() == null || entry.getValue().channels == null) {
                continue;
            }
            for (SyncTopicModel channel : entry.getValue().channels) {
                UnitSyncInfoManager manager = getOrCreate(entry.getKey(), channel.unit);
                if (manager.saveSyncInfo(SyncState2.fromModel(SyncTopicModel.toInfoModel(channel, entry.getKey())))) {
                    manager.flush();
                }
            }
        }
    }
}
