/*
 * Captures one snapshot of player state: timeline, current and loading periods, tracks, metadata,
 * play-when-ready flags, playback parameters, and buffered and playback positions. Copy methods
 * derive new snapshots, each rebuilding the whole object with one group of fields replaced and
 * leaving the original untouched. createInitial builds the starting snapshot from an empty
 * timeline and a shared placeholder period id. Position alone changes in place: updatePositionUs
 * rewrites positionUs and its timestamp, and getCurrentPositionUs extrapolates from that pair
 * while isPlaying holds. copyWithNewPosition and copyWithEstimatedPosition stamp the current
 * clock; the other copies keep the previous stamp.
 */
package unnamed;

import android.os.SystemClock;

import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.TrackSelectorResult;
import com.google.common.collect.ImmutableList;

import java.util.List;
import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

/** Information about the current playback state. */
public final class PlaybackInfo {

  /**
   * Placeholder period id keyed by an Object created once when the class loads; createInitial uses
   * this same instance for both periodId and loadingMediaPeriodId.
   */
  public static final MediaSource.MediaPeriodId dummyPeriodId =
      new MediaSource.MediaPeriodId(new Object());

  public final Timeline timeline;

  public final MediaSource.MediaPeriodId periodId;
  public final long requestedContentPositionUs;
  public final long discontinuityStartPositionUs;
  public final int playbackState;

  @Nullable public final ExoPlaybackException playbackError;

  public final boolean isLoading;
  public final TrackGroupArray trackGroups;
  public final TrackSelectorResult trackSelectorResult;

  public final List<Metadata> staticMetadata;

  /**
   * Kept apart from periodId: copyWithNewPosition replaces periodId but carries this over, and
   * only copyWithLoadingMediaPeriodId or the constructor set it.
   */
  public final MediaSource.MediaPeriodId loadingMediaPeriodId;
  public final boolean playWhenReady;
  public final int playWhenReadyChangeReason;
  public final int playbackSuppressionReason;
  public final PlaybackParameters playbackParameters;
  /**
   * These four fields are volatile and the rest are final; in this class only positionUs and
   * positionUpdateTimeMs are written after construction, by updatePositionUs.
   */
  public volatile long bufferedPositionUs;
  public volatile long totalBufferedDurationUs;
  public volatile long positionUs;
  public final boolean sleepingForOffload;
  /**
   * Elapsed-realtime reading, in milliseconds, taken when positionUs was last set;
   * getCurrentPositionUs measures playing time from it.
   */
  public volatile long positionUpdateTimeMs;

  /**
   * Starts with an empty timeline, no error, empty track groups and metadata, default parameters,
   * and all positions and timestamps at zero; only the track selector result comes from the
   * caller. requestedContentPositionUs is one above Long.MIN_VALUE and playbackState is 1, so
   * isPlaying is false.
   */
  public static PlaybackInfo createInitial(TrackSelectorResult emptyTrackSelectorResult) {
    return new PlaybackInfo(
        Timeline.EMPTY,
        /* periodId= */ PlaybackInfo.dummyPeriodId,
        /* requestedContentPositionUs= */ -9223372036854775807L,
        /* discontinuityStartPositionUs= */ 0,
        /* playbackState= */ 1,
        /* playbackError= */ null,
        /* isLoading= */ false,
        /* trackGroups= */ TrackGroupArray.EMPTY,
        /* trackSelectorResult= */ emptyTrackSelectorResult,
        /* staticMetadata= */ ImmutableList.of(),
        /* loadingMediaPeriodId= */ PlaybackInfo.dummyPeriodId,
        /* playWhenReady= */ false,
        /* playWhenReadyChangeReason= */ 1,
        /* playbackSuppressionReason= */ 0,
        /* playbackParameters= */ PlaybackParameters.DEFAULT,
        /* bufferedPositionUs= */ 0,
        /* totalBufferedDurationUs= */ 0,
        /* positionUs= */ 0,
        /* positionUpdateTimeMs= */ 0,
        /* sleepingForOffload= */ false);
  }


  public static MediaSource.MediaPeriodId getDummyPeriodId() {
    return dummyPeriodId;
  }

  /**
   * Stores every argument as given, with no checks. positionUpdateTimeMs comes before
   * sleepingForOffload here, unlike the field order, so callers must follow the parameter list.
   */
  public PlaybackInfo(
      Timeline timeline,
      MediaSource.MediaPeriodId periodId,
      long requestedContentPositionUs,
      long discontinuityStartPositionUs,
      int playbackState,
      @Nullable ExoPlaybackException playbackError,
      boolean isLoading,
      TrackGroupArray trackGroups,
      TrackSelectorResult trackSelectorResult,
      List<Metadata> staticMetadata,
      MediaSource.MediaPeriodId loadingMediaPeriodId,
      boolean playWhenReady,
      int playWhenReadyChangeReason,
      int playbackSuppressionReason,
      PlaybackParameters playbackParameters,
      long bufferedPositionUs,
      long totalBufferedDurationUs,
      long positionUs,
      long positionUpdateTimeMs,
      boolean sleepingForOffload) {
    this.timeline = timeline;
    this.periodId = periodId;
    this.requestedContentPositionUs = requestedContentPositionUs;
    this.discontinuityStartPositionUs = discontinuityStartPositionUs;
    this.playbackState = playbackState;
    this.playbackError = playbackError;
    this.isLoading = isLoading;
    this.trackGroups = trackGroups;
    this.trackSelectorResult = trackSelectorResult;
    this.staticMetadata = staticMetadata;
    this.loadingMediaPeriodId = loadingMediaPeriodId;
    this.playWhenReady = playWhenReady;
    this.playWhenReadyChangeReason = playWhenReadyChangeReason;
    this.playbackSuppressionReason = playbackSuppressionReason;
    this.playbackParameters = playbackParameters;
    this.bufferedPositionUs = bufferedPositionUs;
    this.totalBufferedDurationUs = totalBufferedDurationUs;
    this.positionUs = positionUs;
    this.positionUpdateTimeMs = positionUpdateTimeMs;
    this.sleepingForOffload = sleepingForOffload;
  }

  /**
   * Replaces the playing period, positions, total buffered duration, tracks, track selection and
   * static metadata at once. It stamps positionUpdateTimeMs with the current clock so
   * extrapolation restarts from the new positionUs; bufferedPositionUs and loadingMediaPeriodId
   * carry over unchanged.
   */
  @CheckResult
  public PlaybackInfo copyWithNewPosition(
      MediaSource.MediaPeriodId periodId,
      long positionUs,
      long requestedContentPositionUs,
      long discontinuityStartPositionUs,
      long totalBufferedDurationUs,
      TrackGroupArray trackGroups,
      TrackSelectorResult trackSelectorResult,
      List<Metadata> staticMetadata) {
    return new PlaybackInfo(
        timeline,
        periodId,
        requestedContentPositionUs,
        discontinuityStartPositionUs,
        playbackState,
        playbackError,
        isLoading,
        trackGroups,
        trackSelectorResult,
        staticMetadata,
        loadingMediaPeriodId,
        playWhenReady,
        playWhenReadyChangeReason,
        playbackSuppressionReason,
        playbackParameters,
        bufferedPositionUs,
        totalBufferedDurationUs,
        positionUs,
        /* positionUpdateTimeMs= */ SystemClock.elapsedRealtime(),
        sleepingForOffload);
  }

  /**
   * Swaps only the timeline; both period ids and every position are kept as they are.
   */
  @CheckResult
  public PlaybackInfo copyWithTimeline(Timeline timeline) {
    return new PlaybackInfo(
        timeline,
        periodId,
        requestedContentPositionUs,
        discontinuityStartPositionUs,
        playbackState,
        playbackError,
        isLoading,
        trackGroups,
        trackSelectorResult,
        staticMetadata,
        loadingMediaPeriodId,
        playWhenReady,
        playWhenReadyChangeReason,
        playbackSuppressionReason,
        playbackParameters,
        bufferedPositionUs,
        totalBufferedDurationUs,
        positionUs,
        positionUpdateTimeMs,
        sleepingForOffload);
  }

  /**
   * Replaces only playbackState, which isPlaying reads. The timestamp is not refreshed, so
   * getCurrentPositionUs on the copy measures from the previous positionUpdateTimeMs.
   */
  @CheckResult
  public PlaybackInfo copyWithPlaybackState(int playbackState) {
    return new PlaybackInfo(
        timeline,
        periodId,
        requestedContentPositionUs,
        discontinuityStartPositionUs,
        playbackState,
        playbackError,
        isLoading,
        trackGroups,
        trackSelectorResult,
        staticMetadata,
        loadingMediaPeriodId,
        playWhenReady,
        playWhenReadyChangeReason,
        playbackSuppressionReason,
        playbackParameters,
        bufferedPositionUs,
        totalBufferedDurationUs,
        positionUs,
        positionUpdateTimeMs,
        sleepingForOffload);
  }

  /**
   * Replaces only isLoading; everything else, including the position timestamp, is kept.
   */
  @CheckResult
  public PlaybackInfo copyWithIsLoading(boolean isLoading) {
    return new PlaybackInfo(
        timeline,
        periodId,
        requestedContentPositionUs,
        discontinuityStartPositionUs,
        playbackState,
        playbackError,
        isLoading,
        trackGroups,
        trackSelectorResult,
        staticMetadata,
        loadingMediaPeriodId,
        playWhenReady,
        playWhenReadyChangeReason,
        playbackSuppressionReason,
        playbackParameters,
        bufferedPositionUs,
        totalBufferedDurationUs,
        positionUs,
        positionUpdateTimeMs,
        sleepingForOffload);
  }

  /**
   * Replaces only the loading period; the playing periodId stays as it was.
   */
  @CheckResult
  public PlaybackInfo copyWithLoadingMediaPeriodId(
      MediaSource.MediaPeriodId loadingMediaPeriodId) {
    return new PlaybackInfo(
        timeline,
        periodId,
        requestedContentPositionUs,
        discontinuityStartPositionUs,
        playbackState,
        playbackError,
        isLoading,
        trackGroups,
        trackSelectorResult,
        staticMetadata,
        loadingMediaPeriodId,
        playWhenReady,
        playWhenReadyChangeReason,
        playbackSuppressionReason,
        playbackParameters,
        bufferedPositionUs,
        totalBufferedDurationUs,
        positionUs,
        positionUpdateTimeMs,
        sleepingForOffload);
  }

  /**
   * Replaces playWhenReady together with its change reason and the suppression reason. isPlaying
   * reads the first and the last of these, requiring true and 0.
   */
  @CheckResult
  public PlaybackInfo copyWithPlayWhenReady(
      boolean playWhenReady, int playWhenReadyChangeReason, int playbackSuppressionReason) {
    return new PlaybackInfo(
        timeline,
        periodId,
        requestedContentPositionUs,
        discontinuityStartPositionUs,
        playbackState,
        playbackError,
        isLoading,
        trackGroups,
        trackSelectorResult,
        staticMetadata,
        loadingMediaPeriodId,
        playWhenReady,
        playWhenReadyChangeReason,
        playbackSuppressionReason,
        playbackParameters,
        bufferedPositionUs,
        totalBufferedDurationUs,
        positionUs,
        positionUpdateTimeMs,
        sleepingForOffload);
  }

  /**
   * Passing null clears the stored error; playbackState is left as it was.
   */
  @CheckResult
  public PlaybackInfo copyWithPlaybackError(@Nullable ExoPlaybackException playbackError) {
    return new PlaybackInfo(
        timeline,
        periodId,
        requestedContentPositionUs,
        discontinuityStartPositionUs,
        playbackState,
        playbackError,
        isLoading,
        trackGroups,
        trackSelectorResult,
        staticMetadata,
        loadingMediaPeriodId,
        playWhenReady,
        playWhenReadyChangeReason,
        playbackSuppressionReason,
        playbackParameters,
        bufferedPositionUs,
        totalBufferedDurationUs,
        positionUs,
        positionUpdateTimeMs,
        sleepingForOffload);
  }

  /**
   * Replaces the parameters whose speed scales extrapolation. positionUs and its timestamp are
   * kept, so the copy applies the new speed to the whole interval since positionUpdateTimeMs.
   */
  @CheckResult
  public PlaybackInfo copyWithPlaybackParameters(PlaybackParameters playbackParameters) {
    return new PlaybackInfo(
        timeline,
        periodId,
        requestedContentPositionUs,
        discontinuityStartPositionUs,
        playbackState,
        playbackError,
        isLoading,
        trackGroups,
        trackSelectorResult,
        staticMetadata,
        loadingMediaPeriodId,
        playWhenReady,
        playWhenReadyChangeReason,
        playbackSuppressionReason,
        playbackParameters,
        bufferedPositionUs,
        totalBufferedDurationUs,
        positionUs,
        positionUpdateTimeMs,
        sleepingForOffload);
  }

  /**
   * Freezes the extrapolated position: positionUs becomes getCurrentPositionUs() and the timestamp
   * becomes now, so later extrapolation starts from that point. When not playing, only the
   * timestamp moves.
   */
  @CheckResult
  public PlaybackInfo copyWithEstimatedPosition() {
    return new PlaybackInfo(
        timeline,
        periodId,
        requestedContentPositionUs,
        discontinuityStartPositionUs,
        playbackState,
        playbackError,
        isLoading,
        trackGroups,
        trackSelectorResult,
        staticMetadata,
        loadingMediaPeriodId,
        playWhenReady,
        playWhenReadyChangeReason,
        playbackSuppressionReason,
        playbackParameters,
        bufferedPositionUs,
        totalBufferedDurationUs,
        /* positionUs= */ getCurrentPositionUs(),
        /* positionUpdateTimeMs= */ SystemClock.elapsedRealtime(),
        sleepingForOffload);
  }

  /**
   * Replaces only sleepingForOffload; the position and its timestamp are kept.
   */
  @CheckResult
  public PlaybackInfo copyWithSleepingForOffload(boolean sleepingForOffload) {
    return new PlaybackInfo(
        timeline,
        periodId,
        requestedContentPositionUs,
        discontinuityStartPositionUs,
        playbackState,
        playbackError,
        isLoading,
        trackGroups,
        trackSelectorResult,
        staticMetadata,
        loadingMediaPeriodId,
        playWhenReady,
        playWhenReadyChangeReason,
        playbackSuppressionReason,
        playbackParameters,
        bufferedPositionUs,
        totalBufferedDurationUs,
        positionUs,
        positionUpdateTimeMs,
        sleepingForOffload);
  }

  /**
   * Returns {@link #positionUs}, or, while playing, {@link #positionUs} advanced by the time
   * elapsed since {@link #positionUpdateTimeMs} scaled by the playback parameters.
   */
  public long getCurrentPositionUs() {
    if (!isPlaying()) {
      return positionUs;
    }
    // Repeats the two volatile reads until positionUpdateTimeMs still equals the copy taken before
    // positionUs was read, so an updatePositionUs seen halfway through is read again.
    long currPositionUpdateTimeMs = positionUpdateTimeMs;
    long currPositionUs = positionUs;
    while (currPositionUpdateTimeMs != positionUpdateTimeMs) {
      currPositionUpdateTimeMs = positionUpdateTimeMs;
      currPositionUs = positionUs;
    }
    // Elapsed wall-clock time is scaled by playbackParameters.speed and truncated to long. For
    // example, 500 ms at speed 2.0 adds 1000 to the value from Util.usToMs.
    long positionUpdateTimeDeltaMs = SystemClock.elapsedRealtime() - currPositionUpdateTimeMs;
    long mediaPositionUpdateTimeDeltaUs =
        Util.usToMs(currPositionUs)
            + (long) (positionUpdateTimeDeltaMs * playbackParameters.speed);
    // For example, positionUs 5,000,000 with 200 ms elapsed at speed 1.5: usToMs gives 5000,
    // adding 300 makes 5300, and msToUs returns 5,300,000.
    return Util.msToUs(mediaPositionUpdateTimeDeltaUs);
  }

  /** Returns whether {@code this} is currently playing. */
  public boolean isPlaying() {
    // All three conditions must hold: for example, state 3 with playWhenReady true but suppression
    // reason 1 is not playing, so the position is not extrapolated.
    return playbackState == 3
        && playWhenReady
        && playbackSuppressionReason == 0;
  }

  /**
   * Mutates this snapshot instead of copying it. positionUs is written before
   * positionUpdateTimeMs, the order the re-read loop in getCurrentPositionUs relies on.
   */
  public void updatePositionUs(long positionUs) {
    this.positionUs = positionUs;
    positionUpdateTimeMs = SystemClock.elapsedRealtime();
  }
}
