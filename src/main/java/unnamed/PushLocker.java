package unnamed;

import android.content.Context;
import android.os.PowerManager;

/**
 * Keeps the CPU awake while a push that woke the long link is handled: a partial wake lock,
 * taken with a timeout (so a push that never finishes cannot hold it) and released when the push
 * has been answered. A phone that refuses the lock only loses that help.
 */
public class PushLocker {
    public final PowerManager.WakeLock wakeLock;

    public PushLocker(Context context, String tag) {
        PowerManager pm = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock lock = null;
        if (pm != null) {
            lock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "lwp:" + tag);
            lock.setReferenceCounted(false);
        }
        this.wakeLock = lock;
    }

    public void lock(long timeoutMillis) {
        try {
            if (wakeLock != null) {
                wakeLock.acquire(timeoutMillis);
            }
        } catch (Throwable t) {
            LwpLogger.logErrorThrowable("[push] lock err", t);
        }
    }

    public void unlock() {
        try {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        } catch (Throwable t) {
            LwpLogger.logErrorThrowable("[push] unlock err", t);
        }
    }
}
