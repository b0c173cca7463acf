package unnamed;

import androidx.annotation.Keep;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ForwardingTimeline;

/**
 * A {@link Timeline} that wraps an existing timeline and replaces the {@link MediaItem}
 * of the windows it returns.
 */
@Keep
public final class MediaItemTimeline extends ForwardingTimeline {

    public final MediaItem mediaItem;

    /**
     * Creates an instance with a new {@link MediaItem}.
     *
     * @param timeline Timeline to wrap.
     * @param mediaItem Media item to put into the returned windows.
     */
    public MediaItemTimeline(Timeline timeline, MediaItem mediaItem) {
        super(timeline);
        this.mediaItem = mediaItem;
    }

    /**
     * Use this instead of the constructor. Rewrapping a MediaItemTimeline replaces its item rather
     * than stacking wrappers, so window lookups stay one level deep.
     */
    public static MediaItemTimeline wrap(Timeline timeline, MediaItem mediaItem) {
        if (timeline instanceof MediaItemTimeline) {
            // Wrap the inner timeline so wrappers are not nested.
            return new MediaItemTimeline(((MediaItemTimeline) timeline).timeline, mediaItem);
        }
        return new MediaItemTimeline(timeline, mediaItem);
    }

    @Override
    public Timeline.Window getWindow(
        int windowIndex,
        Timeline.Window window,
        long defaultPositionProjectionUs) {
        // The wrapped timeline fills the window first. The entry and tag are then overwritten, so
        // tag becomes null when the item has no local config.
        super.getWindow(windowIndex, window, defaultPositionProjectionUs);
        window.mediaItem = mediaItem;
        MediaItem.LocalConfiguration localConfiguration = mediaItem.localConfiguration;
        window.tag = localConfiguration != null ? localConfiguration.tag : null;
        return window;
    }
}
