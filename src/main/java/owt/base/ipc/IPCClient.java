package owt.base.ipc;

/** The sending end of an IPC channel: packets of bytes, each with optional parameters. */
public interface IPCClient {
    void write(byte[] bytes, int offset, int length);

    void write(byte[] bytes, int offset, int length, byte[] params);

    void close();
}
