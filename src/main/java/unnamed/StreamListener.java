package unnamed;

/**
 * The Mozi client's local streams as an observable list: StreamCache tells it each
 * local stream it makes or drops, and the client hands it to renderers (getObservableItems), which
 * hear each stream added and removed.
 */
public class StreamListener extends BaseStreamProvider<StreamItem> {
    public final MoziClient client;

    public StreamListener(MoziClient client) {
        this.client = client;
    }

    public void onLocalStreamAdded(LocalStream2 stream) {
        addStream(stream);
    }

    public void onLocalStreamRemoved(LocalStream2 stream) {
        removeStream(stream);
    }
}
