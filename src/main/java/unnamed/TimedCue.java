package unnamed;

import androidx.media3.common.text.Cue;

/** A subtitle cue with the times (microseconds) between which CueTimeline shows it. */
public final class TimedCue {
    public final Cue cue;
    public final long startTime;
    public final long endTime;

    public TimedCue(Cue cue, long startTime, long endTime) {
        this.cue = cue;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
