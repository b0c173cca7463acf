/*
 * Scrolls a ViewPager2's RecyclerView from code as if a finger were dragging it. Calls must run
 * beginFakeDrag, then any number of fakeDragBy calls, then endFakeDrag. Each step feeds a
 * synthetic MotionEvent into one VelocityTracker so the end call has a fling velocity.
 * dragPosition, totalScrollPx and downTime carry the drag from one call to the next.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ScrollEventAdapter;
import androidx.viewpager2.widget.ViewPager2;

/**
 * A helper class for ViewPager2 that enables fake-dragging (driven by an external gesture)
 */
public final class ViewPagerFakeDragger {
    public final ViewPager2 viewPager;
    public final ScrollEventAdapter pagerCallback;
    public final RecyclerView recyclerView;
    /**
     * Whole pixels actually scrolled. dragPosition holds the exact float total, and the difference
     * between the two is the part not yet scrolled.
     */
    public int totalScrollPx;
    public float dragPosition;
    public long downTime;
    public VelocityTracker velocityTracker;
    public int maxFlingVelocity;

    public ViewPagerFakeDragger(ViewPager2 viewPager, ScrollEventAdapter pagerCallback, RecyclerView recyclerView) {
        this.viewPager = viewPager;
        this.pagerCallback = pagerCallback;
        this.recyclerView = recyclerView;
    }

    public boolean isFakeDragging() {
        return pagerCallback.m;
    }

    public boolean beginFakeDrag() {
        if (pagerCallback.g()) {
            return false;
        }
        totalScrollPx = 0;
        dragPosition = 0;
        downTime = SystemClock.uptimeMillis();
        ensureVelocityTracker();
        pagerCallback.k();
        if (!pagerCallback.i()) {
            recyclerView.R1();
        }
        // The down event at (0, 0) matches dragPosition being reset to 0, so later moves are
        // measured from it.
        addMotionEvent(downTime, MotionEvent.ACTION_DOWN, 0, 0);
        return true;
    }

    /**
     * The tracker and the maximum fling velocity are set up once; later drags only clear the
     * samples.
     */
    public final void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
            ViewConfiguration vc = ViewConfiguration.get(viewPager.getContext());
            maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        } else {
            velocityTracker.clear();
        }
    }

    public final void addMotionEvent(long time, int action, float dx, float dy) {
        MotionEvent ev = MotionEvent.obtain(downTime, time, action, dx, dy, 0);
        velocityTracker.addMovement(ev);
        // The tracker has already taken the sample, so the event goes back to the pool at once.
        ev.recycle();
    }

    public boolean fakeDragBy(float offsetPxFloat) {
        if (!pagerCallback.m) {
            return false;
        }
        dragPosition -= offsetPxFloat;
        // Rounding carries the fraction forward. Example: an offset of 2.6 makes dragPosition -2.6
        // and scrolls -3. A further 0.6 makes it -3.2, which rounds -0.2 to 0 and scrolls nothing.
        int offsetPx = Math.round(dragPosition - totalScrollPx);
        totalScrollPx += offsetPx;
        long time = SystemClock.uptimeMillis();
        boolean isHorizontal = viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL;
        int offsetX = isHorizontal ? offsetPx : 0;
        int offsetY = isHorizontal ? 0 : offsetPx;
        float x = isHorizontal ? dragPosition : 0;
        float y = isHorizontal ? 0 : dragPosition;
        recyclerView.scrollBy(offsetX, offsetY);
        addMotionEvent(time, MotionEvent.ACTION_MOVE, x, y);
        return true;
    }

    public boolean endFakeDrag() {
        if (!pagerCallback.m) {
            return false;
        }
        pagerCallback.m();
        VelocityTracker velocityTracker = ViewPagerFakeDragger.this.velocityTracker;
        // Velocity is in pixels per second, capped at the device's maximum fling speed.
        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
        int xVelocity = (int) velocityTracker.getXVelocity();
        int yVelocity = (int) velocityTracker.getYVelocity();
        if (!recyclerView.m0(xVelocity, yVelocity)) {
            viewPager.v();
        }
        return true;
    }
}
