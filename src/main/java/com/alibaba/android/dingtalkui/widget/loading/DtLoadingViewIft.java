/*
 * Shows a loading glyph from an icon font and spins it. initView sets the glyph, its pixel text
 * size and its color from resources after super. An ObjectAnimator turns the view's rotation
 * property from 0° to 359° every second without end. It starts on attach or when the view becomes
 * visible, and is cancelled and discarded on detach or when hidden.
 */
package com.alibaba.android.dingtalkui.widget.loading;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.alibaba.android.dingtalkui.icon.DtIconFontTextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.obtaren.qwnote.app.R;

/**
 * Loading animation of Ift.
 */
public class DtLoadingViewIft extends DtIconFontTextView {

  /**
   * Null whenever the glyph isn't spinning.
   */
  public ObjectAnimator rotationAnimator;

  public DtLoadingViewIft(Context context) {
    super(context);
    initView(context);
  }

  public DtLoadingViewIft(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public DtLoadingViewIft(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView(context);
  }

  public final void initView(Context context) {
    setText(R.string.icon_loading);
    // The dimension is already in pixels, so it is applied with COMPLEX_UNIT_PX.
    setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.loading_icon_text_size));
    setTextColor(context.getResources().getColor(R.color.loading_icon_color));
  }

  private void startRotation() {
    if (rotationAnimator == null) {
      // Ends at 359°, one degree short of a full turn, then restarts at 0 because of the infinite
      // repeat.
      rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 359f);
      rotationAnimator.setDuration(1000); // 1s
      rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
      rotationAnimator.setInterpolator(new LinearInterpolator());
      rotationAnimator.start();
    } else {
      if (!rotationAnimator.isStarted())
        rotationAnimator.start();
    }
  }

  public void stopRotation() {
    if (rotationAnimator != null) {
      rotationAnimator.cancel();
      // Cancelling leaves rotation at its last animated angle; nulling makes the next start build
      // a new animator.
      rotationAnimator = null;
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
    if (visibility == VISIBLE)
      startRotation();
    else
      stopRotation();
  }

  /**
   * Set color of Ift.
   */
  public void setColor(@ColorRes int color) {
    this.setTextColor(color);
    invalidate();
  }

  /**
   * Set the size of Ift in pixels.
   */
  public void setSize(int size) {
    // The size is applied as raw pixels.
    this.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    invalidate();
  }
}
