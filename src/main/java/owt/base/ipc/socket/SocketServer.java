/*
 * Listens on a local server socket and reads framed packets from one accepted connection on its
 * own thread, routing each to the PacketSink registered for its payload number. Packets whose
 * payload has no sink are read and dropped. It also sums transport times and counts packets. Any
 * read error or end of stream closes the server; close shuts the socket and the server socket and
 * interrupts the thread, and there is no second accept.
 */
package owt.base.ipc.socket;

import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;

import java.io.DataInputStream;
import java.io.IOException;

import owt.base.ipc.IPCServer;
import owt.base.ipc.IPCUtils;
import owt.base.log.OwtLog;

class SocketServer {
    private static final String TAG = "SocketServer";
    private volatile boolean mClosed;
    private LocalServerSocket mServerSocket;
    private LocalSocket mSocket;
    private SparseArray<IPCServer.PacketSink> mSinks = new SparseArray<>();
    private String mName;
    private byte[] mIntegerBytesBuffer = new byte[4];
    private byte[] mPacketBuffer;
    private byte[] mParamBuffer;
    private Thread mThread;
    private long mTotalTransportTime;
    private int mTotalPacketCount;

    /**
     * Returns null when the name cannot be bound, so callers get no server.
     */
    public static SocketServer create(String name, String threadName, int bufferSize) {
        try {
            LocalServerSocket serverSocket = new LocalServerSocket(name);
            return new SocketServer(serverSocket, name, threadName, bufferSize);
        } catch (IOException e) {
            OwtLog.logThrowable("SocketServer", e);
            return null;
        }
    }

    /**
     * Doubles from 4096 until the size covers required. Example: 5000 gives 8192; a 5 MiB packet
     * against the 4 MiB starting buffer gives 8 MiB.
     */
    private int expandBufferSize(int required) {
        int size;
        for(size = 4096; size < required; size *= 2) {
        }

        return size;
    }

    public void addPacketSink(int payload, IPCServer.PacketSink sink) {
        this.mSinks.append(payload, sink);
    }

    public void close() {
        if (!this.mClosed) {
            Log.i("SocketServer", "socket server close :" + this.mName);

            try {
                this.mClosed = true;
                // mSocket is set by the reader thread, so close locks the same monitor to see it;
                // before a client connects it is null and only the server socket is closed.
                synchronized(this) {
                    if (this.mSocket != null) {
                        this.mSocket.close();
                    }
                }

                this.mServerSocket.close();
                this.mThread.interrupt();
            } catch (IOException e) {
                Log.i("SocketServer", "socket server close exception:" + this.mName + ", " + e.getMessage());
                OwtLog.logThrowable("SocketServer", e);
            }

        }
    }

    public void removePacketSink(int payload) {
        this.mSinks.remove(payload);
    }

    public SocketServer(LocalServerSocket serverSocket, final String name, String threadName, int bufferSize) {
        this.mPacketBuffer = new byte[bufferSize];
        this.mServerSocket = serverSocket;
        this.mName = name;
        this.mThread = new Thread(threadName) {
            public void run() {
                try {
                    LocalSocket socket = mServerSocket.accept();
                    synchronized(SocketServer.this) {
                        mSocket = socket;
                    }

                    DataInputStream stream = new DataInputStream(mSocket.getInputStream());
                    // packet layout: payload, length, data, params length, params, send time
                    while(!mClosed) {
                        stream.readFully(mIntegerBytesBuffer);
                        int payload = IPCUtils.bytesToInt(mIntegerBytesBuffer);
                        stream.readFully(mIntegerBytesBuffer);
                        int length = IPCUtils.bytesToInt(mIntegerBytesBuffer);
                        // The packet buffer only grows and is kept for later packets.
                        if (mPacketBuffer.length < length) {
                            mPacketBuffer = new byte[expandBufferSize(length)];
                        }

                        stream.readFully(mPacketBuffer, 0, length);
                        stream.readFully(mIntegerBytesBuffer);
                        int paramLength = IPCUtils.bytesToInt(mIntegerBytesBuffer);
                        byte[] params = null;
                        if (paramLength > 0) {
                            // The params buffer is replaced whenever the length differs, so params
                            // always has exactly paramLength bytes; a length of 0 gives null
                            // params.
                            if (mParamBuffer == null || mParamBuffer.length != paramLength) {
                                mParamBuffer = new byte[paramLength];
                            }

                            stream.readFully(mParamBuffer);
                            params = mParamBuffer;
                        }

                        stream.readFully(mIntegerBytesBuffer);
                        int sendTime = IPCUtils.bytesToInt(mIntegerBytesBuffer);
                        // elapsedRealtime counts from boot for the whole device, so a stamp taken
                        // in the sending process can be subtracted directly, giving milliseconds
                        // in transit.
                        int transportTime = (int) SystemClock.elapsedRealtime() - sendTime;
                        mTotalTransportTime += (long) transportTime;
                        ++mTotalPacketCount;
                        IPCServer.PacketSink sink = mSinks.get(payload);
                        if (sink != null) {
                            // Sinks get the server's own buffers, which the next packet
                            // overwrites, so they must copy any bytes they keep after onPacket
                            // returns.
                            sink.onPacket(mPacketBuffer, 0, length, params);
                        }
                    }
                } catch (Throwable e) {
                    Log.i("SocketServer", "socket server exception :" + name + ", " + e.getMessage());
                    close();
                }

            }
        };
        this.mThread.start();
    }
}
