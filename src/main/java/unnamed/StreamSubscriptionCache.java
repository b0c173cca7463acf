package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The remote streams the conference client keeps subscribed on the host's behalf, by
 * stream id; a stream whose subscription is cancelled is removed.
 */
public class StreamSubscriptionCache {
    public final Map<String, RemoteStreamInfo> streams = new ConcurrentHashMap<>();

    public void put(RemoteStreamInfo stream) {
        streams.put(stream.id(), stream);
    }

    public void remove(RemoteStreamInfo stream) {
        if (stream != null) {
            streams.remove(stream.id());
        }
    }
}
