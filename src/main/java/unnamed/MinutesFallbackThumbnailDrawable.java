/*
 * Draws a note thumbnail in a drawing space 72 units wide that is scaled to the width of the
 * drawable's bounds. It paints a background, a title of up to two lines, a one-line metadata line
 * and a thin divider bar. Below these it draws either a summary card with a label and a detail
 * line, or two placeholder bars when `useAlternateLayout` is false. The constructor resolves
 * colors, sets up seven paints and builds every text layout once, so `draw` only positions them.
 * The current alpha lives in a field, and `updatePaintColors` combines it with each base color;
 * `setAlpha` and `setColorFilter` push changes to all paints and invalidate.
 */
package unnamed;

import android.annotation.SuppressLint;

import com.obtaren.qwnote.app.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SourceDebugExtension("SMAP\nMinutesFallbackThumbnailDrawable.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesFallbackThumbnailDrawable.kt\ncom/example/notes/saas/home/MinutesFallbackThumbnailDrawable\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,363:1\n1#2:364\n1855#3,2:365\n*S KotlinDebug\n*F\n+ 1 MinutesFallbackThumbnailDrawable.kt\ncom/example/notes/saas/home/MinutesFallbackThumbnailDrawable\n*L\n238#1:365,2\n*E\n")
public final class MinutesFallbackThumbnailDrawable extends Drawable {
    @Deprecated
    public static final int TITLE_MAX_LINES = 2;
    @Deprecated
    public static final int METADATA_MAX_LINES = 1;

    @Deprecated
    @NonNull
    public static final String FONT_FAMILY = "sans-serif";

    /**
     * `draw` divides the bounds width by this value to get its scale factor, so bounds 144 px wide
     * draw at scale 2; `getIntrinsicWidth` also reports it.
     */
    @Deprecated
    public static final float CANVAS_WIDTH = 72.0f;
    /**
     * The reported intrinsic height. It is much shorter than the background height, so the clip in
     * `draw` decides how much is visible.
     */
    @Deprecated
    public static final float INTRINSIC_HEIGHT = 52.0f;
    /**
     * The background rect is this tall in drawing units, and the clip trims it to the bounds
     * height.
     */
    @Deprecated
    public static final float CANVAS_HEIGHT = 191.092f;

    @Deprecated
    public static final float PADDING_SMALL = 4.0f;
    @Deprecated
    public static final float INTRINSIC_WIDTH = 64.0f;

    /**
     * The title's top edge and the start of the vertical stack computed in `draw`.
     */
    @Deprecated
    public static final float TITLE_TOP_OFFSET = 6.227f;
    @Deprecated
    public static final float TITLE_TEXT_SIZE = 5.0f;
    @Deprecated
    public static final float TITLE_LINE_SPACING = 7.0f;
    @Deprecated
    public static final float SECTION_GAP = 1.557f;
    @Deprecated
    public static final float LINE_GAP = 2.0f;
    @Deprecated
    public static final float BAR_HEIGHT = 3.0f;
    @Deprecated
    public static final float CARD_GAP = 4.0f;
    @Deprecated
    public static final float LINE_SPACING_MULTIPLIER = 0.2f;

    @Deprecated
    public static final float CARD_HEIGHT = 17.059f;
    @Deprecated
    public static final float CARD_RADIUS = 3.114f;
    @Deprecated
    public static final float CARD_INSET = 8.0f;

    @Deprecated
    public static final float SUMMARY_WIDTH = 56.0f;
    @Deprecated
    public static final float SUMMARY_TOP_GAP = 3.0f;
    @Deprecated
    public static final float SUMMARY_SPACING = 3.0f;
    @Deprecated
    public static final float STROKE_WIDTH = 1.0f;
    @Deprecated
    public static final float CARD_PADDING = 3.0f;

    /**
     * The line step for the card's label and detail layouts. The detail line is drawn one step
     * plus padding and stroke below the label.
     */
    @Deprecated
    public static final float SUMMARY_LINE_HEIGHT = 5.059f;

    @Deprecated
    public static final float CARD_BOTTOM_OFFSET = 46.0f;
    @Deprecated
    public static final float CARD_SIDE_OFFSET = 31.0f;
    @Deprecated
    public static final float DETAIL_GAP = 3.0f;
    @Deprecated
    public static final float DETAIL_PADDING = 4.0f;
    @Deprecated
    public static final float DETAIL_RADIUS = 1.5f;

    /**
     * The initial value of `alpha`, so a new drawable paints each color at its own alpha.
     */
    @Deprecated
    public static final int FULL_ALPHA = 255;
    @Deprecated
    public static final int MIN_ALPHA = 1;

    @NonNull
    public static final Companion Companion = new Companion(null);

    // Only the top corners of the summary card are rounded.
    @NonNull
    public static final float[] CORNER_RADII = {3.114f, 3.114f, 3.114f, 3.114f, 0.0f, 0.0f, 0.0f, 0.0f};

    @NonNull
    public final String title;

    @NonNull
    public final String metadata;
    /**
     * Chooses between the summary card and the placeholder bars, and also decides whether the
     * label and detail layouts get any text.
     */
    public final boolean useAlternateLayout;
    /**
     * The color fields hold base colors with their own alpha channel. The paints receive them
     * after `applyAlphaColor` scales that channel by `alpha`.
     */
    public final int backgroundColor;
    public final int primaryTextColor;

    @NonNull
    public final Paint backgroundPaint;

    @NonNull
    public final Paint panelPaint;

    @NonNull
    public final Paint accentPaint;

    @NonNull
    public final TextPaint titlePaint;

    @NonNull
    public final TextPaint metadataPaint;

    @NonNull
    public final TextPaint summaryPaint;

    @NonNull
    public final TextPaint accentTextPaint;

    /**
     * Null when the title is empty, because `buildLayout` returns null for empty text; drawing
     * then skips it and its height counts as 0.
     */
    @Nullable
    public final StaticLayout titleLayout;

    @Nullable
    public final StaticLayout metadataLayout;

    /**
     * Non-null only in the alternate layout with a non-empty placeholder string. Otherwise
     * `buildLayout` gets "" and returns null.
     */
    @Nullable
    public final StaticLayout labelLayout;

    @Nullable
    public final StaticLayout detailLayout;

    @NonNull
    public final String placeholderSummary;

    @NonNull
    public final String summary;
    public final int accentColor;
    public final int secondaryTextColor;
    public final int panelColor;
    public final int outlineColor;
    /**
     * Stays in 0..255 through `setAlpha`; `applyAlphaColor` multiplies every base color's alpha by
     * it.
     */
    public int alpha;


    public MinutesFallbackThumbnailDrawable(@NonNull Context context, @NonNull String title, @NonNull String metadata, @NonNull String summary, boolean useAlternateLayout) {
        super();

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        Intrinsics.checkNotNullParameter(summary, "summary");

        this.title = title;
        this.metadata = metadata;
        this.useAlternateLayout = useAlternateLayout;

        // Colors are resolved from the context once here; nothing in this class reads them again.
        this.backgroundColor = ColorResolver.Companion.resolveColor(context, R.color.thumbnail_background);
        this.primaryTextColor = ColorResolver.Companion.resolveColor(context, R.color.thumbnail_primary_text);
        this.accentColor = ColorResolver.Companion.resolveColor(context, R.color.thumbnail_accent_text);
        this.secondaryTextColor = ColorResolver.Companion.resolveColor(context, R.color.thumbnail_secondary_text);
        this.panelColor = ColorResolver.Companion.resolveColor(context, R.color.thumbnail_panel);
        this.outlineColor = ColorResolver.Companion.resolveColor(context, R.color.thumbnail_outline);
        this.placeholderSummary = context.getString(R.string.home_thumbnail_summary);
        Intrinsics.checkNotNullExpressionValue(this.placeholderSummary, "context.getString(R.stri\u2026e_home_thumbnail_summary)");

        // The summary is trimmed before the blank check, so whitespace-only text counts as empty.
        String trimmedSummary = kotlin.text.StringsKt.trim((CharSequence) summary).toString();

        // Blank summaries are replaced by a resource string, which is used as-is without trimming.
        if (StringUtils6.isBlank(trimmedSummary)) {
            trimmedSummary = context.getString(R.string.home_thumbnail_content_empty);
            Intrinsics.checkNotNullExpressionValue(trimmedSummary, "context.getString(R.stri\u2026_thumbnail_content_empty)");
        }

        this.summary = trimmedSummary;

        Paint paint_background = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint_background.setStyle(Paint.Style.FILL);
        this.backgroundPaint = paint_background;

        Paint paint_panel = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint_panel.setStyle(Paint.Style.FILL);
        this.panelPaint = paint_panel;

        Paint paint_accent = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint_accent.setStyle(Paint.Style.FILL);
        this.accentPaint = paint_accent;

        TextPaint textPaint_title = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // Text sizes are in drawing units and grow with the canvas scale: 5 for the title, 2 for
        // metadata, 3 for both card lines.
        textPaint_title.setTextSize(5.0f);
        textPaint_title.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        this.titlePaint = textPaint_title;

        TextPaint textPaint_metadata = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint_metadata.setTextSize(2.0f);
        textPaint_metadata.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        this.metadataPaint = textPaint_metadata;

        TextPaint textPaint_summary = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint_summary.setTextSize(3.0f);
        textPaint_summary.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        this.summaryPaint = textPaint_summary;

        TextPaint textPaint_accent = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint_accent.setTextSize(3.0f);
        textPaint_accent.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        this.accentTextPaint = textPaint_accent;
        // The title wraps at 64 units into at most two lines with a 7-unit step; metadata gets one
        // line with a 3-unit step.
        this.titleLayout = buildLayout(title, textPaint_title, 64.0f, 2, 7.0f);
        this.metadataLayout = buildLayout(metadata, textPaint_metadata, 64.0f, 1, 3.0f);

        // In the default layout the label and detail texts become "", so their layouts are null
        // and `drawSummaryCard` is never reached for them anyway.
        String label = useAlternateLayout ? this.placeholderSummary : null;

        this.labelLayout = buildLayout(label == null ? "" : label, textPaint_summary, 56.0f, 1, 5.059f);

        String detailText = useAlternateLayout ? this.summary : null;

        this.detailLayout = buildLayout(detailText == null ? "" : detailText, textPaint_accent, 56.0f, 1, 5.059f);

        // `alpha` must be set before `updatePaintColors`, because `applyAlphaColor` reads it. Left
        // at 0, every paint would come out fully transparent.
        this.alpha = FULL_ALPHA;
        updatePaintColors();
    }

    /**
     * Example: a color with alpha 128 and `alpha` 128 gives round(128 * 128 / 255) = round(64.25)
     * = 64; with `alpha` 255 the color keeps 128.
     */
    public final void applyAlphaColor(Paint paint, int color) {
        paint.setColor(color);
        paint.setAlpha(kotlin.math.MathKt.roundToInt((Color.alpha(color) * this.alpha) / 255.0f));
    }

    /**
     * Returns null for empty text so callers treat the layout as absent. The extra per-line
     * spacing is the requested step minus the font's natural line height, clamped at 0, so a step
     * smaller than the font never pulls lines closer. Text past `maxLines` is cut with an ellipsis
     * at the end, and include-pad is off so the layout height covers the lines only.
     */
    public final StaticLayout buildLayout(String content, TextPaint paint, float widthPx, int maxLines, float lineStepPx) {
        if (content.length() == 0) {
            return null;
        }

        float lineHeightPx = (paint.getFontMetrics().descent - paint.getFontMetrics().ascent);
        StaticLayout.Builder builderEllipsize = StaticLayout.Builder.obtain(content, 0, content.length(), paint, (int) Math.ceil(widthPx)).setAlignment(Layout.Alignment.ALIGN_NORMAL).setEllipsize(TextUtils.TruncateAt.END);

        float extraSpacingAfter = lineStepPx - lineHeightPx;

        return builderEllipsize.setIncludePad(false).setLineSpacing((extraSpacingAfter < 0.0f) ? 0.0f : extraSpacingAfter, 1.0f).setMaxLines(maxLines).build();
    }

    /**
     * Example with top t: the first bar spans x 4..50 and y t..t+3, and the second spans x 4..35
     * and y t+7..t+10.
     */
    public final void drawFallbackLines(Canvas canvas, float top) {
        float barBottom = top + BAR_HEIGHT;
        float s_secondaryBottom = barBottom + CARD_GAP;

        canvas.drawRoundRect(PADDING_SMALL, top, 50.0f, barBottom, 1.5f, 1.5f, this.accentPaint);
        canvas.drawRoundRect(PADDING_SMALL, s_secondaryBottom, 35.0f, s_secondaryBottom + BAR_HEIGHT, 1.5f, 1.5f, this.accentPaint);
    }

    /**
     * The canvas is translated to the bounds origin, scaled uniformly by width, and clipped to the
     * bounds height in drawing units before anything is painted.
     */
    @Override
    @SuppressLint({"UseKtx"})
    public void draw(@NonNull Canvas canvas) {

        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Rect rect_bounds = getBounds();

        // Empty bounds return early; a width of 0 would give scale 0 and a division by zero in the
        // clip height.
        if (rect_bounds.isEmpty()) {
            return;
        }

        int saveCount = canvas.save();

        canvas.translate(rect_bounds.left, rect_bounds.top);

        // Only the width sets the scale. Example: bounds 144x104 give scale 2 and a visible height
        // of 52 units.
        float scale_factor = rect_bounds.width() / CANVAS_WIDTH;

        canvas.scale(scale_factor, scale_factor);
        canvas.clipRect(0.0f, 0.0f, CANVAS_WIDTH, rect_bounds.height() / scale_factor);

        canvas.drawRect(0.0f, 0.0f, CANVAS_WIDTH, CANVAS_HEIGHT, this.backgroundPaint);

        // With no title and no metadata the stack is: metadata at 7.784, divider from 11.784 to
        // 11.984, card or bars from 15.984.
        float contentTop = TITLE_TOP_OFFSET + getLayoutHeight(this.titleLayout) + SECTION_GAP;
        float panelTop = contentTop + getLayoutHeight(this.metadataLayout) + PADDING_SMALL;
        float panelBottom = panelTop + 0.2f;
        float cardTop = panelBottom + PADDING_SMALL;

        // The divider spans x 4..68, leaving 4 units of margin on each side of the 72-unit width.
        canvas.drawRect(PADDING_SMALL, panelTop, 68.0f, panelBottom, this.panelPaint);

        drawLayout(canvas, this.titleLayout, PADDING_SMALL, TITLE_TOP_OFFSET);
        drawLayout(canvas, this.metadataLayout, PADDING_SMALL, contentTop);

        if (this.useAlternateLayout) {
            drawSummaryCard(canvas, cardTop);
        } else {
            drawFallbackLines(canvas, cardTop);
        }

        // Restoring to the saved count undoes the translate, scale and clip so later drawing on
        // this canvas is unaffected.
        canvas.restoreToCount(saveCount);
    }

    /**
     * Each layout draws at its own origin, so it is translated to (left, top) inside a
     * save/restore pair that leaves the caller's transform unchanged.
     */
    @SuppressLint({"UseKtx"})
    public final void drawLayout(Canvas canvas, StaticLayout layout, float left, float top) {
        if (layout == null) {
            return;
        }

        int saveCount = canvas.save();
        canvas.translate(left, top);
        layout.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    public final void drawSummaryCard(Canvas canvas, float top) {
        RectF cardRect = new RectF(PADDING_SMALL, top, 68.0f, CARD_HEIGHT + top);
        Path cardPath = new Path();

        cardPath.addRoundRect(cardRect, CORNER_RADII, Path.Direction.CW);
        canvas.drawPath(cardPath, this.accentPaint);
        drawLayout(canvas, this.labelLayout, 8.0f, top + CARD_PADDING);
        drawLayout(canvas, this.detailLayout, 8.0f, top + 3.0f + 5.059f + 1.0f);
    }

    /**
     * Lists all seven paints so that `setColorFilter` reaches each of them.
     */
    public final List<Paint> getPaints() {
        return kotlin.collections.CollectionsKt.listOf(new Paint[]{this.backgroundPaint, this.panelPaint, this.accentPaint, this.titlePaint, this.metadataPaint, this.summaryPaint, this.accentTextPaint});
    }

    /**
     * Reports 52 x 72 units rounded to whole pixels, whatever the drawing-space height.
     */
    @Override
    public int getIntrinsicHeight() {
        return kotlin.math.MathKt.roundToInt(INTRINSIC_HEIGHT);
    }

    @Override
    public int getIntrinsicWidth() {
        return kotlin.math.MathKt.roundToInt(CANVAS_WIDTH);
    }

    /**
     * Always reports TRANSLUCENT, whatever the colors or alpha.
     */
    @Override
    @kotlin.Deprecated(message = "Deprecated in Android")
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public final float getLayoutHeight(StaticLayout layout) {
        return layout != null ? layout.getHeight() : 0.0f;
    }

    /**
     * The outline color goes to `accentPaint` (card and bars), while the accent color goes only to
     * `accentTextPaint` (detail line). Title and label share the primary text color.
     */
    public final void updatePaintColors() {
        applyAlphaColor(this.backgroundPaint, this.backgroundColor);
        applyAlphaColor(this.panelPaint, this.panelColor);
        applyAlphaColor(this.accentPaint, this.outlineColor);
        applyAlphaColor(this.titlePaint, this.primaryTextColor);
        applyAlphaColor(this.metadataPaint, this.secondaryTextColor);
        applyAlphaColor(this.summaryPaint, this.primaryTextColor);
        applyAlphaColor(this.accentTextPaint, this.accentColor);
    }

    /**
     * Example: 300 becomes 255 and -5 becomes 0. An unchanged value returns without recoloring or
     * invalidating.
     */
    @Override
    public void setAlpha(int newAlpha) {
        int coercedAlpha = kotlin.ranges.RangesKt.coerceIn(newAlpha, 0, 255);

        if (this.alpha == coercedAlpha) {
            return;
        }
        this.alpha = coercedAlpha;
        updatePaintColors();
        invalidateSelf();
    }

    /**
     * The same filter goes on every paint, and passing null clears it from all of them.
     */
    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {

        for (Paint paint : getPaints()) {
            paint.setColorFilter(colorFilter);
        }
        invalidateSelf();
    }

    /**
     * Gives access to the shared corner radii array; `getCornerRadii` returns the same array the
     * card path uses.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NonNull
        public final float[] getCornerRadii() {
            return CORNER_RADII;
        }
    }
}
