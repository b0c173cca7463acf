/*
 * Configures a VisibilityTransition with a FadeTransition3 as primary animator and a
 * ScaleAnimatorProvider as secondary, with startScale 0.92 and scaleOnExit off. Appearing and
 * disappearing views both go through the inherited createAnimator and differ only in the boolean
 * passed. The provider accessors read and write fields held by the base class.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Visibility transition built from a fade provider and a scale provider. */
public final class FadeThroughTransition extends VisibilityTransition {

  /**
   * Assigned to the scale provider's startScale in createMotionProperties.
   */
  public static final float SCALE_FACTOR = 0.92f;
  @StyleAttr public static final int ENTER_STYLE_RES = SheetResourceIds.Attrs.enterStyle;
  @StyleAttr public static final int RETURN_STYLE_RES = SheetResourceIds.Attrs.returnStyle;

  public FadeThroughTransition() {
    // Both providers are built fresh for each instance, so changing one transition's providers
    // does not affect another.
    super(createPrimaryMotion(), createMotionProperties());
  }

  public static FadeTransition3 createPrimaryMotion() {
    return new FadeTransition3();
  }

  private static AnimatorProvider createMotionProperties() {
    ScaleAnimatorProvider motionProperties = new ScaleAnimatorProvider();
    motionProperties.scaleOnExit = false;
    motionProperties.startScale = SCALE_FACTOR;

    return motionProperties;
  }

  @Override
  public @StyleAttr int getEnterStyleRes(boolean entering) {
    return ENTER_STYLE_RES;
  }

  @Override
  public @StyleAttr int getReturnStyleRes(boolean entering) {
    return RETURN_STYLE_RES;
  }

  @Override
  public void addAdditionalAnimatorProvider(@NonNull AnimatorProvider secondaryMotionProperties) {
    super.addAdditionalAnimatorProvider(secondaryMotionProperties);
  }

  @Override
  public void clearAdditionalAnimatorProviders() {
    super.clearAdditionalAnimatorProviders();
  }

  @Override
  public @NonNull AnimatorProvider getPrimaryAnimatorProvider() {
    return primaryAnimatorProvider;
  }

  @Override
  public @Nullable AnimatorProvider getSecondaryAnimatorProvider() {
    return secondaryAnimatorProvider;
  }

  @Override
  public void setSecondaryAnimatorProvider(@Nullable AnimatorProvider secondaryMotionSpec) {
    // Replaces the secondary provider only; providers added through addAdditionalAnimatorProvider
    // stay in place.
    secondaryAnimatorProvider = secondaryMotionSpec;
  }

  @Override
  public boolean removeAdditionalAnimatorProvider(@NonNull AnimatorProvider additionalProperty) {
    // Returns false when the provider was not in the list.
    return additionalAnimatorProviders.remove(additionalProperty);
  }

  @Override
  public boolean isSeekingSupported() {
    return true;
  }

  @Override
  public Animator onAppear(
      ViewGroup sceneRoot, View startView, TransitionValues startValues,
      TransitionValues endValues) {
    // true selects the appearing path; onDisappear passes false with the end view.
    return createAnimator(sceneRoot, startView, true);
  }

  @Override
  public Animator onDisappear(
      ViewGroup sceneRoot, View endView, TransitionValues startValues,
      TransitionValues endValues) {
    return createAnimator(sceneRoot, endView, false);
  }
}
