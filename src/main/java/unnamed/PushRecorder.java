package unnamed;

import android.os.SystemClock;

/**
 * Whether the long link is busy: a request sent or a push received makes it active, the end of an
 * exchange (on an active transmission) idle. Keeps the time of the last change.
 */
public final class PushRecorder {
    private static final PushRecorder INSTANCE = new PushRecorder();

    public volatile boolean active;
    public volatile long lastChange;

    public static PushRecorder getInstance() {
        return INSTANCE;
    }

    public void onActivity() {
        active = true;
        lastChange = SystemClock.elapsedRealtime();
    }

    public void onIdle() {
        active = false;
        lastChange = SystemClock.elapsedRealtime();
    }
}
