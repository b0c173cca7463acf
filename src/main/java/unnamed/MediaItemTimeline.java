package unnamed;

import androidx.annotation.Keep;

/**
 * A {@link MediaTimeline} that wraps an existing timeline and replaces the {@link MediaEntry}
 * of the windows it returns.
 */
@Keep
public final class MediaItemTimeline extends WrappingTimeline {

    public final MediaEntry mediaItem;

    /**
     * Creates an instance with a new {@link MediaEntry}.
     *
     * @param timeline Timeline to wrap.
     * @param mediaItem Media item to put into the returned windows.
     */
    public MediaItemTimeline(MediaTimeline timeline, MediaEntry mediaItem) {
        super(timeline);
        this.mediaItem = mediaItem;
    }

    /**
     * Use this instead of the constructor. Rewrapping a MediaItemTimeline replaces its item rather
     * than stacking wrappers, so window lookups stay one level deep.
     */
    public static MediaItemTimeline wrap(MediaTimeline timeline, MediaEntry mediaItem) {
        if (timeline instanceof MediaItemTimeline) {
            // Wrap the inner timeline so wrappers are not nested.
            return new MediaItemTimeline(((MediaItemTimeline) timeline).timeline, mediaItem);
        }
        return new MediaItemTimeline(timeline, mediaItem);
    }

    @Override
    public MediaTimeline.WindowInfo getWindowInfo(
        int windowIndex,
        MediaTimeline.WindowInfo window,
        long defaultPositionProjectionUs) {
        // The wrapped timeline fills the window first. The entry and tag are then overwritten, so
        // tag becomes null when the item has no local config.
        super.getWindowInfo(windowIndex, window, defaultPositionProjectionUs);
        window.mediaEntry = mediaItem;
        MediaEntry.LocalConfig localConfiguration = mediaItem.localConfig;
        window.tag = localConfiguration != null ? localConfiguration.tag : null;
        return window;
    }
}
