/*
 * Drives one non-blocking TCP connection through an NioSelector instance chosen by the traffic
 * tag. connect records the URI, arms a timeout on the supplied executor and enqueues this object
 * with the selector. process opens the channel, registers it and starts connecting once the state
 * is CONNECTING. The object receives a callback for each phase, updates its volatile state and
 * passes the callback on to its own listeners. Outgoing buffers wait in a deque that
 * getWriteBuffer hands out one at a time, and errors go through the selector's reportError and end
 * in onError, which closes the channel.
 */
package com.selrovel.protocol.android.lwp;

import android.net.TrafficStats;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;

import unnamed.LwpConnLog;
import unnamed.LwpLogger;
import unnamed.LwpManager;
import unnamed.AppConfigUtils;
import unnamed.TaskScheduler2;
import unnamed.TaskScheduler2.Task;
import unnamed.Transport2;
import unnamed.UrlUtil2;

public class TcpNioConnection implements NioConnection, Transport2 {

    /**
     * Copy-on-write list; addListener and removeListener ignore null, and notifications skip null
     * entries too.
     */
    public List<ConnectionListener> listeners;
    public volatile ConnectionState state;
    /**
     * Unbounded deque of pending buffers; send appends, or with atFront puts the buffer at the
     * head, so it goes ahead of everything still queued.
     */
    public LinkedBlockingDeque<ByteBuffer> writeQueue;
    public SocketChannel channel; // socketchannel
    public SelectionKey selectionKey; // select key
    /**
     * One 4 KiB buffer created once and handed out by getReadBuffer each time it is asked for.
     */
    public ByteBuffer readBuffer; // read buffer

    public int statsTag = TrafficStats.UNSUPPORTED;
    public NioSelector selector;
    public URI uri;
    public Task connectTimeoutTask;
    /**
     * Supplied by the caller; it runs the timeout, write-interest and writable-event tasks, and
     * this class never shuts it down.
     */
    public TaskScheduler2 executor;
    public Task writeTask;
    public String id = null;
    public Task selectWriteTask;
    public Transport2.LogContext logContext;

    /**
     * The tag picks the NioSelector instance by comparison with 40961 and also becomes the
     * traffic-stats tag.
     */
    public TcpNioConnection(int tag, TaskScheduler2 executor) {
        listeners = new CopyOnWriteArrayList<ConnectionListener>();
        readBuffer = ByteBuffer.allocate(4 * 1024);
        writeQueue = new LinkedBlockingDeque<ByteBuffer>();
        id = AppConfigUtils.generateUuidHex();
        this.statsTag = tag;
        selector = NioSelector.getInstance(tag == 40961);
        this.executor = executor;
        connectTimeoutTask = new NioConnectTimeoutTask();
        writeTask = new NioWriteTask();
        selectWriteTask = new NioSelectWriteTask();
        state = ConnectionState.INIT;
        try {
            uri = new URI("null");
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public Transport2.LogContext getLogContext() {
        return logContext;
    }

    @Override
    public String getSessionKey() {
        return id;
    }

    @Override
    public void process() throws IOException {
        // Does nothing unless the state is CONNECTING, which in this class only onDisconnected
        // sets; a connect call alone leaves the state unchanged.
        if (state != ConnectionState.CONNECTING) {
            return;
        }
        // Tags sockets opened by the thread running process.
        if (statsTag != TrafficStats.UNSUPPORTED) {
            TrafficStats.setThreadStatsTag(statsTag);
        }
        InetSocketAddress address = new InetSocketAddress(uri.getHost(), uri.getPort());
        this.channel = SocketChannel.open();
        // A channel must be non-blocking before it can be registered with a selector, and in this
        // mode connect returns at once while the handshake finishes later.
        channel.configureBlocking(false);
        channel.socket().setTcpNoDelay(true);
        channel.socket().setReceiveBufferSize(AppConfigUtils.getReceiveBufferSize());
        channel.socket().setSendBufferSize(1024 * 1024);
        // channel and selectionKey are stored before connect is issued, so onError finds both to
        // cancel and close even if connect throws.
        selectionKey = selector.register(this);
        channel.connect(address);
    }

    @Override
    public SocketChannel getChannel() {
        return channel;
    }

    @Override
    public ByteBuffer getReadBuffer() {
        return readBuffer;
    }

    public void setLogContext(Transport2.LogContext logContext) {
        this.logContext = logContext;
    }

    @Override
    public void addListener(ConnectionListener listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
    }

    @Override
    public void removeListener(ConnectionListener listener) {
        if (listener == null) {
            return;
        }
        listeners.remove(listener);
    }

    @Override
    public Socket getSocket() {
        return channel != null ? channel.socket() : null;
    }

    @Override
    public ConnectionState getState() {
        return state;
    }

    @Override
    public void connect(final URI conURI) {
        // Only INIT or CONNECTFAILED proceed; other states are ignored without notice.
        if (state != Connection.ConnectionState.INIT && state != Connection.ConnectionState.CONNECTFAILED) {
            return;
        }
        if (LwpManager.getInstance().getLwpConnection() == null) {
            LwpLogger.logWarnTagged(getLogContext(), "Nio transmission is null and return");
            return;
        }
        // With auto-reconnect off, listeners get onConnectFailed with STOP, and the timeout is
        // armed at 2000 ms, after which fail passes CONNECT_TIMEOUT to the selector.
        if (!LwpManager.getInstance().getLwpConnection().isAutoReconnect()) {
            LwpLogger.logWarnTagged(getLogContext(), "Nio connect req disabled and return");
            executor.scheduleNow(new Task("tcp-nio-connect-pause") {
                @Override
                public void run() {
                    for (ConnectionListener listener : listeners) {
                        if (listener == null) {
                            continue;
                        }
                        listener.onConnectFailed(TcpNioConnection.this, Connection.STOP);
                    }
                }
            });
            connectTimeoutTask.setDelay(2000L);
            executor.scheduleNow(connectTimeoutTask);
            return;
        }
        // The URI is stored now, so process reads it when it runs.
        this.uri = conURI;
        if (UrlUtil2.isShortTimeout(conURI)) {
            connectTimeoutTask.setDelay(2000L);
        } else {
            connectTimeoutTask.setDelay(15000L);
        }
        // The timeout is armed before enqueue so it covers the whole attempt. The connected event (onClosed) and
        // onConnectFailed cancel it.
        executor.scheduleNow(connectTimeoutTask);
        LwpConnLog.logConnect(getLogContext(), uri);
        // From here the selector drives the connection; nothing on this thread waits on the
        // network.
        selector.enqueue(this);
    }

    /** The link's callers kick a write through Connection.disconnect(). */
    @Override
    public void disconnect() {
        triggerWrite();
    }

    public void triggerWrite() {
        // Only turns on write interest; the queued bytes leave through getWriteBuffer, not on this
        // executor.
        executor.scheduleNow(selectWriteTask);
    }

    @Override
    public void send(ByteBuffer data, boolean atFront) {
        // Buffers sent after CLOSED are dropped; buffers still queued when onError runs stay in
        // the queue and are only logged.
        if (state == ConnectionState.CLOSED) {
            return;
        }
        if (atFront) {
            writeQueue.addFirst(data);
        } else {
            writeQueue.add(data);
        }
        triggerWrite();
    }

    @Override
    public void write(ByteBuffer data) {
        send(data, false);
    }

    @Override
    public ByteBuffer getWriteBuffer() {
        // Removes and returns the head buffer, or null when the queue is empty, so each buffer is
        // handed out once.
        return writeQueue.poll();
    }

    @Override
    public void fail(final Throwable e) {
        // fail changes no state itself; the close happens when onError runs.
        if (state == ConnectionState.CLOSED) {
            return;
        }
        selector.reportError(this, e);
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public void onConnectFailed(Connection connection, Throwable error) {
        // Set unconditionally, so a later connect call is accepted again.
        state = ConnectionState.CONNECTFAILED;
        LwpConnLog.logConnectFailedWithThrowable(getLogContext(), this, error);
        executor.postAtFront(connectTimeoutTask);
        for (ConnectionListener listener : listeners) {
            if (listener != null) {
                listener.onConnectFailed(this, error);
            }
        }
    }

    @Override
    public URI getUri() {
        return uri;
    }

    @Override
    public void onError(Connection connection, Throwable error) {
        // The CLOSED check makes repeated errors close and notify only once; the key is cancelled
        // under its own lock, then the channel closes, and only then do listeners get onError.
        if (state != ConnectionState.CLOSED) {
            state = ConnectionState.CLOSED;
            LwpConnLog.logDisconnectWithBuffer(getLogContext(), this.writeQueue, error);
            if (selectionKey != null) {
                synchronized (selectionKey) {
                    selectionKey.cancel();
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            for (ConnectionListener listener : listeners) {
                if (listener != null) {
                    listener.onError(this, error);
                }
            }
        }
    }

    @Override
    public void onConnected(Connection c) {
        // Reposts the single writeTask, which notifies listeners only while CONNECTED.
        executor.postAtFront(writeTask);
        executor.scheduleNow(writeTask);
    }

    @Override
    public void onClosed(Connection c) {
        // CONNECTED is set before listeners run, so writable events they cause pass the state
        // check in NioWriteTask.
        state = ConnectionState.CONNECTED;
        LwpConnLog.logConnected(getLogContext(), this);
        executor.postAtFront(connectTimeoutTask);
        for (ConnectionListener listener : listeners) {
            if (listener != null && state != ConnectionState.CLOSED) {
                listener.onClosed(this);
            }
        }
    }

    @Override
    public void onDataReceived(Connection c, ByteBuffer buf) {
        // The buffer is passed on as received, without a copy.
        if (state != ConnectionState.CLOSED) {
            for (ConnectionListener listener : listeners) {
                if (listener != null) {
                    listener.onDataReceived(this, buf);
                }
            }
        }
    }

    @Override
    public void onDisconnected(Connection c) {
        // A late connecting event (onDisconnected) cannot move a CLOSED connection back to CONNECTING.
        if (state != ConnectionState.CLOSED) {
            state = ConnectionState.CONNECTING;
            LwpConnLog.logConnecting(getLogContext());
            for (ConnectionListener listener : listeners) {
                if (listener != null) {
                    listener.onDisconnected(this);
                }
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Builds "[status:code id local >> remote]"; socket details appear only once a channel
        // exists, and any error while reading them is swallowed.
        builder.append("[status:").append(state.code).append(" ").append(id).append(" ");
        try {
            if (channel != null) {
                Socket socket = channel.socket();
                if (socket != null) {
                    builder.append(socket.getLocalSocketAddress());
                    builder.append(" >> ");
                    builder.append(socket.getRemoteSocketAddress());
                }
            }
        } catch (Throwable e) {
            // ignore all
        }
        builder.append("]");
        return builder.toString();
    }

    /**
     * Fires after the delay set by connect and reports CONNECT_TIMEOUT through fail, so the close
     * still goes through the selector and onError.
     */
    public class NioConnectTimeoutTask extends Task {

        public NioConnectTimeoutTask() {
            super("tcp-nio-connect-timeout", 15000L);
        }

        @Override
        public void run() {
            fail(CONNECT_TIMEOUT);
        }
    }

    /**
     * Delivers the writable event to listeners only while CONNECTED.
     */
    public class NioWriteTask extends Task {

        public NioWriteTask() {
            super("tcp-nio-write");
        }

        @Override
        public void run() {
            if (state == ConnectionState.CONNECTED) {
                for (ConnectionListener listener : listeners) {
                    if (listener != null) {
                        listener.onConnected(TcpNioConnection.this);
                    }
                }
            }
        }
    }

    /**
     * Turns on OP_WRITE interest for the stored key; before process has run, selectionKey is still
     * null.
     */
    public class NioSelectWriteTask extends Task {

        public NioSelectWriteTask() {
            super("tcp-nio-select-write");
        }

        @Override
        public void run() {
            if (selector != null) {
                selector.setInterest(selectionKey, SelectionKey.OP_WRITE, true);
            }
        }
    }
}
