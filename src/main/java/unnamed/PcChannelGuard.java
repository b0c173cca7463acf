/*
 * Process-wide registry of peer-connection subscriptions that logs an error and notifies a
 * listener whenever more than maxChannels are registered. Callers pair addChannel with
 * removeChannel. The guard never rejects or evicts a subscription; it only reports. A maxChannels
 * of zero or less turns tracking off, and add and remove are then ignored, so entries added
 * earlier stay in the list.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

import owt.base.log.OwtLog;

public class PcChannelGuard {
    public static final String TAG = "PCChannelGuard";
    public static final int DEFAULT_MAX_CHANNELS = 12;
    public int maxChannels = DEFAULT_MAX_CHANNELS;
    public List<Subscription> channels = new LinkedList<>();
    public OverflowListener listener;

    /**
     * The JVM creates INSTANCE on first access to this holder class, giving a lazy singleton
     * without explicit locking.
     */
    public static final class InstanceHolder {
        public static final PcChannelGuard INSTANCE = new PcChannelGuard();

        public static PcChannelGuard getInstance() {
            return INSTANCE;
        }
    }

    public static PcChannelGuard getInstance() {
        return InstanceHolder.getInstance();
    }


    public interface OverflowListener {
        void onOverflow(int count);
    }

    public synchronized int getChannelCount() {
        return channels.size();
    }

    public final boolean isLimitEnabled() {
        return maxChannels > 0;
    }

    public synchronized void addChannel(Subscription subscription) {
        if (!isLimitEnabled()) {
            return;
        }
        if (subscription != null) {
            channels.add(subscription);
            // Reports on every add past the limit, e.g. with the default 12 the 13th and 14th adds
            // each log and call back, and each subscription is kept.
            if (channels.size() > maxChannels) {
                StringBuilder sb = new StringBuilder();
                sb.append("too many pc channels ").append(channels.size()).append(" : ");
                for (Subscription channel : channels) {
                    if (channel != null) {
                        sb.append(channel.getChannelId()).append(",");
                    }
                }
                OwtLog.e("PCChannelGuard", sb.toString());
                if (listener != null) {
                    // Runs while the guard's monitor is held, so a slow listener delays other add
                    // and remove calls.
                    listener.onOverflow(channels.size());
                }
            }
        }
    }

    public synchronized void removeChannel(Subscription subscription) {
        if (!isLimitEnabled()) {
            return;
        }
        if (subscription != null) {
            channels.remove(subscription);
        }
    }

    public synchronized void setMaxChannels(int max) {
        maxChannels = max;
    }

    public void setListener(OverflowListener listener) {
        this.listener = listener;
    }

}
