/*
 * Resets the inherited buffer to an empty array with zero size.
 */
package unnamed;

public final class ResettableState extends BufferState {
    @Override
    public void reset() {
        this.size = 0;
        this.data = new byte[0];
    }
}
