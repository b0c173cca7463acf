package unnamed;

import okio.Segment;

import javax.annotation.Nullable;

public final class BufferPool2 {

    /** Upper bound on the bytes held by the pool. */
    public static final long MAX_POOL_BYTES = 64 * 1024;

    /** Pool of reused segments. */
    public static @Nullable Segment pool;

    /** The total bytes of pooled segments. */
    public static long pooledBytes;

    public static void recycle(Segment segment) {
        // Only a detached segment may be pooled; a still-linked one would splice another list into
        // the pool.
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException();
        }
        // Shared segments are simply dropped, never pooled.
        if (segment.shared) {
            return; // This segment cannot be recycled.
        }
        synchronized (BufferPool2.class) {
            // Each segment counts as 8192 bytes, so at most 8 fit under the cap (8 * 8192 =
            // 65536).
            if (pooledBytes + 8192L > MAX_POOL_BYTES) {
                return; // Pool is full.
            }
            pooledBytes += 8192L;
            segment.next = pool;
            // Reset so a reused segment starts empty.
            segment.pos = 0;
            segment.limit = 0;
            pool = segment;
        }
    }

    public static Segment obtain() {
        synchronized (BufferPool2.class) {
            if (pool != null) {
                Segment segment = pool;
                pool = segment.next;
                segment.next = null;
                pooledBytes -= 8192L;
                return segment;
            }
        }
        // Allocation happens outside the lock.
        return new Segment(); // Pool is empty.
    }
}
