/*
 * Writes framed packets to a local socket in the abstract namespace, connecting lazily on the
 * first write. Each write sends the payload id, data length, data, params length, optional params
 * and the send time, each number as a 4-byte field. Once closed, by a call or by a write error,
 * every later write returns at once without reconnecting. Writes share one 4-byte buffer, so
 * callers must not write from two threads at once.
 */
package owt.base.ipc.socket;

import android.net.LocalSocket;
import android.net.LocalSocketAddress;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;

import owt.base.ipc.IPCUtils;
import owt.base.log.OwtLog;

public class SocketClient {
    private static final String TAG = "SocketClient";
    private LocalSocket mLocalSocket;
    private String mAddress;
    private byte[] mIntegerBytesBuffer = new byte[4];
    private volatile boolean mClosed;

    public static SocketClient create(String address) {
        return new SocketClient(address);
    }

    /**
     * Returns a connected socket or null; after a failed connect the unconnected socket is closed
     * so its descriptor is released.
     */
    private static LocalSocket createSocket(String address) {
        LocalSocket socket = new LocalSocket();

        try {
            socket.connect(new LocalSocketAddress(address, LocalSocketAddress.Namespace.ABSTRACT));
            return socket;
        } catch (IOException e) {
            OwtLog.logThrowable("SocketClient", e);

            try {
                socket.close();
            } catch (IOException closeException) {
                closeException.printStackTrace();
            }

            return null;
        }
    }

    public SocketClient(String address) {
        this.mAddress = address;
    }

    public void close() {
        if (!this.mClosed) {
            Log.i("SocketClient", "socket client close :" + this.mAddress);

            try {
                // The flag is set before closing, so writes that start afterwards return early;
                // close works even if the socket never connected.
                this.mClosed = true;
                if (this.mLocalSocket != null) {
                    this.mLocalSocket.close();
                }
            } catch (IOException e) {
                Log.i("SocketClient", "socket client close exception:" + this.mAddress + ", " + e.getMessage());
                OwtLog.logThrowable("SocketClient", e);
            }

        }
    }

    public void write(int payload, byte[] bytes, int offset, int length, byte[] params) {
        if (this.mClosed) {
            return;
        }

        // Connects only when there is no socket yet; if connecting fails the packet is dropped and
        // the next write tries again.
        if (this.mLocalSocket != null || (this.mLocalSocket = createSocket(this.mAddress)) != null) {
            try {
                // send time, used by the server to measure transport time
                int sendTime = (int) SystemClock.elapsedRealtime();
                IPCUtils.intToBytes(payload, this.mIntegerBytesBuffer);
                this.mLocalSocket.getOutputStream().write(this.mIntegerBytesBuffer);
                IPCUtils.intToBytes(length, this.mIntegerBytesBuffer);
                this.mLocalSocket.getOutputStream().write(this.mIntegerBytesBuffer);
                this.mLocalSocket.getOutputStream().write(bytes, offset, length);
                // Params length is 0 when params is null, and then no params bytes follow.
                IPCUtils.intToBytes(params == null ? 0 : params.length, this.mIntegerBytesBuffer);
                this.mLocalSocket.getOutputStream().write(this.mIntegerBytesBuffer);
                if (params != null) {
                    this.mLocalSocket.getOutputStream().write(params);
                }

                IPCUtils.intToBytes(sendTime, this.mIntegerBytesBuffer);
                this.mLocalSocket.getOutputStream().write(this.mIntegerBytesBuffer);
                this.mLocalSocket.getOutputStream().flush();
            } catch (IOException e) {
                Log.i("SocketClient", "socket client exception :" + this.mAddress + ", " + e.getMessage());
                // An IO error closes the client for good; the failed packet is not resent.
                this.close();
            }

        }
    }
}
