/*
 * Multiplexes non-blocking socket connections over one lazily opened Selector per instance, with
 * one instance for the main route and one for the backup. enqueue() queues a connection, schedules
 * the select loop task on the work thread once, and wakes the selector. Each select pass first
 * drains that queue on the selecting thread, calling process() on each connection, then sends
 * every ready key to the connect, read and write handlers. The handlers find the connection
 * through the key's attachment and pass events and received data to its listener callbacks. Any
 * exception raised for a key is passed to that connection's onError.
 */
package com.selrovel.protocol.android.lwp;

import java.io.IOException;
import java.net.SocketException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SelectableChannel;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

import unnamed.LwpLogger;
import unnamed.NamedThreadExecutor;
import unnamed.TaskScheduler2;

public class NioSelector {
    /**
     * Created lazily by getInstance(true), and getInstance(false) does the same for
     * backupInstance.
     */
    public static NioSelector mainInstance;
    public static NioSelector backupInstance;

    /**
     * Stays null until getSelector() first runs, so wakeupSelector() does nothing before then.
     */
    public Selector selector;

    /**
     * Set under the instance lock in startListening so the loop task is scheduled only once.
     */
    public volatile boolean running = false;

    /**
     * Connections waiting to be processed. drainQueue() empties it at the start of every select
     * pass, so their setup runs on the selecting thread.
     */
    public LinkedBlockingQueue<NioConnection> tasks = new LinkedBlockingQueue<NioConnection>();

    public TaskScheduler2 workThread = new NamedThreadExecutor("tcp-nio-work");
    public SelectLoopTask loopTask = new SelectLoopTask();

    @Override
    public void finalize() throws Throwable {
        if (workThread != null) {
            workThread.shutdown();
        }
        super.finalize();
    }

    /**
     * The order matters: queue first, make sure the loop is scheduled, then wake a blocked
     * select() so the new entry is drained without waiting for another socket event.
     */
    public void enqueue(NioConnection nioConnection) {
        tasks.add(nioConnection);
        startListening();
        wakeupSelector();
    }

    /**
     * Registers for OP_CONNECT only and attaches the connection, which every handler casts back
     * from the key. Java requires the channel to be non-blocking here, and the call can block
     * while another thread is inside select(), so calling it from the selecting thread avoids that
     * wait. Returns null when there is no channel.
     */
    public SelectionKey register(NioConnection nioConnection) throws IOException {
        SelectableChannel ch = nioConnection.getChannel();
        if (ch != null) {
            LwpLogger.logInfoMessage("[tcp] nio reg selector " + nioConnection.getSessionKey());
            return ch.register(getSelector(), SelectionKey.OP_CONNECT, nioConnection);
        } else {
            return null;

        }
    }

    /**
     * Synchronized on the class so each of the two instances is created only once.
     */
    public static synchronized NioSelector getInstance(boolean main) {
        if (main) {
            if (mainInstance == null) {
                mainInstance = new NioSelector();
            }
            return mainInstance;
        } else {
            if (backupInstance == null) {
                backupInstance = new NioSelector();
            }
            return backupInstance;
        }
    }

    /**
     * Runs one pass. A positive timeOut waits at most that many milliseconds, and zero or a
     * negative value blocks until a key is ready or wakeupSelector() runs. A wakeup returns 0 keys
     * and ends the pass without handling anything.
     */
    public final void selectKeys(long timeOut) throws IOException {

        drainQueue();

        // 1.perform a blocking select
        int numKeys = 0;
        if (timeOut > 0) {
            numKeys = selector.select(timeOut);

            if (numKeys == 0) {
                LwpLogger.logInfoMessage("[tcp] nio select timeout " + timeOut);
                return;
            }
        } else {
            numKeys = selector.select();
            if (numKeys == 0) {
                return;
            }
        }

        // 2.handle the selected keys
        Set<SelectionKey> selectedKeys = selector.selectedKeys();
        Iterator<SelectionKey> iterator = selectedKeys.iterator();
        while (iterator.hasNext()) {
            SelectionKey selectedKey = iterator.next();

            try {
                if (!selectedKey.isValid()) {
                    LwpLogger.logError("[tcp] nio selectKey invalid");
                    // The selector never clears its selected set itself, so each key is removed
                    // here, before any handler runs, or it would be handled again on the next
                    // pass.
                    iterator.remove();
                } else {
                    iterator.remove();
                    // One key can be ready for several operations at once, and they are handled in
                    // the order connect, read, write.
                    if (selectedKey.isConnectable()) {
                        handleConnect(selectedKey);
                    }
                    if (selectedKey.isReadable()) {
                        handleRead(selectedKey);
                    }

                    if (selectedKey.isWritable()) {
                        handleWrite(selectedKey);
                    }
                }

            } catch (Exception e) {
                // This also catches ReadDieException from handleRead. The error goes to the
                // attached connection, and the loop continues with the remaining keys.
                NioConnection connection = (NioConnection) selectedKey.attachment();
                LwpLogger.logError("[tcp] nio select exp >> " + connection.toString());
                reportError(connection, e);
            }
        }
    }

    /**
     * If the selector can't be opened, running stays false, so the next enqueue() tries again.
     */
    public final void startListening() {
        synchronized (this) {
            if (running) {
                return;
            }

            Selector s = null;
            try {
                s = getSelector();
            } catch (Throwable t) {
                LwpLogger.logErrorThrowable("[tcp] nio get selector err", t);
            }

            if (s != null) {
                running = true;
                LwpLogger.logInfoMessage("[tcp] nio start listen");
                workThread.schedule(loopTask);
            }
        }
    }

    /**
     * finishConnect() returns false while the connect is still pending, which leaves the key on
     * OP_CONNECT for a later pass.
     */
    public final void handleConnect(SelectionKey selectedKey) throws Exception {
        NioConnection connection = (NioConnection) selectedKey.attachment();

        SocketChannel ch = (SocketChannel) selectedKey.channel();
        if (ch.finishConnect()) {
            // 1. connected
            connection.onClosed(connection);

            // 2. disable OP_CONNECT, listen for read and write
            selectedKey.interestOps(SelectionKey.OP_READ | SelectionKey.OP_WRITE);
            wakeupSelector();
        }
    }

    /**
     * Writes whatever remains in the connection's buffer. A partial write leaves position short of
     * limit, and the rest goes out on later writable events. A null buffer turns OP_WRITE off.
     * onConnected is called on every writable event.
     */
    public final void handleWrite(SelectionKey selectedKey) throws Exception {
        NioConnection connection = (NioConnection) selectedKey.attachment();

        ByteBuffer writeBuffer = connection.getWriteBuffer();
        if (writeBuffer != null) {
            SocketChannel ch = (SocketChannel) selectedKey.channel();
            if (writeBuffer.hasRemaining()) {
                ch.write(writeBuffer);
            }
        } else {
            setInterest(selectedKey, SelectionKey.OP_WRITE, false);
        }
        connection.onConnected(connection);
    }

    /**
     * Clears the buffer, then reads until read() returns 0, which also happens once the buffer has
     * no space left. Each chunk is flipped, so it covers position 0 up to the end of the data,
     * handed to the listener, then compacted. For example, with 5 bytes read of which the listener
     * takes 3, compact moves the other 2 to the front and the next read adds after them. Any bytes
     * left over when the method ends are dropped by the clear() at the start of the next call.
     */
    public final void handleRead(SelectionKey selectedKey) throws Exception {
        NioConnection connection = (NioConnection) selectedKey.attachment();

        SocketChannel ch = (SocketChannel) selectedKey.channel();
        ByteBuffer readBuffer = connection.getReadBuffer();
        ((Buffer) readBuffer).clear();

        while (true) {
            int readed = ch.read(readBuffer);
            if (readed == 0) {
                // nothing read
                break;
            }

            if (readed == -1) {
                // connection shutdown
                LwpLogger.logError("[tcp] nio read -1 >> " + connection.toString());
                // End of stream: selectKeys catches this and reports it through onError.
                throw new Connection.ReadDieException();
            }

            // reading from connection
            ((Buffer) readBuffer).flip();
            connection.onDataReceived(connection, readBuffer);
            readBuffer.compact();
        }
    }

    /**
     * Locks on the key so two threads can't both read and then overwrite each other's change. It
     * returns early for an invalid key, or when the bit is already in the wanted state. Example:
     * interest READ|WRITE (1|4=5) with WRITE disabled gives 5 & ~4 = 1, so only READ is left.
     * Errors are logged, not thrown.
     */
    public void setInterest(SelectionKey selectedKey, int op, boolean enabled) {
        if (selectedKey != null) {
            SelectionKey key = selectedKey;
            synchronized (key) {
                try {
                    if (!key.isValid()) {
                        return;
                    }

                    int interestOps = key.interestOps();
                    boolean alreadyEnabled = (interestOps & op) == op;

                    if (enabled == alreadyEnabled) {
                        return;
                    }

                    key.interestOps(enabled ? interestOps | op : interestOps
                            & ~op);
                    wakeupSelector();
                } catch (Exception e) {
                    LwpLogger.logErrorThrowable("[tcp] nio interestOps err", e);
                }
            }
        }
    }


    public final void wakeupSelector() {
        Selector s = selector;
        if (s != null && s.isOpen()) {
            try {
                selector.wakeup();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Synchronized so concurrent callers can't open two selectors.
     */
    public final synchronized Selector getSelector() throws IOException {
        if (selector == null) {
            selector = Selector.open();
        }

        return selector;
    }

    public void reportError(NioConnection connection, Throwable throwable) {
        connection.onError(connection, throwable);
    }


    /**
     * Polls until the queue is empty. A connection without a URI fails at once with a
     * SocketException. Otherwise onDisconnected is called and then process(), and anything thrown
     * by either is reported through onConnectFailed.
     */
    public final void drainQueue() {
        while (true) {
            NioConnection nioConnection = tasks.poll();
            if (nioConnection == null) {
                // empty queue, done draining
                return;
            }

            if (nioConnection.getUri() == null) {
                nioConnection.onConnectFailed(nioConnection, new SocketException(
                        "url is null"));
            } else {
                try {
                    nioConnection.onDisconnected(nioConnection);
                    nioConnection.process();

                } catch (Throwable t) {
                    nioConnection.onConnectFailed(nioConnection, t);
                }
            }
        }
    }

    /**
     * Runs one blocking selectKeys pass and logs any exception, so nothing escapes into the work
     * thread.
     */
    public class SelectLoopTask extends TaskScheduler2.Task {
        public SelectLoopTask() {
            super("tcp-nio-work");
        }

        @Override
        public void run() {
            try {
                selectKeys(0);
            } catch (Exception e) {
                LwpLogger.logErrorThrowable("[tcp] nio loop exp", e);
            }
        }
    }

}
