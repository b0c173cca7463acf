/*
 * Drives a clear-text end icon for a text input layout. The icon is shown with a fade-in and a
 * scale-up from 0.8 to 1 played together, and hidden with a fade-out. Clicking it empties the
 * attached EditText. Visibility is decided by shouldShowEndIcon, which needs an attached field
 * with non-empty text and focus on either the field or the icon. Focus and text events feed into
 * animateEndIcon, which relies on animatorSet and fadeOutAnimator, so initAnimators must run
 * before any listener fires. Durations and interpolators are resolved once from theme attributes
 * in the constructor, with the class constants as defaults.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ClearTextEndIconController extends EndIconDelegate {

  /**
   * Fade duration in milliseconds, passed to resolveInteger as the default;
   * LONG_ANIMATION_DURATION plays the same role for the scale.
   */
  public static final int SHORT_ANIMATION_DURATION = 100;
  public static final int LONG_ANIMATION_DURATION = 150;
  /**
   * Scale the icon starts from in the show animation; it reaches 1 at the end.
   */
  public static final float START_SCALE = 0.8f;

  public final View.OnClickListener clearClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      if (editText == null) {
        return;
      }
      // The Editable is cleared in place, so the same text object stays attached to the field; a
      // null Editable is skipped, but clearText() still runs.
      Editable text = editText.getText();
      if (text != null) {
        text.clear();
      }
      clearText();
    }
  };

  public final View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
      // Visibility is recomputed rather than taken from hasFocus, because the icon may stay
      // visible while the icon view, not the field, holds focus.
      animateEndIcon(shouldShowEndIcon());
    }
  };

  public final int fadeDuration;
  public final int scaleDuration;
  public final @NonNull
  TimeInterpolator fadeInterpolator;
  public final @NonNull
  TimeInterpolator scaleInterpolator;

  @Nullable
  public EditText editText;

  /**
   * Built by setUpAnimators and null until initAnimators runs, so animateEndIcon and the focus
   * listener must not be used before then.
   */
  public AnimatorSet animatorSet;
  public ValueAnimator fadeOutAnimator;

  public ClearTextEndIconController(@NonNull com.google.android.material.textfield.a textInputLayout) {
    super(textInputLayout);

    fadeDuration = AttributeResolver.resolveInteger(textInputLayout.getContext(),
        SheetResourceIds.Attrs.DURATION_ATTR, SHORT_ANIMATION_DURATION);
    scaleDuration = AttributeResolver.resolveInteger(textInputLayout.getContext(),
        SheetResourceIds.Attrs.DURATION_ATTR, LONG_ANIMATION_DURATION);
    fadeInterpolator = MotionResolver.resolveInterpolator(textInputLayout.getContext(),
        SheetResourceIds.Attrs.FADE_INTERPOLATOR_ATTR,
        Interpolation.STANDARD);
    scaleInterpolator = MotionResolver.resolveInterpolator(textInputLayout.getContext(),
        SheetResourceIds.Attrs.SCALE_INTERPOLATOR_ATTR,
        Interpolation.DECELERATE);
  }

  public static void showEndIcon(ClearTextEndIconController controller) {
    controller.animateEndIcon(true);
  }

  @Override
  public int getIconResId() {
    return SheetResourceIds.Icons.CLEAR_TEXT_ICON;
  }

  @Override
  public int getIconContentDescriptionResId() {
    return SheetResourceIds.Ids.CLEAR_TEXT_CONTENT_DESCRIPTION;
  }

  @Override
  public View.OnFocusChangeListener getFocusChangeListener() {
    return focusChangeListener;
  }

  @Override
  public View.OnClickListener getClickListener() {
    return clearClickListener;
  }

  @Override
  public View.OnFocusChangeListener getEditTextFocusChangeListener() {
    return focusChangeListener;
  }

  @Override
  public void setEditText(@Nullable final EditText editText) {
    this.editText = editText;
    // show or hide the clear icon depending on the current Edit text's content
    textInputLayout.setEndIconVisible(shouldShowEndIcon());
  }

  @Override
  public void onFocusChanged(boolean hasFocus) {
    // Does nothing while endLayout.y() is null; otherwise visibility follows focus alone, with no
    // text check.
    if (endLayout.y() == null) {
      return;
    }
    animateEndIcon(hasFocus);
  }

  @Override
  public void afterTextChanged(@NonNull Editable s) {
    // Acts only while endLayout.y() is null, and then the text content and focus decide visibility
    // through shouldShowEndIcon.
    if (endLayout.y() != null) {
      return;
    }
    animateEndIcon(shouldShowEndIcon());
  }

  public final void animateEndIcon(boolean showIcon) {
    // If the icon's current state already equals the request, the animation is started and then
    // ended at once, so the final alpha, scale and listener calls apply with no visible
    // transition.
    boolean isEndIconAlreadyVisible = endLayout.I() == showIcon;
    // A show request is ignored while the show set is running, so repeated focus or text events do
    // not restart it; a hide request always cancels the show set first.
    if (showIcon && !animatorSet.isRunning()) {
      fadeOutAnimator.cancel();
      animatorSet.start();
      if (isEndIconAlreadyVisible) {
        // Jump straight to the end state when the icon already matches the requested visibility.
        animatorSet.end();
      }
    } else if (!showIcon) {
      animatorSet.cancel();
      fadeOutAnimator.start();
      if (isEndIconAlreadyVisible) {
        fadeOutAnimator.end();
      }
    }
  }

  @Override
  public void initAnimators() {
    setUpAnimators();
  }

  public final void setUpAnimators() {
    // Scale and alpha start together, but each keeps its own duration and interpolator.
    ValueAnimator scaleAnimator = createScaleAnimator();
    ValueAnimator alphaAnimator = createFadeAnimator(0, 1);
    animatorSet = new AnimatorSet();
    animatorSet.playTogether(scaleAnimator, alphaAnimator);
    animatorSet.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        // f0(true) is called when showing starts, and f0(false) only after the fade-out ends, so
        // the true state lasts through the whole fade.
        endLayout.f0(true);
      }
    });

    fadeOutAnimator = createFadeAnimator(1, 0);
    fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        endLayout.f0(false);
      }
    });
  }

  @Override
  public void postResume() {
    if (editText != null) {
      // Posting makes the runnable run later on the field's message queue, not inside postResume.
      editText.post(new ResumeRunnable(this));
    }
  }

  public final boolean shouldShowEndIcon() {
    // Example: the field holds text and has lost focus, but the icon view has focus, so this is
    // true; an empty field gives false whoever has focus.
    return editText != null
        && (editText.hasFocus() || endIconView.hasFocus()) && editText.getText().length() > 0;
  }

  public final ValueAnimator createFadeAnimator(float... values) {
    // The values come from the caller, so the same factory builds the fade-in (0 to 1) and the
    // fade-out (1 to 0).
    ValueAnimator animator = ValueAnimator.ofFloat(values);
    animator.setInterpolator(fadeInterpolator);
    animator.setDuration(fadeDuration);
    animator.addUpdateListener(
        new ValueAnimator.AnimatorUpdateListener() {
          @Override
          public void onAnimationUpdate(ValueAnimator animation) {
            float alpha = (float) animation.getAnimatedValue();
            endIconView.setAlpha(alpha);
          }
        });
    return animator;
  }

  public final ValueAnimator createScaleAnimator() {
    ValueAnimator animator = ValueAnimator.ofFloat(START_SCALE, 1);
    animator.setInterpolator(scaleInterpolator);
    animator.setDuration(scaleDuration);
    animator.addUpdateListener(
        new ValueAnimator.AnimatorUpdateListener() {
          @Override
          public void onAnimationUpdate(ValueAnimator animation) {
            float scale = (float) animation.getAnimatedValue();
            endIconView.setScaleX(scale);
            endIconView.setScaleY(scale);
          }
        });
    return animator;
  }
}
