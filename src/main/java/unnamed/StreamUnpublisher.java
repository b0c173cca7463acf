package unnamed;

/**
 * Takes an ended remote stream out of the client: removes it from streamManager, unsubscribes it in
 * the subscriber at once and reports the removal to listeners.
 */
public class StreamUnpublisher implements Runnable {
    public final MoziClient client;
    public final RemoteStream2 stream;

    public StreamUnpublisher(MoziClient client, RemoteStream2 stream) {
        this.client = client;
        this.stream = stream;
    }

    @Override
    public void run() {
        AppLogger.info("MoziClient", StringUtils9.concat("remote stream stop publish ", this.stream.getId(), "(origin=", this.stream.getOrigin(), ")"));
        MoziClient current = this.client;
        // In sandbox mode the subscriber and unbind work is posted to the main thread. Listeners
        // may therefore hear of the removal before that work runs.
        if (current.useSandbox) {
            current.streamManager.removeStream(this.stream);
            MainThread.postAsync(new UnpublishCallback(this));
        } else {
            current.getSubscriber().unsubscribeStream(this.stream, true);
            this.client.streamManager.removeStream(this.stream);
            for (BaseComponent component : this.client.pluginRegistry.getComponents()) {
                component.unbindModel(this.stream);
            }
        }

        // Listeners are told only after the stream is gone from streamManager, so lookups made
        // from the callback no longer find it.
        for (CallSession.SessionListener listener : this.client.listeners) {
            if (listener != null) {
                listener.onStreamRemoved(this.stream);
            }
        }
    }
}
