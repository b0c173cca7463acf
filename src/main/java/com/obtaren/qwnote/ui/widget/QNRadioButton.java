/*
 * Draws a radio button whose check mark is a custom drawable: a filled accent disc with a small
 * inner dot when checked, and a thin outline ring otherwise. The button constructor installs the
 * drawable, theme and background, centers the content and enforces a 24dp minimum square with no
 * padding. The drawable reads checked and enabled from the state array it is handed and redraws
 * only when either changes. When disabled, it dims everything by combining its own alpha with each
 * color's alpha.
 */
package com.obtaren.qwnote.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatRadioButton;

import unnamed.ColorCompat;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DeprecatedNotice;
import unnamed.ExperimentalApi;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.ResourceIds16;
import unnamed.ViewHelper;

public final class QNRadioButton extends AppCompatRadioButton {

    @Deprecated
    public static final float DEFAULT_SIZE_DP = 24.0f;

    @Deprecated
    public static final float SELECTED_DOT_RADIUS_DP = 10.5f;

    @Deprecated
    public static final float INNER_DOT_RADIUS_DP = 3.5f;

    /**
     * Radii are in dp and scaled by density at draw time. The ring's 11.5dp radius plus half of
     * its 1dp stroke reaches exactly 12dp, half of the 24dp size, so the ring fits the intrinsic
     * bounds.
     */
    @Deprecated
    public static final float RING_RADIUS_DP = 11.5f;

    @Deprecated
    public static final float RING_STROKE_WIDTH_DP = 1.0f;

    /**
     * Disabled drawing uses 40% of the current alpha; at the full alpha of 255 this gives 102
     * after truncation.
     */
    @Deprecated
    public static final float DISABLED_ALPHA_FACTOR = 0.4f;

    @Deprecated
    public static final int MAX_ALPHA = 255;

    @NotNull
    public static final Companion Companion = new Companion(null);

    @ExperimentalApi
    public QNRadioButton(@NotNull Context context) {
        // Mask 6 sets both bits, so this passes null attributes and the platform radio button
        // style.
        this(context, null, 0, 6, null);
    }

    @ExperimentalApi
    public QNRadioButton(@NotNull Context context, @Nullable AttributeSet attrs) {
        // Mask 4 keeps the attributes and substitutes the platform radio button style.
        this(context, attrs, 0, 4, null);
    }

    // Default-argument bridge: bit 2 drops the attributes, bit 4 uses the default style attribute.
    public QNRadioButton(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? android.R.attr.radioButtonStyle : defStyleAttr);
    }

    @ExperimentalApi
    public QNRadioButton(
            @NotNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setButtonDrawable(new RadioDotDrawable(context));
        ViewHelper.Default.applyTheme(this, null);
        setBackground(ColorCompat.DrawableResolver.getDrawable(context, ResourceIds16.DrawableIds3.radio_button_background));
        setGravity(Gravity.CENTER);
        // Both the text minimums and the view minimums get the same diameter, for example 48px at
        // density 2; the cast drops any fraction.
        int diameter = (int) dpToPx(DEFAULT_SIZE_DP);
        setMinHeight(diameter);
        setMinWidth(diameter);
        setMinimumHeight(diameter);
        setMinimumWidth(diameter);
        setPadding(0, 0, 0, 0);
    }

    public final float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {}
    }

    public static final class RadioDotDrawable extends Drawable {

        @NotNull
        public final Paint fillPaint;

        @NotNull
        public final Paint ringPaint;

        public final int checkedOuterColor;

        public final int checkedInnerColor;

        public final int uncheckedRingColor;

        public final float density;

        /**
         * Updated only by onStateChange. enabled starts true until the first state array arrives.
         */
        public boolean checked;

        public boolean enabled;

        /**
         * Drawable alpha from 0 to 255, applied on top of each color's own alpha in withAlpha.
         */
        public int alpha;

        public RadioDotDrawable(@NotNull Context context) {
            this.density = context.getResources().getDisplayMetrics().density;
            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setStyle(Paint.Style.FILL);

            ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            ringPaint.setStyle(Paint.Style.STROKE);
            ringPaint.setStrokeWidth(RING_STROKE_WIDTH_DP * this.density);

            checkedOuterColor = ColorCompat.ColorHelper.getColor(context, ResourceIds16.Ids.accent);
            checkedInnerColor = ColorCompat.ColorHelper.getColor(context, ResourceIds16.Ids.on_accent);
            uncheckedRingColor = ColorCompat.ColorHelper.getColor(context, ResourceIds16.Ids.outline);
            enabled = true;
            alpha = MAX_ALPHA;
        }

        public final float dpToPx(float dp) {
            return dp * density;
        }

        @Override
        public void draw(@NotNull Canvas canvas) {
            float centerX = getBounds().exactCenterX();
            float centerY = getBounds().exactCenterY();
            int drawAlpha = enabled ? alpha : (int) (alpha * DISABLED_ALPHA_FACTOR);

            // Checked draws two filled circles, the outer one first so the inner dot paints over
            // it, and skips the ring.
            if (checked) {
                fillPaint.setColor(withAlpha(checkedOuterColor, drawAlpha));
                canvas.drawCircle(centerX, centerY, SELECTED_DOT_RADIUS_DP * density, fillPaint);

                fillPaint.setColor(withAlpha(checkedInnerColor, drawAlpha));
                canvas.drawCircle(centerX, centerY, INNER_DOT_RADIUS_DP * density, fillPaint);
                return;
            }

            ringPaint.setColor(withAlpha(uncheckedRingColor, drawAlpha));
            canvas.drawCircle(centerX, centerY, RING_RADIUS_DP * density, ringPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            if (this.alpha == alpha) {
                return;
            }
            this.alpha = alpha;
            invalidateSelf();
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            // The filter goes on both paints because either one may draw, depending on the checked
            // state.
            fillPaint.setColorFilter(colorFilter);
            ringPaint.setColorFilter(colorFilter);
            invalidateSelf();
        }

        @DeprecatedNotice(message = "Deprecated in Android SDK")
        @Override
        public int getOpacity() {
            // Reported as translucent because the circles leave the corners transparent and take
            // alpha.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public int getIntrinsicWidth() {
            return (int) (DEFAULT_SIZE_DP * density);
        }

        @Override
        public int getIntrinsicHeight() {
            return (int) (DEFAULT_SIZE_DP * density);
        }

        @Override
        public boolean isStateful() {
            // Returning true makes the framework pass the drawable state to onStateChange, which
            // is how checked and enabled are tracked.
            return true;
        }

        @Override
        public boolean onStateChange(@NotNull int[] state) {
            // A missing state_enabled counts as disabled. The method returns true only when
            // checked or enabled actually changed, signalling that the appearance changed.
            boolean nextChecked = kotlin.collections.ArraysKt.contains(state, android.R.attr.state_checked);
            boolean nextEnabled = kotlin.collections.ArraysKt.contains(state, android.R.attr.state_enabled);
            if (checked == nextChecked && enabled == nextEnabled) {
                return false;
            }
            checked = nextChecked;
            enabled = nextEnabled;
            invalidateSelf();
            return true;
        }

        public final int withAlpha(int color, int drawAlpha) {
            int originalAlpha = Color.alpha(color);
            // Integer math scales the color's own alpha by drawAlpha. An opaque color at drawAlpha
            // 102 keeps 102, while a color with alpha 128 gets 128*102/255 = 51.
            int resolvedAlpha = originalAlpha * drawAlpha / MAX_ALPHA;
            return androidx.core.graphics.ColorUtils.setAlphaComponent(color, resolvedAlpha);
        }
    }
}
