package unnamed;

/**
 * The activity that hosts the live recording screen (MinutesRealtimeActivity): the running screen
 * turns it fullscreen or lets it rotate, and the screen finishes it once the session ends.
 */
public interface RealtimeHost {
    void setFullscreen(boolean fullscreen);

    void setLandscape(boolean landscape);

    void finishHost();
}
