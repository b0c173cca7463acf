/*
 * TextView that paints its text with a linear gradient whose direction and span are measured
 * against the laid-out text rather than the view bounds. setGradient validates and copies colors,
 * positions and coefficients into a GradientSpec and marks the shader stale; text changes and
 * relayouts mark it stale too. On each draw, applyGradientShader rebuilds the LinearGradient only
 * when it is stale or the Layout instance has changed, using computeGradientBounds to find the
 * horizontal extent over all lines. clearGradient removes both the spec and the shader.
 */
package com.obtaren.qwnote.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Arrays;

import androidx.annotation.ColorInt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.GradientPositions;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.JvmOverloads;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

/**
 * 在 Layout 可用后生成线性渐变 shader 的文本视图组件
 */
public final class QNGradientTextView extends AppCompatTextView {
    /**
     * Matches the minimum of two colors that setGradient enforces.
     */
    @Deprecated
    public static final int MIN_COLOR_COUNT = 2;

    @NotNull
    public static final QNGradientTextView.Companion Companion = new QNGradientTextView.Companion(null);
    @Nullable
    public QNGradientTextView.GradientSpec gradientSpec;

    /**
     * Layout the current shader was computed for; when getLayout() returns a different instance,
     * the shader is rebuilt.
     */
    @Nullable
    public Layout cachedLayout;
    /**
     * Set by invalidateGradient and cleared once a shader, or a null shader for unusable bounds,
     * has been built.
     */
    public boolean shaderStale;

    public final void clearGradient() {
        // Returning early when neither a spec nor a shader exists avoids a needless redraw.
        if (this.gradientSpec == null && this.getPaint().getShader() == null) {
            return;
        }
        this.gradientSpec = null;
        this.cachedLayout = null;
        this.shaderStale = false;
        this.getPaint().setShader(null);
        this.invalidate();
    }

    /**
     * Takes the union of every line's horizontal extent, so the gradient spans the widest reach of
     * the text; lines spanning 5..80 and 0..60 give left 0 and width 80, with the layout's full
     * height. Returns null for a layout with no lines, for a width that is not positive or not
     * finite, or for a zero height, and the caller then draws without a shader.
     */
    public final QNGradientTextView.GradientBounds computeGradientBounds(Layout layout) {
        if (layout.getLineCount() == 0) {
            return null;
        } else {
            int lineCount = layout.getLineCount();
            float left = Float.POSITIVE_INFINITY;
            float right = Float.NEGATIVE_INFINITY;

            for(int line = 0; line < lineCount; ++line) {
                float lineLeft = layout.getLineLeft(line);
                float lineRight = layout.getLineRight(line);
                // Taking min and max over both ends keeps the result right whichever end reports
                // the smaller value.
                left = Math.min(left, Math.min(lineLeft, lineRight));
                right = Math.max(right, Math.max(lineLeft, lineRight));
            }

            float width = right - left;
            if (!Float.isInfinite(width) && !Float.isNaN(width) && !(width <= 0.0F) && layout.getHeight() > 0) {
                return new QNGradientTextView.GradientBounds(left, width, (float)layout.getHeight());
            } else {
                return null;
            }
        }
    }

    /**
     * Dropping cachedLayout as well as setting the flag forces a rebuild on the next draw even if
     * the Layout object is unchanged.
     */
    public final void invalidateGradient() {
        this.shaderStale = true;
        this.cachedLayout = null;
        this.invalidate();
    }

    /**
     * Checks run in order: at least two colors, positions matching the color count and accepted by
     * GradientPositions.isOrdered, finite coefficients and offset, then a non-zero direction. The
     * first failure throws IllegalArgumentException and leaves the current gradient untouched.
     * Null positions let LinearGradient spread the colors evenly.
     */
    public final void setGradient(@ColorInt @NotNull int[] colors, @Nullable float[] positions, float xCoefficient, float yCoefficient, float offset) {
        if (colors.length < 2) {
            throw new IllegalArgumentException("A text gradient requires at least two colors.");
        } else if (positions != null && positions.length != colors.length) {
            throw new IllegalArgumentException("Gradient positions must match the color count.");
        } else if (positions != null && !GradientPositions.isOrdered(positions)) {
            throw new IllegalArgumentException("Gradient positions must be ordered values within 0..1.");
        } else if (!Float.isInfinite(xCoefficient) && !Float.isNaN(xCoefficient) && !Float.isInfinite(yCoefficient) && !Float.isNaN(yCoefficient) && !Float.isInfinite(offset) && !Float.isNaN(offset)) {
            // With both coefficients zero the gradient value is the same everywhere, and
            // lengthSquared in applyGradientShader would be zero and used as a divisor.
            if (xCoefficient == 0.0F && yCoefficient == 0.0F) {
                throw new IllegalArgumentException("A text gradient requires a non-zero direction.");
            } else {
                // Copies keep later changes to the caller's arrays from altering the stored spec.
                int[] colorsCopy = Arrays.copyOf(colors, colors.length);
                float[] positionsCopy;
                if (positions != null) {
                    positionsCopy = Arrays.copyOf(positions, positions.length);
                } else {
                    positionsCopy = null;
                }

                this.gradientSpec = new QNGradientTextView.GradientSpec(colorsCopy, positionsCopy, xCoefficient, yCoefficient, offset);
                this.invalidateGradient();
            }
        } else {
            throw new IllegalArgumentException("Gradient coefficients must be finite.");
        }
    }

    /**
     * Called from onDraw before the text is painted. It needs both a spec and a Layout, and skips
     * all work unless the stale flag or a layout change calls for a rebuild.
     */
    public final void applyGradientShader() {
        QNGradientTextView.GradientSpec spec = this.gradientSpec;
        if (spec != null) {
            Layout layout = this.getLayout();
            if (layout != null) {
                if (this.shaderStale || this.cachedLayout != layout) {
                    QNGradientTextView.GradientBounds bounds = computeGradientBounds(layout);
                    if (bounds == null) {
                        this.getPaint().setShader(null);
                        // The null result is cached as well, so an unusable layout is not measured
                        // again on every draw.
                        this.cachedLayout = layout;
                        this.shaderStale = false;
                    } else {
                        // Project the gradient line so that value 0 and 1 of the text-space function land on its ends.
                        float xScale = spec.getXScale() / bounds.getWidth();
                        float yScale = spec.getYScale() / bounds.getHeight();
                        // The text-space value is f(x,y) = xScale*x + yScale*y + shift, which
                        // equals xCoefficient*(x-left)/width + yCoefficient*y/height + offset.
                        float shift = spec.getOffset() - bounds.getLeft() * xScale;
                        float lengthSquared = xScale * xScale + yScale * yScale;
                        // Along the direction (xScale, yScale), the point at parameter t has value
                        // t*lengthSquared + shift, so value 0 lies at start and value 1 at end.
                        // Example: coefficients (1, 0), offset 0, left 10 and width 100 give
                        // xScale 0.01, shift -0.1, lengthSquared 0.0001, start 1000 and end 11000.
                        // That is the line from x=10 to x=110, exactly the text's extent.
                        float start = -shift / lengthSquared;
                        float end = (1.0F - shift) / lengthSquared;
                        // CLAMP extends the first and last colors beyond the 0..1 span.
                        this.getPaint().setShader(new LinearGradient(xScale * start, yScale * start, xScale * end, yScale * end, spec.getColors(), spec.getPositions(), Shader.TileMode.CLAMP));
                        this.cachedLayout = layout;
                        this.shaderStale = false;
                    }
                }
            }
        }
    }

    @Override
    public void onDraw(@NotNull Canvas canvas) {
        // The shader must be on the paint before super.onDraw draws the text with it.
        this.applyGradientShader();
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A new Layout object can appear without a size change, so the instance is compared as
        // well as the changed flag.
        if (changed || this.cachedLayout != this.getLayout()) {
            this.invalidateGradient();
        }

    }

    @Override
    public void onTextChanged(@Nullable CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Any edit can change line widths, so the cached bounds must be recomputed.
        this.invalidateGradient();
    }

    @JvmOverloads
    public QNGradientTextView(@NotNull Context context) {
        // Mask 6 sets bits 2 and 4, so the bridge constructor passes null attrs and
        // android.R.attr.textViewStyle.
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public QNGradientTextView(@NotNull Context context,
                              @Nullable AttributeSet attrs) {
        // Mask 4 keeps attrs and substitutes only the default style attribute.
        this(context, attrs, 0, 4, null);
    }

    // Applies the default arguments selected by the mask bits.
    public QNGradientTextView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? android.R.attr.textViewStyle : defStyleAttr);
    }

    @JvmOverloads
    public QNGradientTextView(@NotNull Context context,
                              @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Horizontal start and width of the text plus the layout height, all in layout coordinates;
     * computeGradientBounds creates one only with a positive finite width and a positive height.
     */
    public static final class GradientBounds {
        public final float left;
        public final float width;
        public final float height;

        public GradientBounds(float left, float width, float height) {
            this.left = left;
            this.width = width;
            this.height = height;
        }

        /**
         * Each set mask bit (1 left, 2 width, 4 height) keeps that field from bounds instead of
         * the passed value.
         */
        public static GradientBounds copyWithDefaults(GradientBounds bounds, float left, float width, float height, int mask, Object marker) {
            if ((mask & 1) != 0) {
                left = bounds.left;
            }

            if ((mask & 2) != 0) {
                width = bounds.width;
            }

            if ((mask & 4) != 0) {
                height = bounds.height;
            }

            return bounds.create(left, width, height);
        }

        public final float getLeft() {
            return left;
        }

        public final float getWidth() {
            return width;
        }

        public final float getHeight() {
            return height;
        }

        @NotNull
        public final QNGradientTextView.GradientBounds create(float
                                                              left,
                                                              float
                                                                      width,
                                                              float
                                                                      height) {
            return new QNGradientTextView.GradientBounds(left, width, height);
        }

        public final float getHeightValue() {
            return height;
        }

        public final float getLeftEdge() {
            return left;
        }

        public final float getWidthValue() {
            return width;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof QNGradientTextView.GradientBounds)) {
                return false;
            } else {
                QNGradientTextView.GradientBounds bounds = (QNGradientTextView.GradientBounds)other;
                if (Float.compare(this.left, bounds.left) != 0) {
                    return false;
                } else if (Float.compare(this.width, bounds.width) != 0) {
                    return false;
                } else {
                    return Float.compare(this.height, bounds.height) == 0;
                }
            }
        }

        @Override
        public int hashCode() {
            int result = Float.hashCode(this.left);
            result = result * 31 + Float.hashCode(this.width);
            return result * 31 + Float.hashCode(this.height);
        }

        @NotNull
        @Override
        public String toString() {
            return "GradientBounds(left=" + this.left + ", width=" + this.width + ", height=" + this.height + ')';
        }
    }

    /**
     * Gradient 定义。
     *
     * @property colors 渐变使用的颜色列表。
     * @property positions 与 [colors] 对应的颜色位置，范围为 0 到 1。
     * @property xCoefficient x 方向控制系数，和 [yCoefficient] 共同构成渐变方向。
     * @property yCoefficient y 方向控制系数。
     * @property offset Gradient 坐标偏移量。
     */
    public static final class GradientSpec {
        /**
         * Held by the spec: setGradient stores a copy, and getColors hands this same array to
         * LinearGradient.
         */
        @NotNull
        public final int[] colors;
        @Nullable
        public final float[] positions;
        public final float xCoefficient;
        public final float yCoefficient;
        public final float offset;

        public GradientSpec(@NotNull int[] colors, @Nullable float[] positions, float xCoefficient, float yCoefficient, float offset) {
            this.colors = colors;
            this.positions = positions;
            this.xCoefficient = xCoefficient;
            this.yCoefficient = yCoefficient;
            this.offset = offset;
        }

        /**
         * Mask bits 1, 2, 4, 8 and 16 keep colors, positions, xCoefficient, yCoefficient and
         * offset, respectively, from spec.
         */
        public static QNGradientTextView.GradientSpec copyWithDefaults(QNGradientTextView.GradientSpec spec, int[] colors, float[] positions, float xCoefficient, float yCoefficient, float offset, int mask, Object marker) {
            if ((mask & 1) != 0) {
                colors = spec.colors;
            }

            if ((mask & 2) != 0) {
                positions = spec.positions;
            }

            if ((mask & 4) != 0) {
                xCoefficient = spec.xCoefficient;
            }

            if ((mask & 8) != 0) {
                yCoefficient = spec.yCoefficient;
            }

            if ((mask & 16) != 0) {
                offset = spec.offset;
            }

            return spec.withValues(colors, positions, xCoefficient, yCoefficient, offset);
        }

        @NotNull
        public final int[] getColors() {
            return this.colors;
        }

        @Nullable
        public final float[] getPositions() {
            return this.positions;
        }

        /**
         * Returns xCoefficient unchanged; applyGradientShader divides it by the text width.
         */
        public final float getXScale() {
            return this.xCoefficient;
        }

        public final float getYScale() {
            return this.yCoefficient;
        }

        public final float getOffset() {
            return this.offset;
        }

        @NotNull
        public final QNGradientTextView.GradientSpec withValues(@NotNull int[]
                                                                        colors,
                                                                @Nullable float[]
                                                                        positions, float
                                                                        xCoefficient, float yCoefficient, float offset) {
            return new QNGradientTextView.GradientSpec(colors, positions, xCoefficient, yCoefficient, offset);
        }

        @NotNull
        public final int[] getColorList() {
            return this.colors;
        }

        public final float getOffsetValue() {
            return offset;
        }

        @Nullable
        public final float[] getPositionList() {
            return positions;
        }

        public final float getXScaleValue() {
            return xCoefficient;
        }

        public final float getYScaleValue() {
            return yCoefficient;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof QNGradientTextView.GradientSpec)) {
                return false;
            } else {
                QNGradientTextView.GradientSpec spec = (QNGradientTextView.GradientSpec)other;
                // Intrinsics.areEqual on arrays falls back to Object.equals, so colors and
                // positions match only when they are the same array instance. hashCode hashes
                // contents, so equal specs still hash alike.
                if (!Intrinsics.areEqual(this.colors, spec.colors)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.positions, spec.positions)) {
                    return false;
                } else if (Float.compare(this.xCoefficient, spec.xCoefficient) != 0) {
                    return false;
                } else if (Float.compare(this.yCoefficient, spec.yCoefficient) != 0) {
                    return false;
                } else {
                    return Float.compare(this.offset, spec.offset) == 0;
                }
            }
        }

        @Override
        public int hashCode() {
            int result = Arrays.hashCode(this.colors);
            // Null positions hash as 0.
            int positionsHash = this.positions == null ? 0 : Arrays.hashCode(this.positions);
            result = result * 31 + positionsHash;
            result = result * 31 + Float.hashCode(this.xCoefficient);
            result = result * 31 + Float.hashCode(this.yCoefficient);
            return result * 31 + Float.hashCode(this.offset);
        }

        @NotNull
        @Override
        public String toString() {
            return "GradientSpec(colors=" + Arrays.toString(this.colors) + ", positions=" + Arrays.toString(this.positions) + ", xCoefficient=" + this.xCoefficient + ", yCoefficient=" + this.yCoefficient + ", offset=" + this.offset + ')';
        }
    }
}
