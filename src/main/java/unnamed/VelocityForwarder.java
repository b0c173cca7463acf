package unnamed;

import android.view.MotionEvent;
import android.view.VelocityTracker;

/**
 * Passes velocity computation to the static helper unchanged (FlingVelocityHelper's default
 * VelocityComputer, as GestureForwarder is its default ThresholdProvider). The int constructor
 * ignores its argument.
 */
public final class VelocityForwarder implements FlingVelocityHelper.VelocityComputer {

  public VelocityForwarder(int ignored) {
  }

  @Override
  public final float computeVelocity(VelocityTracker velocityTracker, MotionEvent event,
      int pointerId) {
    return FlingVelocityHelper.computeVelocity(velocityTracker, event, pointerId);
  }
}
