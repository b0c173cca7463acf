/*
 * Watches a Player with four independent timers. Each monitor snapshots player state, reschedules
 * a delayed handler message when the snapshot changes, and reports a StuckPlayerException to the
 * StuckListener once its condition holds unchanged for its threshold. Checks arrive by two paths:
 * every batch of player events runs all monitors, and each monitor's own delayed message runs just
 * that monitor, covering stretches with no events. All timing uses the injected Clock. release
 * removes queued messages and the player listener.
 */
package unnamed;

import android.os.Message;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.HandlerWrapper;
import androidx.media3.common.util.Util;

import java.util.Objects;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * Uses a dead-man switch to monitor for player events that should occur and triggers failure if
 * they don't occur.
 */
@Keep
public final class PlaybackStuckDetector {

  /**
   * Listens for stuck player events detected by this detector.
   */
  public interface StuckListener {
    /**
     * Called when the player is determined to be stuck.
     *
     * @param exception The detailed reason for failure.
     */
    void onStuckPlayer(StuckPlayerException exception);
  }

  /**
   * Message codes for each monitor's delayed self-check. handleMessage routes them, and each
   * monitor cancels and reschedules only its own code.
   */
  public static final int MSG_MEDIA_ITEM = 1;
  public static final int MSG_PLAYBACK_POSITION = 2;
  public static final int MSG_END_OF_MEDIA = 3;
  public static final int MSG_BUFFERING = 4;


  public final Player player;
  public final StuckListener listener;
  public final Clock clock;
  /**
   * Scratch Period refilled by getPeriodByUid inside the monitors. It is shared, so its fields are
   * valid only right after each fill.
   */
  public final Timeline.Period period;
  public final HandlerWrapper handler;
  public final MediaItemMonitor mediaItemMonitor;
  public final PlaybackPositionMonitor playbackPositionMonitor;
  public final EndOfMediaMonitor endOfMediaMonitor;
  public final BufferingMonitor bufferingMonitor;
  public final Player.Listener playerListener;

  /**
   * Creates a new instance.
   *
   * @param player The player to monitor.
   * @param listener The listener to notify about detected timeouts.
   * @param clock The clock to use to create monitoring messages and check timeouts.
   * @param mediaItemTransitionTimeoutMs The timeout for detecting a stuck player that keeps
   *     waiting without any change of media item, position or buffered duration.
   * @param positionAdvancingTimeoutMs The timeout for detecting a stuck player that is playing
   *     but not advancing position.
   * @param outputStreamEndedTimeoutMs The timeout for detecting a stuck player that keeps playing
   *     at or past the end of the current item.
   * @param foregroundLoadingTimeoutMs The timeout for detecting a stuck player that should play
   *     but stays in the same state.
   */
  public PlaybackStuckDetector(
      Player player,
      StuckListener listener,
      Clock clock,
      int mediaItemTransitionTimeoutMs,
      int positionAdvancingTimeoutMs,
      int outputStreamEndedTimeoutMs,
      int foregroundLoadingTimeoutMs) {
    this.player = player;
    this.listener = listener;
    this.clock = clock;
    period = new Timeline.Period();
    // Delayed messages are queued on the player's application looper and dispatched through
    // handleMessage. The clock's handler decides how the delays elapse.
    handler = clock.createHandler(player.getApplicationLooper(), this::handleMessage);

    mediaItemMonitor = new MediaItemMonitor(mediaItemTransitionTimeoutMs);
    playbackPositionMonitor = new PlaybackPositionMonitor(positionAdvancingTimeoutMs);
    endOfMediaMonitor = new EndOfMediaMonitor(outputStreamEndedTimeoutMs);
    bufferingMonitor = new BufferingMonitor(foregroundLoadingTimeoutMs);
    playerListener = new Player.Listener() {
      @Override
      public void onEvents(Player player, Player.Events events) {
        // Every batch of player events rechecks all four monitors, which arms, restarts or cancels
        // their timers.
        checkAllMonitors();
      }
    };
    player.addListener(playerListener);
  }

  /**
   * Returns true only for the four known codes; any other message is left unhandled.
   */
  public boolean handleMessage(Message msg) {
    switch (msg.what) {
      case MSG_MEDIA_ITEM:
        mediaItemMonitor.check();
        return true;
      case MSG_PLAYBACK_POSITION:
        playbackPositionMonitor.check();
        return true;
      case MSG_END_OF_MEDIA:
        endOfMediaMonitor.check();
        return true;
      case MSG_BUFFERING:
        bufferingMonitor.check();
        return true;
      default:
        return false;
    }
  }

  /**
   * Releases all resources.
   *
   * <p>After calling this method, the instance must not be used anymore.
   */
  public void release() {
    // Passing null removes every pending message, so no queued timer runs a monitor check after
    // release.
    handler.removeCallbacksAndMessages(null);
    player.removeListener(playerListener);
  }

  /**
   * Each monitor can call onStuckPlayer on its own, so a single pass may report more than one
   * stuck condition.
   */
  public void checkAllMonitors() {
    mediaItemMonitor.check();
    playbackPositionMonitor.check();
    endOfMediaMonitor.check();
    bufferingMonitor.check();
  }

  /**
   * Reports when the player sits in playback state 2 wanting to play, but period, window, media
   * item, content position and buffered amount all stay the same for thresholdMs.
   */
  public final class MediaItemMonitor {
    public final int thresholdMs;
    public boolean armed;
    public long armedTimeMs;

    @Nullable
    public Object periodUid;
    public int windowIndex;
    public int mediaItemIndex;
    public long lastPositionMs;
    public long lastBufferedMs;

    public MediaItemMonitor(int thresholdMs) {
      this.thresholdMs = thresholdMs;
    }

    public void check() {
      // Active only in playback state 2 with playWhenReady set and suppression reason 0. Otherwise
      // any pending check is cancelled and the timer is disarmed.
      if (player.getPlaybackState() != 2
          || !player.getPlayWhenReady()
          || player.getPlaybackSuppressionReason() != 0) {
        if (armed) {
          handler.removeMessages(MSG_MEDIA_ITEM);
        }
        armed = false;
        return;
      }
      Timeline currentTimeline = player.getCurrentTimeline();
      Object currentPeriodUid =
          currentTimeline.isEmpty()
              ? null
              : currentTimeline.getUidOfPeriod(player.getCurrentPeriodIndex());
      int currentWindowIndex = player.getCurrentWindowIndex();
      int currentMediaItemIndex = player.getCurrentMediaItemIndex();
      long contentPositionMs = player.getContentPosition();
      // The gap between content and current position is clamped at zero and removed from the
      // buffered position. For example, content 10000, current 4000 and buffered 12000 give a gap
      // of 6000 and bufferedMs of 6000.
      long positionGapMs = Math.max(0, contentPositionMs - player.getCurrentPosition());
      long bufferedMs = Math.max(0, player.getBufferedPosition() - positionGapMs);

      // Without a window index, the period's offset in its window is subtracted. A 5000 ms content
      // position with a 2000 ms offset stores 3000.
      if (currentWindowIndex == -1 && currentPeriodUid != null) {
        contentPositionMs -=
            Util.usToMs(currentTimeline.getPeriodByUid(currentPeriodUid, period).positionInWindowUs);
      }

      long nowMs = clock.elapsedRealtime();
      // A first check, or any change from the last snapshot, records the new snapshot and restarts
      // the full threshold delay.
      if (!armed
          || !Objects.equals(currentPeriodUid, periodUid)
          || currentWindowIndex != windowIndex
          || currentMediaItemIndex != mediaItemIndex
          || contentPositionMs != lastPositionMs
          || bufferedMs != lastBufferedMs) {
        armed = true;
        armedTimeMs = nowMs;
        periodUid = currentPeriodUid;
        windowIndex = currentWindowIndex;
        mediaItemIndex = currentMediaItemIndex;
        lastPositionMs = contentPositionMs;
        lastBufferedMs = bufferedMs;
        handler.removeMessages(MSG_MEDIA_ITEM);
        handler.sendEmptyMessageDelayed(MSG_MEDIA_ITEM, thresholdMs);
      } else if (nowMs - armedTimeMs >= thresholdMs) {
        listener.onStuckPlayer(new StuckPlayerException(1, thresholdMs));
      }
    }
  }

  /**
   * Reports when isPlaying stays true but period, window, media item and current position stay the
   * same for thresholdMs. Unlike MediaItemMonitor, it ignores the buffered amount.
   */
  public final class PlaybackPositionMonitor {
    public final int thresholdMs;
    public boolean armed;
    public long armedTimeMs;

    @Nullable
    public Object periodUid;
    public int windowIndex;
    public int mediaItemIndex;
    public long lastPositionMs;

    public PlaybackPositionMonitor(int thresholdMs) {
      this.thresholdMs = thresholdMs;
    }

    public void check() {
      if (!player.isPlaying()) {
        if (armed) {
          handler.removeMessages(MSG_PLAYBACK_POSITION);
        }
        armed = false;
        return;
      }

      Timeline currentTimeline = player.getCurrentTimeline();
      Object currentPeriodUid =
          currentTimeline.isEmpty()
              ? null
              : currentTimeline.getUidOfPeriod(player.getCurrentPeriodIndex());
      int currentWindowIndex = player.getCurrentWindowIndex();
      int currentMediaItemIndex = player.getCurrentMediaItemIndex();
      long currentPositionMs = player.getCurrentPosition();

      if (currentWindowIndex == -1 && currentPeriodUid != null) {
        currentPositionMs -=
            Util.usToMs(currentTimeline.getPeriodByUid(currentPeriodUid, period).positionInWindowUs);
      }

      long nowMs = clock.elapsedRealtime();
      if (!armed
          || !Objects.equals(currentPeriodUid, periodUid)
          || currentWindowIndex != windowIndex
          || currentMediaItemIndex != mediaItemIndex
          || currentPositionMs != lastPositionMs) {
        armed = true;
        armedTimeMs = nowMs;
        periodUid = currentPeriodUid;
        windowIndex = currentWindowIndex;
        mediaItemIndex = currentMediaItemIndex;
        lastPositionMs = currentPositionMs;
        handler.removeMessages(MSG_PLAYBACK_POSITION);
        handler.sendEmptyMessageDelayed(MSG_PLAYBACK_POSITION, thresholdMs);
      } else if (nowMs - armedTimeMs >= thresholdMs) {
        listener.onStuckPlayer(new StuckPlayerException(2, thresholdMs));
      }
    }
  }

  /**
   * Reports when playback continues at or past the item's duration for thresholdMs without the
   * period, window or media item changing.
   */
  public final class EndOfMediaMonitor {
    public final int thresholdMs;
    public boolean armed;
    public long armedTimeMs;

    @Nullable
    public Object periodUid;
    public int windowIndex;
    public int mediaItemIndex;

    public EndOfMediaMonitor(int thresholdMs) {
      this.thresholdMs = thresholdMs;
    }

    public void check() {
      Timeline currentTimeline = player.getCurrentTimeline();
      Object currentPeriodUid =
          currentTimeline.isEmpty()
              ? null
              : currentTimeline.getUidOfPeriod(player.getCurrentPeriodIndex());
      int currentWindowIndex = player.getCurrentWindowIndex();
      int currentMediaItemIndex = player.getCurrentMediaItemIndex();
      long currentPositionMs = player.getCurrentPosition();
      // Stays at this starting value when neither branch below finds a duration, which turns the
      // end check off.
      long durationMs = -9223372036854775807L;

      // Without a window index, the period's own offset and duration are used; otherwise the
      // player's duration for the current item is used.
      if (currentWindowIndex == -1 && currentPeriodUid != null) {
        currentTimeline.getPeriodByUid(currentPeriodUid, period);
        currentPositionMs -= Util.usToMs(period.positionInWindowUs);
        durationMs = Util.usToMs(period.durationUs);
      } else if (currentWindowIndex != -1) {
        durationMs = player.getDuration();
      }
      boolean playing = player.isPlaying();
      // Not yet at the end: the timer is disarmed and, when playing with a known duration, a check
      // is scheduled for when the end should be reached.
      if (!playing || durationMs == -9223372036854775807L || currentPositionMs < durationMs) {
        handler.removeMessages(MSG_END_OF_MEDIA);
        if (playing && durationMs != -9223372036854775807L) {
          float playbackSpeed = player.getPlaybackParameters().speed;
          float remainingMediaDurationMs = durationMs - currentPositionMs;
          // Media time left is converted to wall time by dividing by speed and rounding up. 10000
          // ms left schedules 5000 ms at speed 2.0 and 20000 ms at 0.5.
          float remainingWallclockTimeMs = remainingMediaDurationMs / playbackSpeed;
          handler.sendEmptyMessageDelayed(MSG_END_OF_MEDIA, (int) Math.ceil(remainingWallclockTimeMs));
        }
        armed = false;
        return;
      }

      long nowMs = clock.elapsedRealtime();
      // Position is not compared here, so moving further past the end does not restart the timer;
      // only a new period, window or item does.
      if (!armed
          || !Objects.equals(currentPeriodUid, periodUid)
          || currentWindowIndex != windowIndex
          || currentMediaItemIndex != mediaItemIndex) {
        armed = true;
        armedTimeMs = nowMs;
        periodUid = currentPeriodUid;
        windowIndex = currentWindowIndex;
        mediaItemIndex = currentMediaItemIndex;
        handler.removeMessages(MSG_END_OF_MEDIA);
        handler.sendEmptyMessageDelayed(MSG_END_OF_MEDIA, thresholdMs);
      } else if (nowMs - armedTimeMs >= thresholdMs) {
        listener.onStuckPlayer(new StuckPlayerException(3, thresholdMs));
      }
    }
  }

  /**
   * Tracks the getPlaybackSuppressionReason value, held in currentAdIndex, while play is wanted.
   */
  public final class BufferingMonitor {
    public final int thresholdMs;
    public boolean armed;
    public long armedTimeMs;

    public int lastStateIndex;

    public BufferingMonitor(int thresholdMs) {
      this.thresholdMs = thresholdMs;
    }

    public void check() {
      int currentAdIndex = player.getPlaybackSuppressionReason();
      // Inactive without playWhenReady, in playback state 1 or 4, or when that value is 0 or 1. In
      // those cases any pending check is cancelled.
      if (!player.getPlayWhenReady()
          || player.getPlaybackState() == 1
          || player.getPlaybackState() == 4
          || currentAdIndex == 0
          || currentAdIndex == 1) {
        if (armed) {
          handler.removeMessages(MSG_BUFFERING);
        }
        armed = false;
        return;
      }

      long nowMs = clock.elapsedRealtime();
      // The timer restarts whenever the getPlaybackSuppressionReason() value changes between checks, and
      // accumulates while it stays the same.
      if (!armed || lastStateIndex != currentAdIndex) {
        armed = true;
        armedTimeMs = nowMs;
        lastStateIndex = currentAdIndex;
        handler.removeMessages(MSG_BUFFERING);
        handler.sendEmptyMessageDelayed(MSG_BUFFERING, thresholdMs);
      } else if (nowMs - armedTimeMs >= thresholdMs) {
        listener.onStuckPlayer(new StuckPlayerException(4, thresholdMs));
      }
    }
  }
}
