/*
 * Implements AnimatorUtil.UpdateListener with no state, passing each animator and view unchanged
 * to the static helper.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Forwards animator updates to {@link AnimatorUtil#applyUpdate}.
 */
public final class ValueAnimatorUpdater implements AnimatorUtil.UpdateListener {
    @Override
    public final void onAnimationUpdate(ValueAnimator animator, View view) {
        AnimatorUtil.applyUpdate(animator, view);
    }
}
