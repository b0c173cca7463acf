package unnamed;

/**
 * The state of the recorder audio player (DingerAudioPlayer): nothing loaded, opening, playing,
 * paused, played to its end; value is how a page is told it.
 */
public enum PlaybackStatus {
    IDLE("idle"),
    LOADING("loading"),
    PLAYING("playing"),
    PAUSED("paused"),
    ENDED("ended");

    public final String value;

    PlaybackStatus(String value) {
        this.value = value;
    }
}
