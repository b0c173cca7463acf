package unnamed;

/**
 * A player of one audio source (the speaker dialog's voice preview plays a
 * speaker's sample through DefaultAudioPlayer). prepare reports the length, or an error, to its
 * listener; the listener also hears the end of the audio.
 */
public interface AudioPlayer {
    void prepare(String url, PlayerListener listener);

    /** A resolved minutes source (DingerMinutesAudioPlayer plays a recorder's encrypted Local file). */
    void prepare(MediaSource2 source, PlayerListener listener);

    /** Reads only the source's length (reported to onPrepared), for a source not yet resolved. */
    void prepareMetadata(String source, PlayerListener listener);

    void play();

    void pause();

    void seekTo(long positionMs);

    void setSpeed(float speed);

    long getDuration();

    long getCurrentPosition();

    boolean isPlaying();

    void release();

    interface PlayerListener {
        void onPrepared(long durationMs);

        void onProgress(long positionMs);

        void onCompletion();

        void onError(String message);
    }
}
