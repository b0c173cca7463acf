/*
 * Implements a media3 Timeline whose window and period values are fixed at construction. Every
 * other constructor delegates, directly or through another, to the 13-argument one, and each such
 * path passes false as the placeholder flag. getWindow copies the stored fields into a Window and
 * moves the default start position only for a dynamic, non-placeholder timeline. getPeriod reports
 * the period duration and its offset from the window, and the period uid is the shared static
 * object r.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Assertions;

import android.net.Uri;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * A timeline with exactly one period and one window.
 */
@Keep
public final class SinglePeriodTimeline extends Timeline {

    /**
     * Shared period uid: getIndexOfPeriod compares with equals, which for a plain Object is
     * identity, so only this very object maps to index 0.
     */
    public static final Object r = new Object();
    /**
     * Default media item with id "SinglePeriodTimeline" and an empty Uri; the tag constructors
     * build from a copy of it.
     */
    public static final MediaItem s;

    /**
     * e through k hold, in order, the presentation start, window start and elapsed-realtime offset
     * in milliseconds, then the period duration, window duration, window position in the period
     * and default window start in microseconds.
     */
    public final long e;
    public final long f;
    public final long g;
    public final long h;
    public final long i;
    public final long j;
    public final long k;
    /**
     * l, m and n hold the seekable, dynamic and placeholder flags; o, p and q hold the manifest,
     * media item and live configuration.
     */
    public final boolean l;
    public final boolean m;
    public final boolean n;
    @Nullable
    public final Object o;
    @Nullable
    public final MediaItem p;
    @Nullable
    public final MediaItem.LiveConfiguration q;

    static {
        MediaItem.Builder builder = new MediaItem.Builder();
        builder.setMediaId("SinglePeriodTimeline");
        builder.setUri(Uri.EMPTY);
        s = builder.build();
    }

    public SinglePeriodTimeline(
            long durationUs,
            boolean isSeekable,
            boolean isDynamic,
            boolean isLive,
            @Nullable Object manifest,
            MediaItem mediaItem) {
        // Period and window share durationUs, and both the window position in the period and the
        // default start are 0.
        this(durationUs, durationUs, 0, 0, isSeekable, isDynamic, isLive, manifest, mediaItem);
    }

    @Deprecated
    public SinglePeriodTimeline(
            long durationUs,
            boolean isSeekable,
            boolean isDynamic,
            boolean isLive,
            @Nullable Object manifest,
            @Nullable Object tag) {
        // Same defaults as above, but with a tag in place of a MediaItem, routed through the
        // deprecated tag constructors.
        this(durationUs, durationUs, 0, 0, isSeekable, isDynamic, isLive, manifest, tag);
    }

    public SinglePeriodTimeline(
            long periodDurationUs,
            long windowDurationUs,
            long windowPositionInPeriodUs,
            long windowDefaultStartPositionUs,
            boolean isSeekable,
            boolean isDynamic,
            boolean isLive,
            @Nullable Object manifest,
            MediaItem mediaItem) {
        // The three start times get the sentinel -9223372036854775807L, the live configuration
        // comes from mediaItem only when isLive and is null otherwise, and the placeholder flag is
        // false.
        this(
                -9223372036854775807L,
                -9223372036854775807L,
                -9223372036854775807L,
                periodDurationUs,
                windowDurationUs,
                windowPositionInPeriodUs,
                windowDefaultStartPositionUs,
                isSeekable,
                isDynamic,
                false,
                manifest,
                mediaItem,
                isLive ? mediaItem.liveConfiguration : null);
    }

    @Deprecated
    public SinglePeriodTimeline(
            long periodDurationUs,
            long windowDurationUs,
            long windowPositionInPeriodUs,
            long windowDefaultStartPositionUs,
            boolean isSeekable,
            boolean isDynamic,
            boolean isLive,
            @Nullable Object manifest,
            @Nullable Object tag) {
        // Passes isLive on to the deprecated 12-argument tag constructor, which uses it to pick a
        // live configuration.
        this(
                -9223372036854775807L,
                -9223372036854775807L,
                -9223372036854775807L,
                periodDurationUs,
                windowDurationUs,
                windowPositionInPeriodUs,
                windowDefaultStartPositionUs,
                isSeekable,
                isDynamic,
                isLive,
                manifest,
                tag);
    }

    public SinglePeriodTimeline(
            long presentationStartTimeMs,
            long windowStartTimeMs,
            long elapsedRealtimeEpochOffsetMs,
            long periodDurationUs,
            long windowDurationUs,
            long windowPositionInPeriodUs,
            long windowDefaultStartPositionUs,
            boolean isSeekable,
            boolean isDynamic,
            boolean isPlaceholder,
            @Nullable Object manifest,
            MediaItem mediaItem,
            @Nullable MediaItem.LiveConfiguration liveConfiguration) {
        super();
        this.e = presentationStartTimeMs;
        this.f = windowStartTimeMs;
        this.g = elapsedRealtimeEpochOffsetMs;
        this.h = periodDurationUs;
        this.i = windowDurationUs;
        this.j = windowPositionInPeriodUs;
        this.k = windowDefaultStartPositionUs;
        this.l = isSeekable;
        this.m = isDynamic;
        this.n = isPlaceholder;
        this.o = manifest;
        // getClass dereferences mediaItem, so a null item ends construction with
        // NullPointerException.
        mediaItem.getClass();
        this.p = mediaItem;
        this.q = liveConfiguration;
    }

    @Deprecated
    public SinglePeriodTimeline(
            long presentationStartTimeMs,
            long windowStartTimeMs,
            long elapsedRealtimeEpochOffsetMs,
            long periodDurationUs,
            long windowDurationUs,
            long windowPositionInPeriodUs,
            long windowDefaultStartPositionUs,
            boolean isSeekable,
            boolean isDynamic,
            boolean isLive,
            @Nullable Object manifest,
            @Nullable Object tag) {
        // The tag is set on a copy of s, and for a live timeline the live configuration is also
        // taken from s, not from the tag.
        this(
                presentationStartTimeMs,
                windowStartTimeMs,
                elapsedRealtimeEpochOffsetMs,
                periodDurationUs,
                windowDurationUs,
                windowPositionInPeriodUs,
                windowDefaultStartPositionUs,
                isSeekable,
                isDynamic,
                false,
                manifest,
                buildDefaultMediaItem(tag),
                isLive ? s.liveConfiguration : null);
    }

    // Copy of the default media item carrying the given tag
    private static MediaItem buildDefaultMediaItem(Object tag) {
        MediaItem.Builder builder = s.buildUpon();
        builder.setTag(tag);
        return builder.build();
    }

    @Deprecated
    public SinglePeriodTimeline(
            long presentationStartTimeMs,
            long windowStartTimeMs,
            long elapsedRealtimeEpochOffsetMs,
            long periodDurationUs,
            long windowDurationUs,
            long windowPositionInPeriodUs,
            long windowDefaultStartPositionUs,
            boolean isSeekable,
            boolean isDynamic,
            @Nullable Object manifest,
            MediaItem mediaItem,
            @Nullable MediaItem.LiveConfiguration liveConfiguration) {
        this(
                presentationStartTimeMs,
                windowStartTimeMs,
                elapsedRealtimeEpochOffsetMs,
                periodDurationUs,
                windowDurationUs,
                windowPositionInPeriodUs,
                windowDefaultStartPositionUs,
                isSeekable,
                isDynamic,
                false,
                manifest,
                mediaItem,
                liveConfiguration);
    }

    @Override
    public int getWindowCount() {
        return 1;
    }

    @Override
    public Timeline.Window getWindow(int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
        // Only index 0 passes; any other index throws IndexOutOfBoundsException.
        Assertions.checkIndex(windowIndex, 0, 1);
        long windowDefaultStartPositionUs = this.k;
        // Move the default start forward by the projection; it becomes unset when it leaves the window
        if (m && !n && defaultPositionProjectionUs != 0L) {
            // With i at the sentinel there is no window end to compare against, so the default
            // start is set to the sentinel as well.
            if (i == -9223372036854775807L) {
                windowDefaultStartPositionUs = -9223372036854775807L;
            } else {
                // Example: k = 5,000,000 and a projection of 2,000,000 give 7,000,000, which is
                // kept while i is at least that; with i = 6,000,000 it overshoots and is replaced
                // by the sentinel.
                windowDefaultStartPositionUs += defaultPositionProjectionUs;
                if (windowDefaultStartPositionUs > i) {
                    windowDefaultStartPositionUs = -9223372036854775807L;
                }
            }
        }
        // First and last period index are both 0, and the window starts j microseconds into the
        // single period.
        window.set(
                Timeline.Window.SINGLE_WINDOW_UID,
                p,
                o,
                e,
                f,
                g,
                l,
                m,
                q,
                windowDefaultStartPositionUs,
                i,
                0,
                0,
                j);
        return window;
    }

    @Override
    public int getPeriodCount() {
        return 1;
    }

    @Override
    public Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
        Assertions.checkIndex(periodIndex, 0, 1);
        // The uid is the shared r only when setIds is true, and the id argument is always null.
        Object id = setIds ? r : null;
        // Position in window is -j: for j = 3,000,000 the period starts 3,000,000 microseconds
        // before the window; there are no ads and the period is never a placeholder.
        period.set(
                null,
                id,
                0,
                h,
                -j,
                AdPlaybackState.NONE,
                false);
        return period;
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
        // null, or any object other than r (even another new Object()), returns -1.
        return r.equals(uid) ? 0 : -1;
    }

    @Override
    public Object getUidOfPeriod(int periodIndex) {
        Assertions.checkIndex(periodIndex, 0, 1);
        return r;
    }
}
