package unnamed;

public interface MediaPlaybackController {
    boolean isPlaying();

    void pause();

    /**
     * Positions are never negative. The annotations give no unit.
     */
    @ValueRange(from = 0L)
    long getPosition();

    @ValueRange(from = 0L)
    long getBufferedPosition();

    /**
     * Volume is a fraction from 0.0 to 1.0 inclusive, for both the getter and setVolume.
     */
    @FloatValueRange(from = 0.0D, to = 1.0D)
    float getVolume();

    void setVolume(@FloatValueRange(from = 0.0D, to = 1.0D) float volume);

    void seekTo(@ValueRange(from = 0L) long position);

    void runWhenReady(@NonNullMarker Runnable action);

    void addProgressListener(@NonNullMarker ValueConsumer2<MediaPlaybackController> listener);

    void removeProgressListener(@NonNullMarker ValueConsumer2<MediaPlaybackController> listener);

    void addStateListener(@NonNullMarker ValueConsumer2<MediaPlaybackController> listener);

    void removeStateListener(@NonNullMarker ValueConsumer2<MediaPlaybackController> listener);
}
