/*
 * Wraps a stream and caps how many bytes read and skip may pass through. remaining holds the bytes
 * still allowed, with NO_LIMIT meaning no cap. clampToLimit shrinks each request to that budget
 * and returns -1 once it is spent, and consumeLimit then subtracts what the wrapped stream
 * actually delivered. mark replaces the budget with readlimit, and reset removes the cap.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import androidx.annotation.NonNull;

public class LimitedInputStream extends FilterInputStream {
    public static final int NO_LIMIT = Integer.MIN_VALUE;
    public static final int END_OF_STREAM = -1;

    public int remaining = NO_LIMIT;

    public LimitedInputStream(@NonNull InputStream in) {
        super(in);
    }

    /** Reads at most limit bytes of in (LiteWebView serves a byte range of a file this way). */
    public LimitedInputStream(@NonNull InputStream in, long limit) {
        super(in);
        // Limits above Integer.MAX_VALUE are clamped before the cast, so 5,000,000,000 becomes
        // 2,147,483,647 instead of wrapping to a wrong int.
        this.remaining = (int) Math.min(limit, Integer.MAX_VALUE);
    }

    /**
     * Returns -1 when the budget is 0, otherwise the smaller of desired and remaining; remaining
     * 10 and desired 4096 gives 10.
     */
    public final long clampToLimit(long desired) {
        if (this.remaining == 0) {
            return -1;
        }

        if (this.remaining != NO_LIMIT) {
            return (desired > this.remaining ? this.remaining : desired);
        }

        return desired;
    }

    @Override
    public int available() throws IOException {
        if (this.remaining == NO_LIMIT) {
            return super.available();
        }

        return Math.min(this.remaining, super.available());
    }

    public final void consumeLimit(long consumed) {
        if (this.remaining == NO_LIMIT) {
            return;
        }

        // -1 is the wrapped read's end-of-stream result, so nothing is subtracted for it.
        if (consumed == -1) {
            return;
        }

        this.remaining -= consumed;
    }

    @Override
    public synchronized void mark(int readlimit) {
        super.mark(readlimit);
        this.remaining = readlimit;
    }

    @Override
    public int read() throws IOException {
        // With no budget left this reports end of stream without reading the wrapped stream.
        if (clampToLimit(1) == -1) {
            return -1;
        }

        final int result = super.read();
        consumeLimit(1);
        return result;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        this.remaining = NO_LIMIT;
    }

    @Override
    public long skip(long n) throws IOException {
        long actual = clampToLimit(n);
        // skip counts bytes, so an empty budget gives 0 rather than -1.
        if (actual == -1) {
            return 0;
        }

        actual = super.skip(actual);
        consumeLimit(actual);
        return actual;
    }

    @Override
    public int read(@NonNull byte[] b, int off, int len) throws IOException {
        int actual = (int)clampToLimit(len);
        if (actual == -1) {
            return -1;
        }

        actual = super.read(b, off, actual);
        consumeLimit(actual);
        return actual;
    }
}
