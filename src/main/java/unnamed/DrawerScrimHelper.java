/*
 * Fades a DrawerLayout's scrim out while a drawer hides. An update listener lowers the scrim alpha
 * with the animation fraction, and an end listener closes the drawer and restores the full scrim
 * color.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.RestrictTo;
import androidx.drawerlayout.widget.DrawerLayout;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class DrawerScrimHelper {
    public static final int SCRIM_COLOR = -1728053248;
    public static final int SCRIM_ALPHA = Color.alpha(-1728053248);

    /**
     * Alpha moves linearly from SCRIM_ALPHA at fraction 0 to fully transparent at fraction 1,
     * sitting halfway at 0.5. Only the alpha changes; the color channels stay those of the
     * constant.
     */
    public static void applyScrimFraction(DrawerLayout drawerLayout, ValueAnimator valueAnimator) {
        drawerLayout.setScrimColor(androidx.core.graphics.ColorUtils.setAlphaComponent(-1728053248, com.google.android.material.animation.AnimationUtils.lerp(SCRIM_ALPHA, 0, valueAnimator.getAnimatedFraction())));
    }


    public static Animator.AnimatorListener createHideListener(final DrawerLayout drawerLayout, final View view) {
        return new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Closes without DrawerLayout's own animation, then resets the color so the scrim
                // is not left at the alpha the fade ended on.
                drawerLayout.closeDrawer(view, false);
                drawerLayout.setScrimColor(-1728053248);
            }
        };
    }


    public static ValueAnimator.AnimatorUpdateListener createScrimUpdateListener(final DrawerLayout drawerLayout) {
        return new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                DrawerScrimHelper.applyScrimFraction(drawerLayout, valueAnimator);
            }
        };
    }
}
