package unnamed;

/**
 * A remote stream's subscription in the conference client: the channel it is
 * received on (null while not subscribed), how it was subscribed (0 by the host, 1 by the
 * client on its own for the small window or the compositor) and how many bindings hold it.
 */
public class SubscribeInfo {
    private volatile Subscription channel;
    private volatile int subscribeType;
    private int referenceCount;

    public Subscription getChannel() {
        return channel;
    }

    public int getSubscribeType() {
        return subscribeType;
    }

    public void setSubscribeType(int subscribeType) {
        this.subscribeType = subscribeType;
    }

    public synchronized int getReferenceCount() {
        return referenceCount;
    }

    /** The channel now receives the stream; each bind holds it once more. */
    public synchronized void attach(Subscription subscription) {
        channel = subscription;
        referenceCount++;
    }

    public synchronized void release() {
        channel = null;
        referenceCount = 0;
        subscribeType = 0;
    }
}
