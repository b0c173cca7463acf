package unnamed;

/**
 * The SDK's per-object thread checker and trace log (MoziClient's tracer, MoziPublisher's thread
 * checker, EventDelayController's log ...): the object is meant to be used on one thread, the
 * first one that checks in; checkThread names a call and logs an error when it comes from another
 * thread. log and trace write the object's tag to the SDK log; with tracing off, trace is silent.
 */
public final class Logger4 {
    private final String tag;
    private final boolean traceEnabled;
    private volatile Thread owner;

    public Logger4(String tag, boolean traceEnabled) {
        this.tag = tag;
        this.traceEnabled = traceEnabled;
    }

    /** checkThread for a call that names no method. */
    public boolean checkThread() {
        return checkThread("call");
    }

    /** Returns whether the call came from the owning thread. */
    public boolean checkThread(String method) {
        Thread current = Thread.currentThread();
        if (owner == null) {
            synchronized (this) {
                if (owner == null) {
                    owner = current;
                }
            }
        }
        if (owner != current) {
            AppLogger.error(tag, method + " called on " + current.getName() + ", expected " + owner.getName());
            return false;
        }
        return true;
    }

    public void log(String message) {
        AppLogger.info(tag, message);
    }

    public void trace(String method) {
        if (traceEnabled) {
            AppLogger.debug(tag, method);
        }
    }
}
