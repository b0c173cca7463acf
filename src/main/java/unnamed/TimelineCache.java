/*
 * Contract for a store of timed subtitle cues keyed by long times: insert, lookup by time, removal
 * and clear, plus two queries returning times.
 */
package unnamed;

import androidx.media3.common.text.Cue;
import androidx.media3.extractor.text.CuesWithTiming;
import com.google.common.collect.ImmutableList;

public interface TimelineCache {

    public boolean insert(CuesWithTiming cacheKey, long value);

    public ImmutableList<Cue> findByTime(long beforeTime);

    public long oldest(long value);

    public void clear();

    public long latest(long value);

    public void remove(long time);
}
