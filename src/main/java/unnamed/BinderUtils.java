package unnamed;

import android.os.Binder;

public final class BinderUtils {

    /**
     * Runs the task; if it fails with a SecurityException, runs it again with the
     * calling Binder identity cleared.
     *
     * @param task block of code to execute
     * @return result of the task
     */
    public static Object callAsSelf(final PayloadProvider task) {
        try {
            return task.getPayload();
        } catch (final SecurityException e) {
            final long identity = Binder.clearCallingIdentity();
            try {
                return task.getPayload();
            } finally {
                Binder.restoreCallingIdentity(identity);
            }
        }
    }
}
