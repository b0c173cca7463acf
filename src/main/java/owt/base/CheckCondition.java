package owt.base;

import owt.base.log.OwtLog;

/**
 * Condition checks of the OWT SDK. DCHECK logs a failed condition (a false value, a null object, or
 * a caught throwable passed in); RCHECK throws, since the caller cannot go on.
 */
public final class CheckCondition {
    private static final String TAG = "CheckCondition";

    private CheckCondition() {
    }

    public static void DCHECK(boolean condition) {
        if (!condition) {
            OwtLog.e(TAG, "DCHECK failed");
        }
    }

    public static void DCHECK(Object object) {
        if (object == null) {
            OwtLog.e(TAG, "DCHECK failed: null");
        } else if (object instanceof Throwable) {
            OwtLog.logThrowable(TAG, (Throwable) object);
        }
    }

    public static void RCHECK(boolean condition) {
        if (!condition) {
            throw new IllegalStateException("RCHECK failed");
        }
    }

    public static void RCHECK(Object object) {
        if (object == null) {
            throw new IllegalStateException("RCHECK failed: null");
        }
        if (object instanceof Throwable) {
            throw new IllegalStateException((Throwable) object);
        }
    }
}
