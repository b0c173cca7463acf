/*
 * Lays out every adapter item as a vertically stacked card deck driven by one float scroll offset,
 * with one page step of scrolling per item. onLayoutChildren creates and measures a view for every
 * position and caches the heights and per-card offsets. It then sets the scroll offset from a
 * pending anchor or the previous offset and calls layoutCards. scrollVerticallyBy only moves the
 * offset and calls relayoutCards, which reuses the cached arrays. layoutCards blends two stack
 * arrangements from computeCardOffsets, one for the card at the floor of the offset and one for
 * the next, then sets alpha and elevation. Callers save a position with computeScrollAnchor and
 * restore it with setScrollAnchor before the next layout pass.
 */
package com.obtaren.qwnote.saas.audiomemo;

import android.view.View;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.FloatMath;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.math.MathUtils;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.SourceDebugExtension;

@SourceDebugExtension({"SMAP\nAudioMemoCardStackLayoutManager.kt\nKotlin\n*S Kotlin\n*F\n+ 1 AudioMemoCardStackLayoutManager.kt\ncom/obtaren/qwnote/saas/audiomemo/AudioMemoCardStackLayoutManager\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,254:1\n1#2:255\n1864#3,3:256\n*S KotlinDebug\n*F\n+ 1 AudioMemoCardStackLayoutManager.kt\ncom/obtaren/qwnote/saas/audiomemo/AudioMemoCardStackLayoutManager\n*L\n168#1:256,3\n*E\n"})
public final class AudioMemoCardStackLayoutManager extends RecyclerView.LayoutManager {
    // Base sizes in unscaled units; the constructor multiplies its own copies of the height, page
    // step, min gap and gap values by scaleFactor, while layout reads the visible count, scale
    // step and alpha threshold directly.
    @Deprecated
    public static final float BASE_CARD_HEIGHT = 118.0f;
    @Deprecated
    public static final float BASE_PAGE_STEP = 300.0f;
    @Deprecated
    public static final float BASE_MIN_GAP = 20.0f;
    @Deprecated
    public static final float BASE_GAP = 12.0f;
    @Deprecated
    public static final int MAX_VISIBLE_COUNT = 3;
    @Deprecated
    public static final float SCALE_STEP = 0.12f;
    @Deprecated
    public static final float ALPHA_THRESHOLD = 24.0f;
    // Multiplier applied to every base size and to the alpha threshold; 2.0 gives a 236 card step
    // and a 600 page step.
    public final float scaleFactor;
    public final float scaledCardHeight;
    public final float scaledPageStep;
    public final float scaledMinGap;
    public final float scaledGap;
    // Measured decorated heights from the last full layout, indexed by adapter position;
    // relayoutCards does nothing unless this length matches the current item count.
    @NotNull
    public int[] itemHeights;
    // Per-card stacking step, filled with scaledCardHeight for every position; computeCardOffsets
    // adds and subtracts these to place cards above the active one.
    @NotNull
    public float[] cardOffsets;
    @NotNull
    public static final Companion Companion = new Companion(null);
    // Scroll position in pixels, kept between 0 and computeMaxScrollOffset; dividing it by
    // scaledPageStep gives the fractional head index.
    public float scrollOffset;
    // Item count of the last layout; 0 means no layout since creation or since the list emptied,
    // which decides how the offset is restored.
    public int lastItemCount;
    // Position to restore on the next onLayoutChildren, which clears it afterwards.
    @Nullable
    public ScrollAnchor pendingAnchor;

    public AudioMemoCardStackLayoutManager(float scaleFactor) {
        this.scaleFactor = scaleFactor;
        this.scaledCardHeight = 118.0f * scaleFactor;
        this.scaledPageStep = 300.0f * scaleFactor;
        this.scaledMinGap = 20.0f * scaleFactor;
        this.scaledGap = 12.0f * scaleFactor;
        this.itemHeights = new int[0];
        this.cardOffsets = new float[0];
    }

    @Override
    @NotNull
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int scrollVerticallyBy(int dy, @NotNull RecyclerView.Recycler recycler, @NotNull RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(recycler, "recycler");
        Intrinsics.checkNotNullParameter(state, "state");
        if (!canScrollVertically()) {
            return 0;
        }
        if (getChildCount() == 0) {
            return 0;
        }
        float oldOffset = this.scrollOffset;
        // The clamp stops scrolling at the first and last card; for example, offset 880 with dy 50
        // and max 900 stops at 900 and consumes 20.
        float newOffset = MathUtils.clamp(this.scrollOffset + dy, 0.0f, computeMaxScrollOffset(state.getItemCount()));
        this.scrollOffset = newOffset;
        float deltaConsumed = newOffset - oldOffset;
        // Only the rounded pixel count is reported back, while the float offset keeps any
        // fraction; returning less than dy tells RecyclerView an edge was reached.
        int consumed = Math.round(deltaConsumed);
        if (consumed != 0) {
            relayoutCards();
        }
        return consumed;
    }

    @Override
    public void onLayoutChildren(@NotNull RecyclerView.Recycler recycler, @NotNull RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(recycler, "recycler");
        Intrinsics.checkNotNullParameter(state, "state");
        // An empty adapter resets all cached state, so the next non-empty layout is treated as a
        // first layout.
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            this.scrollOffset = 0.0f;
            this.lastItemCount = 0;
            this.itemHeights = new int[0];
            this.cardOffsets = new float[0];
            this.pendingAnchor = null;
            return;
        }
        // Every position gets an attached view, not just the visible ones, in adapter order, so
        // child index equals adapter position, which relayoutCards relies on.
        detachAndScrapAttachedViews(recycler);
        List<View> attachedViews = new ArrayList<>(state.getItemCount());
        int[] heights = new int[state.getItemCount()];
        float[] offsets = new float[state.getItemCount()];
        int position = 0;
        int itemCount = state.getItemCount();
        while (position < itemCount) {
            View child = recycler.getViewForPosition(position);
            Intrinsics.checkNotNullExpressionValue(child, "recycler.getViewForPosition(position)");
            addView(child);
            measureChildWithMargins(child, 0, 0);
            attachedViews.add(child);
            heights[position] = getDecoratedMeasuredHeight(child);
            offsets[position] = this.scaledCardHeight;
            position++;
        }
        float maxOffset = computeMaxScrollOffset(state.getItemCount());
        ScrollAnchor anchor = this.pendingAnchor;
        // A pending anchor takes priority: position 2 with fraction 0.5 and page step 300 gives
        // 750, clamped to the valid range.
        if (anchor != null) {
            float anchoredOffset = (anchor.position + anchor.fraction) * this.scaledPageStep;
            maxOffset = MathUtils.clamp(anchoredOffset, 0.0f, maxOffset);
        } else if (this.lastItemCount != 0) {
            maxOffset = MathUtils.clamp(this.scrollOffset, 0.0f, maxOffset);
        }
        this.scrollOffset = maxOffset;
        this.pendingAnchor = null;
        this.lastItemCount = state.getItemCount();
        this.itemHeights = heights;
        this.cardOffsets = offsets;
        layoutCards(attachedViews, heights, offsets);
    }

    @Override
    public boolean canScrollVertically() {
        // A single card has nothing to scroll through, so scrollVerticallyBy returns 0 for it.
        return getItemCount() > 1;
    }

    @Nullable
    public final ScrollAnchor computeScrollAnchor() {
        if (this.pendingAnchor != null) {
            return this.pendingAnchor;
        }
        if (this.lastItemCount == 0) {
            return null;
        }
        if (getItemCount() == 0) {
            return null;
        }
        float exactIndex = this.scrollOffset / this.scaledPageStep;
        int position = MathUtils.clamp((int)Math.floor(exactIndex), 0, getItemCount() - 1);
        return new ScrollAnchor(position, MathUtils.clamp(exactIndex - position, 0.0f, 1.0f));
    }

    // Negative positions are ignored and the fraction is clamped to 0..1; the anchor takes effect
    // only on the next onLayoutChildren.
    public final void setScrollAnchor(int position, float fraction) {
        if (position < 0) {
            return;
        }
        this.pendingAnchor = new ScrollAnchor(position, MathUtils.clamp(fraction, 0.0f, 1.0f));
    }

    public final void clearScrollAnchor() {
        this.pendingAnchor = null;
    }

    // Positive results mean scrolling down: target 2 at offset 450 with page step 300 gives 600 -
    // 450 = 150. Targets outside the adapter give 0.
    public final int computeDistanceToPosition(int targetPosition) {
        if (targetPosition < 0 || targetPosition >= getItemCount()) {
            return 0;
        }
        float targetOffset = targetPosition * this.scaledPageStep;
        return Math.round(targetOffset - this.scrollOffset);
    }

    // Rounds to the nearest whole page: offset 420 with step 300 gives index 1 and -120, while 450
    // rounds to 2 and gives 150.
    public final int computeSnapDistance() {
        if (getItemCount() < 2) {
            return 0;
        }
        float snappedIndex = Math.round(this.scrollOffset / this.scaledPageStep);
        float snappedOffset = snappedIndex * this.scaledPageStep;
        return Math.round(snappedOffset - this.scrollOffset);
    }

    // Returns without moving anything when the cache is stale or a child is missing, so views stay
    // where they were until the next full layout.
    public final void relayoutCards() {
        if (this.itemHeights.length != getItemCount() || this.cardOffsets.length != getItemCount()) {
            return;
        }
        List<View> attachedViews = new ArrayList<>(getItemCount());
        int idx = 0;
        int cnt = getItemCount();
        while (idx < cnt) {
            View child = getChildAt(idx);
            if (child == null) {
                return;
            }
            attachedViews.add(child);
            idx++;
        }
        layoutCards(attachedViews, this.itemHeights, this.cardOffsets);
    }

    public final void layoutCards(List<? extends View> views, int[] heights, float[] offsets) {
        // index is the card at the head of the deck and fraction the progress toward the next
        // card; at the last card nextIndex equals index, so both arrangements are the same.
        float exactIndex = this.scrollOffset / this.scaledPageStep;
        int baseIndex = (int)Math.floor(exactIndex);
        int index = MathUtils.clamp(baseIndex, 0, CollectionsKt.getLastIndex(views));
        int nextIndex = Math.min(CollectionsKt.getLastIndex(views), index + 1);
        float fraction = exactIndex - index;
        float[] currentOffsets = computeCardOffsets(index, heights, offsets);
        float[] nextOffsets = computeCardOffsets(nextIndex, heights, offsets);
        float[] animatedOffsets = new float[views.size()];
        for (int position = 0; position < animatedOffsets.length; position++) {
            animatedOffsets[position] = interpolate(currentOffsets[position], nextOffsets[position], fraction);
        }
        int i = 0;
        for (Object t : views) {
            View view = (View)t;
            int top = getPaddingTop() + Math.round(animatedOffsets[i]);
            int bottom = top + heights[i];
            layoutDecoratedWithMargins(view, getPaddingLeft(), top, getWidth() - getPaddingRight(), bottom);
            // Cards behind the head fade by 0.12 per item for up to three items, so a shown card's
            // alpha never drops below 0.64; cards at or after the head get distance 0 and full
            // alpha.
            float distanceFromHeadInItems = MathUtils.clamp(exactIndex - i, 0.0f, 3.0f);
            boolean isPartiallyVisible = i < CollectionsKt.getLastIndex(views);
            if (isPartiallyVisible) {
                int nextPosition = i + 1;
                float visibleGap = animatedOffsets[nextPosition] - animatedOffsets[i];
                isPartiallyVisible = visibleGap < this.scaleFactor * ALPHA_THRESHOLD;
            }
            // Cards mostly covered by the next card are hidden, the rest fade with distance from the head
            view.setAlpha(isPartiallyVisible ? 0.0f : 1.0f - (distanceFromHeadInItems * SCALE_STEP));
            // Later positions get higher elevation, so each card draws over the one before it.
            view.setTranslationZ(i);
            i++;
        }
    }

    // Places the active card as low as up to visiblePrevCount earlier cards allow, with each
    // earlier card one offset step above it, older ones pinned at scaledMinGap, and later cards
    // flowing below with scaledGap between them. Example with scale 1, height 1000, no bottom
    // padding, four 200-high cards and active 2: the limit is 800, two slots give tops 20, 138 and
    // 256, and the fourth card starts at 468.
    public final float[] computeCardOffsets(int activeIndex, int[] heights, float[] itemOffsets) {
        float[] positions = new float[heights.length];
        // One fewer earlier card is shown when a later card follows the active one.
        int visiblePrevCount = MAX_VISIBLE_COUNT - (activeIndex < heights.length - 1 ? 1 : 0);
        // Upper bound that keeps the active card's bottom inside the bottom padding, but never
        // above scaledMinGap.
        float mostRestrictiveTop = Math.max(this.scaledMinGap, (float)(getHeight() - getPaddingBottom()) - heights[activeIndex]);
        int appliedPrevCount = Math.min(activeIndex, visiblePrevCount);
        float currentTop = this.scaledMinGap;
        int slot = 0;
        while (slot < appliedPrevCount) {
            float candidateTop = currentTop + itemOffsets[activeIndex - slot - 1];
            // Stops stacking earlier cards once the active card would pass that bound, so fewer of
            // them stay visible on short screens.
            if (candidateTop > mostRestrictiveTop) {
                break;
            }
            slot++;
            currentTop = candidateTop;
        }
        positions[activeIndex] = currentTop;
        float previousTop = currentTop;
        for (int index = activeIndex - 1; -1 < index; index--) {
            if (activeIndex - index <= slot) {
                previousTop -= itemOffsets[index];
                positions[index] = previousTop;
            } else {
                positions[index] = this.scaledMinGap;
            }
        }
        float nextTop = currentTop + heights[activeIndex] + this.scaledGap;
        int itemCount = heights.length;
        for (int index = activeIndex + 1; index < itemCount; index++) {
            positions[index] = nextTop;
            nextTop += heights[index] + this.scaledGap;
        }
        return positions;
    }

    // Passes next, current, fraction and current to FloatMath.scaleValue; layoutCards calls it
    // once per card with the same fraction.
    public final float interpolate(float current, float next, float fraction) {
        return FloatMath.scaleValue(next, current, fraction, current);
    }

    public final float computeMaxScrollOffset(int itemCount) {
        // One page step per card after the first: 4 cards with step 300 give 900, and 0 or 1 card
        // give 0.
        return Math.max(0, itemCount - 1) * this.scaledPageStep;
    }

    // Scroll position expressed as an adapter position plus the 0..1 progress toward the next one,
    // independent of the pixel scale.
    public static final class ScrollAnchor {
        public final int position;
        public final float fraction;

        public ScrollAnchor(int position, float fraction) {
            this.position = position;
            this.fraction = fraction;
        }

        // Default-argument copy: bits in mask keep the anchor's own values
        public static ScrollAnchor copy$default(ScrollAnchor anchor, int position, float fraction, int mask, Object marker) {
            int newPosition = (mask & 1) != 0 ? anchor.position : position;
            float newFraction = (mask & 2) != 0 ? anchor.fraction : fraction;
            return new ScrollAnchor(newPosition, newFraction);
        }

        public final int component1() {
            return this.position;
        }

        public final float component2() {
            return this.fraction;
        }

        @NotNull
        public final ScrollAnchor copy(int position, float fraction) {
            return new ScrollAnchor(position, fraction);
        }

        public final float getFraction() {
            return this.fraction;
        }

        public final int getPosition() {
            return this.position;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this == o) return true;
            if (!(o instanceof ScrollAnchor)) return false;
            ScrollAnchor other = (ScrollAnchor) o;
            if (this.position != other.position) return false;
            // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
            // matches Float.hashCode below.
            return Float.compare(this.fraction, other.fraction) == 0;
        }

        @Override
        public int hashCode() {
            int result = Integer.hashCode(this.position);
            result = result * 31 + Float.hashCode(this.fraction);
            return result;
        }

        @Override
        @NotNull
        public String toString() {
            return "ScrollAnchor(position=" + this.position + ", fraction=" + this.fraction + ")";
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
