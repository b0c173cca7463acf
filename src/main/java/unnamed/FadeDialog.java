/*
 * A dialog whose content view grows from zero to full scale when shown and shrinks back to zero
 * before it really closes. Both show and dismiss go through animateVisibility, which sets the
 * starting scale and then runs a view property animation. Only the end of the shrinking animation
 * calls the base dismiss, so the window stays open until the exit animation finishes.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;

/**
 * Dialog whose content scales in on show and scales out on dismiss.
 */
@Deprecated
public class FadeDialog extends Dialog {
    /**
     * Milliseconds for the grow animation; the shrink uses the shorter exit value below.
     */
    public static final long DURATION_ENTER_MS = 250;
    public static final long DURATION_EXIT_MS = 150;
    public final View contentView;

    public FadeDialog(Context context, View contentView) {
        super(context);
        this.contentView = contentView;
    }

    public final void animateVisibility(final boolean visible) {
        float startValue = visible ? 0 : 1f;
        float endValue = visible ? 1f : 0;
        long duration = visible ? DURATION_ENTER_MS : DURATION_EXIT_MS;
        // The starting scale is set directly so the animation always runs from 0 to 1 or from 1 to
        // 0, whatever the view's current scale is.
        contentView.setScaleX(startValue);
        contentView.setScaleY(startValue);
        contentView.animate().scaleX(endValue)
                .scaleY(endValue)
                .setDuration(duration)
                .setInterpolator(new android.view.animation.AccelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (!visible) {
                            // The base class dismiss is called here because the overridden dismiss
                            // would only start another shrink animation.
                            FadeDialog.super.dismiss();
                        }
                    }
                }).start();
    }

    @Override
    public void dismiss() {
        animateVisibility(false);
    }

    @Override
    public void show() {
        // A transparent window background leaves only the scaling content visible around its
        // edges.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        animateVisibility(true);
        super.show();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any ACTION_DOWN that reaches the dialog starts the animated dismiss and is consumed;
        // every other action returns false.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dismiss();
            return true;
        }
        return false;
    }
}
