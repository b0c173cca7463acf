package unnamed;

import android.view.View;

public interface NestedScrollParentCallbacks extends za8 {

    void onNestedScrollAccepted(
        @ke8 View child,
        @ke8 View target,
        int axes,
        int type);

    void onStopNestedScroll(
        @ke8 View target,
        int type);

    /**
     * Implementations report how much of dx and dy they took by writing into consumed[0] and
     * consumed[1].
     */
    void onNestedPreScroll(
        @ke8 View target,
        int dx,
        int dy,
        @ke8 int[] consumed,
        int type);

    void onNestedScroll(
        @ke8 View target,
        int dxConsumed,
        int dyConsumed,
        int dxUnconsumed,
        int dyUnconsumed,
        int type);

    boolean onStartNestedScroll(
        @ke8 View child,
        @ke8 View target,
        int axes,
        int type);

}
