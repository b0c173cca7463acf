package unnamed;

import androidx.media3.common.text.Cue;

/**
 * Cache of items addressed by long time values.
 */
public interface TimelineCache {

    public boolean insert(CacheKey cacheKey, long value);

    public com.google.common.collect.i0<Cue> findByTime(long beforeTime);

    public long oldest(long value);

    public void clear();

    public long latest(long value);

    public void remove(long time);
}
