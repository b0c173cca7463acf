/*
 * Lets an instance serve as a FlingVelocityHelper.ThresholdProvider by forwarding
 * computeThresholds unchanged to the static helper; the int constructor ignores its argument.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

public final class GestureForwarder implements FlingVelocityHelper.ThresholdProvider {

  public GestureForwarder() {
  }

  @Override
  public final void computeThresholds(final Context context, final int[] thresholds,
      final MotionEvent downEvent, final int direction) {
    FlingVelocityHelper.computeThresholds(context, thresholds, downEvent, direction);
  }

  public GestureForwarder(int ignored) {
  }
}
