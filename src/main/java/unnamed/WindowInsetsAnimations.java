/*
 * Creates platform WindowInsetsAnimation objects from an inset type mask, an interpolator and a
 * duration in milliseconds.
 */
package unnamed;

import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public final class WindowInsetsAnimations {

    public static WindowInsetsAnimation create(int typeMask, Interpolator interpolator, long durationMillis) {
        // This constructor exists only from Android API 30.
        return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
    }

}
