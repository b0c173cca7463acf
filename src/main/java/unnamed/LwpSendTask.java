package unnamed;

import com.selrovel.protocol.android.lwp.Connection;
import com.selrovel.protocol.android.lwp.LwpConnection;
import com.selrovel.protocol.android.lwp.LwpConnectionManager;

import java.io.IOException;
import java.net.URI;
import java.util.HashSet;
import java.util.Set;

/**
 * A backup copy of long-link requests on a link of its own (BackupProxyManager's parallel LWP
 * sends): it connects to its URI (setUri, else the route selector's master address), authenticates
 * with the account's token, sends the copies and hands each answer, marked as a backup answer, to
 * the primary manager (connectionListener), which matches it to the waiting request and answers
 * the caller once. A failed link reports the copies failed (reason 5) to the reporter; the proxy
 * ends a task with onResetFailed.
 */
public class LwpSendTask extends LwpConnectionManager implements RequestCallback2 {
    /** The primary manager that takes the answers (BackupProxyManager and the manager set it). */
    public LwpConnection.ConnectionListener connectionListener;
    public URI uri;
    public RequestListener2 reporter;
    public final boolean useQuic;
    public final Set<String> sentIds = new HashSet<>();

    public LwpSendTask(LwpExtension context, RouteSelector routeSelector, TaskScheduler2 scheduler,
                       TaskScheduler2 ioScheduler) {
        this(context, routeSelector, scheduler, ioScheduler, false);
    }

    protected LwpSendTask(LwpExtension context, RouteSelector routeSelector, TaskScheduler2 scheduler,
                          TaskScheduler2 ioScheduler, boolean useQuic) {
        super(scheduler, routeSelector, context, ioScheduler);
        this.useQuic = useQuic;
    }

    public void setUri(URI uri) {
        this.uri = uri;
    }

    public void setReporter(RequestListener2 reporter) {
        this.reporter = reporter;
    }

    @Override
    public void setListener(LwpConnection.ConnectionListener listener) {
        this.connectionListener = listener;
    }

    @Override
    public synchronized void sendRequest(Message2 request) {
        if (request == null) {
            return;
        }
        sentIds.add(request.getId());
        requestQueue.add(request);
        requestReconnect();
        if (connection != null) {
            connection.disconnect();
        }
    }

    @Override
    public void sendRequest(Message2 request, boolean quic) {
        sendRequest(request);
    }

    /** The address the copies go to: the set one, the route selector's master, or the extension's QUIC one. */
    public URI getTarget() {
        if (uri != null) {
            return uri;
        }
        return connectionManager != null ? connectionManager.getUri(RouteRole.MASTER) : connectionCallbacks.getQuicUri();
    }

    @Override
    public synchronized void requestReconnect() {
        if (connection != null) {
            return;
        }
        URI target = getTarget();
        if (target == null) {
            onResetFailed(new IOException("no backup address"));
            return;
        }
        connection = new LwpConnection(taskScheduler, new HeaderCache(connectionCallbacks), 40968, false, false, false,
                null, null, connectionCallbacks, localTaskScheduler, null, useQuic);
        connection.addListener(this);
        LwpLogger.logInfoTaggedFormat(getLogContext(), "[backup] %s to %s", connection.toString(), target);
        connection.connect(target);
    }

    /** The link is up: it authenticates with the account's token before the copies go. */
    @Override
    public void onClosed(Connection conn) {
        super.onClosed(conn);
        String token = connectionCallbacks.getAccessToken2();
        if (conn == connection && token != null) {
            connection.authWithToken(token, new ResultCallback6<ZipRequest>() {
                @Override
                public void onResult(ZipRequest result) {
                    LwpLogger.logInfoTaggedFormat(getLogContext(), "[backup] auth %s", result.getRouteCode());
                }
            });
        }
    }

    @Override
    public Message2 pollNextRequest(LwpConnection conn, long timeSpan) {
        int reg = conn.getRegStatusCode();
        return reg == 2 || reg == 3 ? requestQueue.poll() : null;
    }

    /** An answer to a copy goes to the primary manager as a backup answer; the rest is not this link's. */
    @Override
    public void onReceive(LwpConnection conn, Message2 message) {
        String id = message.getId();
        boolean ours;
        synchronized (this) {
            ours = message instanceof ZipRequest && sentIds.remove(id);
        }
        if (!ours) {
            return;
        }
        message.lookupHandle(RequestCallback2.BACKUP_RESPONSE).set(Boolean.TRUE);
        message.lookupHandle(RequestCallback2.BACKUP_COUNT).set(1);
        LwpConnection.ConnectionListener primary = connectionListener;
        if (primary != null) {
            primary.onReceive(conn, message);
        }
    }

    @Override
    public synchronized void onConnectFailed(Connection conn, Throwable cause) {
        if (conn == connection) {
            fail(cause);
        }
    }

    @Override
    public synchronized void onError(Connection conn, Throwable cause) {
        if (conn == connection) {
            fail(cause);
        }
    }

    public final void fail(Throwable cause) {
        LwpLogger.logWarnTaggedFormat(getLogContext(), "[backup] link failed %s", cause);
        if (reporter != null) {
            for (String id : sentIds) {
                reporter.onBackupFailed(id, 5);
            }
        }
        onResetFailed(cause instanceof IOException ? (IOException) cause : new IOException(cause));
    }

    @Override
    public synchronized void onResetFailed(IOException cause) {
        requestQueue.clear();
        sentIds.clear();
        LwpConnection current = connection;
        connection = null;
        if (current != null) {
            current.removeListener(this);
            current.fail(cause);
        }
    }

    @Override
    public boolean isBackupAllowed() {
        return false;
    }

    @Override
    public boolean isPrimaryEnabled() {
        return false;
    }

    @Override
    public void registerRpcCallback(String token, ResultCallback6<ZipRequest> callback) {
        if (connection != null) {
            connection.authWithDevToken(token, callback);
        }
    }

    @Override
    public void registerStreamCallback(String token, ResultCallback6<ZipRequest> callback) {
        if (connection != null) {
            connection.authWithToken(token, callback);
        }
    }

    @Override
    public void onPingTimeout(Connection conn) {
        conn.fail(new IOException("backup ping timeout"));
    }

    @Override
    public void onDeviceAuthFailed(Connection conn) {
        LwpLogger.logWarnTaggedFormat(getLogContext(), "[backup] device auth failed %s", conn);
    }

    @Override
    public void onHeartbeat(Connection conn) {
    }

    @Override
    public Transport2.LogContext getLogContext() {
        if (logSource == null) {
            logSource = new Transport2.LogContext(useQuic ? "[backup-quic] " : "[backup-lwp] ");
        }
        return logSource;
    }
}
