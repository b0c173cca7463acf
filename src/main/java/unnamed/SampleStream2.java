package unnamed;

import androidx.media3.exoplayer.source.SampleStream;

/**
 * A media3 SampleStream that also gives its preferred size, as SupplementalDataReader reads its
 * upstream and source streams (and hands the upstream's size on).
 */
public interface SampleStream2 extends SampleStream {
    int getPreferredSize();
}
