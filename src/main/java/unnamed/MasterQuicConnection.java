/*
 * Master connection manager on port 40996 that defers to the base class whenever
 * isPrimaryEnabled() is true and otherwise runs a reduced mode. In that mode responses are marked
 * as local replies with a status and handed to the one registered ConnectionListener. Requests are
 * polled from requestQueue only on a connected, registered connection, pending-request retries are
 * skipped, and local-reply timeouts are only logged. reconnect holds back non-forced reconnects
 * while the keep-alive timer is retreated.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;

import com.selrovel.protocol.android.lwp.Connection;
import com.selrovel.protocol.android.lwp.LwpConnection;
import com.selrovel.protocol.android.lwp.MasterExtConnectionManager;
import com.selrovel.protocol.android.lwp.ConnectionBuilder;

public class MasterQuicConnection extends MasterExtConnectionManager implements RequestCallback2 {

    /**
     * elapsedRealtime of the last reconnect request; 0 until the first one, which keeps the
     * throttle off.
     */
    public long lastReconnectTime = 0L;

    /**
     * Set through setListener; while it is null, responses in reduced mode are marked and then
     * dropped.
     */
    public LwpConnection.ConnectionListener listener;

    public MasterQuicConnection(LwpExtension config, RouteSelector listener, TaskScheduler2 connScheduler, Context context, PendingIntent keepAliveSchedule, TaskScheduler2 keepAliveScheduler, PendingIntent keepAliveIntent) {
        super(config, listener, connScheduler, context, keepAliveSchedule, keepAliveScheduler, keepAliveIntent);
    }

    @Override
    public void deliverResponse(LwpConnection connection, ApiRequest request, ZipRequest ZipRequest) {
        if (this.isPrimaryEnabled()) {
            super.deliverResponse(connection, request, ZipRequest);
        } else {
            LwpLogger.logInfoTaggedFormat(this.getLogContext(), "[master-quic] recv resp %s", new Object[]{request.getRouteCode()});
            // Both headers are set before the listener sees the response, so it arrives flagged as
            // a local reply with status 5.
            ZipRequest.lookupHandle(RequestCallback2.HEADER_LOCAL_REPLY).set(true);
            ZipRequest.lookupHandle(RequestCallback2.HEADER_STATUS_CODE).set(5);
            LwpConnection.ConnectionListener currentListener = this.listener;
            if (currentListener != null) {
                currentListener.onReceive(connection, ZipRequest);
            }

        }
    }

    @Override
    public Message2 pollNextRequest(LwpConnection connection, long timeout) {
        if (this.isPrimaryEnabled()) {
            return super.pollNextRequest(connection, timeout);
        }
        Message2 packet;
        try {
            // Any exception while polling is logged and treated as no message.
            packet = this.pollMessage(connection);
        } catch (Exception e) {
            LwpLogger.logErrorTaggedThrowable(this.getLogContext(), "[master-quic] poll message error", e);
            packet = null;
        }
        // When LwpSwitch.isTranIdOpt() is true, a polled ApiRequest has its id generator released
        // before it is returned.
        if (packet instanceof ApiRequest && LwpSwitch.isTranIdOpt()) {
            IdGenerator gen = packet.getIdGenerator();
            if (gen != null) {
                gen.release();
            }
        }
        return packet;
    }

    @Override
    public synchronized void retryPendingRequests(LwpConnection connection) {
        // Without primary mode, pending requests are not retried at all.
        if (this.isPrimaryEnabled()) {
            super.retryPendingRequests(connection);
        }

    }

    @Override
    public Transport2.LogContext getLogContext() {
        // Created on first use and reused afterwards.
        if (this.logSource == null) {
            this.logSource = new Transport2.LogContext("[40996-quic] ");
        }

        return this.logSource;
    }

    @Override
    public int getMasterPort() {
        return 40996;
    }

    public synchronized void reconnect(boolean force) {
        if (!force) {
            ConnectionBuilder.RetreatState retreatPolicy = this.keepAliveTimer;
            // The throttle applies only to non-forced calls with a retreated timer and an earlier
            // reconnect; a call 30000 ms after the last is cancelled, one after 60000 ms goes
            // ahead.
            if (retreatPolicy != null && retreatPolicy.isRetreated() && this.lastReconnectTime > 0L) {
                long elapsed = SystemClock.elapsedRealtime() - this.lastReconnectTime;
                if (elapsed < 60000L) {
                    LwpLogger.logInfoTaggedFormat(this.getLogContext(), "Conn build cancel with %d in conn-retreating", new Object[]{elapsed});
                    return;
                }
            }
        }

        // Recorded for forced calls too, so the next non-forced call measures from this attempt.
        this.lastReconnectTime = SystemClock.elapsedRealtime();
        super.requestReconnect();
    }

    public final Message2 pollMessage(LwpConnection connection) {
        // Polling needs a CONNECTED state and a registration status code of 2 or 3; otherwise it
        // logs and returns null without touching the queue.
        if (connection.getState() != Connection.ConnectionState.CONNECTED) {
            LwpLogger.logInfoTaggedFormat(this.getLogContext(), "[master-quic] poll not connected >> %s", new Object[]{connection.toString()});
            return null;
        } else if (connection.getRegStatusCode() != 2 && connection.getRegStatusCode() != 3) {
            LwpLogger.logInfoTaggedFormat(this.getLogContext(), "[master-quic] poll not auth >> %s", new Object[]{connection.toString()});
            return null;
        } else {
            // poll removes the head of the queue, so each message is handed out once.
            Message2 bp = this.requestQueue.poll();
            if (bp == null) {
                return null;
            } else {
                LwpLogger.logInfoTaggedFormat(this.getLogContext(), "[master-quic] poll message >> %s, send %s", new Object[]{connection.getSessionKey(), bp.describe()});
                return bp;
            }
        }
    }

    @Override
    public synchronized void sendRequest(Message2 message) {
        // Delegates to the two-argument overload, which ignores the flag.
        this.sendRequest(message, false);
    }

    @Override
    public void sendRequest(Message2 message, boolean flag) {
        // A null message is dropped without logging.
        if (message != null) {
            super.sendRequest(message);
        }
    }

    @Override
    public void setListener(LwpConnection.ConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void deliverLocalReply(ApiRequest apiRequest, ZipRequest ZipRequest) {
        // In reduced mode the timed-out request only gets a log line; no reply is delivered.
        if (this.isPrimaryEnabled()) {
            super.deliverLocalReply(apiRequest, ZipRequest);
        } else {
            LwpLogger.logInfoTaggedFormat(this.getLogContext(), "[master-quic] local resp timeout %s", new Object[]{apiRequest.getRouteCode()});
        }

    }
}
