package unnamed;

/**
 * A buffer one reads from: its capacity in bytes.
 */
public interface BufferReader {
    int getCapacity();
}
