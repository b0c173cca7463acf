package unnamed;

import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import owt.base.log.OwtLog;

/**
 * Makes the conference client's signalling request tracker: each request gets a track
 * id when it is sent (queryLong; queryLongOrZero gives 0 while the tracker is closed) and is
 * settled with that id when its ack comes (setLong); the log tells each request's round trip and
 * the transport ("websocket"/"polling"). A connect error or close drops what is pending.
 */
public final class ConnectionHandleFactory {
    private ConnectionHandleFactory() {
    }

    /** owner: the conference client the tracker serves (named in the log). */
    public static ConnectionHandle create(Object owner) {
        return new RequestTracker(owner.getClass().getSimpleName());
    }

    static final class RequestTracker implements ConnectionHandle {
        private final String owner;
        private final AtomicLong nextId = new AtomicLong();
        private final Map<Long, Long> sentAt = new ConcurrentHashMap<>();
        private final Map<Long, String> types = new ConcurrentHashMap<>();
        private volatile String transport = "";
        private volatile boolean closed;
        private volatile long connectedAt;

        RequestTracker(String owner) {
            this.owner = owner;
        }

        @Override
        public void init() {
            sentAt.clear();
            types.clear();
        }

        @Override
        public void setString(String transportMode) {
            transport = transportMode;
        }

        @Override
        public long queryLong(String type) {
            long id = nextId.incrementAndGet();
            sentAt.put(id, SystemClock.elapsedRealtime());
            types.put(id, type == null ? "" : type);
            return id;
        }

        @Override
        public long queryLongOrZero(String type) {
            return closed ? 0L : queryLong(type);
        }

        @Override
        public void setLong(long id) {
            Long start = sentAt.remove(id);
            String type = types.remove(id);
            if (start != null) {
                OwtLog.i("SignalTracker", owner + " " + type + " acked in "
                        + (SystemClock.elapsedRealtime() - start) + "ms over " + transport);
            }
        }

        @Override
        public void onConnected() {
            connectedAt = SystemClock.elapsedRealtime();
        }

        @Override
        public void close() {
            closed = true;
            init();
        }

        int pendingCount() {
            return sentAt.size();
        }
    }
}
