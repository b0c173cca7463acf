package unnamed;

import android.os.Build;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * Helper for accessing features in {@link android.view.VelocityTracker}. Provides some
 * additional functionality that adds on from this class, such as tracing axes not supported by
 * MotionEvent.
 *
 */
public final class VelocityTrackerCompat {

    /**
     * Weak keys mean that trackers callers drop do not stay in the map. The map is synchronized,
     * but containsKey followed by put is two separate steps.
     */
    public static Map<VelocityTracker, VelocityTracker3> velocityTrackers =
            Collections.synchronizedMap(new WeakHashMap<VelocityTracker, VelocityTracker3>());

    /**
     * Adds movement to the {@link VelocityTracker} using data from the specified
     * {@link MotionEvent}. If the platform does not track axes not supported in MotionEvent (e.g.
     * AXIS_SCROLL), but the {@link MotionEvent} source is a rotary encoder, we will track the
     * additional data.
     *
     * @param velocityTracker Velocity tracker to add motion to
     * @param event Motion event to track
     */
    public static void addMovement(@NonNull VelocityTracker velocityTracker,
            @NonNull MotionEvent event) {
        velocityTracker.addMovement(event);
        // Every event goes to the platform tracker first. Only rotary encoder events below API 34
        // also feed the side tracker.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                && event.getSource() == InputDevice.SOURCE_ROTARY_ENCODER) {
            // The side tracker is created on the first rotary event for each platform tracker.
            if (!velocityTrackers.containsKey(velocityTracker)) {
                velocityTrackers.put(velocityTracker, new VelocityTracker3());
            }
            velocityTrackers.get(velocityTracker).addMovement(event);
        }
    }

    /**
     * Clears the {@link VelocityTracker} of any collected movement data
     *
     * @param velocityTracker Velocity tracker to clear
     */
    public static void clearTracker(@NonNull VelocityTracker velocityTracker) {
        velocityTracker.clear();
        // Dropping the side tracker as well means a later rotary event starts from empty data.
        removeLegacyTracker(velocityTracker);
    }

    public static void computeCurrentVelocity(@NonNull VelocityTracker velocityTracker,
            int units) {
        // Float.MAX_VALUE effectively leaves the velocity uncapped.
        computeVelocityWithMax(velocityTracker, units, Float.MAX_VALUE);
    }

    /**
     * Equivalent to invoking {@link VelocityTracker#computeCurrentVelocity(int, float)} except
     * this function will also cap velocity of all axes supported by
     * {@link VelocityTrackerCompat}
     *
     * @param velocityTracker VelocityTracker to compute the velocity for
     * @param units see {@link VelocityTracker#computeCurrentVelocity(int, float)}
     * @param maxVelocity see {@link VelocityTracker#computeCurrentVelocity(int, float)}
     */
    public static void computeVelocityWithMax(@NonNull VelocityTracker velocityTracker,
            int units, float maxVelocity) {
        velocityTracker.computeCurrentVelocity(units, maxVelocity);
        // A side tracker exists only after a rotary event below API 34.
        @Nullable VelocityTracker3 legacyVelocityTracker = getLegacyTracker(velocityTracker);
        if (legacyVelocityTracker != null) {
            legacyVelocityTracker.computeCurrentVelocityCapped(units, maxVelocity);
        }
    }

    /**
     * Retrieve the last computed velocity of the given axis.
     *
     * @param velocityTracker VelocityTracker to retrieve the velocity from
     * @param axis The {@link MotionEvent} axis to fetch.
     * @return The axis's computed velocity.
     */
    public static float getVelocity(@NonNull VelocityTracker velocityTracker, int axis) {
        // On API 34 and above, every axis goes to the platform.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return Api34Impl.getAxisVelocity(velocityTracker, axis);
        } else if (axis == MotionEvent.AXIS_X) {
            return velocityTracker.getXVelocity();
        } else if (axis == MotionEvent.AXIS_Y) {
            return velocityTracker.getYVelocity();
        } else {
            // Any other axis returns 0 if no rotary event has been seen for this tracker.
            @Nullable VelocityTracker3 legacyVelocityTracker =
                    getLegacyTracker(velocityTracker);
            return legacyVelocityTracker != null
                    ? legacyVelocityTracker.getVelocity(axis) : 0;
        }
    }

    /**
     * Retrieve the last computed velocity of the given axis for the given
     * pointer index.
     *
     * @param velocityTracker The velocity tracker being queried
     * @param axis The {@link MotionEvent} axis to fetch.
     * @param pointerIndex The pointer index to retrieve
     * @return The axis's computed velocity.
     */
    public static float getVelocityForPointer(@NonNull VelocityTracker velocityTracker,
            int axis, int pointerIndex) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return Api34Impl.getAxisVelocityForPointer(velocityTracker, axis, pointerIndex);
        } else if (axis == MotionEvent.AXIS_X) {
            return velocityTracker.getXVelocity(pointerIndex);
        } else if (axis == MotionEvent.AXIS_Y) {
            return velocityTracker.getYVelocity(pointerIndex);
        } else {
            // Below API 34, per-pointer queries support only X and Y, so other axes return 0 even
            // when a side tracker exists.
            return 0;
        }
    }

    @Nullable
    public static VelocityTracker3 getLegacyTracker(VelocityTracker velocityTracker) {
        return velocityTrackers.get(velocityTracker);
    }

    @Deprecated
    public static float getLegacyXVelocity(VelocityTracker velocityTracker, int pointerIndex) {
        return velocityTracker.getXVelocity(pointerIndex);
    }

    @Deprecated
    public static float getLegacyYVelocity(VelocityTracker velocityTracker, int pointerIndex) {
        return velocityTracker.getYVelocity(pointerIndex);
    }

    /**
     * Whether or not a certain motion axis is tracked.
     *
     * @param velocityTracker VelocityTracker
     * @param axis The motion event axis, e.g. {@link MotionEvent#AXIS_X}
     */
    public static boolean isAxisSupported(@NonNull VelocityTracker velocityTracker, int axis) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return Api34Impl.isAxisSupportedApi34(velocityTracker, axis);
        } else {
            // Below API 34, scroll is reported as supported for any tracker, whether or not a
            // rotary event has arrived.
            return axis == MotionEvent.AXIS_SCROLL
                    || axis == MotionEvent.AXIS_X
                    || axis == MotionEvent.AXIS_Y;
        }
    }

    /**
     * Return a velocity tracker object back to be re-used by others.
     */
    public static void recycleTracker(@NonNull VelocityTracker velocityTracker) {
        velocityTracker.recycle();
        // Removed so the map keeps no data for a tracker that is handed out again.
        removeLegacyTracker(velocityTracker);
    }

    /**
     * Remove tracker in data structure.
     */
    public static void removeLegacyTracker(VelocityTracker velocityTracker) {
        velocityTrackers.remove(velocityTracker);
    }

    /**
     * Kept in a separate class so the API 34 methods are only referenced behind the SDK checks
     * above.
     */
    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    public static class Api34Impl {
        @MethodTargetAnnotation
        public static float getAxisVelocity(VelocityTracker velocityTracker, int axis) {
            return velocityTracker.getAxisVelocity(axis);
        }

        @MethodTargetAnnotation
        public static float getAxisVelocityForPointer(VelocityTracker velocityTracker, int axis,
                int pointerId) {
            return velocityTracker.getAxisVelocity(axis, pointerId);
        }

        @MethodTargetAnnotation
        public static boolean isAxisSupportedApi34(VelocityTracker velocityTracker, int axis) {
            return velocityTracker.isAxisSupported(axis);
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    @androidx.annotation.RestrictTo(androidx.annotation.RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public @interface TrackedAxis {}
}
