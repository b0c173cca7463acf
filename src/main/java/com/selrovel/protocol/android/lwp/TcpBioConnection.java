/*
 * Runs one blocking TCP socket on three executors: a manager executor that connects, closes and
 * raises writable events, a read executor that blocks on the socket input, and a write executor
 * that performs outgoing writes and hosts the connect timeout. The volatile state is the shared
 * gate. connect proceeds only from INIT or CONNECTFAILED, and reads and writes check the state
 * before touching the streams. fail moves the state to CLOSED, closes the socket and shuts all
 * three executors down. Listeners hear onDisconnected when an attempt starts, onClosed once
 * connected, onConnected for writable events, and onDataReceived, onConnectFailed or onError.
 */
package com.selrovel.protocol.android.lwp;

import android.net.TrafficStats;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.LwpLogger;
import unnamed.LwpManager;
import unnamed.NamedThreadExecutor;
import unnamed.TaskScheduler2;
import unnamed.TaskScheduler2.Task;
import unnamed.ThreadNames;
import unnamed.Transport2;
import unnamed.UrlUtil2;

/**
 * TCP BIO Connection.
 */
public class TcpBioConnection implements Connection, Transport2 {

    static final String TAG = "T_B";

    /**
     * Written by tasks on the manager executor and read from the read, write and calling threads,
     * so it is volatile, and each task rechecks it instead of relying on an earlier read.
     */
    public volatile ConnectionState state;
    // read thread
    public TaskScheduler2 readExecutor;
    // write thread
    public TaskScheduler2 writeExecutor;
    public TaskScheduler2 managerExecutor;

    /**
     * Copy-on-write, so tasks on any executor can iterate while listeners are added or removed;
     * addListener accepts null entries, and every notification loop skips them.
     */
    public List<ConnectionListener> listeners;
    public InetSocketAddress address;
    public URI uri;
    public Socket socket;
    public InputStream inputStream;
    public OutputStream outputStream;
    /**
     * One reusable timeout task: each connect call resets its delay and schedules it on the write
     * executor, and when it runs it closes the connection through fail.
     */
    public Task connectTimeoutTask;
    public String id;
    public Task writeTriggerTask;

    public Transport2.LogContext logContext;
    /**
     * TrafficStats tag applied on the connecting thread before the Socket is created; UNSUPPORTED
     * means no tagging.
     */
    public int statsTag = TrafficStats.UNSUPPORTED;

    /**
     * The tag names the three executor threads and also becomes the traffic-stats tag; uri starts
     * as the value parsed from "null", so getUri returns a non-null URI before the first connect.
     */
    public TcpBioConnection(int tag) {
        listeners = new CopyOnWriteArrayList<ConnectionListener>();
        id = generateId();
        statsTag = tag;
        state = ConnectionState.INIT;
        managerExecutor = new NamedThreadExecutor(ThreadNames.build("tcp_bio-manager", tag));
        readExecutor = new NamedThreadExecutor(
                ThreadNames.build("tcp_bio-read", tag));
        writeExecutor = new NamedThreadExecutor(
                ThreadNames.build("tcp_bio-write", tag));
        connectTimeoutTask = new ConnectTimeoutTask();
        writeTriggerTask = new WriteTriggerTask();
        try {
            uri = new URI("null");
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public URI getUri() {
        return uri;
    }

    public void setLogContext(Transport2.LogContext logContext) {
        this.logContext = logContext;
    }

    /**
     * Fills 16 random bytes, derives a name-based UUID from them and keeps its upper 64 bits as
     * unsigned hex; leading zeros are dropped, so a value whose top byte is zero prints as 14 hex
     * digits instead of 16.
     */
    public final String generateId() {
        Random random = new Random();
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return Long.toHexString(UUID.nameUUIDFromBytes(bytes)
                .getMostSignificantBits());
    }

    @Override
    public String getSessionKey() {
        return id;
    }

    @Override
    public Transport2.LogContext getLogContext() {
        return logContext;
    }

    @Override
    public void connect(final URI url) {
        // Any call while CONNECTING, CONNECTED or CLOSED is ignored without notice; a CLOSED
        // connection cannot be reused, also because fail has shut its executors down.
        if (state != Connection.ConnectionState.INIT && state != Connection.ConnectionState.CONNECTFAILED) {
            return;
        }
        // Without a link, nothing is scheduled, so no timeout task will later close this
        // connection.
        if (LwpManager.getInstance().getLwpConnection() == null) {
            LwpLogger.logWarnTagged(getLogContext(), "[io] transmission is null and return");
            return;
        }
        // With auto-reconnect off, listeners get onConnectFailed with STOP, and the timeout is
        // still armed with a 2000 ms delay, so the connection then closes itself through fail
        // instead of staying in INIT.
        if (!LwpManager.getInstance().getLwpConnection().isAutoReconnect()) {
            LwpLogger.logWarnTagged(getLogContext(), "bio connect req disabled and return");
            managerExecutor.scheduleNow(new Task("tcp-bio-connect-pause") {
                @Override
                public void run() {
                    for (ConnectionListener listener : listeners) {
                        if (listener == null) {
                            continue;
                        }
                        listener.onConnectFailed(TcpBioConnection.this, Connection.STOP);
                    }
                }
            });
            connectTimeoutTask.setDelay(2000L);
            writeExecutor.scheduleNow(connectTimeoutTask);
            return;
        }
        // create connect task
        Task connectTask = new Task("tcp_bio_connect") {
            @Override
            public void run() {
                // can't connect twice concurrently
                if (state != ConnectionState.INIT
                        && state != ConnectionState.CONNECTFAILED) {
                    return;
                }
                LwpLogger.logInfoTaggedFormat(getLogContext(), TAG + " Con start : %s", TcpBioConnection.this.toString());
                if(url != null) {
                    uri = url;
                    // CONNECTING is set before listeners are told through onDisconnected that the
                    // attempt has started.
                    state = ConnectionState.CONNECTING;
                    for (ConnectionListener listener : listeners) {
                        if (listener != null) {
                            listener.onDisconnected(TcpBioConnection.this);
                        }
                    }
                    // The tag applies to sockets created by the current thread, so it is set here
                    // on the connecting thread just before the Socket exists.
                    if (statsTag != TrafficStats.UNSUPPORTED) {
                        TrafficStats.setThreadStatsTag(statsTag);
                    }
                    try {
                        // uri.getPort() is -1 when the URI has no explicit port, which
                        // InetSocketAddress rejects with IllegalArgumentException; the catch below
                        // reports that as a connect failure.
                        address = new InetSocketAddress(
                                uri.getHost(),
                                uri.getPort());
                        socket = new Socket();
                        socket.setTcpNoDelay(true);
                        socket.setReceiveBufferSize(1024 * 1024);
                        socket.setSendBufferSize(1024 * 1024);
                        // Uses the same 2000 ms or 15000 ms choice as the timeout task's delay.
                        socket.connect(address, UrlUtil2.isShortTimeout(uri) ? 2000 : 15000);
                        // Reached only after a successful connect; the catch path below leaves the
                        // timeout task as it was.
                        writeExecutor.postAtFront(connectTimeoutTask);
                        inputStream = socket.getInputStream();
                        outputStream = socket.getOutputStream();
                        // Applies the connected-phase options, which shrink both buffers from the
                        // 1 MiB used while connecting to 65536 bytes.
                        configureSocket(socket);
                        // CONNECTED must be set before the read loop starts, because the read task
                        // stops as soon as it sees any other state.
                        state = ConnectionState.CONNECTED;
                        LwpLogger.logInfoTaggedFormat(getLogContext(), TAG + " Con suc >> %s", TcpBioConnection.this.toString());
                        // Listeners learn of the successful connect through onClosed; the CLOSED
                        // check skips the remaining listeners if fail closed the connection during
                        // the loop.
                        for (ConnectionListener listener : listeners) {
                            if (listener != null && state != ConnectionState.CLOSED) {
                                listener.onClosed(TcpBioConnection.this);
                            }
                        }
                        startReadLoop();
                    } catch (Exception e) {
                        LwpLogger.logErrorTaggedThrowable(getLogContext(), TAG + " Con err", e);
                        state = ConnectionState.CONNECTFAILED;
                        for (ConnectionListener listener : listeners) {
                            if (listener != null) {
                                listener.onConnectFailed(TcpBioConnection.this, e);
                            }
                        }
                    }
                } else {
                    // A null url leaves the state as it was, INIT or CONNECTFAILED, and only
                    // reports a SocketException to listeners.
                    for (ConnectionListener listener : listeners) {
                        if (listener != null) {
                            listener.onConnectFailed(TcpBioConnection.this, new SocketException("url is null"));
                        }
                    }
                }
            }
        };
        managerExecutor.scheduleNow(connectTask);
        // The delay mirrors the socket connect timeout: 2000 ms for short-timeout URIs and 15000
        // ms otherwise; when it runs, the task calls fail(CONNECT_TIMEOUT).
        if (UrlUtil2.isShortTimeout(url)) {
            connectTimeoutTask.setDelay(2000L);
        } else {
            connectTimeoutTask.setDelay(15000L);
        }
        writeExecutor.scheduleNow(connectTimeoutTask);
    }

    /**
     * A 600000 ms read timeout makes a read that waits 10 minutes without data throw, and the read
     * task then fails the connection; linger of 4 lets close block up to 4 seconds while unsent
     * data drains.
     */
    public final void configureSocket(Socket socket) throws IOException {
        socket.setSoTimeout(600000);
        socket.setSoLinger(true, 4);
        socket.setReuseAddress(false);
        socket.setKeepAlive(false);
        socket.setTcpNoDelay(true);
        socket.setReceiveBufferSize(65536);
        socket.setSendBufferSize(65536);
    }

    /**
     * Called only from the connect task after CONNECTED is set; it schedules the read task and
     * then a writable event on the manager executor.
     */
    private void startReadLoop() {
        LwpLogger.logInfoTaggedFormat(getLogContext(), "[io] T_B start RW %s", this);
        Task r = new Task("tcp-bio-read", 0L) {

            // One 4 KiB buffer reused by every read; listeners receive a wrapped view of it, not a
            // copy, so they must consume or copy the bytes before the next read overwrites them.
            private byte[] buf = new byte[1024 * 4];

            @Override
            public void run() {
                try {
                    LwpLogger.logInfoTaggedFormat(getLogContext(), "[io] T_B loop read >> %s", getSessionKey());
                    // Blocks until data arrives, the peer ends the stream (-1), fail closes the
                    // socket, or the 600000 ms timeout expires.
                    int len = inputStream.read(buf);
                    if (len != -1) {
                        if (state != ConnectionState.CLOSED) {
                            for (ConnectionListener listener : listeners) {
                                if (listener != null) {
                                    listener.onDataReceived(TcpBioConnection.this, ByteBuffer.wrap(buf, 0, len));
                                }
                            }
                        }
                    }
                    // Reading stops when the state has left CONNECTED, for example after fail, or
                    // at end of stream; only the end-of-stream case also calls fail here.
                    if (state != ConnectionState.CONNECTED || len == -1) {
                        LwpLogger.logInfoTaggedFormat(getLogContext(), "[io] T_B read loop exit >> %s,", TcpBioConnection.this.toString());
                        stop2(); // exit the read loop
                    }
                    if (len == -1) {
                        LwpLogger.logErrorTagged(getLogContext(), "[io] T_B read -1 >> " + TcpBioConnection.this.toString());
                        fail(new ReadDieException());
                    }
                } catch (Throwable e) {
                    LwpLogger.logErrorTaggedThrowable(getLogContext(), "[io] T_B loop exception >> " + TcpBioConnection.this.toString(), e);
                    stop2();
                    fail(e);
                }
            }
        };
        readExecutor.schedule(r);
        // This gives listeners their first writable event (onConnected) once reading has begun.
        managerExecutor.scheduleNow(writeTriggerTask);

    }

    @Override
    public void send(final ByteBuffer data, final boolean atFront) {
        // Sends on a CLOSED connection are dropped without notice; the write task checks again
        // because fail may close the connection in between.
        if (state == ConnectionState.CLOSED) {
            return;
        }
        // The task keeps the caller's buffer and reads it later on the write thread, so the caller
        // must not change it until then; array() needs a heap buffer, and the bytes from position
        // to limit are written without moving the position.
        Task task = new Task("tcp-bio-write", 0L) {
            @Override
            public void run() {
                try {
                    if (state != ConnectionState.CLOSED) {
                        LwpLogger.logInfoTaggedFormat(getLogContext(), "[io] T_B write run >> %s", getSessionKey());
                        outputStream.write(data.array(), data.position(), data.limit() - data.position());
                    }
                } catch (IOException e) {
                    LwpLogger.logErrorTaggedThrowable(getLogContext(), "[io] T_B write err >> " + TcpBioConnection.this.toString(), e);
                    fail(e);
                }
            }
        };
        writeExecutor.scheduleNow(task);
    }

    @Override
    public void write(final ByteBuffer data) {
        send(data, false);
    }

    /** The link's callers kick a write through Connection.disconnect(). */
    @Override
    public void disconnect() {
        triggerWrite();
    }

    public void triggerWrite() {
        // Cancelling first collapses repeated triggers into a single pending writable event.
        managerExecutor.postAtFront(writeTriggerTask);
        managerExecutor.scheduleNow(writeTriggerTask);
    }

    @Override
    public ConnectionState getState() {
        return state;
    }

    // do close state change
    @Override
    public void fail(final Throwable exception) {
        // The check on the calling thread only avoids queuing; the close task checks again, so
        // fail calls queued before the first close runs do nothing.
        if (state == ConnectionState.CLOSED) {
            return;
        }
        Task task = new Task("tcp-bio-close") {
            @Override
            public void run() {
                if (state != ConnectionState.CLOSED) {
                    // CLOSED is set before the socket closes, so the read task that then wakes
                    // with an exception sees CLOSED, and its own fail call returns at the first
                    // check.
                    state = ConnectionState.CLOSED;
                    LwpLogger.logInfoTaggedFormat(getLogContext(), "[io] T_B close >> %s", TcpBioConnection.this.toString());
                    if (socket != null) {
                        try {
                            // closing the socket also closes its input and output streams
                            socket.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Every listener gets onError with the cause passed to fail, such as
                    // CONNECT_TIMEOUT or ReadDieException.
                    for (ConnectionListener listener : listeners) {
                        if (listener != null) {
                            listener.onError(TcpBioConnection.this, exception);
                        }
                    }
                    // make sure no more task
                    if (managerExecutor != null) {
                        managerExecutor.shutdown();
                    }
                    if (writeExecutor != null) {
                        writeExecutor.shutdown();
                    }
                    if (readExecutor != null) {
                        readExecutor.shutdown();
                    }
                }
            }
        };
        managerExecutor.scheduleNow(task);
    }

    @Override
    public void finalize() throws Throwable {
        // Shuts the executors down when the object is collected, including when fail never ran.
        if (writeExecutor != null) {
            writeExecutor.shutdown();
        }
        if (readExecutor != null) {
            readExecutor.shutdown();
        }
        if (managerExecutor != null) {
            managerExecutor.shutdown();
        }
        super.finalize();
    }

    @Override
    public void addListener(ConnectionListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(ConnectionListener listener) {
        listeners.remove(listener);
    }

    @Override
    public Socket getSocket() {
        return socket;
    }

    @Override
    public String toString() {
        // Builds "[id status:code local >>> remote]"; the addresses appear only once a socket
        // exists, and errors while reading them are ignored so they cannot make logging throw.
        StringBuilder reader = new StringBuilder();
        reader.append("[");
        if (id != null) {
            reader.append(id).append(" ");
        }
        reader.append("status:").append(state.code).append(" ");
        try {
            if (socket != null) {
                reader.append(socket.getLocalSocketAddress());
                reader.append(" >>> ");
                reader.append(socket.getRemoteSocketAddress());
            }
        } catch (Throwable e) {
            // ignore all
        }
        reader.append("]");
        return reader.toString();
    }

    /**
     * Its 15000 ms default delay is replaced by connect before each scheduling; when run, it
     * closes the connection with CONNECT_TIMEOUT unless the connection is already CLOSED.
     */
    public class ConnectTimeoutTask extends Task {

        public ConnectTimeoutTask() {
            super("tcp_bio_connect_timeout", 15000L);
        }

        @Override
        public void run() {
            fail(CONNECT_TIMEOUT);
        }
    }

    /**
     * Shared instance that startReadLoop and triggerWrite post; each run notifies each listener at
     * most once.
     */
    public class WriteTriggerTask extends Task {

        public WriteTriggerTask() {
            super("tcp-bio-trg");
        }

        @Override
        public void run() {
            LwpLogger.logInfoTaggedFormat(getLogContext(), "[io] T_B trg write >> %s", getSessionKey());
            // The writable event is delivered only while CONNECTED.
            if (state == ConnectionState.CONNECTED) {
                for (ConnectionListener listener : listeners) {
                    if (listener != null) {
                        listener.onConnected(TcpBioConnection.this);
                    }
                }
            }
        }
    }
}
