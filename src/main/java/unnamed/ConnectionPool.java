/*
 * Pools slaver connections grouped by integer channel type, alongside a set of idle connections
 * that any type can reuse and a static queue of RPC calls waiting for a connection. acquire binds
 * an idle or newly created connection to the requested type unless that type's list is full.
 * releaseConnection unbinds it, returns it to idle, and sends the oldest queued call of the same
 * type. The broadcast methods act on a snapshot taken under LOCK, so they call into connections
 * without holding it. reset fails or closes every connection, then empties the map, the idle set
 * and the queue.
 */
package unnamed;

import com.selrovel.protocol.android.lwp.SlaverConnection;
import com.selrovel.protocol.android.lwp.SlaverExtConnection;
import com.selrovel.protocol.android.lwp.Transmission;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConnectionPool {
    /**
     * Guards connectionsByType and idleConnections. Because it is static, every pool instance
     * shares this one monitor. The pending queue is guarded by its own monitor instead.
     */
    public static final Object LOCK = new Object();

    /**
     * Static, so one queue serves every pool. Insertion order is kept, which lets
     * releaseConnection pick the oldest waiting call of a type. Adding a call that is already
     * queued changes nothing.
     */
    public static final LinkedHashSet<RpcCall> pendingTasks = new LinkedHashSet<RpcCall>();

    /**
     * Holds the connections currently bound to each channel type. acquire creates an entry the
     * first time a type is requested. Every read and write of this map in the class happens under
     * LOCK.
     */
    public final HashMap<Integer, CopyOnWriteArrayList<SlaverConnection>> connectionsByType = new HashMap<Integer, CopyOnWriteArrayList<SlaverConnection>>();
    /**
     * Holds connections that have no type. releaseConnection fills this set and acquire drains it.
     */
    public final HashSet<SlaverConnection> idleConnections = new HashSet<SlaverConnection>();

    public TaskScheduler2 callbackExecutor;
    public TaskScheduler2 sendExecutor;

    public LwpExtension clientConfig;
    public RouteSelector authInfo;
    public Transmission messageHandler;

    public ConnectionPool(LwpExtension config, RouteSelector listener, TaskScheduler2 callbackExecutor,
                          Transmission messageHandler, TaskScheduler2 sendExecutor) {
        this.callbackExecutor = callbackExecutor;
        this.sendExecutor = sendExecutor;
        this.clientConfig = config;
        this.authInfo = listener;
        this.messageHandler = messageHandler;
    }

    /**
     * Returns false for a null call or for a call that is already queued. The logged size is the
     * size before the add.
     */
    public static boolean addPending(RpcCall task) {
        if (task == null) {
            return false;
        }
        synchronized (pendingTasks) {
            Logger9.logInfoFormat("[slaverPool] add pending type=%d, size %d ", task.getChannelType().type,
                    pendingTasks.size());
            return pendingTasks.add(task);
        }
    }

    /**
     * The log line runs outside the lock. releaseConnection calls this method while it already
     * holds pendingTasks, which works because Java monitors are reentrant.
     */
    public static boolean removePending(RpcCall task) {
        if (task == null) {
            return false;
        }
        Logger9.logInfoFormat("[slaverPool] remove pending type=%d", task.getChannelType().type);
        synchronized (pendingTasks) {
            return pendingTasks.remove(task);
        }
    }

    /**
     * Returns null when the type's list has reached maxConnections; for example, with a limit of 2
     * and two bound connections the call gets null. With a limit of 0 every call returns null, but
     * an empty list is still stored for that type.
     */
    public SlaverConnection acquire(RpcCall.ChannelType2 listener) {
        SlaverConnection conn = null;
        int channelType = listener.type;
        synchronized (LOCK) {
            CopyOnWriteArrayList<SlaverConnection> list = connectionsByType.get(channelType);
            if (list == null) {
                list = new CopyOnWriteArrayList<SlaverConnection>();
                connectionsByType.put(channelType, list);
            }

            if (list.size() >= listener.maxConnections) {
                Logger9.logInfoMessage("[slaverPool] acquire null, reach limit " + list.size() + ", type=" + channelType);
                return null;
            }

            // Idle connections are reused before a new one is created. HashSet iteration gives no
            // particular order, so any idle connection may be picked.
            if (idleConnections.isEmpty()) {
                conn = createConnection();
                // Only newly created connections get a ReceiverListener. A reused connection keeps
                // the listener it got when it was created.
                conn.connectionListener = new ReceiverListener();
                Logger9.logInfoFormat("[slaverPool] acquire new conn type=%d >> %s", channelType, conn.getConnectionId());
            } else {
                conn = idleConnections.iterator().next();
                idleConnections.remove(conn);
                Logger9.logInfoFormat("[slaverPool] acquire idle conn type=%d >> %s", channelType, conn.getConnectionId());
            }
            // releaseConnection reads this listener to find which list to remove the connection
            // from. It must therefore be set to the same type that the connection is added under.
            conn.setListener(listener);
            list.add(conn);
        }
        return conn;
    }

    /**
     * Registers the same callback under the same request id on every bound connection; idle
     * connections are not included. Does nothing while no connection is bound.
     */
    public void authenticate(final String requestId, final ResultCallback6<ZipRequest> callback) {
        List<SlaverConnection> connections = copyConnections(connectionsByType);
        if (connections == null || connections.isEmpty()) {
            return;
        }
        Logger9.logInfoMessage("[slaverPool] auth");
        for (SlaverConnection conn : connections) {
            conn.registerStreamCallback(requestId, callback);
        }
    }

    /**
     * Idle connections are notified first, then bound ones. Each bound connection is notified and
     * then released, which moves it to idle and may send a queued call of its type.
     */
    public void closeAll(final IOException e) {
        Logger9.logInfoMessage("[slaverPool] close");
        //copy
        HashSet<SlaverConnection> list = null;
        synchronized (LOCK) {
            // A copy is taken so the callbacks below run without holding LOCK.
            list = new HashSet<SlaverConnection>(idleConnections);
        }
        for (SlaverConnection conn : list) {
            conn.onResetFailed(e);
        }
        List<SlaverConnection> connections = copyConnections(connectionsByType);
        if (connections == null || connections.isEmpty()) {
            return;
        }
        for (SlaverConnection conn : connections) {
            conn.onResetFailed(e);
            releaseConnection(conn);
        }
    }

    /**
     * All callers pass the field that this parameter shadows. Returns null only when the map is
     * empty. When the map has entries whose lists are all empty, it returns an empty list instead.
     * The flattened order follows HashMap iteration order.
     */
    public List<SlaverConnection> copyConnections(HashMap<Integer, CopyOnWriteArrayList<SlaverConnection>> connectionsByType) {
        synchronized (LOCK) {
            if (connectionsByType == null || connectionsByType.isEmpty()) {
                return null;
            }
            List<SlaverConnection> connections = new ArrayList<SlaverConnection>(4);

            for (List<SlaverConnection> list : connectionsByType.values()) {
                if (list == null) {
                    continue;
                }
                connections.addAll(list);
            }
            return connections;
        }
    }

    public void connectAll() {
        List<SlaverConnection> connections = copyConnections(connectionsByType);
        if (connections == null || connections.isEmpty()) {
            return;
        }
        Logger9.logInfoMessage("[slaverPool] connect");
        for (SlaverConnection conn : connections) {
            // Only bound connections are asked to reconnect.
            conn.requestReconnect();
        }
    }

    /**
     * Each new connection receives this pool together with the pool's shared config, executors and
     * message handler.
     */
    public SlaverConnection createConnection() {
        return new SlaverExtConnection(this.clientConfig, this.authInfo, this.callbackExecutor,
                this.messageHandler, this, this.sendExecutor);
    }

    /**
     * Works like authenticate, but registers the callback through registerRpcCallback.
     */
    public void deviceAuthenticate(String requestId, final ResultCallback6<ZipRequest> callback) {
        List<SlaverConnection> connections = copyConnections(connectionsByType);
        if (connections == null || connections.isEmpty()) {
            return;
        }
        Logger9.logInfoMessage("[slaverPool] deviceAuth");
        for (SlaverConnection conn : connections) {
            conn.registerRpcCallback(requestId, callback);
        }
    }

    public List<SlaverConnection> getConnections() {
        return copyConnections(connectionsByType);
    }

    /**
     * Returns true when no type has ever been acquired, and also when every list is empty. Returns
     * false at the first bound connection that is not healthy. Idle connections are not checked.
     */
    public boolean isAllReady() {
        synchronized (LOCK) {
            if (connectionsByType.isEmpty()) {
                return true;
            }

            for (CopyOnWriteArrayList<SlaverConnection> list : connectionsByType.values()) {
                for (SlaverConnection conn : list) {
                    if (!conn.isConnectionHealthy()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public void onNetworkChange(ConnectionState.NetworkInfo2 state) {
        List<SlaverConnection> connections = copyConnections(connectionsByType);
        if (connections == null || connections.isEmpty()) {
            return;
        }
        Logger9.logInfoMessage("[slaverPool] network changed");
        for (SlaverConnection conn : connections) {
            // Every bound connection receives the same state object; idle connections are skipped.
            conn.setNetworkState(state);
        }
    }

    /**
     * A connection with no listener is treated as DEFAULT. Re-releasing an idle connection
     * therefore only touches the DEFAULT list and re-adds the connection to the idle set, where
     * the duplicate has no effect.
     */
    public void releaseConnection(SlaverConnection conn) {
        if (conn == null) {
            return;
        }

        RpcCall call = null;

        RpcCall.ChannelType2 listener = conn.getListener();
        if (listener == null) {
            listener = RpcCall.ChannelType2.DEFAULT;
        }

        synchronized (LOCK) {
            Logger9.logInfoFormat("[slaverPool] release conn type=%d >> %s", listener.type, conn.getConnectionId());
            List<SlaverConnection> list = connectionsByType.get(listener.type);
            if (list != null) {
                list.remove(conn);
            }
            conn.setListener(null);
            idleConnections.add(conn);
        }
        synchronized (pendingTasks) {
            for (RpcCall task : pendingTasks) {
                // Compares by reference, so only a call whose channel type is this exact listener
                // object matches.
                if (task.getChannelType() == listener) {
                    Logger9.logInfoFormat("[slaverPool] release conn & send >> %s", conn.getConnectionId());
                    call = task;
                    break;
                }
            }
            if (call != null) {
                removePending(call);
            }
        }
        // The call is sent only after both locks are released, so sending never holds LOCK or
        // pendingTasks.
        if (call != null) {
            call.prepareSend();
            call.send();
        }
    }

    public void reset(final IOException e) {
        Logger9.logInfoMessage("[slaverPool] reset");
        // When the multi-process switch is on, sessions are reset; otherwise connections are
        // closed. In both paths each bound connection is released first, and those releases may
        // already send queued calls.
        if (LwpSwitch.isSupportMultiProcessEnable()) {
            failConnections(e);
        } else {
            closeAll(e);
        }
        // Clearing after the releases drops every connection reference, including the idle ones
        // just added. Any calls still queued are discarded without being sent.
        synchronized (LOCK) {
            connectionsByType.clear();
            idleConnections.clear();
        }
        synchronized (pendingTasks) {
            pendingTasks.clear();
        }
    }

    /**
     * Follows the same steps as closeAll but calls resetSession instead of onResetFailed.
     */
    public final void failConnections(final IOException e) {
        //copy
        HashSet<SlaverConnection> list = null;
        synchronized (LOCK) {
            list = new HashSet<SlaverConnection>(idleConnections);
        }
        for (SlaverConnection conn : list) {
            conn.resetSession(e);
        }
        List<SlaverConnection> connections = copyConnections(connectionsByType);
        if (connections == null || connections.isEmpty()) {
            return;
        }
        for (SlaverConnection conn : connections) {
            conn.resetSession(e);
            releaseConnection(conn);
        }
    }

    /**
     * The flag is ignored.
     */
    public void setSilent(boolean silent) {
    }

    /**
     * Attached only to connections created in acquire. Only onDetected is overridden, and it
     * forwards each detection result to the shared message handler.
     */
    public class ReceiverListener extends ConnectionListener.EmptyConnectionListener {
        @Override
        public void onDetected(ConnectionListener.DetectionResult result) {
            messageHandler.postRequestReport(result);
        }
    }
}
