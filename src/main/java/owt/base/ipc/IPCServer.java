package owt.base.ipc;

/** The receiving end of an IPC channel: each packet goes to its sink. */
public interface IPCServer {
    void setPacketSink(PacketSink sink);

    void close();

    interface PacketSink {
        /** The packet's bytes are valid only during the call. */
        void onPacket(byte[] bytes, int offset, int length, byte[] params);
    }
}
