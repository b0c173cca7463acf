package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import owt.base.thread.ThreadHelper;

/**
 * The participant timeout of a large conference: participants the server reports as
 * gone are removed from the client only after the timeout (seconds) has passed without their
 * removal arriving otherwise; a removal in between settles them.
 */
public class ChannelTracker {
    public final WeakReference<ConferenceClient3> client;
    public final int timeoutSec;
    public final Map<String, Long> leaving = new ConcurrentHashMap<>();
    public volatile ScheduledFuture<?> future;
    public volatile boolean stopped;

    public ChannelTracker(WeakReference<ConferenceClient3> client, int timeoutSec) {
        this.client = client;
        this.timeoutSec = timeoutSec;
    }

    /** The participants the server reported as gone at that time (ms). */
    public void onParticipantsLeft(List<String> ids, long timeMs) {
        if (stopped) {
            return;
        }
        for (String id : ids) {
            leaving.putIfAbsent(id, timeMs);
        }
        schedule();
    }

    public void onParticipantRemoved(String id) {
        leaving.remove(id);
    }

    public void stop() {
        stopped = true;
        leaving.clear();
        ScheduledFuture<?> f = future;
        if (f != null) {
            f.cancel(false);
        }
    }

    /** Removes, on the client's work thread, the participants whose timeout has passed by now. */
    public void expire(long nowMs) {
        ConferenceClient3 c = client.get();
        if (c == null || stopped) {
            return;
        }
        List<String> due = new ArrayList<>();
        for (Map.Entry<String, Long> entry : leaving.entrySet()) {
            if (nowMs - entry.getValue() >= timeoutSec * 1000L) {
                due.add(entry.getKey());
            }
        }
        for (String id : due) {
            leaving.remove(id);
            c.workExecutor.execute(() -> c.doRemoveParticipant(id));
        }
    }

    private synchronized void schedule() {
        if (future != null && !future.isDone()) {
            return;
        }
        future = ThreadHelper.getScheduler().schedule(() -> {
            expire(System.currentTimeMillis());
            synchronized (ChannelTracker.this) {
                future = null;
                if (!leaving.isEmpty() && !stopped) {
                    schedule();
                }
            }
        }, timeoutSec, TimeUnit.SECONDS);
    }
}
