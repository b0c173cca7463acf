package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The remote streams a MoziConfSession knows, by stream id (added when the media server
 * announces one, removed when it goes), and the streams of one participant (their origin).
 */
public class StreamRegistry {
    public final Map<String, StreamInfo> streams = new ConcurrentHashMap<>();

    public StreamRegistry(ConferenceClient session) {
    }

    public StreamInfo get(String streamId) {
        return streamId == null ? null : streams.get(streamId);
    }

    public void add(StreamInfo stream) {
        if (stream != null && stream.getStreamId() != null) {
            streams.put(stream.getStreamId(), stream);
        }
    }

    public void remove(String streamId) {
        if (streamId != null) {
            streams.remove(streamId);
        }
    }

    public List<StreamInfo> getStreamsOf(String origin) {
        List<StreamInfo> result = new ArrayList<>();
        for (StreamInfo stream : streams.values()) {
            if (TextUtils.equals(origin, stream.getOrigin())) {
                result.add(stream);
            }
        }
        return result;
    }
}
