package unnamed;

/** Opens once per page: the first commit or finish runs the pending scripts, later ones don't. */
public final class ScriptGate {
    private boolean open;

    public synchronized void reset() {
        open = false;
    }

    /** True only for the call that opens the gate. */
    public synchronized boolean tryOpen() {
        if (open) {
            return false;
        }
        open = true;
        return true;
    }

    public synchronized boolean isOpen() {
        return open;
    }
}
