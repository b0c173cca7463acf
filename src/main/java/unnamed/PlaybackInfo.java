package unnamed;

import android.os.SystemClock;

import androidx.media3.exoplayer.ExoPlaybackException;

import java.util.List;
import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

/** Information about the current playback state. */
public final class PlaybackInfo {

  /**
   * A single shared placeholder period id built around a fresh Object; createInitial uses it for
   * both periodId and loadingMediaPeriodId.
   */
  public static final androidx.media3.exoplayer.source.s.b dummyPeriodId =
      new androidx.media3.exoplayer.source.s.b(new Object());

  public final fcc timeline;

  public final androidx.media3.exoplayer.source.s.b periodId;
  public final long requestedContentPositionUs;
  public final long discontinuityStartPositionUs;
  public final int playbackState;

  @Nullable public final ExoPlaybackException playbackError;

  public final boolean isLoading;
  public final qfc trackGroups;
  public final cgc trackSelectorResult;

  public final List<n97> staticMetadata;

  public final androidx.media3.exoplayer.source.s.b loadingMediaPeriodId;
  public final boolean playWhenReady;
  public final int playWhenReadyChangeReason;
  public final int playbackSuppressionReason;
  public final za9 playbackParameters;
  /**
   * These four position fields are volatile and mutable so they can be updated in place while
   * every other field stays final.
   */
  public volatile long bufferedPositionUs;
  public volatile long totalBufferedDurationUs;
  public volatile long positionUs;
  public final boolean sleepingForOffload;
  public volatile long positionUpdateTimeMs;

  /**
   * The starting state has no error, is not loading and not playing, has zero positions and
   * buffers, and uses dummyPeriodId for both ids; the caller supplies the empty track selector
   * result.
   */
  public static PlaybackInfo createInitial(cgc emptyTrackSelectorResult) {
    return new PlaybackInfo(
        fcc.a_4,
        /* periodId= */ PlaybackInfo.dummyPeriodId,
        /* requestedContentPositionUs= */ -9223372036854775807L,
        /* discontinuityStartPositionUs= */ 0,
        /* playbackState= */ 1,
        /* playbackError= */ null,
        /* isLoading= */ false,
        /* trackGroups= */ qfc.e,
        /* trackSelectorResult= */ emptyTrackSelectorResult,
        /* staticMetadata= */ com.google.common.collect.i0.E(),
        /* loadingMediaPeriodId= */ PlaybackInfo.dummyPeriodId,
        /* playWhenReady= */ false,
        /* playWhenReadyChangeReason= */ 1,
        /* playbackSuppressionReason= */ 0,
        /* playbackParameters= */ za9.d,
        /* bufferedPositionUs= */ 0,
        /* totalBufferedDurationUs= */ 0,
        /* positionUs= */ 0,
        /* positionUpdateTimeMs= */ 0,
        /* sleepingForOffload= */ false);
  }


  public static androidx.media3.exoplayer.source.s.b getDummyPeriodId() {
    return dummyPeriodId;
  }

  /**
   * The argument order differs from field order: positionUs, then positionUpdateTimeMs, then
   * sleepingForOffload last. Every copy must follow this order.
   */
  public PlaybackInfo(
      fcc timeline,
      androidx.media3.exoplayer.source.s.b periodId,
      long requestedContentPositionUs,
      long discontinuityStartPositionUs,
      int playbackState,
      @Nullable ExoPlaybackException playbackError,
      boolean isLoading,
      qfc trackGroups,
      cgc trackSelectorResult,
      List<n97> staticMetadata,
      androidx.media3.exoplayer.source.s.b loadingMediaPeriodId,
      boolean playWhenReady,
      int playWhenReadyChangeReason,
      int playbackSuppressionReason,
      za9 playbackParameters,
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
   * Stamps positionUpdateTimeMs with the current time so that extrapolation restarts from the new
   * positionUs; bufferedPositionUs is carried over.
   */
  @CheckResult
  public PlaybackInfo copyWithNewPosition(
      androidx.media3.exoplayer.source.s.b periodId,
      long positionUs,
      long requestedContentPositionUs,
      long discontinuityStartPositionUs,
      long totalBufferedDurationUs,
      qfc trackGroups,
      cgc trackSelectorResult,
      List<n97> staticMetadata) {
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
   * Like the copies below it, except copyWithEstimatedPosition, this keeps positionUs and
   * positionUpdateTimeMs, so getCurrentPositionUs keeps extrapolating from the same anchor.
   */
  @CheckResult
  public PlaybackInfo copyWithTimeline(fcc timeline) {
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
   * The new state can change isPlaying(), which requires playbackState 3; the position anchor is
   * not refreshed here.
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

  @CheckResult
  public PlaybackInfo copyWithLoadingMediaPeriodId(
      androidx.media3.exoplayer.source.s.b loadingMediaPeriodId) {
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
   * playWhenReady and playbackSuppressionReason both feed isPlaying(), so this copy can start or
   * stop position extrapolation.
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
   * Passing null clears any stored error.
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
   * playbackParameters.a scales elapsed time in getCurrentPositionUs. The anchor is kept, so the
   * new factor applies to all time since positionUpdateTimeMs.
   */
  @CheckResult
  public PlaybackInfo copyWithPlaybackParameters(za9 playbackParameters) {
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
   * Freezes the extrapolated position into positionUs and resets the timestamp to now, so the copy
   * reports the same position at this moment.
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
    // While not playing, the stored position is returned as is, with no time added.
    if (!isPlaying()) {
      return positionUs;
    }
    // The loop retries until positionUpdateTimeMs reads the same before and after positionUs is
    // read, since updatePositionUs may run on another thread.
    long currPositionUpdateTimeMs = positionUpdateTimeMs;
    long currPositionUs = positionUs;
    while (currPositionUpdateTimeMs != positionUpdateTimeMs) {
      currPositionUpdateTimeMs = positionUpdateTimeMs;
      currPositionUs = positionUs;
    }
    // Elapsed wall-clock time is scaled by playbackParameters.a and truncated to long. For
    // example, 500 ms at a = 2.0 adds 1000 to the value from dwc.b3.
    long positionUpdateTimeDeltaMs = SystemClock.elapsedRealtime() - currPositionUpdateTimeMs;
    long mediaPositionUpdateTimeDeltaUs =
        dwc.b3(currPositionUs)
            + (long) (positionUpdateTimeDeltaMs * playbackParameters.a);
    return dwc.V1(mediaPositionUpdateTimeDeltaUs);
  }

  /** Returns whether {@code this} is currently playing. */
  public boolean isPlaying() {
    // All three conditions must hold; any other combination freezes the reported position.
    return playbackState == 3
        && playWhenReady
        && playbackSuppressionReason == 0;
  }

  /**
   * Mutates this instance in place, unlike the copyWith methods. positionUs is written before its
   * timestamp, and readers retry when the timestamp moves.
   */
  public void updatePositionUs(long positionUs) {
    this.positionUs = positionUs;
    positionUpdateTimeMs = SystemClock.elapsedRealtime();
  }
}
