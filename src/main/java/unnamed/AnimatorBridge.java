/*
 * Forwards each animation update's animator and view to AnimatorUtil.applyToView; neither
 * constructor stores anything.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimatorBridge implements AnimatorUtil.ViewAnimationCallback {
    public AnimatorBridge() {
    }

    @Override
    public final void onAnimate(ValueAnimator animator, View view) {
        AnimatorUtil.applyToView(animator, view);
    }

    public AnimatorBridge(int i) {
    }
}
