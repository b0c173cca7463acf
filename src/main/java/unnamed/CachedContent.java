/*
 * Tracks the cached state of one content key: a sorted set of file spans, a list of locked byte
 * ranges that never overlap, and a metadata value that is replaced on each change. findSpan
 * resolves a position to the span covering it or to a hole built on the fly, and
 * getCachedBytesLength builds on it to report how many contiguous bytes are or are not cached.
 * Callers reserve ranges with lockRange and release each one with unlockRange by its start offset,
 * and replace a span's file and length through commitSpan.
 */
package unnamed;

import com.google.common.base.Preconditions;

import androidx.media3.datasource.cache.CacheSpan;

import java.io.File;
import java.util.ArrayList;
import java.util.TreeSet;
import androidx.annotation.Nullable;

public final class CachedContent {
    public static final String TAG = "CachedContent";
    /**
     * Used by commitSpan to name renamed files, and compared in equals and hashCode.
     */
    public final int cacheId;
    /**
     * Locks added through lockRange never intersect, so each start offset identifies at most one
     * lock; unlockRange relies on that.
     */
    public final ArrayList<RangeLock> lockRanges;
    public final String key;
    /**
     * Replaced rather than mutated by updateMetadata; part of equals and hashCode.
     */
    public CacheMetadata metadata;
    /**
     * Ordered by CacheFileSpan's natural ordering; findSpan and getCachedBytesLength rely on
     * floor, ceiling and tailSet lookups against it.
     */
    public final TreeSet<CacheFileSpan> spans;
    
    public CachedContent(int id, String key) {
        this(id, key, CacheMetadata.EMPTY);
    }
    
    public void addSpan(CacheFileSpan span) {
        this.spans.add(span);
    }
    
    /**
     * Returns true only when the copy with changes differs from the previous value, so callers can
     * tell whether anything actually changed.
     */
    public boolean updateMetadata(MetadataChanges change) {
        CacheMetadata oldMetadata = this.metadata;
        this.metadata = oldMetadata.copyWithChanges(change);
        return !this.metadata.equals(oldMetadata);
    }
    
    /**
     * Returns a positive count of cached bytes contiguous from position, capped at length, or the
     * negated hole length, capped at length, when position falls in a hole. Example: cached spans
     * [0,100) and [100,150), query (50, 200): the floor span ends at 100, the next span starts at
     * 100 so the end grows to 150, and the result is min(150-50, 200) = 100.
     */
    public long getCachedBytesLength(long position, long length) {
        Preconditions.checkArgument(position >= 0);
        Preconditions.checkArgument(length >= 0);
        CacheFileSpan span = findSpan(position, length);
        if (span.isCached) {
            long queryEndPosition = position + length;
            // position + length can overflow to a negative value; clamping keeps the walk going to
            // the last adjacent span.
            if (queryEndPosition < 0) {
                queryEndPosition = Long.MAX_VALUE;
            }
            long currentEndPosition = span.position + span.length;
            if (currentEndPosition < queryEndPosition) {
                // Spans are visited in order; one that starts after the current end leaves a gap
                // and stops the walk, and an overlapping span only moves the end if it reaches
                // further.
                for (CacheSpan nextCacheSpan : this.spans.tailSet(span, false)) {
                    if (nextCacheSpan.position > currentEndPosition) {
                        break;
                    }
                    currentEndPosition = Math.max(currentEndPosition, nextCacheSpan.position + nextCacheSpan.length);
                    if (currentEndPosition >= queryEndPosition) {
                        break;
                    }
                }
            }
            return Math.min(currentEndPosition - position, length);
        }
        // An open-ended hole counts as unbounded, so the result becomes -length; a 100-byte hole
        // queried with length 500 gives -100.
        long contentLength = span.isOpenEnded() ? Long.MAX_VALUE : span.length;
        return -Math.min(contentLength, length);
    }
    
    public CacheMetadata getMetadata() {
        return this.metadata;
    }
    
    /**
     * Returns the span at or before position if it reaches past position; otherwise it returns a
     * hole starting at position, cut short at the next span's start. Example: spans at 0 (length
     * 100) and 300, query (150, -1): the floor span ends at 100, so the hole gets length 300-150 =
     * 150. With no later span, the given length is kept, including -1.
     */
    public CacheFileSpan findSpan(long position, long length) {
        CacheFileSpan lookupSpan = CacheFileSpan.createLookup(this.key, position);
        CacheFileSpan floorSpan = this.spans.floor(lookupSpan);
        if (floorSpan != null && floorSpan.position + floorSpan.length > position) {
            return floorSpan;
        }
        CacheFileSpan ceilingSpan = this.spans.ceiling(lookupSpan);
        if (ceilingSpan != null) {
            long remainingLength = ceilingSpan.position - position;
            if (length == -1L) {
                length = remainingLength;
            } else {
                length = Math.min(remainingLength, length);
            }
        }
        return CacheFileSpan.createHole(this.key, position, length);
    }
    
    @Override 
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match; lockRanges take no part in equality.
        if (obj == null || CachedContent.class != obj.getClass()) {
            return false;
        }
        CachedContent other = (CachedContent)obj;
        if (this.cacheId != other.cacheId || !this.key.equals(other.key) || !this.spans.equals(other.spans) || !this.metadata.equals(other.metadata)) {
            return false;
        }
        return true;
    }
    
    public TreeSet<CacheFileSpan> getSpans() {
        return this.spans;
    }
    
    public boolean isEmpty() {
        return this.spans.isEmpty();
    }
    
    public boolean isRangeLocked(long position, long length) {
        for (int i = 0; i < this.lockRanges.size(); i++) {
            if (this.lockRanges.get(i).covers(position, length)) {
                return true;
            }
        }
        return false;
    }
    
    @Override 
    public int hashCode() {
        // Only cacheId, key and metadata feed the hash; spans are left out, which still agrees
        // with equals because equal objects share those three.
        int idHash = this.cacheId * 31;
        int keyHash = HashUtils.combine(this.key, idHash, 31);
        return this.metadata.hashCode() + keyHash;
    }
    
    public boolean hasNoLocks() {
        return this.lockRanges.isEmpty();
    }
    
    /**
     * Adds nothing and returns false when the range overlaps any existing lock, even partly;
     * adjacent ranges are accepted because intersects treats ends as exclusive.
     */
    public boolean lockRange(long position, long length) {
        for (int i = 0; i < this.lockRanges.size(); i++) {
            if (this.lockRanges.get(i).intersects(position, length)) {
                return false;
            }
        }
        this.lockRanges.add(new RangeLock(position, length));
        return true;
    }
    
    /**
     * Returns true whenever the span was in the set, whether or not the file delete succeeded; the
     * file is touched only after removal from the set.
     */
    public boolean removeSpan(CacheSpan span) {
        if (this.spans.remove(span)) {
            File file = span.file;
            if (file != null) {
                file.delete();
                return true;
            }
            return true;
        }
        return false;
    }
    
    /**
     * The span must be in the set, or checkState throws IllegalStateException. With touch, the
     * file is renamed to the name getCacheFile derives from cacheId, position and the new length;
     * if the rename fails, a warning is logged and the new span keeps the old file.
     */
    public CacheFileSpan commitSpan(CacheFileSpan maybeHoleSpan, long newCacheFileLength, boolean touch) {
        Preconditions.checkState(this.spans.remove(maybeHoleSpan));
        File file = maybeHoleSpan.file;
        if (touch) {
            File newFile = CacheFileSpan.getCacheFile(file.getParentFile(), this.cacheId, maybeHoleSpan.position, newCacheFileLength);
            if (file.renameTo(newFile)) {
                file = newFile;
            } else {
                Logger.warn(TAG, "Failed to rename " + file + " to " + newFile);
            }
        }
        CacheFileSpan newSpan = maybeHoleSpan.copyWith(file, newCacheFileLength);
        this.spans.add(newSpan);
        return newSpan;
    }
    
    /**
     * Removes the lock whose start equals start; throws IllegalStateException when none does, so a
     * lock cannot be released twice.
     */
    public void unlockRange(long start) {
        for (int i = 0; i < this.lockRanges.size(); i++) {
            if (this.lockRanges.get(i).start == start) {
                this.lockRanges.remove(i);
                return;
            }
        }
        throw new IllegalStateException();
    }
    
    public CachedContent(int id, String key, CacheMetadata metadata) {
        this.cacheId = id;
        this.key = key;
        this.metadata = metadata;
        this.spans = new TreeSet<>();
        this.lockRanges = new ArrayList<>();
    }
    
    /**
     * Byte range held through lockRange; a length of -1 means the lock runs from start to the end
     * of the content.
     */
    public static final class RangeLock {
        public final long length;
        public final long start;
        
        public RangeLock(long start, long length) {
            this.start = start;
            this.length = length;
        }
        
        /**
         * A lock of length -1 covers every offset from its start on. Otherwise an unbounded
         * request (bufferLength -1) is never covered, and a bounded one must fit inside: a lock at
         * 100 with length 50 covers (120, 30) because 120 >= 100 and 150 <= 150.
         */
        public boolean covers(long offset, long bufferLength) {
            long lockLength = this.length;
            if (lockLength == -1L) {
                return offset >= this.start;
            } else if (bufferLength == -1L) {
                return false;
            } else {
                long lockStart = this.start;
                return lockStart <= offset && offset + bufferLength <= lockStart + lockLength;
            }
        }
        
        /**
         * Ends are exclusive and -1 lengths are unbounded. A lock starting at or before position
         * intersects unless it ends at or before position; otherwise the request intersects unless
         * it ends at or before the lock's start. Example: lock (100, 50) and request (50, 50) meet
         * at 100 and do not intersect.
         */
        public boolean intersects(long position, long otherLength) {
            long lockStart = this.start;
            if (lockStart <= position) {
                long lockLength = this.length;
                if (lockLength == -1L) {
                    return true;
                }
                return lockStart + lockLength > position;
            } else if (otherLength == -1L) {
                return true;
            } else {
                return position + otherLength > lockStart;
            }
        }
    }
}
