package unnamed;

public class ThreadPriority {
    /**
     * Never throws; if the priority cannot be set, the call simply returns.
     */
    public static void setCurrentThreadPriority(int priority) {
        try {
            android.os.Process.setThreadPriority(priority);
        } catch (Throwable t) {
            // failures to change the priority are ignored
        }
    }
}
