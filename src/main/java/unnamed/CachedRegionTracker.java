package unnamed;

import androidx.media3.datasource.cache.CacheSpan;
import androidx.media3.common.util.Log;
import androidx.media3.extractor.ChunkIndex;

import androidx.media3.datasource.cache.Cache;

import java.util.Arrays;
import java.util.Iterator;
import java.util.TreeSet;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * Monitors which region of an underlying DataSource is in the Cache.
 *
 * <p>Note: This class leaks {@code this} from the constructor, hence construction should complete
 * before the instance is used from other threads.
 */
@Keep
public final class CachedRegionTracker implements Cache.Listener {

    public static final String TAG = "CachedRegionTracker";

    /**
     * Returned when no tracked region holds the position, or when the holding region ends before
     * the first chunk.
     */
    public static final int NOT_CACHED = -1;

    /**
     * Returned when the region runs to the very end of the last chunk.
     */
    public static final int CACHED_TO_END = -2;

    public final Cache cache;

    public final String cacheKey;

    public final ChunkIndex chunkIndex;

    /** The cached regions. */
    public final TreeSet<Region> regions;

    /**
     * Reused for every lookup to avoid allocating, and touched only under the instance lock.
     */
    public final Region lookupRegion;

    /**
     * Creates an instance that tracks the cached regions of the given key.
     *
     * @param cache The containing cache.
     * @param cacheKey The cache key for the data.
     * @param chunkIndex Chunk index describing data.
     */
    public CachedRegionTracker(Cache cache, String cacheKey, ChunkIndex chunkIndex) {
        this.cache = cache;
        this.cacheKey = cacheKey;
        this.chunkIndex = chunkIndex;
        this.regions = new TreeSet<>();
        this.lookupRegion = new Region(0, 0);
        // The lock is held while registering, so span callbacks from other threads wait until the
        // existing spans are added.
        synchronized (this) {
            // Register as listener and add the already cached spans, iterating in descending order.
            Iterator<CacheSpan> spanIterator = cache.addListener(cacheKey, this).descendingIterator();
            while (spanIterator.hasNext()) {
                addSpan(spanIterator.next());
            }
        }
    }

    @Override
    public synchronized void onSpanAdded(Cache cache, CacheSpan span) {
        addSpan(span);
    }

    @Override
    public void onSpanTouched(Cache cache, CacheSpan oldSpan, CacheSpan newSpan) {
    }

    @Override
    public synchronized void onSpanRemoved(Cache cache, CacheSpan span) {
        Region removedRegion = new Region(span.position, span.position + span.length);
        Region floorRegion = regions.floor(removedRegion);
        if (floorRegion == null) {
            Log.d("CachedRegionTracker", "Removed a span we were not aware of");
            return;
        }

        regions.remove(floorRegion);

        if (floorRegion.start < removedRegion.start) {
            Region newLeftRegion = new Region(floorRegion.start, removedRegion.start);
            int newLeftIndex = Arrays.binarySearch(chunkIndex.offsets,
                    /* key= */ newLeftRegion.end);
            // Index of the last chunk starting at or before end. For offsets {0, 100, 200} and end
            // 150, binarySearch gives -3, so the index is 1.
            newLeftRegion.index = (newLeftIndex < 0) ? -newLeftIndex - 2 : newLeftIndex;
            regions.add(newLeftRegion);
        }
        if (floorRegion.end > removedRegion.end) {
            Region newRightRegion = new Region(removedRegion.end, floorRegion.end);
            // The right part keeps its end, so its last chunk stays the same.
            newRightRegion.index = floorRegion.index;
            regions.add(newRightRegion);
        }
    }

    /**
     * Returns the end time of the cached region that contains {@code position}, measured in
     * bytes from the start of the underlying stream.
     *
     * @param position The position in bytes.
     * @return The end time of the containing region in milliseconds, {@link #CACHED_TO_END} if the
     * region reaches the end of the data, or {@link #NOT_CACHED} if the position is not cached.
     */
    public synchronized int getBufferedDurationAt(long position) {
        lookupRegion.start = position;
        Region floorRegion = regions.floor(lookupRegion);
        // An index of -1 means the region ends before the first chunk, which counts as not cached.
        if (floorRegion != null && position <= floorRegion.end &&
                floorRegion.index != -1) {
            // Position is in the region
            int index = floorRegion.index;
            // The region reaches the end of the last chunk
            if (index == chunkIndex.length - 1 &&
                    floorRegion.end == chunkIndex.offsets[index] + chunkIndex.sizes[index]) {
                return CACHED_TO_END;
            }
            long offset = floorRegion.end - chunkIndex.offsets[index];
            // Linear time within the chunk. Offset 100, size 100, time 2,000,000 us, duration
            // 1,000,000 us and end 150 give 2,500,000 us, which is 2500 ms.
            long time = chunkIndex.timesUs[index]
                    + (chunkIndex.durationsUs[index]) * offset / chunkIndex.sizes[index];
            return (int) (time / 1000);
        }
        return NOT_CACHED;
    }

    /**
     * Keeps regions non-overlapping by start and merges only when one region ends exactly where
     * the next begins. Each region's index is the last chunk starting at or before its end.
     */
    public final void addSpan(CacheSpan span) {
        Region newRegion = new Region(span.position, span.position + span.length);
        Region floorRegion = regions.floor(newRegion);
        Region ceilingRegion = regions.ceiling(newRegion);
        boolean floorConnects = isAdjacent(floorRegion, newRegion);
        if (isAdjacent(newRegion, ceilingRegion)) {
            // New region connects to the ceiling region
            ceilingRegion.getClass();
            if (floorConnects) {
                floorRegion.getClass();
                // Floor absorbs both the new span and the ceiling, so the new region itself is
                // never added.
                floorRegion.end = ceilingRegion.end; // Extend floor to ceiling
                floorRegion.index = ceilingRegion.index;
            } else {
                newRegion.end = ceilingRegion.end; // Extend new region and replace ceiling
                newRegion.index = ceilingRegion.index;
                regions.add(newRegion);
            }
            regions.remove(ceilingRegion);
        } else {
            if (floorConnects) {
                floorRegion.getClass();
                floorRegion.end = newRegion.end; // Extend floor
                // Extend floor index to end
                int index = floorRegion.index;
                // Advances to the last chunk starting at or before the new end, which gives the
                // same result as the binary search below.
                while (index < chunkIndex.length - 1 &&
                        chunkIndex.offsets[index + 1] <= floorRegion.end) {
                    index++;
                }
                floorRegion.index = index;
            } else {
                int newRegionIndex = Arrays.binarySearch(chunkIndex.offsets,
                        /* key= */ newRegion.end);
                newRegion.index = (newRegionIndex < 0) ? -newRegionIndex - 2 : newRegionIndex;
                regions.add(newRegion); // Add new region, no merge needed
            }
        }
    }

    /**
     * Only exact contact counts, so overlapping regions are not merged. Either argument being null
     * gives false.
     */
    public final boolean isAdjacent(@Nullable Region region1, @Nullable Region region2) {
        return region1 != null && region2 != null && region1.end == region2.start;
    }

    /** Releases the cached region tracker. */
    public void release() {
        cache.removeListener(cacheKey, this);
    }

    /** Defines a region of cached data. */
    public static class Region implements Comparable<Region> {

        // start offset
        public long start;

        // end offset
        public long end;

        // Index corresponding to this region
        public int index;

        public Region(long start, long end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public int compareTo(Region another) {
            // Ordered by start only, so the TreeSet treats two regions with the same start as
            // equal and will not add the second.
            return Long.compare(this.start, another.start);
        }

    }

}
