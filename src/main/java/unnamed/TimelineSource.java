/*
 * Maps between times and indexed positions in a cue timeline, and lists the Cues after a playhead.
 */
package unnamed;

import androidx.media3.common.text.Cue;

import java.util.List;
import androidx.annotation.Keep;

@Keep
public interface TimelineSource {
    int getIndexAt(long time);

    List<Cue> getEntriesAfter(long playheadTimestamp);

    long getTimeAt(int pos);

    int getSize();
}
