package unnamed;

import androidx.annotation.Nullable;
import androidx.media3.common.text.Cue;
import androidx.media3.decoder.DecoderOutputBuffer;

import java.util.List;

/**
 * A decoder output buffer that holds one decoded subtitle. Its times are the subtitle's own plus
 * subsampleOffsetUs; setContent gives the buffer its time, subtitle and offset.
 */
public abstract class SubtitleOutputBufferBase extends DecoderOutputBuffer implements TimelineSource {

    @Nullable
    public TimelineSource subtitle;
    public long subsampleOffsetUs;
    public boolean ownsBitmap;

    public void setContent(long timeUs, TimelineSource subtitle, long subsampleOffsetUs) {
        this.timeUs = timeUs;
        this.subtitle = subtitle;
        // Long.MAX_VALUE means no offset: the buffer's time is used.
        this.subsampleOffsetUs = subsampleOffsetUs == Long.MAX_VALUE ? timeUs : subsampleOffsetUs;
    }

    @Override
    public int getIndexAt(long time) {
        return subtitle.getIndexAt(time - subsampleOffsetUs);
    }

    @Override
    public List<Cue> getEntriesAfter(long playheadTimestamp) {
        return subtitle.getEntriesAfter(playheadTimestamp - subsampleOffsetUs);
    }

    @Override
    public long getTimeAt(int pos) {
        return subtitle.getTimeAt(pos) + subsampleOffsetUs;
    }

    @Override
    public int getSize() {
        return subtitle.getSize();
    }

    @Override
    public void clear() {
        super.clear();
        subtitle = null;
    }
}
