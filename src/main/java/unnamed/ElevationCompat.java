/*
 * Sets up elevation behaviour on a view in one of three ways: a bounds outline, a built-in state
 * animator that moves elevation between zero and a given value, or an animator named in the view's
 * XML attributes. Each method acts only on the view passed in and keeps no state of its own.
 */
package unnamed;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import com.google.android.material.R;

@RequiresApi(21)
public class ElevationCompat {

    /**
     * Holds a single attribute, so index 0 of the styled array read below is always
     * android:stateListAnimator.
     */
    public static final int[] STATE_LIST_ANIMATOR_ATTRS = {android.R.attr.stateListAnimator};

    public static void useBoundsOutline(@NonNull View view) {
        view.setOutlineProvider(ViewOutlineProvider.BOUNDS);
    }

    public static void setElevationStateAnimator(@NonNull View view, float z) {
        Resources res = view.getResources();
        final int duration = res.getInteger(R.integer.material_motion_duration_short_2);
        final float disabledZ = 0;

        // States are matched in the order they are added and the first match wins. The
        // liftable-but-not-lifted entry must therefore come before the plain enabled one, and the
        // empty set, which matches any state, comes last to cover disabled views. Example: an
        // enabled, liftable, lifted view skips the first entry because it has state_lifted, then
        // animates to z.
        StateListAnimator stateListAnimator = new StateListAnimator();

        // Enabled + liftable, not lifted.
        stateListAnimator.addState(
                new int[] {
                        android.R.attr.state_enabled,
                        R.attr.state_liftable,
                        -R.attr.state_lifted
                },
                ObjectAnimator.ofFloat(view, "elevation", disabledZ)
                        .setDuration(duration));

        // Enabled state.
        stateListAnimator.addState(
                new int[] {android.R.attr.state_enabled},
                ObjectAnimator.ofFloat(view, "elevation", z).setDuration(duration));

        // Disabled state.
        stateListAnimator.addState(
                new int[] {}, ObjectAnimator.ofFloat(view, "elevation", disabledZ).setDuration(0));

        view.setStateListAnimator(stateListAnimator);
    }

    public static void applyStateListAnimatorFromAttrs(
            @NonNull View view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context context = view.getContext();
        TypedArray sla =
                com.google.android.material.internal.ThemeEnforcement.obtainStyledAttributes(
                        context, attrs, STATE_LIST_ANIMATOR_ATTRS, defStyleAttr, defStyleRes);
        try {
            // Check if we have android:stateListAnimator set via XML, otherwise continue.
            if (sla.hasValue(0)) {
                int slaResId = sla.getResourceId(0, 0);
                StateListAnimator stateListAnimator = AnimatorInflater.loadStateListAnimator(context, slaResId);
                view.setStateListAnimator(stateListAnimator);
            }
        } finally {
            // The styled array is recycled in finally so it is released even when loading the
            // animator throws.
            sla.recycle();
        }
    }
}
