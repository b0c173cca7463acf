/*
 * Maps carousel geometry onto one axis of a CarouselLayoutManager. create returns an anonymous
 * horizontal (0) or vertical (1) strategy, and each answers the same questions for its own axis: a
 * child's cross-axis size, container and padding edges, where to lay out and shift a child, and
 * how to clip and snap offset and mask rects against a bounds rect. A strategy keeps no state
 * beyond the manager it wraps, so every value is read from it afresh on each call.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public abstract class CarouselStrategy {
    /**
     * Holds 0 for the horizontal strategy and 1 for the vertical one, the same values create
     * accepts.
     */
    public final int orientation;

    /**
     * Any value other than 0 or 1 throws IllegalArgumentException, so callers can never get a
     * strategy without an axis.
     */
    public static CarouselStrategy create(CarouselLayoutManager carouselLayoutManager, int orientation) {
        if (orientation == 0) {
            return createHorizontal(carouselLayoutManager);
        }
        if (orientation == 1) {
            return createVertical(carouselLayoutManager);
        }
        throw new IllegalArgumentException("invalid orientation");
    }

    public abstract void adjustRects(RectF offsetRect, RectF maskRect, RectF boundsRect);

    public abstract RectF createMaskRect(float height, float width, float verticalInset, float horizontalInset);

    public abstract int getChildSizeWithMargins(View view);

    public abstract int getContainerSize();

    public abstract int getEndPadding();

    public abstract float getMarginsTotal(RecyclerView.LayoutParams layoutParams);

    public abstract int getMaxScrollOffset();

    public abstract int getMinScrollOffset();

    public abstract int getScrollOffset();

    public abstract int getStartPadding();

    public abstract void layoutChild(View view, int start, int end);

    public abstract void offsetChild(View view, Rect rect, float offset, float target);

    public abstract void snapToEdge(RectF offsetRect, RectF maskRect, RectF boundsRect);

    public CarouselStrategy(int orientation) {
        this.orientation = orientation;
    }

    public static CarouselStrategy createHorizontal(final CarouselLayoutManager carouselLayoutManager) {
        return new CarouselStrategy(0) {
            @Override
            public int getChildSizeWithMargins(View view) {
                // Returns the cross-axis size: decorated measured height plus top and bottom
                // margins, which layoutChild uses as the child's height.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                return carouselLayoutManager.getDecoratedMeasuredHeight(view) + layoutParams.topMargin + layoutParams.bottomMargin;
            }

            @Override
            public float getMarginsTotal(RecyclerView.LayoutParams layoutParams) {
                return (float) (layoutParams.rightMargin + layoutParams.leftMargin);
            }

            @Override
            public RectF createMaskRect(float height, float width, float verticalInset, float horizontalInset) {
                // Insets only the left and right edges and ignores verticalInset; width 300 with
                // horizontalInset 20 gives a mask from x 20 to 280 over the full height.
                return new RectF(horizontalInset, 0.0f, width - horizontalInset, height);
            }

            @Override
            public void adjustRects(RectF offsetRect, RectF maskRect, RectF boundsRect) {
                // Clips the mask to the bounds along x and moves offsetRect by the same amount. A
                // side is clipped only when the mask actually crosses that bound, so a mask lying
                // wholly outside is left for snapToEdge. For example, a mask of 10..50 with bounds
                // 20..40 shifts both lefts by 10, giving a mask of 20..50. The right overflow of
                // 10 then trims both rights, leaving the mask at 20..40.
                float maskLeft = maskRect.left;
                float boundsLeft = boundsRect.left;
                if (maskLeft < boundsLeft && maskRect.right > boundsLeft) {
                    float diff = boundsLeft - maskLeft;
                    offsetRect.left += diff;
                    maskRect.left = maskLeft + diff;
                }
                float maskRight = maskRect.right;
                float boundsRight = boundsRect.right;
                if (maskRight > boundsRight && maskRect.left < boundsRight) {
                    float overflow = maskRight - boundsRight;
                    // Math.max stops a right edge from passing its left edge, so a large overflow
                    // yields zero width rather than negative width.
                    offsetRect.right = Math.max(offsetRect.right - overflow, offsetRect.left);
                    maskRect.right = Math.max(maskRect.right - overflow, maskRect.left);
                }
            }

            @Override
            public int getContainerSize() {
                // Measured across the scroll axis: the height minus the bottom padding.
                return carouselLayoutManager.getHeight() - carouselLayoutManager.getPaddingBottom();
            }

            @Override
            public int getMinScrollOffset() {
                // Depends on layout direction: 0 under RTL, otherwise the full width from
                // getMaxScrollOffset. getEndPadding returns the opposite pair.
                return carouselLayoutManager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? 0 : getMaxScrollOffset();
            }

            @Override
            public int getStartPadding() {
                return 0;
            }

            @Override
            public int getMaxScrollOffset() {
                return carouselLayoutManager.getWidth();
            }

            @Override
            public int getEndPadding() {
                return carouselLayoutManager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? getMaxScrollOffset() : 0;
            }

            @Override
            public int getScrollOffset() {
                // The top padding is also the top edge that layoutChild gives every child.
                return carouselLayoutManager.getPaddingTop();
            }

            @Override
            public void layoutChild(View view, int start, int end) {
                int scrollOffset = getScrollOffset();
                // Spans start to end on x and runs from the top padding down by the child's
                // cross-axis size with margins.
                carouselLayoutManager.layoutDecoratedWithMargins(view, start, scrollOffset, end, getChildSizeWithMargins(view) + scrollOffset);
            }

            @Override
            public void snapToEdge(RectF offsetRect, RectF maskRect, RectF boundsRect) {
                // Handles masks that lie wholly outside the bounds, which adjustRects skips. When
                // the mask ends at or before bounds.left, offsetRect's right becomes floor(right)
                // minus 1, so 12.4 becomes 11. Its left is then pulled down so it never exceeds
                // that right.
                if (maskRect.right <= boundsRect.left) {
                    float floor = ((float) Math.floor((double) offsetRect.right)) - 1.0f;
                    offsetRect.right = floor;
                    offsetRect.left = Math.min(offsetRect.left, floor);
                }
                if (maskRect.left >= boundsRect.right) {
                    // The mirror case: when the mask starts at or past bounds.right, left 30.2
                    // becomes ceil 31 plus 1, which is 32, and right is raised to at least 32.
                    float ceil = ((float) Math.ceil((double) offsetRect.left)) + 1.0f;
                    offsetRect.left = ceil;
                    offsetRect.right = Math.max(ceil, offsetRect.right);
                }
            }

            @Override
            public void offsetChild(View view, Rect rect, float offset, float target) {
                // Shifts the view so that rect.left plus offset lands on target; rect.left 100,
                // offset 5 and target 120 move it by 15. The int cast truncates toward zero, so
                // 15.7 moves 15 and -2.7 moves -2.
                view.offsetLeftAndRight((int) (target - (((float) rect.left) + offset)));
            }
        };
    }

    public static CarouselStrategy createVertical(final CarouselLayoutManager carouselLayoutManager) {
        return new CarouselStrategy(1) {
            @Override
            public int getChildSizeWithMargins(View view) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                // In the vertical strategy the cross-axis size is the decorated measured width
                // plus the left and right margins.
                return carouselLayoutManager.getDecoratedMeasuredWidth(view) + layoutParams.leftMargin + layoutParams.rightMargin;
            }

            @Override
            public float getMarginsTotal(RecyclerView.LayoutParams layoutParams) {
                return (float) (layoutParams.topMargin + layoutParams.bottomMargin);
            }

            @Override
            public RectF createMaskRect(float height, float width, float verticalInset, float horizontalInset) {
                // Insets only the top and bottom by verticalInset, over the full width.
                return new RectF(0.0f, verticalInset, width, height - verticalInset);
            }

            @Override
            public void adjustRects(RectF offsetRect, RectF maskRect, RectF boundsRect) {
                // Uses the same clipping as the horizontal strategy, applied to top and bottom,
                // with Math.max keeping each bottom from passing its top.
                float maskTop = maskRect.top;
                float boundsTop = boundsRect.top;
                if (maskTop < boundsTop && maskRect.bottom > boundsTop) {
                    float diff = boundsTop - maskTop;
                    offsetRect.top += diff;
                    maskRect.top = maskTop + diff;
                }
                float maskBottom = maskRect.bottom;
                float boundsBottom = boundsRect.bottom;
                if (maskBottom > boundsBottom && maskRect.top < boundsBottom) {
                    float overflow = maskBottom - boundsBottom;
                    offsetRect.bottom = Math.max(offsetRect.bottom - overflow, offsetRect.top);
                    maskRect.bottom = Math.max(maskRect.bottom - overflow, maskRect.top);
                }
            }

            @Override
            public int getContainerSize() {
                return carouselLayoutManager.getHeight();
            }

            @Override
            public int getMinScrollOffset() {
                return getContainerSize();
            }

            @Override
            public int getStartPadding() {
                return carouselLayoutManager.getPaddingLeft();
            }

            @Override
            public int getMaxScrollOffset() {
                // Returns the width minus the right padding, while getStartPadding supplies the
                // left padding that layoutChild uses as each child's left edge.
                return carouselLayoutManager.getWidth() - carouselLayoutManager.getPaddingRight();
            }

            @Override
            public int getEndPadding() {
                return 0;
            }

            @Override
            public int getScrollOffset() {
                return 0;
            }

            @Override
            public void layoutChild(View view, int start, int end) {
                int startPadding = getStartPadding();
                // Spans start to end on y and runs from the left padding across the child's
                // cross-axis size.
                carouselLayoutManager.layoutDecoratedWithMargins(view, startPadding, start, startPadding + getChildSizeWithMargins(view), end);
            }

            @Override
            public void offsetChild(View view, Rect rect, float offset, float target) {
                // Moves the view by target minus the sum of rect.top and offset, truncated toward
                // zero as in the horizontal version.
                view.offsetTopAndBottom((int) (target - (((float) rect.top) + offset)));
            }

            @Override
            public void snapToEdge(RectF offsetRect, RectF maskRect, RectF boundsRect) {
                // Snaps on y as the horizontal version does on x: a mask wholly above the bounds
                // pulls bottom to floor minus 1, and one wholly below pushes top to ceil plus 1.
                if (maskRect.bottom <= boundsRect.top) {
                    float floor = ((float) Math.floor((double) offsetRect.bottom)) - 1.0f;
                    offsetRect.bottom = floor;
                    offsetRect.top = Math.min(offsetRect.top, floor);
                }
                if (maskRect.top >= boundsRect.bottom) {
                    float ceil = ((float) Math.ceil((double) offsetRect.top)) + 1.0f;
                    offsetRect.top = ceil;
                    offsetRect.bottom = Math.max(ceil, offsetRect.bottom);
                }
            }
        };
    }
}
