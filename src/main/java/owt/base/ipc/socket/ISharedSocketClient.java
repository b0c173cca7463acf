package owt.base.ipc.socket;

/** A socket client that several channels share: each packet carries its channel's payload id. */
interface ISharedSocketClient {
    void write(int payload, byte[] bytes, int offset, int length, byte[] params);

    void close();
}
