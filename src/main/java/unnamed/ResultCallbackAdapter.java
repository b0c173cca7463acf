/*
 * Delivers a stored event info and media chunk to the listener passed to onResult; any other
 * object type throws ClassCastException.
 */
package unnamed;

public final class ResultCallbackAdapter implements Consumer2.Callback3 {
    public final MediaChunkInfo options;
    public final PlaybackAnalyticsListener.EventInfo handler;

    public ResultCallbackAdapter(PlaybackAnalyticsListener.EventInfo extensionServicesHandler, MediaChunkInfo options) {
        this.handler = extensionServicesHandler;
        this.options = options;
    }

    @Override
    public final void onResult(Object o) {
        ((PlaybackAnalyticsListener)o).onMediaChunk(this.handler, this.options);
    }


}
