package unnamed;

/**
 * Receives a playback outcome: a failure, a result or a reset.
 */
public interface PlaybackListener {
   void handleFailure(PlaybackFailure failure);

   void handleResult(PlaybackResult result);

   void reset();
}
