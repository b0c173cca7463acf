package unnamed;

/**
 * Cache of items addressed by long time values.
 */
public interface TimelineCache {

    public boolean insert(CacheKey cacheKey, long value);

    public com.google.common.collect.i0<CacheItem> findByTime(long beforeTime);

    public long oldest(long value);

    public void clear();

    public long latest(long value);

    public void remove(long time);
}
