/*
 * Plays a welcome intro: a scaled, canvas-drawn artboard with a video child laid over its
 * placeholder, then a timed fade into a repeating rotation. startIntro waits until the artwork has
 * drawn once, then creates the video. The video's callbacks hide the placeholder, start the 2.4 s
 * progress animator that drives Artwork.progress, or jump straight to the end. The progress
 * animator dissolves and releases the video at 0.45 s and starts the loop at 1.6 s.
 * finishAnimation sets the end state and is guarded by the finished flag. Detaching from the
 * window stops everything.
 */
package com.obtaren.qwnote.app.welcome

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.provider.Settings
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat
import com.obtaren.qwnote.app.R
import java.util.Locale

/**
 * Welcome screen animation: a canvas-drawn artwork with an embedded welcome video
 * that dissolves into the artwork and then hands over to a looping background.
 */
class QNWelcomeAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /**
     * Full-size artboard child; the video is stacked above it and positioned only in onLayout.
     */
    private val artwork = Artwork(context)
    private var videoView: QNWelcomeVideoView? = null
    private var progressAnimator: ValueAnimator? = null
    private var loopAnimator: ValueAnimator? = null
    /**
     * True between startIntro and the posted first-draw callback, so a second startIntro call
     * cannot queue another video.
     */
    private var startPending = false
    /**
     * Once set, startIntro and startProgressAnimation do nothing, and a pending first-draw
     * callback will not create the video.
     */
    private var finished = false
    /**
     * From API 26 this asks ValueAnimator directly; older versions read the global animator
     * duration scale, where 0 means animations are off and a missing value counts as 1.
     */
    private val isAnimationEnabled: Boolean
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ValueAnimator.areAnimatorsEnabled()
        } else {
            Settings.Global.getFloat(
                context.contentResolver,
                Settings.Global.ANIMATOR_DURATION_SCALE,
                1f,
            ) != 0f
        }

    init {
        addView(artwork, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        clipChildren = true
    }

    /**
     * The 1x1 layout params are only a placeholder size: onLayout overrides the bounds to cover
     * the artwork's video placeholder, and requestLayout makes that pass happen.
     */
    private fun createVideoView() {
        videoView = QNWelcomeVideoView(context).apply {
            // Once the video can show frames, the drawn placeholder is hidden so it does not show
            // through the dissolve.
            onReady = {
                artwork.layerEnabled = false
                artwork.invalidate()
            }
            onComplete = { startProgressAnimation() }
            onFailure = { finishAnimation() }
        }.also {
            addView(it, LayoutParams(1, 1))
            requestLayout()
        }
    }

    /** Starts the intro once the artwork has been drawn at least once. */
    fun startIntro() {
        if (videoView != null || startPending || finished) return
        // With animations off, the intro is skipped and the artwork goes straight to its final
        // frame.
        if (!isAnimationEnabled) return finishAnimation()
        startPending = true
        val onDrawn = {
            startPending = false
            if (!finished && isAttachedToWindow) createVideoView()
        }
        // If a frame was already drawn, the callback is still posted so the video is never created
        // inside this call.
        if (artwork.drawn) {
            post { onDrawn() }
            return
        }
        artwork.onDrawn = onDrawn
    }

    private fun releaseVideoView() {
        // Releasing before removal lets the video free its player while still attached; videoView
        // is cleared so repeated calls do nothing.
        videoView?.let {
            it.release()
            removeView(it)
        }
        videoView = null
    }

    fun finishAnimation() {
        finished = true
        progressAnimator?.cancel()
        progressAnimator = null
        releaseVideoView()
        artwork.layerEnabled = false
        // Progress is in seconds, so 2.4 puts every fade at its end: content hidden, title shifted
        // fully down, pulse invisible.
        artwork.progress = TOTAL_MS / 1000f
        artwork.invalidate()
        startLoopAnimation()
    }

    private fun startLoopAnimation() {
        if (loopAnimator != null || !isAnimationEnabled || !isAttachedToWindow) return
        // Each 2000 ms cycle turns the background for the first 0.59992 of the cycle (about 1200
        // ms), then holds still. The angle goes from 90 to -270, a full turn that ends where the
        // next cycle starts.
        loopAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 2000L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Float
                val rotationProgress = (value / 0.59992f).coerceAtMost(1f)
                artwork.rotationAngle =
                    90f - QNWelcomeAnimationView.interpolator.getInterpolation(rotationProgress) * 360f
                artwork.invalidate()
            }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        stopAnimations()
        super.onDetachedFromWindow()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Fits the same 1209x2622 artboard as Artwork.onDraw. The offsets match the placeholder:
        // 64 + 101.214 = 165.214 across, and videoCenterY - 450 + 18.752 puts the top 431.248
        // units above centre. Example: a 1209x2622 view gives scale 1, ox 165.214, oy 879.752.
        val scale = minOf(width / 1209f, height / 2622f)
        val ox = (width - 1209f * scale) / 2f + 165.214f * scale
        val oy = height / 2f - 431.248f * scale
        videoView?.layout(
            ox.toInt(),
            oy.toInt(),
            (ox + 880.503f * scale).toInt(),
            (oy + 1026.926f * scale).toInt(),
        )
    }

    private fun startProgressAnimation() {
        if (finished || progressAnimator != null) return
        // A linear 2400 ms run from 0 to 2.4, so the animated value equals elapsed seconds.
        progressAnimator = ValueAnimator.ofFloat(0f, TOTAL_MS / 1000f).apply {
            duration = TOTAL_MS
            interpolator = LinearInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Float
                artwork.progress = value
                // The dissolve rises from 0 to 1 over the first 0.45 s. The video is then released
                // on every later frame, which is harmless because releaseVideoView does nothing
                // once videoView is null.
                videoView?.setDissolve(smoothstep(value / 0.45f))
                if (value >= 0.45f) releaseVideoView()
                // startLoopAnimation ignores repeat calls, so it can be called on every frame past
                // 1.6 s.
                if (value >= LOOP_START_LOCAL_MS / 1000f) startLoopAnimation()
                artwork.invalidate()
            }
            start()
        }
    }

    fun stopAnimations() {
        finishAnimation()
        // The loop is cancelled after finishAnimation because finishAnimation can itself start the
        // loop animator while the view is still attached.
        loopAnimator?.cancel()
        loopAnimator = null
    }

    private class Artwork(context: Context) : View(context) {
        var drawn = false
        var onDrawn: (() -> Unit)? = null
        /**
         * -1 means no progress yet: content is skipped, the title is not shifted and the pulse has
         * zero alpha.
         */
        var progress = -1f
        var layerEnabled = true
        var rotationAngle = 90f
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private val rect = RectF()
        private val titleDrawable = loadDrawable(R.drawable.welcome_title)
        private val captionDrawable = loadDrawable(R.drawable.welcome_caption)
        private val rotatingBackgroundDrawable = loadDrawable(R.drawable.welcome_rotating_background)
        private val pulseBackgroundDrawable = loadDrawable(R.drawable.welcome_pulse_background)
        private val videoPlaceholderDrawable = loadDrawable(R.drawable.welcome_video_placeholder)
        private val contentDrawable = loadDrawable(R.drawable.welcome_content)
        private val bubbleDrawables = listOf(
            R.drawable.welcome_bubble_1,
            R.drawable.welcome_bubble_2,
            R.drawable.welcome_bubble_3,
            R.drawable.welcome_bubble_4,
            R.drawable.welcome_bubble_5,
            R.drawable.welcome_bubble_6,
        ).map { loadDrawable(it) }
        private val sloganDrawable: Drawable
        private val sloganTopOffset: Float
        private val bubbleColor = ContextCompat.getColor(context, R.color.welcome_bubble)
        private val markerColor = ContextCompat.getColor(context, R.color.welcome_marker)

        init {
            // Simplified Chinese locales use the Chinese slogan artwork; every
            // other locale uses the English one.
            val locale = ConfigurationCompat.getLocales(resources.configuration).get(0)
            // Chinese with no script subtag counts as Simplified unless the region is TW, HK or
            // MO. zh-CN gives true, zh-TW and en-US give false.
            val isSimplifiedTwoLine = locale?.language == "zh" && when (locale.script) {
                "Hans" -> true
                "Hant" -> false
                else -> locale.country !in arrayOf("TW", "HK", "MO")
            }
            sloganDrawable = loadDrawable(
                if (isSimplifiedTwoLine) {
                    R.drawable.welcome_slogan_zh
                } else {
                    R.drawable.welcome_slogan_en
                },
            )
            sloganTopOffset = if (isSimplifiedTwoLine) {
                168.78f
            } else {
                // Converts the pixel dimension back to dp and triples it into artboard units.
                resources.getDimension(R.dimen.welcome_slogan_margin) / resources.displayMetrics.density * 3f
            }
            // The slogan text is read in the same language as the drawn slogan, so the
            // accessibility description matches the artwork whatever the rest of the locale list
            // is.
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(
                if (isSimplifiedTwoLine) Locale.SIMPLIFIED_CHINESE else Locale.US,
            )
            contentDescription =
                context.getString(R.string.welcome_title) + ". " +
                    context.createConfigurationContext(configuration)
                        .getString(R.string.qwennote_welcome_slogan)
        }

        /**
         * mutate() keeps the alpha and bounds set here from leaking into other users of the same
         * drawable resource; a missing resource throws.
         */
        private fun loadDrawable(id: Int) =
            requireNotNull(ContextCompat.getDrawable(context, id)).mutate()

        private fun drawContent(canvas: Canvas) {
            val pp = progress
            // outro stays 1 until 1.6 s and fades to 0 by 2.0 s. mt moves from 0 at 0.15 s to 1 at
            // 0.55 s, taking the content box from (296.77, 166.16, 484.47x144.95) to (340, 406,
            // 400x112).
            val outro = 1f - smoothstep((pp - 1.6f) / 0.4f)
            val mt = smoothstep((pp - 0.15f) / 0.4f)
            val contentX = 43.23001f * mt + 296.77f
            val contentY = 239.84f * mt + 166.16f
            val contentWidth = -84.47f * mt + 484.47f
            val contentHeight = 144.95f + mt * -32.949997f
            drawDrawable(
                canvas,
                contentDrawable,
                contentX,
                contentY,
                contentWidth,
                contentHeight,
                smoothstep(pp / 0.25f) * outro,
            )

            // Three bars pulse as a half sine peaking at 1.0 s. There the middle bar is 10.839 +
            // 42 = 52.839 tall and the outer bars are 34.839. They are drawn in a 400x112 local
            // space scaled onto the current content box.
            if (pp in 0.4f..1.6f) {
                // The colour is set before alpha because setting the colour also replaces the
                // alpha.
                paint.color = markerColor
                paint.alpha = (outro * 255).toInt()
                val ratio = kotlin.math.sin((pp - 0.4f) / 1.2f * 3.141592653589793).toFloat()
                for (i in 0 until 3) {
                    val height = 10.839f + (if (i == 1) 42f else 24f) * ratio
                    rect.set(124f + i * 18.581f, 54f - height / 2f, 134.839f + i * 18.581f, 54f + height / 2f)
                    canvas.save()
                    canvas.translate(contentX, contentY)
                    canvas.scale(contentWidth / 400f, contentHeight / 112f)
                    canvas.drawRoundRect(rect, 5.4195f, 5.4195f, paint)
                    canvas.restore()
                }
            }

            bubbleDrawables.forEachIndexed { index, draw ->
                val x = CENTERED_TARGETS[index * 2]
                val y = CENTERED_TARGETS[index * 2 + 1]
                // Each bubble starts 24 units toward the point (540, 462) and slides out to its
                // target over 0.32 s after its delay, while growing from 0.96 to 1 and fading in.
                // Bubble 0: centre (540, 108), direction (0, 1), so it starts at (540, 132).
                val p = smoothstep((pp - BUBBLE_DELAYS[index]) / 0.32f)
                val centerX = x + 80f
                val centerY = y + 80f
                val dx = 540f - centerX
                val dy = 462f - centerY
                // Clamping the distance avoids dividing by zero when a centre lands on (540, 462).
                val distance = kotlin.math.hypot(dx, dy).coerceAtLeast(1f)
                val bubbleX = centerX + dx / distance * 24f * (1f - p)
                val bubbleY = centerY + dy / distance * 24f * (1f - p)
                canvas.save()
                val scale = 0.96f + 0.04f * p
                canvas.scale(scale, scale, bubbleX, bubbleY)
                paint.color = bubbleColor
                paint.alpha = (p * 255 * outro).toInt()
                canvas.drawCircle(bubbleX, bubbleY, 80f, paint)
                drawDrawable(
                    canvas,
                    draw,
                    bubbleX - 36f,
                    bubbleY - 36f,
                    72f,
                    72f,
                    p * outro,
                )
                canvas.restore()
            }
        }

        private fun drawDrawable(
            c: Canvas,
            draw: Drawable,
            x: Float,
            y: Float,
            w: Float,
            h: Float,
            alpha: Float = 1f,
        ) {
            // Alpha is clamped to 0..1 before scaling to 0..255, and the bounds are truncated to
            // whole pixels.
            draw.alpha = (alpha.coerceIn(0f, 1f) * 255).toInt()
            draw.setBounds(x.toInt(), y.toInt(), (x + w).toInt(), (y + h).toInt())
            draw.draw(c)
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            // The full 1209x2622 artboard is always visible: it is scaled to fit
            // and centred horizontally instead of being cropped.
            val scale = minOf(width / 1209f, height / 2622f)
            // A zero-size view, before the first layout, draws nothing and does not count as
            // drawn.
            if (scale <= 0f) return
            canvas.save()
            canvas.translate((width - 1209f * scale) / 2f, 0f)
            canvas.scale(scale, scale)
            // Height in artboard units; elements placed relative to videoCenterY stay vertically
            // centred on tall screens, while the title block is measured from the top.
            val h = height / scale
            val videoCenterY = h / 2f
            val loop = smoothstep((progress - 1.6f) / 0.55f)

            canvas.save()
            // The pivot is the centre of the 1560 square (-175.5 + 780 = 604.5 across, sourceTaiY
            // + 780 down), so the background turns in place.
            canvas.rotate(rotationAngle, 604.5f, videoCenterY + 90f)
            val sourceTaiY = videoCenterY - 690f
            drawDrawable(
                canvas,
                rotatingBackgroundDrawable,
                -175.5f,
                sourceTaiY,
                1560f,
                1560f,
                0.65f,
            )
            canvas.restore()

            val raw = ((progress - 1.6f) / 0.8f).coerceIn(0f, 1f)
            // Over 1.6 to 2.4 s the pulse scale rises from 0.82 to 1.22 by 1.96 s, then settles at
            // 1.10. Its alpha, sin(raw·π)·0.7, peaks at 0.7 at 2.0 s and is 0 at both ends.
            val beat = when {
                raw < 0.45f -> 0.82f + 0.4f * smoothstep(raw / 0.45f)
                else -> 1.22f - 0.12f * smoothstep((raw - 0.45f) / 0.55f)
            }
            canvas.save()
            canvas.scale(beat, beat, 509f, videoCenterY + 90f)
            drawDrawable(
                canvas,
                pulseBackgroundDrawable,
                -271f,
                sourceTaiY,
                1560f,
                1560f,
                (kotlin.math.sin(raw * 3.141592653589793) * 0.7).toFloat(),
            )
            canvas.restore()

            // Between 1.6 and 2.15 s the title, caption and slogan move down by up to 394 units.
            val loopOffset = loop * 394f
            drawDrawable(
                canvas,
                titleDrawable,
                324f,
                loopOffset + 432f,
                558f,
                105f,
            )
            val logoY = loopOffset + 545f
            drawDrawable(
                canvas,
                captionDrawable,
                286.673f,
                logoY + sloganTopOffset,
                635.755f,
                59.486f,
            )
            drawDrawable(
                canvas,
                sloganDrawable,
                174f,
                logoY,
                861f,
                291f,
            )

            // Moves into the video-area frame shared by the placeholder and drawContent, the same
            // frame onLayout uses for the video view.
            canvas.translate(64f, videoCenterY - 450f)
            if (layerEnabled) {
                drawDrawable(
                    canvas,
                    videoPlaceholderDrawable,
                    101.214f,
                    18.752f,
                    880.503f,
                    1026.926f,
                )
            }
            val rawVideoProgress = progress
            // By 2.15 s outro is already 0, so skipping the content from then on changes nothing
            // visible.
            if (rawVideoProgress >= 0f && rawVideoProgress < 2.15f) {
                drawContent(canvas)
            }
            canvas.restore()
            drawn = true
            // The callback is cleared before it is posted, so it runs once, outside the draw pass.
            onDrawn?.let {
                onDrawn = null
                post { it() }
            }
        }

        companion object {
            // Top-left corners (x, y) of the six bubbles.
            private val CENTERED_TARGETS = floatArrayOf(
                460f, 28f, 131f, 218f, 789f, 218f, 131f, 582f, 789f, 582f, 460f, 772f,
            )
            /**
             * Seconds of progress before each bubble starts; bubbles 0 and 5 start first at 0.4 s
             * and are fully in by 0.72 s.
             */
            private val BUBBLE_DELAYS = floatArrayOf(0.4f, 0.45f, 0.45f, 0.5f, 0.5f, 0.4f)
        }
    }

    companion object {
        /**
         * Both the progress animator's duration and, divided by 1000, its final progress value in
         * seconds.
         */
        private const val TOTAL_MS = 2400L
        /**
         * Divided by 1000 this is 1.6, the same point where Artwork starts the outro and the title
         * shift.
         */
        private const val LOOP_START_LOCAL_MS = 1600f
        private val interpolator = PathInterpolator(0.5f, 0f, 0.5f, 1f)
        /**
         * Clamps to 0..1, then eases with 3t² - 2t³; for example 0.25 maps to 0.15625 and 0.5 to
         * 0.5.
         */
        private fun smoothstep(value: Float): Float {
            val t = value.coerceIn(0f, 1f)
            return t * t * (3f - 2f * t)
        }
    }
}
