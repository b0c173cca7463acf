package unnamed;

/**
 * Collects the acks of synced messages: a SyncAck registers itself, then submits or reports.
 */
public interface AckWaiter {
    void register(SyncAck ack);

    void submit(SyncAck ack);

    void reportAck(SyncAck ack, String routes);
}
