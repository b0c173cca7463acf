/*
 * Keeps a depth counter for each thread, taken from DEPTH_HOLDER. close steps the count down by
 * one, and getDepth reads the current thread's value.
 */
package unnamed;

import java.io.Closeable;

public final class RecursionDepth implements Closeable {
    public static final ThreadLocal DEPTH_HOLDER = new PerThreadHolder(0);
    public int depth = 0;

    public static int getDepth() {
        return ((RecursionDepth) DEPTH_HOLDER.get()).depth;
    }

    @Override
    public final void close() {
        // At zero, a close call has no matching raise of the depth, so it throws instead of
        // letting the count go negative.
        if (this.depth > 0) {
            --this.depth;
        } else {
            throw new AssertionError("Mismatched calls to RecursionDepth (possible error in core library)");
        }
    }
}
