package owt.base.api;

/**
 * The media engine's recorder of the screen's playback audio (the screen-cast audio), made by
 * MediaResourceFactory.createAudioRecordThread from a projection grant or the id of a projection
 * the screen capture already holds. While recording, what it captures goes into the published
 * screen-cast stream. Releasing it stops its projection unless the stop interceptor takes that
 * over (the video capture then shares the projection and the later of the two stops it).
 */
public interface IAudioRecordThread {
    /** Asked before the recorder's projection is stopped; true means the caller stops it later. */
    interface MediaProjectionStopInterceptor {
        boolean onMediaProjectionNeedStop(String id);
    }

    void setRecording(boolean recording);

    /** The id of the projection it records from; null while it holds none. */
    String getMediaProjectionId();

    void setMediaProjectionStopInterceptor(MediaProjectionStopInterceptor interceptor);

    void stopMediaProjection();

    void release();
}
