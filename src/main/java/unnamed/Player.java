package unnamed;

/** The state holder a playback session hands out (BasePlaybackSession.getPlayer). */
public abstract class Player {
}
