/*
 * Wraps a byte array with limit bookkeeping. currentLimit starts at Integer.MAX_VALUE and limit at
 * zero. pushLimit adds bufferSizeAfterLimit into limit and moves any positive total back into
 * bufferSizeAfterLimit.
 */
package unnamed;

import com.google.android.gms.internal.fido.zzhd;

public final class CodedByteReader extends Defaults {
    public int bufferSizeAfterLimit;
    public int currentLimit = Integer.MAX_VALUE;
    public final byte[] buffer;
    public int limit;

    public CodedByteReader(byte[] buffer, int offset, int length, boolean immutable, ReaderOptions options) {
        this.buffer = buffer;
        limit = 0;
    }

    /** Resets the current limit to zero, recomputes the buffer bounds and returns the previous limit. */
    public final int pushLimit(int byteLimit) throws zzhd {
        int oldLimit = currentLimit;
        currentLimit = 0;
        // For example, limit 0 and bufferSizeAfterLimit 7 sum to 7 > 0, leaving
        // bufferSizeAfterLimit 7 and limit 0. A sum of 0 or below stays in limit and zeroes
        // bufferSizeAfterLimit.
        int newLimit = limit + bufferSizeAfterLimit;
        limit = newLimit;
        if (newLimit > 0) {
            bufferSizeAfterLimit = newLimit;
            limit = 0;
            return oldLimit;
        }
        bufferSizeAfterLimit = 0;
        return oldLimit;
    }
}
