/*
 * An image view that spins its background drawable of four balls. An ObjectAnimator turns the
 * view's rotation property through a full 360° every second without end. It starts on attach or
 * when the view becomes visible, and is cancelled and dropped on detach or when hidden.
 */
package com.alibaba.android.dingtalkui.widget.loading;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.obtaren.qwnote.app.R;

/**
 * Loading view that rotates its background drawable.
 */
public class DtLoadingViewWithFourBalls extends AppCompatImageView {
  /**
   * Null whenever the view isn't spinning.
   */
  public ObjectAnimator rotationAnimator;

  public DtLoadingViewWithFourBalls(Context context) {
    this(context, null);
  }

  public DtLoadingViewWithFourBalls(Context context, @Nullable AttributeSet attrs) {
    // Passes 0, meaning no default style attribute.
    this(context, attrs, 0);
  }

  public DtLoadingViewWithFourBalls(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initBackground();
  }

  private void initBackground() {
    // Set as the background, and rotation turns the whole view, background included.
    setBackgroundResource(R.drawable.loading_four_balls);
  }

  private void stopRotation() {
    if (rotationAnimator != null) {
      rotationAnimator.cancel();
      // Cleared so the next startRotation creates a new animator.
      rotationAnimator = null;
    }
  }

  private void startRotation() {
    if (rotationAnimator == null) {
      // A full turn from 0 to 360° with a linear interpolator gives an even speed.
      rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);

      rotationAnimator.setInterpolator(new LinearInterpolator());
      rotationAnimator.setDuration(1000); // 1s
      rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
      rotationAnimator.start();
    } else {
      if (!rotationAnimator.isStarted())
        rotationAnimator.start();
    }
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    startRotation();
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    stopRotation();
  }

  @Override
  public void onVisibilityChanged(@NonNull View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    // Any value other than VISIBLE stops the rotation.
    if (visibility == VISIBLE) {
      startRotation();
    } else {
      stopRotation();
    }
  }
}
