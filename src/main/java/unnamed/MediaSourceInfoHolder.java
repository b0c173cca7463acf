package unnamed;

import androidx.media3.common.Timeline;

/**
 * A media source of a playlist as ConcatenatedTimeline reads it: its current timeline and its uid
 * (media3 keeps its own MediaSourceInfoHolder package-private).
 */
public interface MediaSourceInfoHolder {
    Timeline getTimeline();

    Object getUid();
}
