/*
 * Six playback event kinds; all() builds a fresh array of them in declaration order on every call.
 */
package unnamed;

public enum EventType2 {
    PLAY,
    PAUSE,
    STOP,
    ENDED,
    TIME_UPDATE,
    ERROR;

    public static final EventType2[] all()
    {
        return new EventType2[] {PLAY,PAUSE,STOP,ENDED,TIME_UPDATE,ERROR};
    }
}
