/*
 * Makes shared-socket writes from several threads run one at a time by locking on itself around
 * each SocketClient.write, which reuses one buffer.
 */
package owt.base.ipc.socket;

class SyncSharedSocketClient implements ISharedSocketClient {
    private SocketClient mSocketClient;

    public void close() {
        this.mSocketClient.close();
    }

    public void write(int payload, byte[] bytes, int offset, int length, byte[] params) {
        synchronized(this) {
            this.mSocketClient.write(payload, bytes, offset, length, params);
        }
    }

    public SyncSharedSocketClient(String address) {
        this.mSocketClient = SocketClient.create(address);
    }
}
