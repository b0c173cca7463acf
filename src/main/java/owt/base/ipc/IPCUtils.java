package owt.base.ipc;

/** The IPC packets' integers (four bytes, big-endian) and byte copies. */
public final class IPCUtils {
    private IPCUtils() {
    }

    public static void intToBytes(int value, byte[] out) {
        out[0] = (byte) (value >>> 24);
        out[1] = (byte) (value >>> 16);
        out[2] = (byte) (value >>> 8);
        out[3] = (byte) value;
    }

    public static int bytesToInt(byte[] in) {
        return ((in[0] & 0xff) << 24) | ((in[1] & 0xff) << 16) | ((in[2] & 0xff) << 8) | (in[3] & 0xff);
    }

    /** A copy of length bytes from offset, for a write that runs later on another thread. */
    public static byte[] forkBytes(byte[] bytes, int offset, int length) {
        byte[] copy = new byte[length];
        System.arraycopy(bytes, offset, copy, 0, length);
        return copy;
    }
}
