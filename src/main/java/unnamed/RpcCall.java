package unnamed;

import com.selrovel.protocol.android.lwp.SlaverConnection;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A send channel on the long link's slaver connections (ConnectionPool): an upload task's channels
 * (UploadTask, UploadManager2), a download's task (Downloader) and the master's ROUTE_BY_RPC
 * requests (ConnectionManager). It takes a connection of its type from the pool; while the pool
 * has none free for that type it waits in the pool's pending set, and the pool hands it the next
 * connection released (prepareSend, send). Requests sent meanwhile, or while stopped, wait here.
 */
public class RpcCall {
    public static final int STATUS_WAITING = 0;
    public static final int STATUS_SENDING = 1;
    public static final int STATUS_DONE = 2;
    public static final int STATUS_CANCELLED = 3;

    /** The pool keeps at most maxConnections slaver connections out for each type. */
    public enum ChannelType2 {
        DEFAULT(0, 2),
        UP_SMALL(1, 2),
        UP_LARGE(2, 1);

        public final int type;
        public final int maxConnections;

        ChannelType2(int type, int maxConnections) {
            this.type = type;
            this.maxConnections = maxConnections;
        }
    }

    /** Set for the master's own requests (ConnectionManager), which no task owns. */
    public boolean internal;
    public final ConnectionPool pool;
    public final ChannelType2 channelType;
    public volatile SlaverConnection connection;
    public final Queue<ApiRequest> waiting = new ConcurrentLinkedQueue<>();
    public volatile boolean stopped;
    public volatile int status = STATUS_WAITING;

    public RpcCall(ConnectionPool pool, ChannelType2 channelType) {
        this.pool = pool;
        this.channelType = channelType;
    }

    public ChannelType2 getChannelType() {
        return channelType;
    }

    public int getStatus() {
        return status;
    }

    /** Takes a connection from the pool, or waits in its pending set for one. */
    public synchronized void connect() {
        if (connection != null || status == STATUS_CANCELLED) {
            return;
        }
        connection = pool.acquire(channelType);
        if (connection == null) {
            ConnectionPool.addPending(this);
        }
    }

    public void prepare() {
        connect();
    }

    /** The pool released a connection of this type for this waiting call. */
    public void prepareSend() {
        connect();
    }

    /** Hands the waiting requests to the connection, unless stopped or still without one. */
    public synchronized void send() {
        if (stopped || connection == null) {
            return;
        }
        ApiRequest request;
        while ((request = waiting.poll()) != null) {
            connection.sendRequest(request);
        }
    }

    /** The answer goes to callback (none for internal requests); the call is done with it. */
    public void send(ApiRequest request, final ResultCallback6<ZipRequest> callback) {
        status = STATUS_SENDING;
        request.callback = new ResultCallback6<ZipRequest>() {
            @Override
            public void onResult(ZipRequest result) {
                if (waiting.isEmpty() && status == STATUS_SENDING) {
                    status = STATUS_DONE;
                }
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        };
        waiting.add(request);
        send();
    }

    public void resume() {
        stopped = false;
        send();
    }

    public void stop() {
        stopped = true;
    }

    public boolean isAvailable() {
        return connection != null && !stopped;
    }

    /** Drops what still waits and gives the connection back to the pool. */
    public synchronized void cancel() {
        status = STATUS_CANCELLED;
        stopped = true;
        waiting.clear();
        ConnectionPool.removePending(this);
        if (connection != null) {
            pool.releaseConnection(connection);
            connection = null;
        }
    }
}
