/*
 * Drives the predictive back animation of a view. onBackStarted records the view's bounds and the
 * touch Y; each onBackProgressed scales the view down toward 0.9, shifts it sideways toward the
 * swipe edge and vertically with the drag, and, for a ClippableRoundedCornerLayout, blends the
 * corner radius. animateBack or animateBackWithDuration then animate scale and translation back to
 * rest and clear the recorded state. A related view is hidden while the gesture is in progress and
 * shown again when the restore animation ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.RoundedCorner;
import android.view.View;
import android.view.WindowInsets;

import androidx.activity.BackEventCompat;
import com.google.android.material.R;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.motion.MaterialBackAnimationHelper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import java.util.Arrays;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CornerRadiusBehavior extends MaterialBackAnimationHelper<View> {
    private static final float MIN_SCALE = 0.9f;
    /**
     * Read from dimension resources in the constructor; this is the minimum gap kept between the
     * shrunken view and its container edge.
     */
    private final float edgeMargin;
    /**
     * Upper bound on the vertical shift, in pixels.
     */
    private final float maxTranslation;
    /**
     * Both rects are set in startBackEvent and cleared by reset; relativeRect stays null when no
     * related view is given.
     */
    @Nullable
    Rect rootRect;
    @Nullable
    Rect relativeRect;
    /**
     * Computed once on first use and never cleared, including by reset.
     */
    @Nullable
    private Integer maxCornerRadius;

    private float startY;

    public CornerRadiusBehavior(@NonNull View view) {
        super(view);
        Resources resources = view.getResources();
        edgeMargin = resources.getDimension(R.dimen.m3_back_progress_main_container_min_edge_gap);
        maxTranslation = resources.getDimension(R.dimen.m3_back_progress_main_container_max_translation_y);
    }

    public void animateBack(@Nullable View relatedView) {
        // A null result from the superclass means there is no back event to cancel, so nothing is
        // animated.
        if (super.onCancelBackProgress() == null) {
            return;
        }
        AnimatorSet animatorSet = createRestoreAnimatorSet(relatedView);
        // Only a ClippableRoundedCornerLayout also animates its corner radius, from the current
        // value back to the maximum.
        if (view instanceof ClippableRoundedCornerLayout) {
            animatorSet.playTogether(
                    createCornerAnimator((ClippableRoundedCornerLayout) view));
        }
        animatorSet.setDuration(cancelDuration);
        animatorSet.start();

        // reset runs right after start; the animators do not read the cleared fields.
        reset();
    }

    @NonNull
    private ValueAnimator createCornerAnimator(ClippableRoundedCornerLayout clippableRoundedCornerLayout) {
        ValueAnimator cornerAnimator =
                ValueAnimator.ofFloat(cornerRadiusOf(clippableRoundedCornerLayout), getMaxCornerRadius());
        cornerAnimator.addUpdateListener(
                animation -> setCornerRadius(clippableRoundedCornerLayout, (Float) animation.getAnimatedValue()));
        return cornerAnimator;
    }

    @NonNull
    private AnimatorSet createRestoreAnimatorSet(@Nullable View relatedView) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0f),
                ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0f));

        animatorSet.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (relatedView != null) {
                            relatedView.setVisibility(View.VISIBLE);
                        }
                    }
                });
        return animatorSet;
    }

    /**
     * Unlike animateBack, this skips the superclass check and leaves the corner radius unchanged.
     */
    public void animateBackWithDuration(long duration, @Nullable View relatedView) {
        AnimatorSet animatorSet = createRestoreAnimatorSet(relatedView);
        animatorSet.setDuration(duration);
        animatorSet.start();

        reset();
    }

    public int getMaxCornerRadius() {
        if (maxCornerRadius == null) {
            // A view whose top is not at screen y 0 gets a radius of 0; otherwise the largest
            // display corner radius is used.
            maxCornerRadius = isAtScreenTop() ? computeMaxCornerRadius() : 0;
        }
        return maxCornerRadius;
    }

    // The served ClippableRoundedCornerLayout keeps a radius per corner (x and y of each); this
    // helper reads and sets them as one radius.
    private static float cornerRadiusOf(ClippableRoundedCornerLayout layout) {
        float[] radii = layout.getCornerRadii();
        // A null array counts as 0; otherwise the first entry stands for every corner.
        return radii == null ? 0f : radii[0];
    }

    private static void setCornerRadius(ClippableRoundedCornerLayout layout, float radius) {
        float[] radii = new float[8];
        Arrays.fill(radii, radius);
        layout.updateCornerRadii(radii);
    }

    @Nullable
    public Rect getRelativeRect() {
        return relativeRect;
    }

    @Nullable
    public Rect getRootRect() {
        return rootRect;
    }

    private int computeMaxCornerRadius() {
        // The largest rounded display corner, only available from API 31.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Root insets are null while the view is detached, which gives a radius of 0.
            WindowInsets insets = view.getRootWindowInsets();
            if (insets != null) {
                int radiusTopLeft = getCornerRadius(insets, RoundedCorner.POSITION_TOP_LEFT);
                int radiusTopRight = getCornerRadius(insets, RoundedCorner.POSITION_TOP_RIGHT);
                int radiusBottomRight = getCornerRadius(insets, RoundedCorner.POSITION_BOTTOM_RIGHT);
                int radiusBottomLeft = getCornerRadius(insets, RoundedCorner.POSITION_BOTTOM_LEFT);
                // Corners the display does not report count as 0, so the result is the largest
                // reported radius.
                return Math.max(
                        Math.max(radiusTopLeft, radiusTopRight),
                        Math.max(radiusBottomLeft, radiusBottomRight));
            }
        }
        return 0;
    }

    @RequiresApi(Build.VERSION_CODES.S)
    private int getCornerRadius(WindowInsets insets, int position) {
        RoundedCorner corner = insets.getRoundedCorner(position);
        if (corner != null) {
            return corner.getRadius();
        }
        return 0;
    }

    private boolean isAtScreenTop() {
        int[] locationOnScreen = new int[2];
        view.getLocationOnScreen(locationOnScreen);
        return locationOnScreen[1] == 0;
    }

    private void reset() {
        startY = 0;
        rootRect = null;
        relativeRect = null;
    }

    /**
     * Captures the start of a gesture: the view's own bounds, the offset to the related view if
     * there is one, and the touch Y used as the origin for vertical drag.
     */
    @VisibleForTesting
    public void startBackEvent(float touchY, @Nullable View relatedView) {
        rootRect = ViewUtils.calculateRectFromBounds(view, 0);
        if (relatedView != null) {
            relativeRect = ViewUtils.calculateOffsetRectFromBounds(view, relatedView);
        }
        startY = touchY;
    }

    public void onBackStarted(@NonNull BackEventCompat slideState, @Nullable View relatedView) {
        super.onStartBackProgress(slideState);
        startBackEvent(slideState.getTouchY(), relatedView);
    }

    @VisibleForTesting
    public void updateTransform(
            float progress, boolean isSwipeFromEdge, float touchY, float cornerRadius) {
        float transitionProgress = interpolateProgress(progress);
        float width = view.getWidth();
        float height = view.getHeight();
        // Skipped until the view has been laid out with a nonzero size.
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }

        // Calculate scale.
        final float newScale = AnimationUtils.lerp(1f, MIN_SCALE, transitionProgress);
        // Calculate X translation.
        final float currentScale = MIN_SCALE;
        // The horizontal limit always uses MIN_SCALE: with width 1000 and edgeMargin 8 it is (1000
        // − 900) / 2 − 8 = 42, reached at full progress.
        float maxScaleXTranslation = Math.max(0, (width - currentScale * width) / 2 - edgeMargin);
        float scaleXTranslation = AnimationUtils.lerp(0, maxScaleXTranslation, transitionProgress);
        // A swipe from the left edge moves the view right, and any other edge moves it left.
        float newTranslationX = (isSwipeFromEdge ? 1 : -1) * scaleXTranslation;
        // Calculate Y translation.
        float maxScaleYTranslation = Math.max(0, (height - newScale * height) / 2 - edgeMargin);
        // This limit uses the current scale, so it grows with progress and is capped at
        // maxTranslation: with height 2000 and scale 0.95 it is (2000 − 1900) / 2 − 8 = 42.
        maxScaleYTranslation = Math.min(maxScaleYTranslation, maxTranslation);

        final float currentDragDistance = touchY - startY;
        final float yTranslationRatio = Math.abs(currentDragDistance) / height;
        float signum = Math.signum(currentDragDistance);
        float newTranslationY =
                signum * AnimationUtils.lerp(0, maxScaleYTranslation, yTranslationRatio);
        view.setScaleX(newScale);
        view.setScaleY(newScale);
        view.setTranslationX(newTranslationX);
        view.setTranslationY(newTranslationY);

        if (view instanceof ClippableRoundedCornerLayout) {
            ClippableRoundedCornerLayout clippableRoundedCornerLayout =
                    (ClippableRoundedCornerLayout) view;
            float newCornerRadius =
                    AnimationUtils.lerp(getMaxCornerRadius(), cornerRadius, transitionProgress);
            setCornerRadius(clippableRoundedCornerLayout, newCornerRadius);
        }
    }

    public void onBackProgressed(@NonNull BackEventCompat backEvent, @Nullable View relatedView, float cornerRadius) {
        // Ignored when the superclass has no back event to update.
        if (super.onUpdateBackProgress(backEvent) == null) {
            return;
        }
        // The related view is set to INVISIBLE once; later updates see it already hidden and leave
        // it as is.
        if (relatedView != null && relatedView.getVisibility() != View.INVISIBLE) {
            relatedView.setVisibility(View.INVISIBLE);
        }
        // Swipe edge 0 is the left edge, which gives a positive X translation in updateTransform.
        final boolean isLeftEdge = backEvent.getSwipeEdge() == 0;
        updateTransform(backEvent.getProgress(), isLeftEdge, backEvent.getTouchY(), cornerRadius);
    }
}
