/*
 * The frame that PopupPositioner shows as its card. setBackgroundStyle paints the background and
 * shadow. dispatchKeyEvent turns a released back key into a call to dismissAction, which the
 * positioner sets.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The padded frame PopupPositioner shows: a rounded, filled and stroked card with
 * an elevation shadow; the back key closes the popup through dismissAction.
 */
public final class PopupContainer extends FrameLayout {
    public Function0<Unit> dismissAction;

    public PopupContainer(Context context) {
        super(context);
    }

    public final void setBackgroundStyle(int shadowRadius, int cornerRadius, int arrowSize, int shadowColor, int fillColor, float strokeWidth, int strokeColor) {
        GradientDrawable card = new GradientDrawable();
        card.setCornerRadius(cornerRadius);
        card.setColor(fillColor);
        // The stroke width is rounded and kept at one pixel or more: 0.4 becomes 1, and 2.6
        // becomes 3.
        card.setStroke(Math.max(1, Math.round(strokeWidth)), strokeColor);
        setBackground(card);
        // The elevation is a quarter of the shadow radius, so 16 gives 4.
        setElevation(shadowRadius / 4f);
        setOutlineSpotShadowColor(shadowColor);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the release of the back key dismisses the popup; its press goes through normal
        // dispatch. With no dismissAction set, back keys pass on unchanged.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && dismissAction != null) {
            dismissAction.invoke();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
