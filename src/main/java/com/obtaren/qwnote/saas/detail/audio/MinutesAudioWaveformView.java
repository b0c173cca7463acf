/*
 * Draws a fixed bar waveform with a playhead and turns touches into seek times for audio playback.
 * The host pushes position and duration through setPlayback, which keeps progress in 0..1 and
 * redraws. onDraw paints bars left of width × progress with the played paint and the rest faded. A
 * touch sets dragging, moves progress under the finger through seekToX and reports preview times;
 * lifting the finger reports the final time to seekListener. While dragging is set, setPlayback
 * stores the duration but leaves progress alone, so playback updates cannot pull the playhead away
 * from the finger.
 */
package com.obtaren.qwnote.saas.detail.audio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import unnamed.ColorResolver;
import com.obtaren.qwnote.app.R;
import unnamed.WaveformSeekMath;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.collections.ArraysKt;
import org.jetbrains.annotations.Nullable;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;
import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function1;

@SourceDebugExtension("SMAP\nMinutesAudioWaveformView.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesAudioWaveformView.kt\ncom/obtaren/qwnote/saas/detail/audio/MinutesAudioWaveformView\n+ 2 _Arrays.kt\nkotlin/collections/ArraysKt___ArraysKt\n*L\n1#1,174:1\n13694#2,3:175\n*S KotlinDebug\n*F\n+ 1 MinutesAudioWaveformView.kt\ncom/obtaren/qwnote/saas/detail/audio/MinutesAudioWaveformView\n*L\n83#1:175,3\n*E\n")
public final class MinutesAudioWaveformView extends View {
    /**
     * Stroke width in dp for all three paints; scaled by density, it is also the total left
     * padding of the bars in onDraw.
     */
    @Deprecated
    public static final float STROKE_WIDTH_DP = 1.0F;
    @Deprecated
    public static final float BAR_WIDTH_DP = 1.0F;
    /**
     * Full playhead height in dp; onDraw draws half of it above the vertical centre and half
     * below.
     */
    @Deprecated
    public static final float PLAYHEAD_HEIGHT_DP = 52.0F;
    /**
     * Alpha out of 255 for unplayed bars, about 12% opacity, so they appear as a faded copy of the
     * played colour.
     */
    @Deprecated
    public static final int UNPLAYED_ALPHA = 31;
    /**
     * Fraction of the duration played; setPlayback and seekToX both keep it in 0..1, and onDraw
     * multiplies it by the width.
     */
    public float progress;
    /**
     * Last duration passed to setPlayback, never negative; zero turns off touch seeking and hides
     * the playhead.
     */
    public long durationMs;
    /**
     * True from touch down or move until up or cancel; while it is set, setPlayback leaves
     * progress unchanged.
     */
    public boolean dragging;
    /**
     * Receives the final seek time when the finger lifts.
     */
    @Nullable
    public Function1<? super Long, Unit> seekListener;
    /**
     * Receives every time produced by seekToX during a drag, and null when the gesture is
     * cancelled.
     */
    @Nullable
    public Function1<? super Long, Unit> seekPreviewListener;
    /**
     * Pixels per dp, read once at construction; every dp value is multiplied by it.
     */
    public final float density;
    @NotNull
    public final Paint playedPaint;
    @NotNull
    public final Paint unplayedPaint;
    @NotNull
    public final Paint playheadPaint;
    /**
     * Bar heights in dp, one bar per entry, spread evenly across the width; getBarHeights hands
     * out this same array, so changing it changes the drawing of every view.
     */
    @NotNull
    public static final float[] BAR_HEIGHTS;
    @NotNull
    public static final MinutesAudioWaveformView.Companion Companion;

    @JvmOverloads
    public MinutesAudioWaveformView(@NotNull Context context) {
        // Mask 6 sets bits 2 and 4, so attrs and defStyleAttr both take their defaults, null and
        // 0.
        this(context, null, 0, 6, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @JvmOverloads
    public MinutesAudioWaveformView(@NotNull Context context, @Nullable AttributeSet attrs) {
        // Mask 4 defaults only defStyleAttr to 0 and keeps the given attrs.
        this(context, attrs, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @JvmOverloads
    public MinutesAudioWaveformView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.density = this.getResources().getDisplayMetrics().density;
        Paint played = new Paint(Paint.ANTI_ALIAS_FLAG);
        // All three paints resolve the same colour; only the alpha of the unplayed paint differs.
        played.setColor(ColorResolver.Companion.resolveColor(context, R.color.audio_waveform));
        played.setStrokeCap(Paint.Cap.ROUND);
        played.setStrokeWidth(density * STROKE_WIDTH_DP);
        this.playedPaint = played;
        Paint unplayed = new Paint(Paint.ANTI_ALIAS_FLAG);
        unplayed.setColor(ColorResolver.Companion.resolveColor(context, R.color.audio_waveform));
        // setAlpha has to come after setColor, because setColor replaces the whole ARGB value,
        // alpha included, and would undo it.
        unplayed.setAlpha(UNPLAYED_ALPHA);
        unplayed.setStrokeCap(Paint.Cap.ROUND);
        unplayed.setStrokeWidth(density * STROKE_WIDTH_DP);
        this.unplayedPaint = unplayed;
        Paint playhead = new Paint(Paint.ANTI_ALIAS_FLAG);
        playhead.setColor(ColorResolver.Companion.resolveColor(context, R.color.audio_waveform));
        playhead.setStrokeCap(Paint.Cap.ROUND);
        playhead.setStrokeWidth(density * STROKE_WIDTH_DP);
        this.playheadPaint = playhead;
        // Marks the view clickable, matching the performClick call made when a drag ends.
        this.setClickable(true);
    }

    // Bits of mask tell which trailing arguments fall back to their defaults.
    public MinutesAudioWaveformView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Negative durations count as zero. Example: position 30 000 ms of 120 000 ms gives progress
     * 0.25; a position past the end clamps to 1, and a zero duration gives 0.
     */
    public final void setPlayback(long positionMs, long durationMs) {
        if (durationMs < 0L) {
            durationMs = 0L;
        }

        this.durationMs = durationMs;
        // During a drag the new duration is kept but the finger owns progress, so this path
        // triggers no redraw either.
        if (this.dragging) {
            return;
        }

        this.progress = durationMs != 0L ? RangesKt.coerceIn((float)positionMs / (float)durationMs, 0.0F, 1.0F) : 0.0F;
        this.invalidate();
    }

    /**
     * The width is floored at 1 only for the progress division, so a view that has not been laid
     * out cannot divide by zero. Example: x = 150 on a 600 px view gives progress 0.25, and x =
     * −20 gives 0. The returned time comes from WaveformSeekMath with the raw width and the
     * duration. It also goes to the preview listener on every call, including the last one on
     * lift.
     */
    public final long seekToX(float x) {
        int width = this.getWidth();
        if (width < 1) {
            width = 1;
        }

        this.progress = RangesKt.coerceIn(x / (float)width, 0.0F, 1.0F);
        long timeMs = WaveformSeekMath.toTimeMs(x, this.getWidth(), this.durationMs);
        Function1<? super Long, Unit> listener = this.seekPreviewListener;
        if (listener != null) {
            listener.invoke(timeMs);
        }

        this.invalidate();
        return timeMs;
    }

    @Override
    public void onDraw(@NotNull Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // There is nothing to draw until layout gives the view a size.
        if (this.getWidth() <= 0 || this.getHeight() <= 0) {
            return;
        }
        // Bars at or to the left of this x are drawn as played.
        float playedRight = (float)this.getWidth() * this.progress;
        float leftPadding = this.density * STROKE_WIDTH_DP;
        float usableWidth = (float)this.getWidth() - leftPadding;
        // Dividing by the last index, not the length, puts the first bar at x = leftPadding/2 and
        // the last at width − leftPadding/2. Example: width 580 px at density 2 gives padding 2
        // and usable width 578, so 57 gaps of about 10.14 px and bars from x = 1 to x = 579.
        float step = usableWidth / ArraysKt.getLastIndex(BAR_HEIGHTS);
        float centerY = (float)this.getHeight() / 2.0F;
        int index = 0;

        for(float[] heights = BAR_HEIGHTS; index < heights.length; ++index) {
            float barHeight = heights[index];
            float x = (float)index * step + leftPadding / 2.0F;
            // Heights are in dp. A 26 dp bar at density 2 spans 52 px, 26 above the centre line
            // and 26 below it.
            float halfHeight = this.density * barHeight / 2.0F;
            canvas.drawLine(x, centerY - halfHeight, x, centerY + halfHeight, x <= playedRight ? this.playedPaint : this.unplayedPaint);
        }

        // The playhead appears only once a positive duration is known.
        if (this.durationMs > 0L) {
            float headHalf = this.density * PLAYHEAD_HEIGHT_DP / 2.0F;
            // Keeps the round-capped line fully inside the view. With a 2 px stroke, headX stays
            // in [1, width − 1] even at progress 0 or 1.
            float headX = RangesKt.coerceIn(playedRight, this.playheadPaint.getStrokeWidth() / 2.0F, (float)this.getWidth() - this.playheadPaint.getStrokeWidth() / 2.0F);
            canvas.drawLine(headX, centerY - headHalf, headX, centerY + headHalf, this.playheadPaint);
        }
    }

    @Override
    public boolean onTouchEvent(@NotNull MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // A disabled view, or one with no known duration, consumes nothing, so the parent can
        // handle the gesture.
        if (this.isEnabled() && this.durationMs > 0L) {
            switch(event.getActionMasked()) {
            // down and move: drag the playhead and keep the parent from stealing the gesture
            case 0:
            case 2:
                this.dragging = true;
                ViewParent downParent = this.getParent();
                if (downParent != null) {
                    downParent.requestDisallowInterceptTouchEvent(true);
                }

                // Each down and move repaints and reports a preview time; seekListener gets
                // nothing until lift.
                this.seekToX(event.getX());
                return true;
            // up: commit the seek
            case 1:
                // seekToX runs once more, so the lift position is both previewed and committed.
                long value = this.seekToX(event.getX());
                this.dragging = false;
                ViewParent upParent = this.getParent();
                if (upParent != null) {
                    upParent.requestDisallowInterceptTouchEvent(false);
                }

                // Calls the View implementation directly, which reports the click to any click
                // listener and to accessibility.
                super.performClick();
                Function1<? super Long, Unit> listener = this.seekListener;
                if (listener != null) {
                    listener.invoke(value);
                }

                return true;
            // cancel: clear the preview
            case 3:
                this.dragging = false;
                ViewParent cancelParent = this.getParent();
                if (cancelParent != null) {
                    cancelParent.requestDisallowInterceptTouchEvent(false);
                }

                Function1<? super Long, Unit> previewListener = this.seekPreviewListener;
                if (previewListener != null) {
                    previewListener.invoke(null);
                }

                return true;
            default:
                // Any other action, such as an extra pointer going down, gets the default View
                // handling.
                return super.onTouchEvent(event);
            }
        }

        return false;
    }

    /**
     * Always reports the click as handled, whatever the superclass returned.
     */
    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }

    public final void setOnSeekListener(@NotNull Function1<? super Long, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.seekListener = listener;
    }

    public final void setOnSeekPreviewListener(@NotNull Function1<? super Long, Unit> listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.seekPreviewListener = listener;
    }

    /**
     * Returns the shared array itself, not a copy.
     */
    public static final float[] getBarHeights() {
        return BAR_HEIGHTS;
    }

    static {
        BAR_HEIGHTS = new float[]{26.0F, 27.0F, 45.0F, 39.0F, 19.0F, 13.0F, 8.0F, 12.0F, 29.0F, 41.0F, 30.0F, 37.0F, 24.0F, 10.0F, 9.0F, 17.0F, 22.0F, 42.0F, 45.0F, 25.0F, 21.0F, 10.0F, 9.0F, 18.0F, 33.0F, 30.0F, 43.0F, 34.0F, 15.0F, 9.0F, 10.0F, 16.0F, 34.0F, 45.0F, 31.0F, 31.0F, 18.0F, 9.0F, 11.0F, 23.0F, 27.0F, 43.0F, 43.0F, 23.0F, 15.0F, 8.0F, 11.0F, 24.0F, 40.0F, 34.0F, 38.0F, 28.0F, 12.0F, 8.0F, 14.0F, 22.0F, 38.0F, 46.0F};
        Companion = new MinutesAudioWaveformView.Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final float[] getBarHeights() {
            return MinutesAudioWaveformView.getBarHeights();
        }
    }
}
