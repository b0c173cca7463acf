package unnamed;

/**
 * A byte buffer's state: its bytes and how many of them are in use; reset empties it.
 */
public abstract class BufferState {
    public byte[] data = new byte[0];
    public int size;

    public abstract void reset();
}
