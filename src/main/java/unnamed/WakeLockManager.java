/*
 * Creates one partial wake lock per tag on the first acquire and keeps it in a map until release
 * removes it; both methods are synchronized on this manager.
 */
package unnamed;

import android.content.Context;
import android.os.PowerManager;

import java.util.HashMap;
import java.util.Map;

/** Keeps the CPU awake while a tagged piece of work runs: one partial wake lock per tag. */
public final class WakeLockManager {
    private final PowerManager powerManager;
    private final Map<String, PowerManager.WakeLock> locks = new HashMap<>();

    public WakeLockManager(Context context) {
        this.powerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
    }

    public synchronized void acquireCpuWakeLock(String tag) {
        PowerManager.WakeLock lock = locks.get(tag);
        if (lock == null) {
            lock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
            // Not reference counted, so acquiring the same tag twice still needs only one release.
            lock.setReferenceCounted(false);
            locks.put(tag, lock);
        }
        // Acquired with no timeout, so the lock stays held until releaseCpuWakeLock is called with
        // this tag.
        lock.acquire();
    }

    public synchronized void releaseCpuWakeLock(String tag) {
        // Removing the lock first means the next acquire of this tag builds a new one; an unknown
        // tag is ignored.
        PowerManager.WakeLock lock = locks.remove(tag);
        if (lock != null && lock.isHeld()) {
            lock.release();
        }
    }
}
