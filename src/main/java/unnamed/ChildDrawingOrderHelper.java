/*
 * Returns a ViewGroup's child drawing order and toggles its layout suppression on any API level.
 * On API 29 and later both calls go straight to the platform through the nested Api29Impl holder.
 * On older releases the drawing order comes from a Method looked up once by reflection and cached
 * in static fields shared by every caller. Layout suppression instead tries the direct call and
 * remembers, in a static flag, whether that call exists.
 */
package unnamed;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import androidx.annotation.NonNull;

public class ChildDrawingOrderHelper {

    /**
     * Starts true and becomes false the first time the direct call throws NoSuchMethodError; from
     * then on suppressLayout silently does nothing.
     */
    public static boolean suppressLayoutAvailable = true;

    public static Method getChildDrawingOrderMethod;
    /**
     * Set after the first lookup attempt whether it found the method or not, so a missing method
     * is never searched for again and getChildDrawingOrderMethod stays null.
     */
    public static boolean lookupDone;

    public static int getChildDrawingOrder(@NonNull ViewGroup viewGroup, int index) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			return Api29Impl.getChildDrawingOrder(viewGroup, index);
        } else {
            // Before API 29 the method is hidden, so it is looked up once by reflection
            if (!lookupDone) {
                try {
                    // Looks up the two-int overload, which takes the child count and the index,
                    // unlike the one-argument public method used on API 29.
                    getChildDrawingOrderMethod = ViewGroup.class.getDeclaredMethod("getChildDrawingOrder", int.class, int.class);
                    getChildDrawingOrderMethod.setAccessible(true);
                } catch (NoSuchMethodException e) {
                }
                lookupDone = true;
            }

            if (getChildDrawingOrderMethod != null) {
                try {
                    // Passes the current child count first, then the index, and unboxes the
                    // Integer result.
                    return (Integer) getChildDrawingOrderMethod.invoke(viewGroup, viewGroup.getChildCount(), index);
                } catch (IllegalAccessException | InvocationTargetException ignored) {
                }
            }
        }
        // Identity fallback when the method is missing or the invocation fails: for index 3 the
        // result is 3.
        return index;
    }

    /**
     * The lint check is silenced because availability is decided at runtime by catching
     * NoSuchMethodError rather than by a version check.
     */
    @SuppressLint("NewApi")
    public static void suppressLayout(@NonNull ViewGroup viewGroup, boolean suppress) {
        if (suppressLayoutAvailable) {
            try {
				Api29Impl.suppressLayout(viewGroup, suppress);
            } catch (NoSuchMethodError e) {
                suppressLayoutAvailable = false;
            }
        } 
    }

    public static void suppressLayoutCompat(@NonNull ViewGroup viewGroup, boolean suppress) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			Api29Impl.suppressLayout(viewGroup, suppress);
        } else {
            // Below Q this goes through suppressLayout, so the first NoSuchMethodError turns every
            // later call into a no-op.
            suppressLayout(viewGroup, suppress);
        }
    }

    @RequiresApi(29)
    public static class Api29Impl {

        @DoNotInline
        public static int getChildDrawingOrder(ViewGroup viewGroup, int i) {
            return viewGroup.getChildDrawingOrder(i);
        }

        @DoNotInline
        public static void suppressLayout(ViewGroup viewGroup, boolean suppress) {
            viewGroup.suppressLayout(suppress);
        }
    }
}
