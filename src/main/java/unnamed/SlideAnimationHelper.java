/*
 * Animates a side panel during a predictive back gesture on top of the Material back animation
 * base. While the gesture runs, updateProgress scales the panel toward or away from its anchored
 * edge and counter-scales each direct child. slideIn then moves the panel off-screen toward that
 * edge and resets translation and scale when it ends, while animateIn brings the scale back to 1.
 * Gravity is resolved against the layout direction to decide which side is the anchor.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import androidx.activity.BackEventCompat;
import androidx.annotation.GravityInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import com.google.android.material.R;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.motion.MaterialBackAnimationHelper;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class SlideAnimationHelper extends MaterialBackAnimationHelper<View> {

    /**
     * These are pixel distances read from Material dimensions; updateScale divides them by the
     * view's current size to turn them into scale fractions.
     */
    public final float horizontalOffset;
    public final float verticalOffset;
    public final float horizontalSpacing;

    public SlideAnimationHelper(@NonNull View panel) {
        super(panel);
        Resources resources = panel.getResources();
        horizontalOffset = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_shrink);
        horizontalSpacing = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_grow);
        verticalOffset = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_y_distance);
    }

    public void animateIn() {
        // A null result from the base cancel call skips the animation entirely.
        if (super.onCancelBackProgress() == null) {
            return;
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f));
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                // Each direct child's vertical scale is animated back to 1 at the same time as the
                // panel.
                animatorSet.playTogether(ObjectAnimator.ofFloat(
                        viewGroup.getChildAt(i), View.SCALE_Y, 1f));
            }
        }
        animatorSet.setDuration(cancelDuration);
        animatorSet.start();
    }

    public final boolean hasGravity(@GravityInt int gravity, @GravityInt int flag) {
        // Relative start and end gravity are first turned into left and right for the view's
        // layout direction, and then every bit of flag must be set.
        return (Gravity.getAbsoluteGravity(
                gravity, ViewCompat.getLayoutDirection(view))
                & flag) == flag;
    }

    public void slideIn(@NonNull BackEventCompat slideState, @GravityInt int gravity, final @Nullable Animator.AnimatorListener listener, @Nullable ValueAnimator.AnimatorUpdateListener updateListener) {
        // Swipe edge 0 is BackEventCompat's left edge; the flag is captured here because the end
        // listener needs it later.
        final boolean open = slideState.getSwipeEdge() == 0;
        // True for panels anchored on the left.
        boolean isStart = hasGravity(gravity, Gravity.LEFT);
        // Distance to slide fully out is the scaled width plus the margin on the anchored side,
        // negated for left-anchored panels; e.g. width 300, scaleX 0.9 and left margin 16 give
        // -286.
        float currentDistance = view.getScaleX() * view.getWidth() + getMarginForSide(isStart);
        float start = isStart ? -currentDistance : currentDistance;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, start);
        if (updateListener != null) {
            animator.addUpdateListener(updateListener);
        }
        animator.setInterpolator(new FastOutSlowInInterpolator());
        // The further the gesture got, the shorter the slide: progress 0 uses hideDurationMax and
        // progress 1 uses hideDurationMin.
        animator.setDuration(AnimationUtils.lerp(hideDurationMax, hideDurationMin, slideState.getProgress()));
        animator.addListener(
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Clearing translation and scale once hidden leaves the panel at its
                        // normal geometry for the next time it is shown.
                        view.setTranslationX(0f);
                        updateScale(0, open, gravity);
                    }
                });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    public final int getMarginForSide(boolean isStart) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Only margin layout params carry side margins; any other params add nothing to the slide
        // distance.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            return isStart
                    ? marginLayoutParams.leftMargin
                    : marginLayoutParams.rightMargin;
        }
        return 0;
    }

    public void setInternalState(@NonNull BackEventCompat slideState) {
        // Records the start of a back gesture in the base helper.
        super.onStartBackProgress(slideState);
    }

    @Priority2
    public void updateScale(float progress, boolean open, @GravityInt int gravity) {
      // Progress is eased by the base interpolator first; 3 is the value of Gravity.LEFT.
      float eased = interpolateProgress(progress);
      boolean isStart = hasGravity(gravity, 3);
      // The panel grows wider when the swipe comes from its anchored side and narrower when it
      // comes from the other side.
      boolean openingCurrentSide2 = open == isStart;
      int width = view.getWidth();
      int height = view.getHeight();
      // An unmeasured view has a zero size, and returning here avoids dividing by zero below.
      if (width <= 0 || height <= 0) {
        return;
      }
      // Pixel distances become scale fractions; e.g. 24 px on a 300 px wide panel is 0.08.
      float horizontalOffsetF = horizontalOffset / (float) width;
      float horizontalSpacingF = horizontalSpacing / (float) width;
      float verticalOffsetF = verticalOffset / (float) height;
      // Pivoting on the anchored edge keeps that edge in place while the panel scales.
      view.setPivotX(isStart ? 0f : width);
      // At full eased progress scaleX is 1 plus the spacing fraction when growing or 1 minus the
      // offset fraction when shrinking, and scaleY always loses the vertical fraction.
      float openingSideX = AnimationUtils.lerp(0f, openingCurrentSide2 ? horizontalSpacingF : -horizontalOffsetF, eased);
      float openingSideY = 1f + openingSideX;
      view.setScaleX(openingSideY);
      float closingSideX = 1f - AnimationUtils.lerp(0f, verticalOffsetF, eased);
      view.setScaleY(closingSideX);
      if (view instanceof ViewGroup) {
        ViewGroup viewGroup = (ViewGroup) view;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
          View child = viewGroup.getChildAt(i);
          float pivotX;
          if (isStart) {
            // Pivots are given in the child's own coordinates: the panel's edge opposite the
            // anchor horizontally, and the panel's top vertically.
            pivotX = (float) (width - child.getRight() + child.getWidth());
          } else {
            pivotX = (float) (-child.getLeft());
          }
          child.setPivotX(pivotX);
          child.setPivotY((float) (-child.getTop()));
          float scaleX;
          if (openingCurrentSide2) {
            scaleX = 1f - openingSideX;

          } else {
            scaleX = 1f;
          }
          // For example, a panel at 1.08 by 0.95 with a child scaleX of 0.92 gives 1.08 / 0.95 *
          // 0.92, about 1.046; a zero panel scaleY falls back to 1.
          float scaleY = closingSideX != 0f ? openingSideY / closingSideX * scaleX : 1f;
          child.setScaleX(scaleX);
          child.setScaleY(scaleY);
        }
      }

    }

    public void updateProgress(@NonNull BackEventCompat slideState, @GravityInt int gravity) {
        // A null result from the base update call skips scaling for this event.
        if (super.onUpdateBackProgress(slideState) == null) {
            return;
        }

        final boolean open = slideState.getSwipeEdge() == 0;
        updateScale(slideState.getProgress(), open, gravity);
    }
}
