/*
 * A Lottie view that loops the splash animation forever and reports completion exactly once, at
 * the end of its first cycle. startLoading stores the callback and starts playback. When the
 * system has animations turned off, it posts the completion instead, because no repeat would ever
 * arrive. stopLoading cancels and rewinds. The completed flag is never reset, so one view instance
 * fires its callback at most once. Detaching from the window stops playback and drops the
 * callback.
 */
package com.obtaren.qwnote.app;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ExperimentalApi;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import kotlin.Lazy;
import com.airbnb.lottie.LottieDrawable;

/**
 * 启动页 Logo 动画使用的 Lottie 视图。
 * 动画文件为 {@code qwennote_splash_loading.json}。
 */
public final class QwenNoteSplashLogoView extends LottieAnimationView {
    @Deprecated
    @NotNull
    public static final String LOADING_ANIMATION_FILE = "qwennote_splash_loading.json";

    @Deprecated
    @NotNull
    public static final String HIGHLIGHT_IMAGE_ID = "qwennote_splash_highlight";

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * The highlight image is decoded only when Lottie first asks for that asset, and is then
     * reused. If decoding yields null, it throws IllegalArgumentException.
     */
    @NotNull
    public final Lazy<Bitmap> highlightBitmapLazy;

    /**
     * A single instance is used for both post and removeCallbacks, so stopLoading can cancel a
     * pending completion.
     */
    @NotNull
    public final Runnable cycleCompleteRunnable;

    /**
     * Replaced on every startLoading call; cleared on detach.
     */
    @Nullable
    public Function0<Unit> firstCycleCallback;
    /**
     * True from playAnimation until stopLoading. It keeps a second startLoading from rewinding an
     * animation that is already running.
     */
    public boolean animating;
    /**
     * Once true it stays true: later startLoading calls only store the callback, and that callback
     * is never invoked.
     */
    public boolean completed;

    @ExperimentalApi
    public QwenNoteSplashLogoView(@NotNull Context context) {
        // Mask bit 2 marks attrs as defaulted, so this resolves to the two-argument constructor
        // with null attrs.
        this(context, (AttributeSet) null, 2, (DefaultConstructorMarker) null);
    }

    public QwenNoteSplashLogoView(Context context, AttributeSet attrs, int defaultsMask, DefaultConstructorMarker marker) {
        // When bit 2 is set, the passed attrs are replaced by null.
        this(context, (defaultsMask & 2) != 0 ? null : attrs);
    }

    @ExperimentalApi
    public QwenNoteSplashLogoView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.highlightBitmapLazy = LazyKt.lazy(() -> {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), ResourceIds.DrawableIds.splash_highlight);
            if (bitmap == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            return bitmap;
        });
        this.cycleCompleteRunnable = () -> notifyFirstCycleComplete();
        // Screen readers skip the logo.
        this.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // As the loop never ends, completion is signalled by the first repeat, never by an end
        // event.
        this.setRepeatCount(LottieDrawable.INFINITE);
        // RESTART makes every loop begin again at frame zero, so onAnimationRepeat fires at the
        // end of each cycle.
        this.setRepeatMode(LottieDrawable.RESTART);
        // Only the asset whose id matches HIGHLIGHT_IMAGE_ID receives the decoded bitmap; any
        // other asset gets null from this delegate.
        this.setImageAssetDelegate(asset ->
                Intrinsics.areEqual(asset.getId(), "qwennote_splash_highlight") ? getHighlightBitmap() : null);
        this.setAnimation("qwennote_splash_loading.json");
        this.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(@NotNull Animator animation) {
                // This fires at the end of every cycle; notifyFirstCycleComplete ignores all calls
                // after the first.
                notifyFirstCycleComplete();
            }
        });
    }

    private final Bitmap getHighlightBitmap() {
        return this.highlightBitmapLazy.getValue();
    }

    /**
     * On API 26 and above this asks ValueAnimator directly. Older releases read the global
     * animator duration scale, which defaults to 1.0 when unset; a scale of 0 means animations are
     * off.
     */
    public final boolean areAnimationsEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return ValueAnimator.areAnimatorsEnabled();
        } else {
            return Settings.Global.getFloat(this.getContext().getContentResolver(), "animator_duration_scale", 1.0F) != 0.0F;
        }
    }

    public final void notifyFirstCycleComplete() {
        if (!this.completed) {
            // The flag is set before the callback runs, so a re-entrant call from inside the
            // callback, or a late repeat event, does nothing.
            this.completed = true;
            Function0<Unit> callback = this.firstCycleCallback;
            if (callback != null) {
                callback.invoke();
            }
        }
    }

    public final void startLoading(@NotNull Function0<Unit> onFirstCycleComplete) {
        this.firstCycleCallback = onFirstCycleComplete;
        // While an animation is already running, only the callback is swapped, so the new callback
        // receives the pending first-cycle event.
        if (!this.completed && !this.animating) {
            // Clears a completion posted by an earlier call before the state is reset.
            this.removeCallbacks(cycleCompleteRunnable);
            this.setProgress(0.0F);
            if (!this.areAnimationsEnabled()) {
                // Completion is posted rather than invoked directly, so the caller's startLoading
                // returns before the callback runs; animating stays false here.
                this.post(cycleCompleteRunnable);
            } else {
                this.animating = true;
                this.playAnimation();
            }
        }
    }

    public final void stopLoading() {
        this.removeCallbacks(cycleCompleteRunnable);
        this.cancelAnimation();
        // Rewinds to the first frame, so the next startLoading plays from the beginning; completed
        // is not cleared.
        this.setProgress(0.0F);
        this.animating = false;
    }

    @Override
    public void onDetachedFromWindow() {
        this.stopLoading();
        // Dropping the callback releases the fragment it points to once the view leaves the
        // window.
        this.firstCycleCallback = null;
        super.onDetachedFromWindow();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
