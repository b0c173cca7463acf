package unnamed;

import java.util.List;
import androidx.annotation.Keep;

/**
 * Converts between list positions and timestamps: getIndexAt maps a time to a position, getTimeAt
 * a position to a time.
 */
@Keep
public interface TimelineSource {
    int getIndexAt(long time);

    List<CacheItem> getEntriesAfter(long playheadTimestamp);

    long getTimeAt(int pos);

    int getSize();
}
