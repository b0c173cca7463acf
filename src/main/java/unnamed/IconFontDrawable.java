/*
 * Draws one line of icon text centred in the drawable's bounds, sized to fit the smaller side. The
 * paint carries the colour, alpha and filter. setColor and onStateChange keep the paint's colour
 * in step with the colour list and the current state.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The UI kit's icon drawable: one icon-font glyph drawn centred in its bounds in one colour (the
 * colour list follows the drawable's state).
 */
public class IconFontDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final CharSequence text;
    /**
     * Set in the constructor through setColor, so isStateful and onStateChange can read it without
     * a null check.
     */
    private ColorStateList colors;
    // The icon's size in pixels when a view sizes it by its intrinsic bounds (DtDropMenuItemView);
    // -1 (none) until set.
    public int width = -1;
    public int height = -1;

    public IconFontDrawable(CharSequence iconText, int color) {
        // A null icon text becomes empty, and draw then paints nothing.
        this.text = IconFontUtils.normalizeText(iconText == null ? "" : iconText);
        paint.setTypeface(IconFontUtils.getTypeface(this.text));
        paint.setTextAlign(Paint.Align.CENTER);
        setColor(ColorStateList.valueOf(color));
    }

    public void setColor(ColorStateList colors) {
        this.colors = colors;
        // Uses the colour for the drawable's current state, or the default when the list has no
        // entry for it.
        paint.setColor(colors.getColorForState(getState(), colors.getDefaultColor()));
        invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        return colors.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        int color = colors.getColorForState(state, colors.getDefaultColor());
        // Returning false tells Drawable that nothing changed, so no redraw is needed.
        if (color == paint.getColor()) {
            return false;
        }
        paint.setColor(color);
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The text size is the smaller side: bounds of 48x32 give 32 pixels.
        paint.setTextSize(Math.min(bounds.width(), bounds.height()));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative, so with ascent -30 and descent 8 the sum is -22 and the baseline
        // sits 11 pixels below the centre, which centres the glyph's box vertically.
        float baseline = bounds.exactCenterY() - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(text, 0, text.length(), bounds.exactCenterX(), baseline, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        // -1 tells views that the drawable has no intrinsic size, so they size it by its bounds.
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getOpacity() {
        // The glyph leaves most pixels unpainted, so the result is never opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
