package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Collects the acks of one sync push (SyncService2/SyncTask2): the task creates one SyncAck per
 * handler batch (or per listener), each handler submits its ack, and once the waiter has started
 * and every created ack is in, the waiter completes: its ack listeners save the new sync state,
 * the push is answered OK through its reply (the push's MessageCallbacks), and the SyncPipe
 * callbacks hear success. reject (or a timeout after start) fails it: ack listeners hear
 * onAckFailed, the push is answered with the reason. A waiter ends once; end listeners run after
 * either outcome.
 */
public class AckWaiter implements SyncPipe {
    public static final AtomicLong NEXT_ID = new AtomicLong();
    public static Handler timeoutHandler = new Handler(Looper.getMainLooper());

    public static final long DEFAULT_TIMEOUT_MS = 30000;

    public final PushReply msgCallbacks;
    public final long id = NEXT_ID.incrementAndGet();
    public SyncMode2 mode;
    public boolean isDevice;
    public long timeoutMs = DEFAULT_TIMEOUT_MS;
    public final List<AckListener> ackListeners = new CopyOnWriteArrayList<>();
    public final List<EndListener> endListeners = new CopyOnWriteArrayList<>();
    public final List<SyncPipe.Callback> callbacks = new CopyOnWriteArrayList<>();
    public final Set<SyncAck> pending = new HashSet<>();
    public int created;
    public boolean started;
    public boolean ended;
    public final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            reject("ack timeout");
        }
    };

    public interface AckListener {
        /** Runs when every ack is in; false when the listener could not save what was acked. */
        boolean onAck();

        void onAckFailed();
    }

    public interface EndListener {
        void end();
    }

    public AckWaiter(PushReply msgCallbacks) {
        this.msgCallbacks = msgCallbacks;
    }

    public long getId() {
        return id;
    }

    /** The push's message id, or null for a waiter of the task's own fetches. */
    public String getMid() {
        return msgCallbacks != null ? msgCallbacks.getToken() : null;
    }

    public void setTimeoutMs(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public void addAckListener(AckListener listener) {
        ackListeners.add(listener);
    }

    public void addEndListener(EndListener listener) {
        endListeners.add(listener);
    }

    @Override
    public void addCallback(SyncPipe.Callback callback) {
        callbacks.add(callback);
    }

    public List<SyncAck> createAcks(int count) {
        List<SyncAck> acks = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            acks.add(new SyncAck(this));
        }
        return acks;
    }

    public SyncAck createAck(String messageId) {
        return new SyncAck(this, messageId);
    }

    /** Called by each SyncAck as it is made. */
    public void register(SyncAck ack) {
        synchronized (this) {
            pending.add(ack);
            created++;
        }
    }

    public void submit(SyncAck ack) {
        boolean done;
        synchronized (this) {
            pending.remove(ack);
            done = started && created > 0 && pending.isEmpty();
        }
        if (done) {
            complete(null);
        }
    }

    public void reportAck(SyncAck ack, String routes) {
        ack.setRoute(routes);
        submit(ack);
    }

    /** From here on the last submitted ack completes the waiter; the timeout starts now. */
    public void start() {
        boolean done;
        synchronized (this) {
            started = true;
            done = created > 0 && pending.isEmpty();
        }
        if (done) {
            complete(null);
        } else {
            timeoutHandler.postDelayed(timeoutTask, timeoutMs);
        }
    }

    public void complete(MessageModel reply) {
        if (!end()) {
            return;
        }
        boolean saved = true;
        for (AckListener listener : ackListeners) {
            saved &= listener.onAck();
        }
        if (msgCallbacks != null) {
            if (!saved) {
                msgCallbacks.setToken("ack not saved");
            } else if (reply != null) {
                msgCallbacks.onMessage(reply);
            } else {
                msgCallbacks.onClosed();
            }
        }
        for (SyncPipe.Callback callback : callbacks) {
            if (saved) {
                callback.onSuccess();
            } else {
                callback.onFailure();
            }
        }
        notifyEnd();
    }

    public void reject(String reason) {
        if (!end()) {
            return;
        }
        for (AckListener listener : ackListeners) {
            listener.onAckFailed();
        }
        if (msgCallbacks != null) {
            msgCallbacks.setToken(reason);
        }
        for (SyncPipe.Callback callback : callbacks) {
            callback.onFailure();
        }
        notifyEnd();
    }

    /** True for the one call that ends this waiter. */
    public final boolean end() {
        synchronized (this) {
            if (ended) {
                return false;
            }
            ended = true;
        }
        timeoutHandler.removeCallbacks(timeoutTask);
        return true;
    }

    public final void notifyEnd() {
        for (EndListener listener : endListeners) {
            listener.end();
        }
    }

    @Override
    public String toString() {
        return "AckWaiter{id=" + id + ", mid=" + getMid() + ", acks=" + created + "}";
    }
}
