/*
 * Evicts least recently touched spans from a media3 cache once their total length would exceed
 * maxBytes; sortedSpans and currentSize mirror the spans reported through the add, remove and
 * touch callbacks.
 */
package unnamed;

import androidx.media3.datasource.cache.CacheSpan;

import androidx.media3.datasource.cache.Cache;

import java.util.TreeSet;
import androidx.annotation.Keep;

@Keep
public final class LeastRecentlyUsedCacheEvictor implements androidx.media3.datasource.cache.CacheEvictor {
    public long currentSize;
    public final long maxBytes;
    public final TreeSet<CacheSpan> sortedSpans;

    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
        this.maxBytes = maxBytes;
        this.sortedSpans = new TreeSet<>(LeastRecentlyUsedCacheEvictor::compare);
    }

    // Orders spans by last touch time, least recently used first.
    public static int compare(CacheSpan lhs, CacheSpan rhs) {
        long lhsTouch = lhs.lastTouchTimestamp;
        long rhsTouch = rhs.lastTouchTimestamp;
        // Equal timestamps fall back to CacheSpan.compareTo, so distinct spans touched at the same
        // time stay separate TreeSet entries.
        if (lhsTouch - rhsTouch == 0L) {
            return lhs.compareTo(rhs);
        }
        if (lhsTouch < rhsTouch) {
            return -1;
        }
        return 1;
    }

    @Override
    public void onSpanAdded(Cache cache, CacheSpan cacheSpan) {
        this.sortedSpans.add(cacheSpan);
        this.currentSize += cacheSpan.length;
        this.evictUntilFits(cache, 0L);
    }

    @Override
    public boolean requiresCacheSpanTouches() {
        return true;
    }

    @Override
    public void onSpanTouched(Cache cache, CacheSpan oldSpan, CacheSpan newSpan) {
        // Remove comes before add because a span's place in the set depends on its touch time.
        this.onSpanRemoved(cache, oldSpan);
        this.onSpanAdded(cache, newSpan);
    }

    @Override
    public void onStartFile(Cache cache, String key, long position, long length) {
        // A length of -1 evicts nothing in advance; otherwise, with maxBytes 100, currentSize 80
        // and length 30, spans go until currentSize is 70 or less.
        if (length != -1L) {
            this.evictUntilFits(cache, length);
        }
    }

    @Override
    public void onSpanRemoved(Cache cache, CacheSpan cacheSpan) {
        this.sortedSpans.remove(cacheSpan);
        this.currentSize -= cacheSpan.length;
    }

    @Override
    public void onCacheInitialized() {
    }

    public final void evictUntilFits(Cache cache, long requiredSpace) {
        // Progress depends on removeSpan leading back to onSpanRemoved, which shrinks both
        // sortedSpans and currentSize; an empty set stops the loop even while still over the
        // limit.
        while (this.currentSize + requiredSpace > this.maxBytes && !this.sortedSpans.isEmpty()) {
            cache.removeSpan(this.sortedSpans.first());
        }
    }
}
