/* Stand-in for a class of the AMap location SDK that no registry serves.
 * One collected record waiting in the flush buffer: its type and bytes. */
package unnamed;

public class BufferedRecord implements FlushBuffer.Item {
    public final int type;
    public final byte[] data;
    public final long time;

    public BufferedRecord(int type, byte[] data) {
        this.type = type;
        this.data = data;
        this.time = System.currentTimeMillis();
    }

    @Override
    public int size() {
        return data == null ? 0 : data.length;
    }
}
