/*
 * Builds carousel keylines from the measured size of one child. createKeylineState derives small,
 * medium and large item lengths from the child's size and margins and chooses large and small
 * counts. It builds a KeylineState and records its focal index in focalIndex. When isShiftKeylines
 * moves counts toward the scroll offset, it rebuilds the state from the shifted counts.
 * shouldRefreshKeylineState reads the stored focalIndex, so it reflects the most recent
 * createKeylineState call.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;

public final class CarouselStrategy2 extends CarouselStrategy {
    // 常数
    public static final int[] LARGE_COUNTS = {1};
    /**
     * Count arrays passed to KeylineState.create. Vertical layouts pass them through reverse, and
     * a narrow carousel replaces the large count with {0}.
     */
    public static final int[] SMALL_COUNTS = {1, 0};


    /**
     * Focal index of the last built state, taken before any shift; zero until createKeylineState
     * runs.
     */
    public int focalIndex = 0;

    @Override
    @NonNull
    public com.google.android.material.carousel.b createKeylineState(@NonNull CarouselLayoutInfo carouselLayoutInfo, @NonNull View child) {
        float containerSize = carouselLayoutInfo.getMainSize();
        // Only a horizontal layout uses the alternate size; otherwise the main size is the
        // available length.
        float availableSize =
                carouselLayoutInfo.isHorizontal() ? carouselLayoutInfo.getAlternateSize() : containerSize;
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

        // Margins and measured size default to the vertical axis and switch to the horizontal axis
        // for a horizontal layout.
        float currentViewChildMargin = layoutParams.topMargin + layoutParams.bottomMargin;
        float currentViewChildSizeNoMargin = child.getMeasuredHeight();
        if (carouselLayoutInfo.isHorizontal()) {
            currentViewChildMargin = layoutParams.leftMargin + layoutParams.rightMargin;
            currentViewChildSizeNoMargin = child.getMeasuredWidth();
        }

        float minChildSizeWithMargin =
                minChildSize + currentViewChildMargin;
        // The maximum is raised to the minimum when the configured maximum plus margin is smaller,
        // so the range is never inverted.
        float maxChildSizeWithMargin =
                Math.max(maxChildSize + currentViewChildMargin, minChildSizeWithMargin);

        float currentViewChildSizeWithMargin = currentViewChildSizeNoMargin + currentViewChildMargin;
        // Capped so one item never counts as longer than the available length.
        currentViewChildSizeWithMargin = Math.min(currentViewChildSizeWithMargin, availableSize);


        float smallSize = currentViewChildSizeNoMargin / 3f + currentViewChildMargin;
        smallSize = MathUtils2.lerp(smallSize, minChildSizeWithMargin + currentViewChildMargin, maxChildSizeWithMargin + currentViewChildMargin);

        // Halfway between the item length and the small length, e.g. 300 and 120 give 210.
        float mediumSize = (currentViewChildSizeWithMargin + smallSize) / 2f;

        int[] largeCounts = LARGE_COUNTS;
        // Below twice the minimum item length there is no room for a large item, so the large
        // count becomes zero.
        if (availableSize < 2F * minChildSizeWithMargin) {
            largeCounts = new int[]{0};
        }

        int[] smallCounts = SMALL_COUNTS;
        if (carouselLayoutInfo.getOrientation() == LinearLayout.VERTICAL) {
            largeCounts = reverse(largeCounts);
            smallCounts = reverse(smallCounts);
        }

        // At least one: the length left after the medium and large parts, divided by one item
        // length and rounded down.
        int smallCountCenter = (int) Math.max(1,
                Math.floor(
                        (availableSize - com.google.android.material.carousel.a.i(smallCounts) * mediumSize
                                - com.google.android.material.carousel.a.i(largeCounts) * maxChildSizeWithMargin)
                                / currentViewChildSizeWithMargin)
        );

        // E.g. an available length of 1000 and an item of 300 give ceil(3.33) = 4. With
        // smallCountCenter 2 the array is {4, 3, 2}, counting down from itemCountCenter to
        // smallCountCenter.
        int itemCountCenter = (int) Math.ceil(availableSize / currentViewChildSizeWithMargin);
        int smallCountEnd = itemCountCenter - smallCountCenter + 1;
        int[] keylinesPerPiece = new int[smallCountEnd];

        for (int i = 0; i < keylinesPerPiece.length; i++) {
            int temp = itemCountCenter - i;
            keylinesPerPiece[i] = temp;
        }

        KeylineState state = KeylineState.create(
                availableSize,
                smallSize,
                minChildSizeWithMargin,
                maxChildSizeWithMargin,
                largeCounts,
                mediumSize,
                smallCounts,
                currentViewChildSizeWithMargin,
                keylinesPerPiece);

        // 获取焦点下标
        this.focalIndex = state.getFocalIndex();

        // isShiftKeylines has already lowered state.leftCount and state.rightCount in place, so
        // the rebuilt state uses those shifted counts, each as a one-element array.
        if (isShiftKeylines(state, carouselLayoutInfo.getScrollOffset())) {
            state =
                    KeylineState.create(
                            availableSize,
                            smallSize,
                            minChildSizeWithMargin,
                            maxChildSizeWithMargin,
                            new int[]{state.leftCount},
                            mediumSize,
                            new int[]{state.rightCount},
                            currentViewChildSizeWithMargin,
                            new int[]{state.mainCount});
        }

        return com.google.android.material.carousel.a.d(
                child.getContext(),
                currentViewChildMargin,
                availableSize,
                state,
                carouselLayoutInfo.getOrientation());
    }


    /**
     * Refreshes when the index and the scroll offset fall on opposite sides of focalIndex. With
     * focalIndex 2: index 1 with offset 3 refreshes, index 3 with offset 1 refreshes, and index 3
     * with offset 4 does not.
     */
    @Override
    public boolean shouldRefreshKeylineState(@NonNull CarouselLayoutInfo layoutInfo, int index) {

        // 处于焦点左侧的重绘
        boolean shouldRefresh = index < focalIndex && layoutInfo.getScrollOffset() >= focalIndex;

        // 处于焦点及其右侧全部重绘
        shouldRefresh =
                shouldRefresh ||
                        (index >= focalIndex && layoutInfo.getScrollOffset() < focalIndex);

        return shouldRefresh;
    }


    // 分配左右两边的焦点数
    public boolean isShiftKeylines(@NonNull KeylineState state, int scrollOffset) {
        // Trace: focal index 3 and offset 1 give start 2. With leftCount 1 and rightCount 3, the
        // steps give left 0, then right 2, and the result is true. The state is changed only when
        // the method returns true.
        int start = state.getFocalIndex() - scrollOffset;

        boolean flag =
                start > 0 &&
                        (state.leftCount > 0 || state.rightCount > 1);

        // Each step takes one from the left count, or else from the right count while it stays above one.
        while (start > 0) {
            if (state.leftCount > 0) {
                state.leftCount--;
            } else if (state.rightCount > 1) {
                state.rightCount--;
            }
            start--;
        }

        return flag;
    }
}
