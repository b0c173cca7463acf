/*
 * Wraps a single FrameLayout content child in a pull-to-refresh container whose header is a Lottie
 * loading animation, and configures the core layout from dimension resources and fixed constants.
 * The core layout drives the header through the overridden hooks. Pull progress fades the
 * animation in and scrubs through it, the refreshing hook loops it, and reset or cancel hides it
 * again. Callers either register a listener that runs when the user pulls far enough, or drive the
 * state from code with setDataRefreshing, which scrolls to the header without invoking that
 * listener. The dataRefreshing and suppressRefreshCallback flags are shared between that
 * programmatic path, the trigger hook and detachment.
 */
package com.obtaren.qwnote.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.obtaren.qwnote.ui.pulltorefresh.QNPullRefreshCoreLayout;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ExperimentalApi;
import androidx.core.math.MathUtils;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.ResourceIds16;
import kotlin.Unit;

@SuppressLint("CustomViewStyleable")
public final class QNPullRefreshLayout extends QNPullRefreshCoreLayout {

    @Deprecated
    public static final int ANIMATION_VERSION = 1;

    @Deprecated
    @NotNull
    public static final String LOADING_ANIMATION_ASSET = "qwennote_pull_refresh_loading.json";

    /**
     * Values from here through CLOSE_HEADER_DURATION_MS are passed to the core layout's setters in
     * the constructor; the durations are in milliseconds.
     */
    @Deprecated
    public static final float PULL_RESISTANCE = 1.7f;

    @Deprecated
    public static final float REFRESH_TRIGGER_RATIO = 2.5f;

    @Deprecated
    public static final int MIN_REFRESH_DURATION_MS = 500;

    @Deprecated
    public static final int SETTLE_TO_HEADER_DURATION_MS = 500;

    @Deprecated
    public static final int CLOSE_HEADER_DURATION_MS = 500;

    @Deprecated
    public static final int SCROLL_TO_HEADER_DURATION_MS = 300;

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Set only by createLoadingContainer; every header hook returns early while it is null, so
     * nothing animates before inflation has built the header.
     */
    @Nullable
    public LottieAnimationView loadingView;

    /**
     * Header height in pixels. It is also the hold offset, the denominator of the fade in
     * onPullProgress, and the temporary trigger offset in animateToRefresh.
     */
    public final int containerHeight;

    public final int loadingViewSize;
    /**
     * Vertical translation of the animation inside its container, read from the layout attribute
     * and 0 when unset.
     */
    public final int loadingViewOffset;

    @Nullable
    public Function0<Unit> refreshListener;
    @Nullable
    public OnChildScrollUpCallback childScrollUpCallback;
    /**
     * Mirrors the state last requested through setDataRefreshing; a deferred retry only proceeds
     * while it is still true.
     */
    public boolean dataRefreshing;
    /**
     * Set just before a programmatic scroll to the header, so that the next onRefreshTriggered
     * consumes it instead of calling refreshListener.
     */
    public boolean suppressRefreshCallback;

    @ExperimentalApi
    public QNPullRefreshLayout(@NotNull Context context) {
        // Mask 2 makes the bridge pass null attributes.
        this(context, null, 2, null);
    }

    // Default-argument bridge: bit 2 of the mask drops the attributes.
    public QNPullRefreshLayout(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    @ExperimentalApi
    public QNPullRefreshLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        containerHeight = getResources().getDimensionPixelSize(ResourceIds16.DimenIds.pull_refresh_header_height);
        loadingViewSize = getResources().getDimensionPixelSize(ResourceIds16.DimenIds.pull_refresh_loading_size);

        // The TypedArray is a pooled resource and must be recycled once the offset has been read.
        TypedArray array = context.obtainStyledAttributes(attrs, ResourceIds16.Constants2.pull_refresh_layout);
        loadingViewOffset =
                array.getDimensionPixelOffset(
                        ResourceIds16.Constants2.pull_refresh_layout_loading_offset, 0);
        array.recycle();

        // Clipping is turned off so the header and its translated animation can draw outside their
        // bounds.
        setClipChildren(false);
        setClipToPadding(false);
        setPullResistance(PULL_RESISTANCE);
        setRefreshTriggerRatio(REFRESH_TRIGGER_RATIO);
        setRefreshHeaderHoldOffset(containerHeight);
        setMinimumRefreshDuration(MIN_REFRESH_DURATION_MS);
        setSettleToHeaderDuration(SETTLE_TO_HEADER_DURATION_MS);
        setCloseHeaderDuration(CLOSE_HEADER_DURATION_MS);
        setKeepRefreshHeaderVisible(true);
        setHorizontalGestureGuardEnabled(true);
    }

    public final void setOnRefreshListener(@Nullable Function0<Unit> listener) {
        refreshListener = listener;
    }

    public final void setOnChildScrollUpCallback(
            @Nullable OnChildScrollUpCallback callback) {
        childScrollUpCallback = callback;
    }

    /**
     * Passing true starts the header refresh from code. Passing false stops only a refresh that is
     * actually running, so it does nothing when the layout is idle.
     */
    public final void setDataRefreshing(boolean refreshing) {
        dataRefreshing = refreshing;
        if (refreshing) {
            animateToRefresh();
        } else if (isRefreshing()) {
            stopRefresh();
        }
    }

    @Override
    public boolean isPullBlocked(@NotNull final View content) {
        // Returns true exactly when the content cannot scroll further up, that is, when it sits at
        // its top.
        return !canChildScrollUp(content);
    }

    @Override
    public void onPullProgress(int pullDistance, int refreshTriggerDistance) {
        // The header fade is measured against the header height, and the animation frame against
        // the trigger distance. With containerHeight 100, trigger 250 and a pull of 50, alpha is
        // 0.5 and the frame is 0.2. A pull of 300 clamps both to 1.
        float progress = MathUtils.clamp((float) pullDistance / (float) containerHeight, 0.0f, 1.0f);
        // A trigger distance below 1 is treated as 1 so the division never divides by zero.
        float animationProgress = MathUtils.clamp((float) pullDistance / (float) (refreshTriggerDistance < 1 ? 1 : refreshTriggerDistance), 0.0f, 1.0f);
        LottieAnimationView animationView = loadingView;
        if (animationView == null) {
            return;
        }
        // At zero pull the view is hidden, not just transparent.
        animationView.setVisibility(progress > 0.0f ? View.VISIBLE : View.INVISIBLE);
        animationView.setAlpha(progress);
        animationView.setProgress(animationProgress);
    }

    @Override
    public void onPullReset() {
        resetLoadingView();
    }

    @Override
    public void onRefreshPrepare() {
        LottieAnimationView animationView = loadingView;
        if (animationView == null) {
            return;
        }
        // Leaves a stopped, visible but fully transparent animation at its first frame, whereas
        // resetLoadingView also hides it.
        animationView.cancelAnimation();
        animationView.setRepeatCount(0);
        animationView.setProgress(0.0f);
        animationView.setAlpha(0.0f);
        animationView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefreshCancelled() {
        resetLoadingView();
    }

    @Override
    public void onRefreshing() {
        LottieAnimationView animationView = loadingView;
        if (animationView == null) {
            return;
        }
        animationView.setVisibility(View.VISIBLE);
        animationView.setAlpha(1.0f);
        // Loops from the start until a reset cancels it. playAnimation is skipped when the
        // animation is already running, so repeated calls do not restart the loop.
        animationView.setRepeatCount(LottieDrawable.INFINITE);
        animationView.setRepeatMode(LottieDrawable.RESTART);
        if (!animationView.isAnimating()) {
            animationView.playAnimation();
        }
    }

    @Override
    public void onRefreshTriggered() {
        // A refresh started by animateToRefresh consumes the flag here and stays silent; the
        // following trigger reaches the listener again.
        if (suppressRefreshCallback) {
            suppressRefreshCallback = false;
            return;
        }
        Function0<Unit> listener = refreshListener;
        if (listener != null) {
            listener.invoke();
        }
    }

    @Override
    public void onFinishInflate() {
        // Exactly one child is accepted, and it must be a FrameLayout. It becomes the content, and
        // a newly built container becomes the header, with both registered before the superclass
        // finishes inflation.
        if (getChildCount() != 1) {
            throw new IllegalStateException("QNPullRefreshLayout requires one direct FrameLayout child");
        }

        View child = getChildAt(0);
        if (!(child instanceof FrameLayout)) {
            throw new IllegalStateException("QNPullRefreshLayout direct child must be a FrameLayout");
        }

        setRefreshContentView(child);
        setRefreshHeaderView(createLoadingContainer());
        super.onFinishInflate();
    }

    @Override
    public void onDetachedFromWindow() {
        // Clearing dataRefreshing makes any pending deferred retry do nothing. Clearing the
        // suppress flag keeps a later trigger from being swallowed.
        dataRefreshing = false;
        suppressRefreshCallback = false;
        resetLoadingView();
        super.onDetachedFromWindow();
    }

    public final boolean canChildScrollUp(@NotNull View content) {
        OnChildScrollUpCallback callback = childScrollUpCallback;
        if (callback != null) {
            // A registered callback fully replaces the default check. Otherwise a negative
            // direction asks the view whether it can scroll up.
            return callback.canScrollUp(this, content);
        }
        return content.canScrollVertically(-1);
    }

    @NotNull
    public final FrameLayout createLoadingContainer() {
        FrameLayout layout = new FrameLayout(getContext());
        // The height matches the hold offset set in the constructor.
        layout.setLayoutParams(new QNPullRefreshCoreLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, containerHeight));
        layout.setClipChildren(false);
        layout.setClipToPadding(false);
        layout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        LottieAnimationView animationView = createLoadingView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(loadingViewSize, loadingViewSize);
        params.gravity = Gravity.CENTER;
        layout.addView(animationView, params);
        // Each call replaces the view that all header hooks act on.
        loadingView = animationView;
        return layout;
    }

    @NotNull
    public final LottieAnimationView createLoadingView() {
        LottieAnimationView animationView = new LottieAnimationView(getContext());
        animationView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        animationView.setVisibility(View.INVISIBLE);
        animationView.setAlpha(0.0f);
        // Starts hidden and transparent; onPullProgress reveals it.
        animationView.setTranslationY(loadingViewOffset);
        animationView.setAnimation(LOADING_ANIMATION_ASSET);
        // The "**" key path matches every layer, so all colors in the animation are replaced with
        // the accent color.
        animationView.addValueCallback(
                new KeyPath("**"),
                LottieProperty.COLOR,
                new LottieValueCallback<>(
                        Integer.valueOf(ContextCompat.getColor(
                                animationView.getContext(),
                                ResourceIds16.Ids.accent))));
        return animationView;
    }

    public final void resetLoadingView() {
        LottieAnimationView animationView = loadingView;
        if (animationView == null) {
            return;
        }
        animationView.cancelAnimation();
        animationView.setRepeatCount(0);
        animationView.setProgress(0.0f);
        animationView.setAlpha(0.0f);
        animationView.setVisibility(View.INVISIBLE);
    }

    public final void animateToRefresh() {
        // Does nothing while a refresh is already running. Before the view is laid out, the
        // attempt is posted to run later and only retried if dataRefreshing is still true at that
        // point.
        if (isRefreshing()) {
            return;
        }
        if (!isLaidOut()) {
            post(() -> retryRefreshIfRefreshing(this));
            return;
        }

        // A refresh started from code must not call back into the refresh listener.
        suppressRefreshCallback = true;
        // The trigger offset is lowered to the header height only for the scroll call, then
        // restored so user pulls keep their own threshold.
        int previousTrigger = getRefreshTriggerOffset();
        setRefreshTriggerOffset(containerHeight);
        scrollToRefreshHeader(SCROLL_TO_HEADER_DURATION_MS);
        setRefreshTriggerOffset(previousTrigger);
        // If the scroll did not put the layout into refreshing, the flag is cleared so it cannot
        // swallow a later user-triggered refresh.
        if (!isRefreshing()) {
            suppressRefreshCallback = false;
        }
    }

    /**
     * Target of the deferred post in animateToRefresh. A setDataRefreshing(false) or a detach in
     * the meantime cancels the retry.
     */
    public static final void retryRefreshIfRefreshing(@NotNull QNPullRefreshLayout layout) {
        if (layout.dataRefreshing) {
            layout.animateToRefresh();
        }
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {}
    }

    /**
     * When set, its answer replaces canScrollVertically(-1) in canChildScrollUp and so decides
     * whether a pull is blocked.
     */
    public interface OnChildScrollUpCallback {
        boolean canScrollUp(@NotNull final QNPullRefreshLayout parent, @NotNull final View child);
    }
}
