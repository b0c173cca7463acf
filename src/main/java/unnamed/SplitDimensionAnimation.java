/*
 * Combines two float samplers, one per axis, into a sampler of PointF points. setProgress moves
 * both children to the same progress, caches their values in point and notifies listeners.
 * getValue returns that cached point, except that an axis with a value callback and a current
 * keyframe takes the callback's result instead. The returned PointF is one reused object.
 */
package unnamed;


import android.graphics.PointF;

import java.util.Collections;
import androidx.annotation.Nullable;

/**
 * Used for splitting a PointF value into two separate dimensions.
 * e.g. you may want to have independent control over the X and Y values
 * of an animation that is represented by a PointF.
 */
public class SplitDimensionAnimation extends Sampler<PointF, PointF> {

  public final PointF point = new PointF();
  /**
   * Reused for every getValue call, so a caller holding a returned point sees it overwritten by
   * the next call.
   */
  public final PointF result = new PointF();
  public final Sampler<Float, Float> xAnimation;
  public final Sampler<Float, Float> yAnimation;
  @Nullable
  public KeyframeValueCallback<Float> xValueCallback;
  @Nullable
  public KeyframeValueCallback<Float> yValueCallback;

  public SplitDimensionAnimation(Sampler<Float, Float> xAnimation, Sampler<Float, Float> yAnimation) {
    super(Collections.emptyList());
    this.xAnimation = xAnimation;
    this.yAnimation = yAnimation;
    // Seeds point from both children at construction, so getValue has values before any later
    // progress change.
    setProgress(getProgress());
  }

  @Override
  public void setProgress(float progress) {
    xAnimation.setProgress(progress);
    yAnimation.setProgress(progress);
    point.set(xAnimation.getValue(), yAnimation.getValue());
    // Listeners are notified after point is updated, so they read the new combined value.
    for (int i = 0; i < this.listeners.size(); i++) {
      this.listeners.get(i).onValueChanged();
    }
  }

  @Override
  public PointF getValue() {
    // With no keyframe of its own, this passes 0 as the keyframe progress to any value callback.
    return getValue(null, 0.0F);
  }

  @Override
  public PointF getValue(Item<PointF> keyframe, float keyframeProgress) {
    Float x;
    Item<Float> xKeyframe;
    if (xValueCallback != null && (xKeyframe = xAnimation.getCurrentKeyframe()) != null) {
      float linearKeyframeProgress = xAnimation.getLinearCurrentKeyframeProgress();
      float xStartValue = xKeyframe.startFrame;
      // A keyframe without an end frame falls back to its start frame.
      float endValue = xKeyframe.endFrame == null ? xStartValue : xKeyframe.endFrame;
      x = xValueCallback.evaluate(
          xStartValue, endValue,
          xKeyframe.startValue, xKeyframe.endValue,
          keyframeProgress,
          keyframeProgress, linearKeyframeProgress
      );
    } else {
      x = null;
    }

    Float y = null;
    if (yValueCallback != null) {
      Item<Float> yKeyframe = yAnimation.getCurrentKeyframe();
      if (yKeyframe != null) {
        float linearKeyframeProgress = yAnimation.getLinearCurrentKeyframeProgress();
        float yStartValue = yKeyframe.startFrame;
        float endValue = yKeyframe.endFrame == null ? yStartValue : yKeyframe.endFrame;
        y = yValueCallback.evaluate(
            yStartValue, endValue,
            yKeyframe.startValue, yKeyframe.endValue,
            keyframeProgress,
            keyframeProgress, linearKeyframeProgress
        );
      }
    }

    // Each axis falls back to the cached child value: for example, point (10, 20) with an x
    // callback returning 5 and no y callback gives (5, 20).
    if (x == null) {
      result.set(point.x, 0f);
    } else {
      result.set(x, 0f);
    }
    if (y == null) {
      result.set(result.x, point.y);
    } else {
      result.set(result.x, y);
    }

    return result;
  }

  /**
   * Unlinks the old callback from this animation before linking the new one, so a replaced
   * callback no longer points here.
   */
  public void setXValueCallback(@Nullable KeyframeValueCallback<Float> value) {
    if (xValueCallback != null) {
      xValueCallback.animation = null;
    }
    xValueCallback = value;
    if (value != null) {
      value.animation = this;
    }
  }

  /**
   * Follows the same unlink-then-link order as the x setter.
   */
  public void setYValueCallback(@Nullable KeyframeValueCallback<Float> value) {
    if (yValueCallback != null) {
      yValueCallback.animation = null;
    }
    yValueCallback = value;
    if (value != null) {
      value.animation = this;
    }
  }
}
