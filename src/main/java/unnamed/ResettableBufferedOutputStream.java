/*
 * A BufferedOutputStream that can be pointed at a new target and reused after it has been closed.
 * close flushes and closes the current target and marks the stream closed. reset is allowed only
 * in that closed state. It swaps in a new target and drops any buffered count.
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ResettableBufferedOutputStream extends BufferedOutputStream {
    public boolean closed;
    public ResettableBufferedOutputStream(final OutputStream out) {
        super(out);
    }
    public ResettableBufferedOutputStream(final OutputStream out, final int size) {
        super(out, size);
    }
    /**
     * checkState throws IllegalStateException unless close ran first. Resetting count discards any
     * bytes still buffered.
     */
    public void reset(final OutputStream out) {
        Preconditions.checkState(closed);
        this.out = out;
        this.count = 0;
        this.closed = false;
    }

    @Override
    public void close() throws IOException {
        // closed is set before anything can fail, so reset stays possible even when close throws.
        closed = true;
        Throwable thrown = null;
        // The target is closed even when flush fails. The first failure is rethrown unchecked, and
        // a later one is dropped.
        try {
            flush();
        } catch (final Throwable e) {
            thrown = e;
        }
        try {
            out.close();
        } catch (final Throwable e) {
            if (null == thrown) {
                thrown = e;
            }
        }
        if (null != thrown) {
            androidx.media3.common.util.Util.sneakyThrow(thrown);
        }
    }
}
