/*
 * Base CoordinatorLayout behavior that sizes and places a child below the sibling returned by the
 * subclass's findDependency. onMeasureChild gives a match-parent or wrap-content child the
 * available height plus the dependency's height. It then takes the dependency height back off,
 * unless this is a SearchBar.ScrollingViewBehavior, which instead lifts the child by that height.
 * onLayoutChild places the child under the dependency's bottom and shifts it up by
 * getScaledOffset. With no dependency found, onMeasureChild returns false and onLayoutChild passes
 * the child to parent.N and resets lastOffset to 0.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.search.SearchBar;

import java.util.List;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;

public abstract class DependentViewBehavior extends CoordinatorBehavior<View> {
    /**
     * Reused on every layout as the area the child may occupy; outBounds receives the
     * gravity-placed result.
     */
    public final Rect allowedBounds = new Rect();
    public final Rect outBounds = new Rect();
    public int lastOffset = 0;
    /**
     * Zero turns the layout shift off in getScaledOffset.
     */
    public int offsetRange;

    @Nullable
    public abstract View findDependency(List<View> list);

    private static int resolveGravity(int gravity) {
        // A child with no gravity set (0) gets a fixed default instead.
        return gravity == 0 ? 8388659 : gravity;
    }

    @Override // unnamed.CoordinatorBehavior
    public boolean onMeasureChild(@NonNull CoordinatorLayout parent, @NonNull View view, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        View dependency;
        int availableHeight;
        int measuredHeight;
        int height = view.getLayoutParams().height;
        // Only MATCH_PARENT (-1) and WRAP_CONTENT (-2) heights are handled; a fixed height returns
        // false.
        if ((height == -1 || height == -2) && (dependency = findDependency(parent.w(view))) != null) {
            int size = View.MeasureSpec.getSize(parentHeightMeasureSpec);
            // A zero spec size falls back to the parent's current height.
            if (size > 0) {
                // When ViewCompat.W holds for the dependency, the inset values r() and o() are
                // added before the dependency height.
                if (ViewCompat.W(dependency)) {
                    WindowInsetsCompat lastWindowInsets = parent.getLastWindowInsets();
                    if (lastWindowInsets != null) {
                        size += lastWindowInsets.r() + lastWindowInsets.o();
                    }
                    availableHeight = size + getDependencyHeight(dependency);
                } else {
                    availableHeight = size + getDependencyHeight(dependency);
                }
            } else {
                availableHeight = parent.getHeight() + getDependencyHeight(dependency);
            }
            int dependencyMeasuredHeight = dependency.getMeasuredHeight();
            if (isSearchBarScrolling()) {
                // Example: spec size 1000 and a dependency 200 high give 1200 available. Scrolling
                // keeps 1200 and lifts the view by 200; otherwise the height is 1000 with no
                // translation.
                view.setTranslationY(-dependencyMeasuredHeight);
                measuredHeight = availableHeight;
            } else {
                view.setTranslationY(0.0f);
                measuredHeight = availableHeight - dependencyMeasuredHeight;
            }
            // MATCH_PARENT gets an EXACTLY spec (1073741824) and WRAP_CONTENT an AT_MOST spec
            // (Integer.MIN_VALUE), both of the computed height.
            parent.O(view, parentWidthMeasureSpec, widthUsed, View.MeasureSpec.makeMeasureSpec(measuredHeight, height == -1 ? 1073741824 : Integer.MIN_VALUE), heightUsed);
            return true;
        }
        return false;
    }

    public DependentViewBehavior() {
    }

    public DependentViewBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // unnamed.CoordinatorBehavior
    public void onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        View dependency = findDependency(parent.w(child));
        if (dependency != null) {
            CoordinatorLayout.g lp = (CoordinatorLayout.g) child.getLayoutParams();
            Rect parentRect = this.allowedBounds;
            // The top edge sits at the dependency's bottom and the bottom edge one parent height
            // further down, both inside padding and margins.
            parentRect.set(parent.getPaddingLeft() + lp.leftMargin, dependency.getBottom() + lp.topMargin, (parent.getWidth() - parent.getPaddingRight()) - lp.rightMargin, ((dependency.getBottom() + parent.getHeight()) - parent.getPaddingBottom()) - lp.bottomMargin);
            WindowInsetsCompat parentInsets = parent.getLastWindowInsets();
            // Horizontal insets narrow the area only when the parent passes ViewCompat.W and the
            // child does not fit system windows itself.
            if (parentInsets != null && ViewCompat.W(parent) && !child.getFitsSystemWindows()) {
                parentRect.left += parentInsets.p();
                parentRect.right -= parentInsets.q();
            }
            Rect out = this.outBounds;
            Gravity.apply(resolveGravity(lp.c), child.getMeasuredWidth(), child.getMeasuredHeight(), parentRect, out, layoutDirection);
            int scaledOffset = getScaledOffset(dependency);
            child.layout(out.left, out.top - scaledOffset, out.right, out.bottom - scaledOffset);
            // Measured from the gravity result, before the scaled offset is subtracted.
            this.lastOffset = out.top - dependency.getBottom();
            return;
        }
        parent.N(child, layoutDirection);
        this.lastOffset = 0;
    }

    public final int getScaledOffset(View dependency) {
        // Returns at once for a zero range, without calling getOffsetRatio.
        if (this.offsetRange == 0) {
            return 0;
        }
        float ratio = getOffsetRatio(dependency);
        int i = this.offsetRange;
        // Example: the default ratio 1.0 with a range of 48 passes 48, with bounds 0 and 48, to
        // MathUtils2.e; the int cast drops any fraction.
        return MathUtils2.e((int) (ratio * i), 0, i);
    }

    public float getOffsetRatio(View dependency) {
        // The base always returns the full ratio; subclasses override it to scale the shift.
        return 1.0f;
    }

    public final int getOffsetRange() {
        return this.offsetRange;
    }

    public int getDependencyHeight(@NonNull View dependency) {
        return dependency.getMeasuredHeight();
    }

    public final int getLastOffset() {
        return this.lastOffset;
    }

    public final void setOffsetRange(int offsetRange) {
        this.offsetRange = offsetRange;
    }

    public boolean isSearchBarScrolling() {
        // True only for Material's SearchBar.ScrollingViewBehavior and its subclasses, unless a
        // subclass overrides this.
        return this instanceof SearchBar.ScrollingViewBehavior;
    }
}
