package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import owt.base.RemoteStream;

/**
 * What the conference client keeps for a server failover: the streams being
 * subscribed (to subscribe again on the new server) and the signalling's watch, stopped when the
 * client leaves.
 */
public class FailoverHandler {
    /** The remote streams whose subscription is under way, by stream id. */
    public static class SubscriptionMonitor {
        public final Map<String, RemoteStream> subscribing = new ConcurrentHashMap<>();

        public void onStreamSubscribing(RemoteStream stream) {
            subscribing.put(stream.id(), stream);
        }

        public void onStreamUnsubscribed(RemoteStream stream) {
            subscribing.remove(stream.id());
        }
    }

    /** The watch on the signalling connection during a failover. */
    public static class SignalMonitor {
        public volatile boolean running = true;

        public void stop() {
            running = false;
        }
    }

    public final SubscriptionMonitor subscriptionMonitor = new SubscriptionMonitor();
    public final SignalMonitor signalMonitor = new SignalMonitor();

    public SubscriptionMonitor getSubscriptionMonitor() {
        return subscriptionMonitor;
    }

    public SignalMonitor getSignalMonitor() {
        return signalMonitor;
    }
}
