package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

/**
 * {@link ListenerSet.Event} that calls {@link AnalyticsListener#onIsPlayingChanged} on each
 * listener with a fixed set of arguments.
 */
public final class BoundCallback implements ListenerSet.Event {
  /**
   * Captured once at construction, so every listener receives the same values.
   */
  public final AnalyticsListener.EventTime callback;
  public final boolean isPlaying;

  /**
   * @param callback The event data passed to the listener.
   * @param isPlaying The flag passed to the listener.
   */
  public BoundCallback(AnalyticsListener.EventTime callback, boolean isPlaying) {
    this.callback = callback;
    this.isPlaying = isPlaying;
  }

  @Override
  public final void invoke(Object listener) {
    AnalyticsListener.EventTime callback = this.callback;
    boolean isPlaying = this.isPlaying;
    ((AnalyticsListener) listener).onIsPlayingChanged(callback, isPlaying);
  }
}
