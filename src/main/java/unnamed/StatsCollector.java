package unnamed;

/**
 * A P2P call's statistics collection: P2pSession makes one for its conference, starts it
 * when the session is created and stops it when the call ends. Handed to the P2pClient, it keeps the
 * call's peer connections past hangup so that their final statistics can still be read.
 */
public class StatsCollector {
    public final String confId;
    private boolean running;

    public StatsCollector(String confId) {
        this.confId = confId;
    }

    public synchronized void start() {
        running = true;
    }

    public synchronized void stop() {
        running = false;
    }
}
