/*
 * Sends packets on a private socket channel through its own SocketClient, tagging each with
 * payload -1 and connecting on the first write.
 */
package owt.base.ipc.socket;

import owt.base.ipc.IPCClient;

class SocketPacketSender implements IPCClient {
    private SocketClient mSocketClient;

    public void close() {
        this.mSocketClient.close();
    }

    public SocketPacketSender(String address) {
        this.mSocketClient = new SocketClient(address);
    }

    public void write(byte[] bytes, int offset, int length) {
        this.write(bytes, offset, length, null);
    }

    public void write(byte[] bytes, int offset, int length, byte[] params) {
        this.mSocketClient.write(-1, bytes, offset, length, params);
    }
}
