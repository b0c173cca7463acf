package unnamed;

/**
 * Tells a swipe past the end of the home memo gallery: a touch that starts
 * while the gallery's last card shows and moves left by more than the touch slop, more sideways
 * than up or down, counts; AudioMemoListAdapter2 then opens the whole memo list.
 */
public final class SwipeDetector {
    private final int touchSlop;
    private boolean armed;
    private float downX;
    private float downY;

    public SwipeDetector(int touchSlop) {
        this.touchSlop = touchSlop;
    }

    public void onDown(boolean enabled, boolean lastItemVisible, float x, float y) {
        armed = enabled && lastItemVisible;
        downX = x;
        downY = y;
    }

    public void onMove(float x, float y) {
        // A vertical drag first hands the touch to the outer list: no swipe any more.
        if (armed && Math.abs(y - downY) > touchSlop && Math.abs(y - downY) > Math.abs(x - downX)) {
            armed = false;
        }
    }

    public boolean onUp(boolean enabled, float x, float y) {
        boolean swiped = enabled && armed && downX - x > touchSlop && Math.abs(downX - x) > Math.abs(y - downY);
        armed = false;
        return swiped;
    }

    public boolean onCancel(boolean enabled, float x, float y) {
        // The inner list may take the gesture over (cancel); the finger's path still counts.
        return onUp(enabled, x, y);
    }
}
