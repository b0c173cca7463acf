package unnamed;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the CPU awake while the master link hands on a push that woke it (a partial wake lock,
 * released when the push is answered or after the given time at the latest).
 */
public class PushLocker {
    public final PowerManager.WakeLock wakeLock;

    public PushLocker(Context context, String tag) {
        PowerManager.WakeLock lock = null;
        try {
            PowerManager pm = context == null ? null : (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (pm != null) {
                lock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "lwp:" + tag);
                lock.setReferenceCounted(false);
            }
        } catch (RuntimeException e) {
            LwpLogger.logWarn("[push] no wake lock: " + e);
        }
        this.wakeLock = lock;
    }

    public synchronized void lock(long timeoutMs) {
        if (wakeLock != null) {
            wakeLock.acquire(timeoutMs);
        }
    }

    public synchronized void unlock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }
}
