package unnamed;

/**
 * {@link Consumer2.Callback3} that calls {@link PlaybackEventListener#onPlayingChanged} on each
 * listener with a fixed set of arguments.
 */
public final class BoundCallback implements Consumer2.Callback3 {
  /**
   * Captured once at construction, so every listener receives the same values.
   */
  public final PlaybackEventListener.EventInfo callback;
  public final boolean isPlaying;

  /**
   * @param callback The event data passed to the listener.
   * @param isPlaying The flag passed to the listener.
   */
  public BoundCallback(PlaybackEventListener.EventInfo callback, boolean isPlaying) {
    this.callback = callback;
    this.isPlaying = isPlaying;
  }

  @Override
  public final void dispatch(Object listener) {
    PlaybackEventListener.EventInfo callback = this.callback;
    boolean isPlaying = this.isPlaying;
    ((PlaybackEventListener) listener).onPlayingChanged(callback, isPlaying);
  }
}
