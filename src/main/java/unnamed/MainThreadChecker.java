/*
 * Reports whether the calling thread's Looper is the main Looper; a thread with no Looper gets
 * false.
 */
package unnamed;

import android.os.Looper;

public final class MainThreadChecker {

    public static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
