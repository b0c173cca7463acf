/*
 * Queues shared-socket writes onto its own HandlerThread so callers do not block on the socket;
 * each post runs one SocketClient.write on that thread, in posting order.
 */
package owt.base.ipc.socket;

import android.os.Handler;
import android.os.HandlerThread;

import owt.base.ipc.IPCUtils;

class AsyncSharedSocketClient implements ISharedSocketClient {
    private SocketClient mSocketClient;
    private HandlerThread mThread;
    private Handler mHandler;

    public void write(final int payload, final byte[] bytes, final int offset, final int length, final byte[] params) {
        // The write runs later on the handler thread, so bytes and params go through forkBytes
        // first, and the posted write starts at offset 0 with the same length.
        final byte[] finalBytes = IPCUtils.forkBytes(bytes, offset, length);
        final byte[] finalParams = params == null ? null : IPCUtils.forkBytes(params, 0, params.length);
        this.post(new Runnable() {
            public void run() {
                mSocketClient.write(payload, finalBytes, 0, length, finalParams);
            }
        });
    }

    @Override
    public void close() {
        mSocketClient.close();
        mThread.quit();
    }

    public void post(Runnable runnable) {
        if (this.mHandler == null) {
            // Created on the first post; getLooper waits until the started thread has its looper.
            this.mHandler = new Handler(this.mThread.getLooper());
        }

        this.mHandler.post(runnable);
    }

    public AsyncSharedSocketClient(String threadName, String address) {
        this.mThread = new HandlerThread(threadName);
        this.mThread.start();
        this.mSocketClient = SocketClient.create(address);
    }
}
