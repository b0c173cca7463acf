package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.wukong.idl.sync.models.SyncChannelListModel;
import com.alibaba.wukong.idl.sync.models.SyncInfoModel;
import com.alibaba.wukong.idl.sync.models.SyncTopicModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One sync topic's position (per unit): the last seq applied, the pts and high-priority pts
 * reached, the server time of the last package, the session and tag the server gave. Sync
 * managers keep it (SyncInfoManager); the IDL form is SyncInfoModel/SyncTopicModel.
 */
public class SyncState2 {
    public long seq;
    public long pts;
    public long highPts;
    public long timestamp;
    public String topic;
    public String unit;
    public String sessionId;
    public String tag;
    public String handlerKey;

    /** Null for a null model; missing numbers count as 0. */
    public static SyncState2 fromModel(SyncInfoModel model) {
        if (model == null) {
            return null;
        }
        SyncState2 state = new SyncState2();
        state.topic = model.topic;
        state.unit = model.unit;
        state.seq = MiscUtils2.longOrZero(model.seq);
        state.pts = MiscUtils2.longOrZero(model.pts);
        state.highPts = MiscUtils2.longOrZero(model.highPts);
        state.timestamp = MiscUtils2.longOrZero(model.timestamp);
        state.tag = model.tag;
        return state;
    }

    public static SyncInfoModel toInfoModel(SyncState2 state) {
        SyncInfoModel model = new SyncInfoModel();
        model.topic = state.topic;
        model.unit = state.unit;
        model.seq = state.seq;
        model.pts = state.pts;
        model.highPts = state.highPts;
        model.timestamp = state.timestamp;
        model.tag = state.tag;
        return model;
    }

    public static SyncTopicModel toTopicModel(SyncState2 state) {
        SyncTopicModel model = new SyncTopicModel();
        model.unit = state.unit;
        model.seq = state.seq;
        model.pts = state.pts;
        model.highPts = state.highPts;
        model.timestamp = state.timestamp;
        model.tag = state.tag;
        return model;
    }

    /** Null when the topic has no unit states. */
    public static SyncChannelListModel toChannelListModel(List<SyncState2> states) {
        if (states == null || states.isEmpty()) {
            return null;
        }
        SyncChannelListModel model = new SyncChannelListModel();
        model.channels = new ArrayList<>();
        for (SyncState2 state : states) {
            model.channels.add(toTopicModel(state));
        }
        return model;
    }

    /** The JSON form, as stored by the sync managers and sent in the "sync" header. */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
