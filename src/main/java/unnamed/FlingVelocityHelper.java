package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.view.DifferentialMotionFlingTarget;
import androidx.core.view.VelocityTrackerCompat;
import androidx.core.view.ViewConfigurationCompat;

/** Helper to assist in computing fling animation velocities. */
public class FlingVelocityHelper {

  /**
   * The owning context is passed to the threshold provider on every recompute.
   */
  public final Context context;
  public final DifferentialMotionFlingTarget callback;
  public final ThresholdProvider thresholdProvider;
  public final VelocityComputer velocityComputer;

  /**
   * The three last* fields key the threshold cache. Their -1 start values make the first event
   * whose pointer, source or device id is not -1 trigger a recompute.
   */
  public int lastMotionId = -1;
  public int lastSource = -1;
  public int lastDeviceId = -1;

  /**
   * Index 0 is the minimum fling speed and index 1 the maximum. The initial minimum of
   * Integer.MAX_VALUE means flinging is off until the provider writes real values.
   */
  public final int[] thresholds = new int[] {Integer.MAX_VALUE, 0};
  /**
   * Created on first use by computeVelocityWith and recycled by handleMotion when flinging is off.
   * It is owned by this helper only.
   */
  @Nullable public VelocityTracker velocityTracker;
  /**
   * Scaled velocity of the fling last accepted by the callback, or 0 if the callback refused it.
   */
  public float currentVelocity;

  /** Creates a {@link FlingVelocityHelper}. */
  public FlingVelocityHelper(@NonNull Context context, @NonNull DifferentialMotionFlingTarget callback) {
    this(context, callback, new GestureForwarder(0), new VelocityForwarder(0));
  }

  @VisibleForTesting
  public FlingVelocityHelper(
      Context context,
      DifferentialMotionFlingTarget callback,
      ThresholdProvider thresholdProvider,
      VelocityComputer velocityComputer) {
    this.context = context;
    this.callback = callback;
    this.thresholdProvider = thresholdProvider;
    this.velocityComputer = velocityComputer;
  }

  /** Interface to help compute thresholds given a MotionEvent. */
  @VisibleForTesting
  public interface ThresholdProvider {
    void computeThresholds(Context context, int[] axisValues, MotionEvent event, int pointerId);
  }

  /**
   * Updates the {@code axisValues} given {@code event} and {@code pointerId}. {@code axisValues}
   * must be an array with 2 elements. {@code axisValues[0]} is the minimum fling velocity necessary
   * to apply the fling animation, and {@code axisValues[1]} is the max fling threshold allowed.
   */
  public static void updateThresholds(Context context, int[] axisValues, MotionEvent event,
      int pointerId) {
    computeThresholds(context, axisValues, event, pointerId);
  }

  /** Interface to help compute {@link VelocityTracker} velocities. */
  @VisibleForTesting
  public interface VelocityComputer {
    float computeVelocity(VelocityTracker velocityTracker, MotionEvent event, int pointerId);
  }

  /**
   * Computes the velocity of {@code velocityTracker} given {@code event} and {@code pointerId}.
   *
   * @return the computed velocity.
   */
  public static float getVelocity(VelocityTracker velocityTracker, MotionEvent event,
      int pointerId) {
    return computeVelocity(velocityTracker, event, pointerId);
  }

  /** Handles the input of {@code event} given {@code pointerId}. */
  public void handleMotion(@NonNull MotionEvent event, int pointerId) {
    // This runs first so that a change of pointer, source or device both updates the limits and
    // stops the running fling below.
    boolean thresholdChanged = refreshThresholds(event, pointerId);
    float velocity;
    // A minimum still at Integer.MAX_VALUE after the refresh means this input cannot fling. The
    // tracker is released so no samples pile up.
    if (thresholds[0] == Integer.MAX_VALUE) {
      if (velocityTracker != null) {
        // If the thresholds are the initial state then compute no more and cleanup the tracker.
        velocityTracker.recycle();
        velocityTracker = null;
      }
      return;
    } else {
      velocity = computeVelocityWith(event, pointerId);
    }
    // Velocity is scaled before every comparison, so both limits apply to the scaled value.
    velocity = velocity * callback.getScaledScrollFactor();
    float newVelocitySign = Math.signum(velocity);
    float oldVelocitySign = Math.signum(currentVelocity);
    // A zero velocity is not a change of direction. After a refused fling, currentVelocity is 0,
    // so any nonzero velocity counts as a new direction and calls stopFling.
    if (thresholdChanged || (newVelocitySign != oldVelocitySign && newVelocitySign != 0)) {
      // Cancel the animation if thresholds change, or the direction of the fling has changed.
      callback.stopDifferentialMotionFling();
    }
    // A slow event still returns after a stop above, which leaves the earlier fling stopped
    // without starting a new one.
    if (Math.abs(velocity) < thresholds[0]) {
      return;
    }
    // Clamps to plus or minus the maximum, e.g. a maximum of 8000 turns -12000 into -8000.
    velocity = Math.max(-thresholds[1], Math.min(thresholds[1], velocity));
    currentVelocity = callback.startDifferentialMotionFling(velocity) ? velocity : 0;
  }

  public static void computeThresholds(
      Context context, int[] axisValues, MotionEvent event, int pointerId) {
    ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
    axisValues[0] =
        ViewConfigurationCompat.getScaledMinimumFlingVelocity(
            context, viewConfiguration, event.getDeviceId(), pointerId, event.getSource());
    axisValues[1] =
        ViewConfigurationCompat.getScaledMaximumFlingVelocity(
            context, viewConfiguration, event.getDeviceId(), pointerId, event.getSource());
  }

  public static float computeVelocity(VelocityTracker velocityTracker, MotionEvent event,
      int pointerId) {
    VelocityTrackerCompat.addMovement(velocityTracker, event);
    // Units of 1000 ask for pixels per second. Float.MAX_VALUE applies no cap here because
    // handleMotion does the clamping.
    VelocityTrackerCompat.computeCurrentVelocity(velocityTracker, 1000, Float.MAX_VALUE);
    return VelocityTrackerCompat.getAxisVelocity(velocityTracker, pointerId);
  }

  /**
   * Recomputes thresholds only when the pointer, source or device differs from the last event.
   * Returns true when it did.
   */
  public final boolean refreshThresholds(MotionEvent inputEvent, int pointerId) {
    int source = inputEvent.getSource();
    int deviceId = inputEvent.getDeviceId();
    if (lastSource == source && lastDeviceId == deviceId && lastMotionId == pointerId) {
      return false;
    }

    thresholdProvider.computeThresholds(context, thresholds, inputEvent, pointerId);
    lastSource = source;
    lastDeviceId = deviceId;
    lastMotionId = pointerId;

    return true;
  }

  public final float computeVelocityWith(MotionEvent inputEvent, int pointerId) {
    if (velocityTracker == null) {
      velocityTracker = VelocityTracker.obtain();
    }
    return velocityComputer.computeVelocity(velocityTracker, inputEvent, pointerId);
  }
}
