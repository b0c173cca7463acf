/*
 * Adapts a QUIC long link to the connection and data-channel interfaces. The constructor takes the
 * link and registers this object as its delegate; connect sets host, port and channel type and
 * starts the link, and the link's events come back through onConnecting, onConnected,
 * onConnectFailed, onDisconnected and onReadData. These update the volatile mStatus and notify the
 * listeners in the copy-on-write list. callbackRunner, passed in, runs notifications and the
 * connect timeout; workRunner, created here, closes and resets the link and is shut down by
 * resetConnection. An error stored by fail replaces the reason built from the link's error result,
 * and onConnecting, onDisconnected and onReadData return early once CLOSED.
 */
package unnamed;

import android.text.TextUtils;

import com.dingtalk.quic.longlink.ErrorResultOpen;
import com.dingtalk.quic.longlink.MultiChannelTypeOpen;
import com.dingtalk.quic.longlink.QuicLongLinkConfigurationOpen;
import com.dingtalk.quic.longlink.QuicLongLinkDelegateOpen;
import com.dingtalk.quic.longlink.QuicLongLinkOpen;
import com.dingtalk.quic.longlink.RequestPriorityOpen;
import com.selrovel.protocol.android.lwp.Connection;
import com.selrovel.protocol.android.lwp.Connection.ConnectionListener;
import com.selrovel.protocol.android.lwp.Connection.ConnectionState;

import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.TaskScheduler2.Task;

public class QuicConnection implements DataChannel2, QuicLongLinkDelegateOpen, Transport2 {

    /**
     * Volatile, so a state written by one thread is seen at once by others; connect proceeds only
     * from INIT or CONNECTFAILED, and CLOSED makes send and writeToChannel drop data.
     */
    public volatile Connection.ConnectionState mStatus;
    public Transport2.LogContext listener;
    /**
     * Copy-on-write, so listeners can be added or removed while a notification loop iterates its
     * snapshot without ConcurrentModificationException.
     */
    public List<Connection.ConnectionListener> connections = new CopyOnWriteArrayList<Connection.ConnectionListener>();
    public int mId;
    /**
     * Taken from QuicLongLinkOpen.getQuicLongLink in the constructor.
     */
    public QuicLongLinkOpen mQuicLink;
    /**
     * Set by fail; when present it is reported to listeners instead of a reason built from the
     * link's error result.
     */
    public Throwable error;

    /**
     * Runs listener notifications and the connect timeout.
     */
    public TaskScheduler2 callbackRunner;
    /**
     * Runs link close and reset; resetConnection shuts it down.
     */
    public TaskScheduler2 workRunner;
    /**
     * Until connect stores a target, this holds a URI parsed from the text null, which is what
     * getUri returns.
     */
    public URI uri;

    public QuicConnection(int id, TaskScheduler2 timer) {
        this.mId = id;
        this.callbackRunner = timer;

        workRunner = new NamedThreadExecutor(MessageFormat2.format("quic-manager", id));
        timeoutTask = new TimeoutTask();
        writeTask = new WriteTask();

        mQuicLink = QuicLongLinkOpen.getQuicLongLink();
        // Registers this object as the link's delegate, the route by which link events reach it.
        mQuicLink.setDelegate(this);

        try {
            uri = new URI("null");
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        mStatus = Connection.ConnectionState.INIT;
    }


    /**
     * The given context is what every log call here receives through getLogContext.
     */
    public void setListener(Transport2.LogContext listener) {
        this.listener = listener;
    }

    @Override
    public String getSessionKey() {
        // The link id serves as the session key; null only when no link is held.
        if (mQuicLink != null) {
            return mQuicLink.linkId();
        }
        return null;
    }

    @Override
    public ConnectionState getState() {
        return mStatus;
    }

    @Override
    public void connect(URI uri) {
        // Only an idle or failed connection may start connecting; calls in any other state, or
        // with a null uri, do nothing.
        if (mStatus == ConnectionState.INIT || mStatus == ConnectionState.CONNECTFAILED) {
            if (uri != null) {

                // Returns without notifying listeners when the LwpManager has no connection.
                if (LwpManager.getInstance().getLwpConnection() == null) {
                    LwpLogger.logWarnTagged(getLogContext(), "[quic] transmission is null and return");
                    return;
                }

                // With auto-reconnect off, no link connect is attempted: listeners get
                // onConnectFailed with STOP, and the timeout task, whose run calls fail, is
                // scheduled with its delay cut from 15 s to 2 s.
                if (!LwpManager.getInstance().getLwpConnection().isAutoReconnect()) {
                    LwpLogger.logWarnTagged(getLogContext(), "[quic] connect req disabled and return");
                    callbackRunner.scheduleNow(new TaskScheduler2.Task("quic-connect-pause") {
                        @Override
                        public void run() {
                            for (Connection.ConnectionListener listener : connections) {
                                if (listener == null) {
                                    continue;
                                }
                                listener.onConnectFailed(QuicConnection.this, Connection.STOP);
                            }
                        }
                    });
                    timeoutTask.setDelay(2*1000);
                    callbackRunner.scheduleNow(timeoutTask);
                    return;
                }

                // Stored only once the checks pass, so a refused call leaves getUri unchanged.
                this.uri = uri;

                QuicLongLinkConfigurationOpen configurationOpen = QuicLongLinkConfigurationOpen.getQuicLongLinkConfiguration();
                String host = uri.getHost();
                // strip the brackets around an IPv6 literal
                if (host != null && host.length() > 2 && host.startsWith("[") && host.endsWith("]")) {
                    // The length check leaves a bare "[]" untouched.
                    host = Substrings.trimEnds(host, 1, 1);
                }
                configurationOpen.setHost(host);
                configurationOpen.setPort(uri.getPort());
                configurationOpen.setChannelType(MultiChannelTypeOpen.KMULTICHANNELDEFAULT);
                LwpConnLog.logConnect(getLogContext(), this.uri);
                try {
                    mQuicLink.connect(configurationOpen);
                } catch (Throwable throwable) {
                    LwpLogger.logInfoTaggedFormat(getLogContext(), "Connect exp: %s", throwable.getMessage());
                    // A throwing connect becomes an asynchronous failure on the callback runner,
                    // so listeners hear it like a failure reported by the link; the throwable's
                    // own message is only logged.
                    callbackRunner.scheduleNow(new TaskScheduler2.Task("quic-connect-exp") {
                        @Override
                        public void run() {
                            ErrorResultOpen errorResultOpen = new ErrorResultOpen();
                            errorResultOpen.reason = "Long link connectNative exception";
                            onConnectFailed(null, errorResultOpen);
                        }
                    });
                }
            }
        }
    }

    @Override
    public Socket getSocket() {
        return null;
    }

    @Override
    public Transport2.LogContext getLogContext() {
        return listener;
    }

    @Override
    public void removeListener(ConnectionListener listener) {
        // Removes a single occurrence, so a listener added twice stays registered once.
        if (listener == null) {
            return;
        }
        connections.remove(listener);
    }

    @Override
    public URI getUri() {
        return uri;
    }

    @Override
    public void disconnect() {
        workRunner.postAtFront(writeTask);
        workRunner.scheduleNow(writeTask);
    }

    @Override
    public void send(ByteBuffer buff, boolean priority)  {
        // Dropped silently for a null buffer or a closed connection; the priority flag picks
        // immediate or normal request priority.
        if (buff != null && mStatus != ConnectionState.CLOSED) {
            LwpLogger.logInfoTagged(getLogContext(), "[quic] write data " + priority);
            mQuicLink.writeRequest1(buff.array(), buff.remaining(), priority ? RequestPriorityOpen.KPRIORITYIMMEDIATE :
                    RequestPriorityOpen.KPRIORITYNORMAL);
        }
    }

    @Override
    public void finalize() throws Throwable {
        LwpLogger.logInfoTagged(getLogContext(), "[quic] conn finalize");
        // When the object is collected, the work runner is shut down directly without scheduling a
        // link reset.
        resetConnection(false);
        super.finalize();
    }

    @Override
    public void fail(Throwable throwable) {
        // Ignored once closed; otherwise the throwable is kept for the next failure or disconnect
        // report and the link is closed on the work runner.
        if (mStatus == ConnectionState.CLOSED) {
            return;
        }
        error = throwable;
        workRunner.scheduleNow(new TaskScheduler2.Task("quic-close") {
            @Override
            public void run() {
                if (mQuicLink != null) {
                    mQuicLink.close();
                }
            }
        });
    }


    public void onConnectFailed(String linkId, final ErrorResultOpen errorResultOpen) {
        // CONNECTFAILED lets a later connect call run again.
        mStatus = ConnectionState.CONNECTFAILED;
        LwpConnLog.logConnectFailed(getLogContext(), this, errorResultOpen);
        Throwable t = error;
        callbackRunner.postAtFront(timeoutTask);
        // Without a stored error, the link's reason is used, or, when that is empty, a message
        // built from its status and code.
        if (t == null) {
            String reason = errorResultOpen.getReason();
            if (TextUtils.isEmpty(reason)) {
                reason = StringUtils2.concat("Connect fail ", String.valueOf(errorResultOpen.getStatus()), ",", errorResultOpen.getCode());
            }
            t = new Throwable(reason);
        }

        for (ConnectionListener listener: connections) {
            if (listener != null) {
                listener.onConnectFailed(this, t);
            }
        }

        // Schedules a link reset on the work runner, which then shuts that runner down.
        resetConnection(true);

    }

    @Override
    public void addListener(ConnectionListener listener) {
        // Null listeners are ignored; the list accepts duplicates, so a listener added twice is
        // notified twice.
        if (listener == null) {
            return;
        }
        connections.add(listener);
    }

    /**
     * Unlike onDisconnected, this runs even when the state is already CLOSED and overwrites it
     * with CONNECTED.
     */
    public void  onConnected(String linkId) {
        mStatus = ConnectionState.CONNECTED;
        LwpConnLog.logConnected(getLogContext(), this);

        callbackRunner.postAtFront(timeoutTask);

        for (ConnectionListener listener: connections) {
            if (listener != null  && mStatus != ConnectionState.CLOSED) {
                listener.onClosed(this);
            }
        }

    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // Reads mStatus.code, so mStatus must be non-null; the constructor sets it to INIT.
        stringBuilder.append("[").append(getSessionKey()).append(" mStatus:").
                append(mStatus.code).append(" ");
        if (mQuicLink != null) {
            stringBuilder.append(mQuicLink.linkInfo());
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    public void onDisconnected(String linkId, ErrorResultOpen errorResultOpen) {
        // A repeated disconnect is ignored while the state is still CLOSED.
        if (mStatus == ConnectionState.CLOSED) {
            return;
        }
        mStatus = ConnectionState.CLOSED;

        LwpConnLog.logDisconnect(getLogContext(), errorResultOpen);

        // Same reason rule as onConnectFailed: a stored error wins, then the link's reason, then a
        // message from status and code.
        Throwable t = error;

        if (t == null) {
            String reason = errorResultOpen.getReason();
            if (TextUtils.isEmpty(reason)) {
                reason = StringUtils2.concat("Connection disconnect ", String.valueOf(errorResultOpen.getStatus()), ",", errorResultOpen.getCode());
            }
            t = new Throwable(reason);
        }

        for (ConnectionListener listener : connections) {
            if (listener != null) {
                listener.onError(this, t);
            }
        }

        resetConnection(true);
    }

    public void  onConnecting(String linkId) {
        // Ignored once closed; otherwise the state moves to CONNECTING before listeners are
        // notified.
        if (mStatus == ConnectionState.CLOSED) {
            return;
        }
        mStatus = ConnectionState.CONNECTING;
        LwpConnLog.logConnecting(getLogContext());
        for (ConnectionListener listener : connections) {
            if (listener != null) {
                listener.onDisconnected(this);
            }
        }
    }

    /**
     * 4 KiB buffer reused across reads; onReadData delivers incoming data through it in chunks of
     * at most its capacity.
     */
    public ByteBuffer readBuffer = ByteBuffer.allocate(4 * 1024);
    public void onReadData(String linkId, String id, byte[] dataBuffer, long dataSize) {
        if (mStatus == ConnectionState.CLOSED) {
            return;
        }
        // Null data or a non-positive size marks the end of reading on the route rather than an
        // empty chunk.
        if (dataBuffer != null && dataSize > 0) {
            LwpLogger.logInfoTaggedFormat(getLogContext(), "[quic] read from %s (%s) size %d", linkId, id, dataSize);
            try {
                ((Buffer) readBuffer).clear();

                // Worked example: 10000 bytes with listeners that read everything arrive as chunks
                // of 4096, 4096 and 1808; position advances by each chunk and available becomes
                // what is left.
                long available = dataSize;
                int position = 0;
                // hand the data to listeners in chunks that fit into the read buffer
                do {
                    if (!readBuffer.hasRemaining()) {
                        // nothing was drained, so the unread bytes are dropped to make room
                        ((Buffer) readBuffer).clear();
                    }
                    // Caps each chunk at the buffer's free space, which also keeps the int cast
                    // below within range.
                    if (available > readBuffer.remaining()) {
                        available = readBuffer.remaining();
                    }

                    readBuffer.put(dataBuffer, position, (int) available);
                    ((Buffer) readBuffer).flip();
                    // Listeners read from the flipped buffer: an empty id goes to every listener
                    // as plain data, a non-empty id only to DataListener implementations, tagged
                    // with that id.
                    for (ConnectionListener connectionListener : connections) {
                        if (TextUtils.isEmpty(id)) {
                            if (connectionListener != null) {
                                connectionListener.onDataReceived(this, readBuffer);
                            }
                        } else {
                            if (connectionListener instanceof DataChannel2.DataListener) {
                                ((DataChannel2.DataListener) connectionListener).onData(id, this, readBuffer);
                            }
                        }
                    }
                    // compact keeps bytes a listener left unread at the front, so they are
                    // delivered again with the next chunk and shrink its room.
                    readBuffer.compact();
                    position += available;
                    available = dataSize - position;
                } while (available > 0);

            } catch (Exception e) {
                // Any exception stops delivery of the rest of this data and is only logged.
                LwpLogger.logErrorTaggedThrowable(getLogContext(), "[quic] read data exp: ", e);
            }
        } else {
            LwpLogger.logInfoTaggedFormat(getLogContext(), "[quic] read finish %s (%s)", linkId, id);
            // End of a named route notifies DataListeners with onRouteClosed; for an empty id only
            // the log line is written.
            for (ConnectionListener connectionListener : connections) {
                if (!TextUtils.isEmpty(id)) {
                    if (connectionListener instanceof DataChannel2.DataListener) {
                        ((DataChannel2.DataListener) connectionListener).onRouteClosed(id, this);
                    }
                }
            }
        }
    }


    @Override
    public void write(ByteBuffer buff) {
        // Plain writes always use normal priority.
        send(buff, false);
    }

    @Override
    public void writeToChannel(String linkId, ByteBuffer buff) {
        if (buff != null && mStatus != ConnectionState.CLOSED) {
            LwpLogger.logInfoTaggedFormat(getLogContext(), "[quic] write data to %s", linkId);
            // An empty link id sends on the main stream; otherwise the bytes go out as an ack on
            // that id.
            if (TextUtils.isEmpty(linkId)) {
                write(buff);
            } else {
                mQuicLink.writeAck(linkId, buff.array(), buff.remaining());
            }
        }
    }


    public class TimeoutTask extends  TaskScheduler2.Task {

        public TimeoutTask(){
            // 15 s default delay; connect shortens it to 2 s when auto-reconnect is off.
            super("quic-conn-timeout", 15 * 1000);
        }

        @Override
        public void run() {
            // Fails the connection with CONNECT_TIMEOUT, which fail ignores once the state is
            // CLOSED.
            fail(Connection.CONNECT_TIMEOUT);
        }
    }
    public Task timeoutTask;

    public class  WriteTask extends Task {

        public WriteTask() {
            super("quic-conn-write");
        }

        @Override
        public void run() {
            // Listeners hear onConnected only if the state is CONNECTED at the moment the task
            // runs.
            if (mStatus == ConnectionState.CONNECTED) {
                for (ConnectionListener listener : connections) {
                    if (listener != null) {
                        listener.onConnected(QuicConnection.this);
                    }
                }
            }
        }
    }
    public Task writeTask;

    private void resetConnection(boolean triggerReset) {
        TaskScheduler2  runner = workRunner;
        if (runner != null) {
            // true queues the reset and shutdown as one task on the work runner itself; false,
            // used from finalize, shuts the runner down at once without resetting the link.
            if (triggerReset) {
                runner.scheduleNow(new TaskScheduler2.Task("quic-reset") {
                    @Override
                    public void run() {
                        LwpLogger.logInfoTagged(getLogContext(), "[quic] conn reset");
                        if (mQuicLink != null) {
                            mQuicLink.reset();
                        }

                        // Shutdown comes after the link reset within the same task.
                        if (workRunner != null) {
                            workRunner.shutdown();
                        }
                    }
                });
            } else {
                runner.shutdown();
            }
        }

    }
}
