package unnamed;

/**
 * The web page's load spinner timing: each navigation arms a new deadline id; the first
 * commit-visible (or, without one, the finish) asks the web view for a visual-state callback with
 * it, and only a callback for the current, uncancelled id hides the spinner.
 */
public final class LoadTimer {
    public long deadlineMs;
    public boolean visibleCommitted;
    private boolean armed;

    public void arm() {
        deadlineMs++;
        armed = true;
        visibleCommitted = false;
    }

    /** The deadline to wait for on finish, or null when commit-visible already asked for it. */
    public Long takeDeadline() {
        if (!armed || visibleCommitted) {
            return null;
        }
        visibleCommitted = true;
        return deadlineMs;
    }

    public boolean shouldFire(long firedDeadlineMs) {
        if (!armed || firedDeadlineMs != deadlineMs) {
            return false;
        }
        armed = false;
        return true;
    }

    public void cancel() {
        armed = false;
        deadlineMs++;
    }
}
