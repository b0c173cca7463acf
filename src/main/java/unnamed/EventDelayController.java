/*
 * Collects events passed to onEvent or onEvents into a pending list and hands them to the listener
 * in batches through a main-looper Handler. The first flush after an idle period waits
 * initialDelay milliseconds, or runs at once when that is zero or less. A flush requested within
 * throttleInterval of the previous one waits for the rest of that interval. The scheduled flag
 * allows at most one posted flush, so events that arrive meanwhile join the same batch;
 * clearEvents drops them and cancels the post, and emitNow delivers a posted batch early.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.alibaba.doraemon.Doraemon;

import java.util.LinkedList;
import java.util.List;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class EventDelayController<T> {
    public static final String TAG = "EventDelayController";
    public static final boolean isDebugMode = Doraemon.getRunningMode() == 1;
    public String name;
    public int initialDelay;
    public int throttleInterval;
    /**
     * -1 means no flush has run yet, which makes scheduleEmit skip the throttle check.
     */
    public long lastRunTime = -1;
    public Handler handler = new Handler(Looper.getMainLooper());
    public BatchListener<T> listener;
    public final List<T> pendingEvents = new LinkedList();
    /**
     * True while flushRunnable is posted and has not yet run; it blocks a second post.
     */
    public boolean scheduled = false;
    public final Logger4 logger;
    public Runnable flushRunnable = new Runnable() {
        @Override
        public void run() {
            // The flag and flush time are set before delivery. The listener receives a copy of the
            // pending list, which is cleared before onBatch is called.
            EventDelayController.this.scheduled = false;
            EventDelayController.this.lastRunTime = SystemClock.elapsedRealtime();
            Log.d("EventDelayController", "run! " + EventDelayController.this);
            if (!EventDelayController.this.pendingEvents.isEmpty()) {
                List<T> batch = new LinkedList<T>(EventDelayController.this.pendingEvents);
                EventDelayController.this.pendingEvents.clear();
                EventDelayController.this.listener.onBatch(batch);
            }

        }
    };

    public EventDelayController(String name, int initialDelay, int throttleInterval, @NonNull BatchListener<T> listener) {
        this.name = name;
        this.initialDelay = initialDelay;
        this.throttleInterval = throttleInterval;
        this.listener = listener;
        // Created after name is set, so the logger tag carries the name rather than null.
        this.logger = new Logger4(this.toString(), true);
    }

    public final void scheduleEmit() {
        if (!this.scheduled) {
            long now = SystemClock.elapsedRealtime();
            // Clamped at zero so the gap since the last flush is never negative.
            long sinceLastMs = Math.max(now - this.lastRunTime, 0L);
            // Example: throttleInterval 500 and a flush 200 ms ago post the flush with a 300 ms
            // delay.
            if (this.lastRunTime != -1L && sinceLastMs < (long)this.throttleInterval) {
                Log.d("EventDelayController", "postDelayed:" + sinceLastMs + "  " + this);
                this.scheduled = true;
                this.handler.postDelayed(this.flushRunnable, (long)this.throttleInterval - sinceLastMs);
            } else {
                Log.d("EventDelayController", "runnable.run:" + sinceLastMs + "  " + this);
                if (this.initialDelay > 0) {
                    this.scheduled = true;
                    this.handler.postDelayed(this.flushRunnable, (long)this.initialDelay);
                } else {
                    // With no initial delay the listener runs synchronously on the calling thread,
                    // not through the Handler.
                    this.flushRunnable.run();
                }
            }
        }
    }

    public void clearEvents() {
        this.logger.log("clearEvent");
        this.handler.removeCallbacks(this.flushRunnable);
        this.pendingEvents.clear();
        this.scheduled = false;
    }

    public void emitNow() {
        if (this.scheduled) {
            this.logger.log("emitNow");
            this.handler.removeCallbacks(this.flushRunnable);
            // Does nothing when no flush is posted, even if events are pending.
            this.flushRunnable.run();
        }
    }

    public void onEvent(@Nullable T event) {
        this.logger.log("onEvent");
        Log.d("EventDelayController", "onEvent! " + this);
        // Null events are accepted and delivered inside the batch.
        this.pendingEvents.add(event);
        this.scheduleEmit();
    }

    public void onEvents(@Nullable List<T> events) {
        this.logger.log("onEvent");
        Log.d("EventDelayController", "onEvent! " + this);
        if (events != null) {
            this.pendingEvents.addAll(events);
        }
        // Runs even for a null list, so it can still flush events already pending.
        this.scheduleEmit();
    }

    @Override
    @NonNull
    public String toString() {
        return this.name + "-" + super.toString();
    }

    public interface BatchListener<T> {
        @ExperimentalApi
        void onBatch(@NonNull List<T> events);
    }
}
