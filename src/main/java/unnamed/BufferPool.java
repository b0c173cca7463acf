/*
 * Hands out heap ByteBuffers rounded up to one of four capacities and keeps returned buffers in
 * per-capacity free lists so later requests can reuse them. obtainBuffer and recycleBuffer are
 * both synchronized on the class and share the bufferPools map, keyed by bucket capacity.
 */
package unnamed;

import android.util.SparseArray;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.List;

/**
 * Pool of reusable heap byte buffers, bucketed by capacity.
 */
public class BufferPool {
    public static final int MAX_BUFFER_SIZE = 4100;
    public static final int MAX_POOL_SIZE = 10;
    public static final int LARGE_BUFFER_SIZE = 2048;
    public static final int LARGE_POOL_SIZE = 10;
    public static final int MEDIUM_BUFFER_SIZE = 1024;
    public static final int MEDIUM_POOL_SIZE = 10;
    public static final int SMALL_BUFFER_SIZE = 256;
    public static final int SMALL_POOL_SIZE = 20;

    /**
     * Maps a bucket capacity (256, 1024, 2048 or 4100) to its free list. recycleBuffer creates
     * each list lazily.
     */
    public static SparseArray<List<ByteBuffer>> bufferPools = new SparseArray<>();

    public static int getMaxBufferSize(){
        return MAX_BUFFER_SIZE;
    }

    public static synchronized ByteBuffer obtainBuffer(int length){
        // Requests above 4100 bytes are not served and return null, so callers must handle a null
        // buffer.
        if (length > MAX_BUFFER_SIZE) {
            return null;
        }
        int size;
        // Rounds up to the smallest bucket that fits. A length of 1500 gets a 2048-byte buffer,
        // and a length of 0 or below gets 256.
        if (length > LARGE_BUFFER_SIZE) {
            size = MAX_BUFFER_SIZE;
        } else if (length > MEDIUM_BUFFER_SIZE) {
            size = LARGE_BUFFER_SIZE;
        } else if (length > SMALL_BUFFER_SIZE) {
            size = MEDIUM_BUFFER_SIZE;
        } else {
            size = SMALL_BUFFER_SIZE;
        }

        List<ByteBuffer> byteBuffers = bufferPools.get(size);
        if (byteBuffers == null || byteBuffers.size() == 0) {
            return ByteBuffer.allocate(size);
        }
        // Takes the oldest pooled buffer. When the bucket is empty a fresh buffer is allocated,
        // and nothing is added to the pool.
        return byteBuffers.remove(0);
    }

    public static synchronized void recycleBuffer(ByteBuffer byteBuffer){
        int capacity = byteBuffer.capacity();
        int maxSize;
        int recycleSize;
        // Buckets by capacity rounding down, so a 1500-byte buffer joins the 1024 list and any
        // capacity of 4100 or more joins the 4100 list.
        if (capacity < MAX_BUFFER_SIZE) {
            if (capacity < LARGE_BUFFER_SIZE) {
                if (capacity < MEDIUM_BUFFER_SIZE) {
                    maxSize = SMALL_BUFFER_SIZE;
                    recycleSize = SMALL_POOL_SIZE;
                } else {
                    maxSize = MEDIUM_BUFFER_SIZE;
                    recycleSize = MEDIUM_POOL_SIZE;
                }
            } else {
                maxSize = LARGE_BUFFER_SIZE;
                recycleSize = LARGE_POOL_SIZE;
            }
        } else {
            maxSize = MAX_BUFFER_SIZE;
            recycleSize = MAX_POOL_SIZE;
        }

        List<ByteBuffer> maxBuffers = bufferPools.get(maxSize);
        if (maxBuffers == null) {
            maxBuffers = new LinkedList<ByteBuffer>();
            bufferPools.put(maxSize, maxBuffers);
        }
        // A full list drops the buffer. clear resets position and limit but leaves the old bytes
        // in place.
        if (maxBuffers.size() < recycleSize) {
            ((Buffer) byteBuffer).clear();
            maxBuffers.add(byteBuffer);
        }
    }
}
