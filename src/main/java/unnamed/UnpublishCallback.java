/*
 * Runs the sandbox part of StreamUnpublisher on the main thread: unsubscribes the ended stream
 * from the subscriber, then unbinds it from sandboxRegistry.
 */
package unnamed;

public class UnpublishCallback implements Runnable {
    public final StreamUnpublisher unpublisher;

    public UnpublishCallback(StreamUnpublisher unpublisher) {
        this.unpublisher = unpublisher;
    }

    @Override
    public void run() {
        this.unpublisher.client.getSubscriber().unsubscribeStream(this.unpublisher.stream, true);
        StreamUnpublisher current = this.unpublisher;
        current.client.sandboxRegistry.unbindModel(current.stream);
    }
}
