package unnamed;

/**
 * Decides when a scrolled list is near enough to its end to fetch the next page. Set flagged after
 * a failed fetch: no further fetch is asked for until the list is scrolled back up.
 */
public final class ThresholdFlag {

    private final int threshold;
    public boolean flagged;

    public ThresholdFlag(int threshold) {
        this.threshold = threshold;
    }

    public final boolean checkThreshold(int lastVisiblePosition, int itemCount, int dy) {
        if (dy < 0) {
            flagged = false;
            return false;
        }
        return !flagged && dy > 0 && lastVisiblePosition >= itemCount - 1 - threshold;
    }
}
