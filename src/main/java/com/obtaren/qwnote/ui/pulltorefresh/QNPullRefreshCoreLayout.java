/*
 * A single float offset drives everything. applyOffset moves the content down by it and the header
 * to sit just above the content, and it is changed only by finger drags in onTouchEvent or by the
 * one ValueAnimator in animateOffset. The state goes from IDLE to PULLING once a gesture is taken
 * over, to REFRESHING through beginRefresh, and back to IDLE when stopRefresh or a release short
 * of the trigger closes the header. Refreshing blocks new pulls, and onPullProgress is reported
 * only while no refresh runs. Callers must set the content view before any pull can start.
 */
package com.obtaren.qwnote.ui.pulltorefresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The pull-to-refresh engine under QNPullRefreshLayout: one content view and one header above it.
 * A downward drag on content that can't scroll further up pulls both down (damped by the pull
 * resistance); letting go past the trigger offset settles the header at its hold offset and
 * starts a refresh, otherwise everything springs back. Subclasses draw the header through the
 * on* callbacks.
 */
public class QNPullRefreshCoreLayout extends ViewGroup {
    /**
     * IDLE and PULLING both allow gestures; only REFRESHING is tested elsewhere.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_REFRESHING = 2;

    private View contentView;
    private View headerView;
    /**
     * Finger distance is divided by this: with a resistance of 2, a 100 px drag moves the views 50
     * px.
     */
    private float pullResistance = 1f;
    /**
     * Used only while no explicit trigger offset is set; it is multiplied with the hold offset.
     */
    private float refreshTriggerRatio = 1f;
    private int refreshHeaderHoldOffset;
    /**
     * -1 means unset, so getRefreshTriggerOffset derives the value from the hold offset.
     */
    private int refreshTriggerOffset = -1;
    /**
     * 0 by default, so stopRefresh closes the header at once.
     */
    private int minimumRefreshDuration;
    private int settleToHeaderDuration = 300;
    private int closeHeaderDuration = 300;
    /**
     * When false, a refresh animates the offset back to 0 even though the refresh is still
     * running.
     */
    private boolean keepRefreshHeaderVisible = true;
    private boolean horizontalGestureGuardEnabled;

    private final int touchSlop;
    private int state = STATE_IDLE;
    /**
     * Current translation in px; applyOffset clamps it so it is never negative.
     */
    private float offset;
    private float downX;
    private float downY;
    /**
     * The y at which the drag was recognised, so the pull starts from zero instead of jumping by
     * the touch slop.
     */
    private float dragStartY;
    private boolean dragging;
    /**
     * Set for a sideways gesture; it stays set until the next ACTION_DOWN so that gesture is never
     * taken over.
     */
    private boolean gestureRejected;
    /**
     * SystemClock.uptimeMillis() when the refresh began, used to enforce minimumRefreshDuration.
     */
    private long refreshStartedAt;
    /**
     * The one running offset animation; animateOffset replaces it and it is cleared when it ends
     * or on detach.
     */
    @Nullable
    private ValueAnimator animator;

    public QNPullRefreshCoreLayout(@NonNull Context context) {
        this(context, null);
    }

    public QNPullRefreshCoreLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The platform's distance before a move counts as a drag, scaled for this display.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPullResistance(float resistance) {
        // A zero or negative resistance is replaced by 1, so the drag division never divides by
        // zero or flips direction.
        pullResistance = resistance <= 0f ? 1f : resistance;
    }

    public void setRefreshTriggerRatio(float ratio) {
        refreshTriggerRatio = ratio;
    }

    public void setRefreshHeaderHoldOffset(int holdOffset) {
        refreshHeaderHoldOffset = holdOffset;
    }

    /** The pull distance that starts a refresh: set explicitly, else the hold offset times the trigger ratio. */
    public int getRefreshTriggerOffset() {
        // Example: hold offset 120 and ratio 1.5 give 180. An explicit 0 is returned as is, and
        // onTouchEvent then never starts a refresh on release.
        return refreshTriggerOffset >= 0 ? refreshTriggerOffset : Math.round(refreshHeaderHoldOffset * refreshTriggerRatio);
    }

    public void setRefreshTriggerOffset(int triggerOffset) {
        refreshTriggerOffset = triggerOffset;
    }

    public void setMinimumRefreshDuration(int durationMs) {
        minimumRefreshDuration = durationMs;
    }

    public void setSettleToHeaderDuration(int durationMs) {
        settleToHeaderDuration = durationMs;
    }

    public void setCloseHeaderDuration(int durationMs) {
        closeHeaderDuration = durationMs;
    }

    public void setKeepRefreshHeaderVisible(boolean keepVisible) {
        keepRefreshHeaderVisible = keepVisible;
    }

    public void setHorizontalGestureGuardEnabled(boolean enabled) {
        horizontalGestureGuardEnabled = enabled;
    }

    public void setRefreshContentView(@NonNull View content) {
        contentView = content;
    }

    /** The header is added as a child here (if it isn't one) and sits just above the content. */
    public void setRefreshHeaderView(@NonNull View header) {
        // A different previous header is removed before the new one is taken. A view that already
        // has a parent is used as it is, without being added here.
        if (headerView != null && headerView != header) {
            removeView(headerView);
        }
        headerView = header;
        if (header.getParent() == null) {
            addView(header);
        }
    }

    public boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    /** Whether a pull may start on this content: by default, when it can't scroll further up. */
    public boolean isPullBlocked(@NonNull View content) {
        // canScrollVertically(-1) is false when the content is already at its top, so a pull can
        // start only there.
        return !content.canScrollVertically(-1);
    }

    /**
     * Receives the rounded offset and the trigger offset on every drag move and animation frame
     * outside a refresh; the closing animation is included because stopRefresh sets IDLE first.
     */
    public void onPullProgress(int pullDistance, int refreshTriggerDistance) {
    }

    public void onPullReset() {
    }

    /**
     * Order of callbacks: onRefreshPrepare when a refresh begins, onRefreshing and then
     * onRefreshTriggered when the settle animation ends, onPullReset when a close finishes, and
     * onRefreshCancelled when detaching stops the animation during a refresh.
     */
    public void onRefreshPrepare() {
    }

    public void onRefreshCancelled() {
    }

    public void onRefreshing() {
    }

    public void onRefreshTriggered() {
    }

    /** Starts a refresh from code: the header scrolls to its hold offset when that reaches the trigger offset. */
    public void scrollToRefreshHeader(int durationMs) {
        // Does nothing while refreshing, or when the hold offset would not reach the trigger (for
        // example hold 100 with trigger 150).
        if (isRefreshing() || refreshHeaderHoldOffset < getRefreshTriggerOffset()) {
            return;
        }
        beginRefresh(durationMs);
    }

    /** Ends a refresh: the header closes once the refresh has shown for the minimum duration. */
    public void stopRefresh() {
        if (!isRefreshing()) {
            return;
        }
        // Example: minimum 800 ms and 300 ms shown, so it retries after 500 ms; the repeated call
        // checks isRefreshing again.
        long shown = SystemClock.uptimeMillis() - refreshStartedAt;
        if (shown < minimumRefreshDuration) {
            postDelayed(this::stopRefresh, minimumRefreshDuration - shown);
            return;
        }
        // IDLE is set before the close animation so that onPullProgress reports it and touches are
        // accepted again.
        state = STATE_IDLE;
        animateOffset(0f, closeHeaderDuration, this::onPullReset);
    }

    private void beginRefresh(int durationMs) {
        // REFRESHING is set before animating so applyOffset holds back onPullProgress during the
        // settle and trackGesture ignores touches.
        state = STATE_REFRESHING;
        refreshStartedAt = SystemClock.uptimeMillis();
        onRefreshPrepare();
        float target = keepRefreshHeaderVisible ? refreshHeaderHoldOffset : 0f;
        animateOffset(target, durationMs, () -> {
            onRefreshing();
            onRefreshTriggered();
        });
    }

    private void animateOffset(float target, int durationMs, @Nullable Runnable end) {
        // cancel() fires onAnimationEnd, so listeners are removed first; otherwise the old
        // animation would run its end callback and clear the field holding the new one.
        ValueAnimator running = animator;
        if (running != null) {
            running.removeAllListeners();
            running.cancel();
        }
        ValueAnimator next = ValueAnimator.ofFloat(offset, target);
        // A negative duration is clamped to 0, which ValueAnimator accepts.
        next.setDuration(Math.max(0, durationMs));
        next.addUpdateListener(a -> applyOffset((Float) a.getAnimatedValue()));
        next.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator = null;
                // Applies the exact target at the end so no rounding leaves the views short of it.
                applyOffset(target);
                if (end != null) {
                    end.run();
                }
            }
        });
        animator = next;
        next.start();
    }

    private void applyOffset(float value) {
        offset = Math.max(0f, value);
        if (contentView != null) {
            contentView.setTranslationY(offset);
        }
        if (headerView != null) {
            // The header's bottom meets the content's top: at offset 0 it is hidden above by its
            // full height, and at an offset equal to its height it is fully shown.
            headerView.setTranslationY(offset - headerView.getMeasuredHeight());
        }
        if (!isRefreshing()) {
            onPullProgress(Math.round(offset), getRefreshTriggerOffset());
        }
    }

    /** Follows a gesture until it turns into a pull (true) or is left to the content. */
    private boolean trackGesture(MotionEvent ev) {
        // Nothing is tracked while disabled, refreshing or without content, so the child gets the
        // gesture untouched.
        if (!isEnabled() || isRefreshing() || contentView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts undecided.
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                gestureRejected = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is decided either way, later moves change nothing here.
                if (gestureRejected || dragging) {
                    break;
                }
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (horizontalGestureGuardEnabled && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    // A sideways gesture belongs to the content (pagers, swipes) for its whole length.
                    gestureRejected = true;
                } else if (dy > touchSlop && isPullBlocked(contentView)) {
                    // Only a downward move past the slop on content at its top turns into a pull;
                    // smaller or upward moves stay undecided, so a later move can still start it.
                    dragging = true;
                    dragStartY = ev.getY();
                    state = STATE_PULLING;
                }
                break;
            default:
                break;
        }
        // Returning true from onInterceptTouchEvent takes the rest of the gesture from the child,
        // which receives ACTION_CANCEL.
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return trackGesture(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            // Content that takes no touches leaves the whole gesture here: watch it for a pull.
            trackGesture(ev);
            // Claims ACTION_DOWN when pulls are possible so that later moves reach this method;
            // after that it reports whether the gesture became a drag.
            return ev.getActionMasked() == MotionEvent.ACTION_DOWN ? isEnabled() && !isRefreshing() : dragging;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Example: 150 px below dragStartY with resistance 1.5 gives an offset of 100;
                // moving back above the start clamps to 0.
                applyOffset((ev.getY() - dragStartY) / pullResistance);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Only a release can start a refresh; ACTION_CANCEL and a release short of the
                // trigger both spring back.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && offset >= getRefreshTriggerOffset() && getRefreshTriggerOffset() > 0) {
                    beginRefresh(settleToHeaderDuration);
                } else {
                    state = STATE_IDLE;
                    animateOffset(0f, closeHeaderDuration, this::onPullReset);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only a running animation is cancelled here, and its listeners are dropped, so its end
        // callback never runs; onRefreshCancelled fires only when that animation belonged to a
        // refresh.
        ValueAnimator running = animator;
        if (running != null) {
            running.removeAllListeners();
            running.cancel();
            animator = null;
            if (isRefreshing()) {
                onRefreshCancelled();
            }
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            // The content view and MATCH_PARENT children get the full inner height, fixed heights
            // get exactly their size, and WRAP_CONTENT gets at most the inner height.
            int childHeight = child == contentView || lp.height == LayoutParams.MATCH_PARENT
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY)
                    : lp.height >= 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.AT_MOST);
            // Every child gets exactly the inner width.
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY), childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child is laid out at the same top-left padding corner; the header is moved
            // above the content only by its translation.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        // Translation is re-applied after each layout because the header's measured height may
        // have changed.
        applyOffset(offset);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only this class's LayoutParams pass; anything else goes through
        // generateLayoutParams(ViewGroup.LayoutParams).
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill the layout both ways.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
