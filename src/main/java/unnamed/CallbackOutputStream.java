/*
 * Writes raw bytes to a call session's media publishing pipeline and runs an optional callback
 * once writing has finished.
 */
package unnamed;

public class CallbackOutputStream extends AbstractWriter {

    public Runnable finishCallback;

    public RawPublishSource output;

    public CallbackOutputStream(CallSession context, ChannelDescriptor channelDescriptor, Runnable runnable) {
        // The sink is built inline for super(), then read back through getSink() and cast, so
        // getSink() must return that same RawPublishSource.
        super(context.getMediaSource(), context.getPublishConfig(), new RawPublishSource(context.getMediaSource(), context.getStreamProvider(), channelDescriptor));
        output = (RawPublishSource) getSink();
        finishCallback = runnable;
    }

    public void write(byte[] data, int start, int length) {
        output.writeData(data, start, length);
    }

    /**
     * finish() runs first, so the callback only ever sees a finished writer; a null callback is
     * skipped.
     */
    public void finishAndRun() {
        finish();
        if (finishCallback != null) {
            finishCallback.run();
        }
    }
}
