package unnamed;

/** Whether a bottom sheet may be dragged away from where it stands. */
public final class DragLock {
    private volatile boolean locked;

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
