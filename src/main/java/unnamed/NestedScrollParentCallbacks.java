/*
 * Declares nested-scrolling parent callbacks that add an int type argument to each
 * NestedScrollingParent event, so a parent can tell which kind of scroll input a start, accept,
 * pre-scroll, scroll or stop event belongs to.
 */
package unnamed;

import android.view.View;
import androidx.annotation.NonNull;

public interface NestedScrollParentCallbacks extends androidx.core.view.NestedScrollingParent {

    void onNestedScrollAccepted(
        @NonNull View child,
        @NonNull View target,
        int axes,
        int type);

    void onStopNestedScroll(
        @NonNull View target,
        int type);

    /**
     * consumed is an output array the parent fills with the x and y distances it takes before the
     * child scrolls.
     */
    void onNestedPreScroll(
        @NonNull View target,
        int dx,
        int dy,
        @NonNull int[] consumed,
        int type);

    void onNestedScroll(
        @NonNull View target,
        int dxConsumed,
        int dyConsumed,
        int dxUnconsumed,
        int dyUnconsumed,
        int type);

    boolean onStartNestedScroll(
        @NonNull View child,
        @NonNull View target,
        int axes,
        int type);

}
