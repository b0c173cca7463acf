/*
 * Builds the kit check box's background. fromStyle maps a style number to one of two shared
 * BoxStyle instances, and backgroundFor turns a BoxStyle into a state list of three boxes, each
 * sized and stroked in pixels from the screen density.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * The kit check box's styles: style 1 is a round box, any other value a square one; the
 * background shows checked, unchecked and disabled apart.
 */
public final class BoxStyles {
    public static final BoxStyle SQUARE = new BoxStyle(24, false);
    public static final BoxStyle ROUND = new BoxStyle(24, true);

    private BoxStyles() {
    }

    public static BoxStyle fromStyle(int checkStyle) {
        return checkStyle == 1 ? ROUND : SQUARE;
    }

    public static Drawable backgroundFor(Context context, BoxStyle style) {
        float density = context.getResources().getDisplayMetrics().density;
        StateListDrawable states = new StateListDrawable();
        // States are matched in order and the first match wins, so the disabled entry comes first
        // and a disabled checked box looks disabled; the empty set at the end catches every other
        // case, the enabled unchecked box.
        states.addState(new int[] {-android.R.attr.state_enabled}, box(style, density, 0xFFE5E6E8, 0xFFD4D6D9));
        states.addState(new int[] {android.R.attr.state_checked}, box(style, density, 0xFF3949AB, 0xFF3949AB));
        states.addState(new int[0], box(style, density, 0x00000000, 0xFFA2A3A4));
        return states;
    }

    private static Drawable box(BoxStyle style, float density, int fill, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(style.round ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        if (!style.round) {
            drawable.setCornerRadius(4 * density);
        }
        drawable.setColor(fill);
        drawable.setStroke(Math.round(1.5f * density), stroke);
        // For example, 24 dp at density 2.0 gives 48 px.
        int inset = Math.round(style.size * density);
        drawable.setSize(inset, inset);
        return drawable;
    }
}
