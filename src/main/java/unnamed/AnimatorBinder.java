/*
 * Implements AnimatorUtil.Binder by passing each animator and view straight to the static
 * AnimatorUtil.bind; both constructors do nothing.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class AnimatorBinder implements AnimatorUtil.Binder {
    public AnimatorBinder() {}

    @Override
    public final void bind(ValueAnimator valueAnimator, View view) {
        AnimatorUtil.bind(valueAnimator, view);
    }

    public AnimatorBinder(int i) {}
}
