/*
 * Draws its own switch over MaterialSwitch: onDraw paints the track, the thumb with its shadow
 * and, while loading, a spinning arc, all from the SwitchDimensions chosen by switcherSize.
 * applySwitcherSize hands the superclass SwitchDrawable instances of the same sizes, so its
 * measuring matches what onDraw paints, and onDraw reads the superclass thumbPosition to place the
 * thumb. Loading mode does several things: it blocks touches and clicks, gives the track its
 * disabled color, reports the node as disabled to accessibility and runs the arc. refreshSpin runs
 * on loading changes, attach and window visibility changes, and keeps at most one animator
 * running, and only while the view is loading, attached and visible.
 */
package com.obtaren.qwnote.ui.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.LinearInterpolator
import com.google.android.material.materialswitch.MaterialSwitch
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.obtaren.qwnote.app.R
import unnamed.SwitchDimensions
import unnamed.SwitchDrawable
import unnamed.SwitcherSize

@SuppressLint("CustomViewStyleable")
class QNSwitcher @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.materialSwitchStyle,
) : MaterialSwitch(context, attrs, defStyleAttr) {
    /**
     * Shared by the track, thumb and arc; each draw step sets style, color and shadow itself, so
     * the order of steps in onDraw matters.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val arcBounds = RectF()
    private val trackColorEnabled = ContextCompat.getColor(context, R.color.switch_track_on)
    private val trackColorDisabled = ContextCompat.getColor(context, R.color.switch_track_off)
    private val trackBaseColor = ContextCompat.getColor(context, R.color.switch_track_base)
    private val thumbColor = ContextCompat.getColor(context, R.color.switch_thumb)
    /**
     * Uses the same color resource as trackColorDisabled; drawLoadingArc picks it when the switch
     * is checked.
     */
    private val loadingColorChecked = ContextCompat.getColor(context, R.color.switch_track_off)
    private val loadingColorUnchecked = ContextCompat.getColor(context, R.color.switch_loading_off)
    private val shadowColor = ContextCompat.getColor(context, R.color.switch_shadow)

    /**
     * Non-null only while the arc is spinning; refreshSpin and stopSpin are the only writers.
     */
    private var spinAnimator: ValueAnimator? = null
    /**
     * Degrees in 0..360, added to SPIN_START_DEGREES to rotate the arc.
     */
    private var spinProgress = 0f
    private var loading = false

    /**
     * Assigning an equal value does nothing. The initial MEDIUM assignment in init is therefore
     * skipped, which is why init also calls applySwitcherSize directly.
     */
    var switcherSize: SwitcherSize = SwitcherSize.MEDIUM
        set(value) {
            if (field == value) {
                return
            }

            field = value
            applySwitcherSize()
        }

    fun isLoading(): Boolean = loading

    /**
     * Refreshes the spin first, so the animator starts or stops before the drawable state and
     * redraw pick up the new mode. Called from init before attach, where refreshSpin just stops
     * the spin.
     */
    fun setLoading(value: Boolean) {
        if (loading == value) {
            return
        }

        loading = value
        refreshSpin()
        refreshDrawableState()
        invalidate()
    }

    init {
        val styled = context.obtainStyledAttributes(
            attrs,
            R.styleable.QNSwitcher,
            defStyleAttr,
            R.style.QNSwitcherStyle,
        )

        // Attribute value 1 gives SMALL; 0, a missing attribute or any other value gives MEDIUM.
        switcherSize =
                when (styled.getInt(R.styleable.QNSwitcher_qn_switcherSize, Constants.MODE_OFF)) {
                    Constants.MODE_ON -> SwitcherSize.SMALL
                    else -> SwitcherSize.MEDIUM
                }

        setLoading(styled.getBoolean(R.styleable.QNSwitcher_qn_loading, false))
        styled.recycle()

        // onDraw never calls super.onDraw, so material tints, icons, decoration and text are
        // cleared; only the sizes of the superclass drawables are used.
        minimumWidth = resources.getDimensionPixelSize(R.dimen.switch_min_width)
        minimumHeight = resources.getDimensionPixelSize(R.dimen.switch_min_height)
        showText = false
        thumbTintList = null
        trackTintList = null
        thumbIconDrawable = null
        trackDecorationDrawable = null
        // Software layer so the thumb shadow is rendered.
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        // Needed even for the default size, because the setter skips an equal value.
        applySwitcherSize()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refreshSpin()
    }

    override fun onDetachedFromWindow() {
        stopSpin()
        super.onDetachedFromWindow()
    }

    /**
     * Example, LTR: width 100, paddingRight 0, track 52×32, height 48 gives trackRight 100,
     * trackLeft 48, trackTop 8 and trackBottom 40. In RTL, trackRight is paddingLeft + 52 instead.
     */
    override fun onDraw(canvas: Canvas) {
        val dimensions = switcherSize.dimensions()
        // The track is anchored to the end edge of the view.
        val trackRight = if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            paddingLeft + dimensions.trackWidth
        } else {
            (width - paddingRight).toFloat()
        }
        val trackLeft = trackRight - dimensions.trackWidth
        val trackTop = (height - dimensions.trackHeight) / 2f
        val trackBottom = trackTop + dimensions.trackHeight
        val trackRadius = dimensions.trackHeight / 2f

        // Used as the 0..1 blend fraction for the track color and the thumb offset.
        val progress = thumbPosition
        // In RTL the checked thumb sits on the left, so the travel fraction is mirrored.
        val travelProgress = if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            1f - progress
        } else {
            progress
        }

        paint.clearShadowLayer()
        paint.style = Paint.Style.FILL
        // Fades from trackBaseColor at fraction 0 to the on color at 1. A loading switch uses the
        // off color even when enabled.
        paint.color = ColorUtils.blendARGB(
            trackBaseColor,
            if (isEnabled && !loading) {
                trackColorEnabled
            } else {
                trackColorDisabled
            },
            progress,
        )
        canvas.drawRoundRect(
            trackLeft,
            trackTop,
            trackRight,
            trackBottom,
            trackRadius,
            trackRadius,
            paint,
        )

        // At travel 0 the thumb starts thumbInset from the track's left edge; it moves
        // thumbTravel() further at travel 1.
        val thumbLeft = trackLeft + dimensions.thumbInset + dimensions.thumbTravel() * travelProgress
        val thumbCenterX = thumbLeft + dimensions.thumbSize / 2f
        val thumbCenterY = trackTop + dimensions.trackHeight / 2f
        // Dim the thumb and its shadow while disabled and not loading.
        val disabledProgress = if (!loading && isEnabled.not()) {
            1f - progress
        } else {
            0f
        }
        val thumbAlpha = blend(
            from = MAX_ALPHA,
            to = DIM_ALPHA,
            progress = disabledProgress,
        )
        // Fades from the shadow color's own alpha toward MIN_SHADOW_ALPHA on the same fraction.
        val shadowAlpha = blend(
            from = Color.alpha(shadowColor),
            to = MIN_SHADOW_ALPHA,
            progress = disabledProgress,
        )

        paint.color = ColorUtils.setAlphaComponent(thumbColor, thumbAlpha)
        paint.setShadowLayer(
            resources.getDimension(R.dimen.switch_shadow_radius),
            0f,
            resources.getDimension(R.dimen.switch_shadow_dy),
            ColorUtils.setAlphaComponent(shadowColor, shadowAlpha),
        )
        canvas.drawCircle(
            thumbCenterX,
            thumbCenterY,
            dimensions.thumbSize / 2f,
            paint,
        )
        // Cleared so the loading arc is stroked without the thumb's shadow.
        paint.clearShadowLayer()

        if (loading) {
            drawLoadingArc(
                canvas = canvas,
                centerX = thumbCenterX,
                centerY = thumbCenterY,
                radius = dimensions.loadingRadius,
            )
        }
    }

    /**
     * A loading switch is announced as disabled even though isEnabled stays true.
     */
    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        info.isEnabled = isEnabled && !loading
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false while loading leaves the event unconsumed and prevents dragging or
        // toggling.
        if (loading) {
            return false
        }

        return super.onTouchEvent(event)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        refreshSpin()
    }

    /**
     * While loading, a click does not toggle the switch and reports false.
     */
    override fun performClick(): Boolean {
        if (loading) {
            return false
        }

        return super.performClick()
    }

    private fun applySwitcherSize() {
        val dimensions = switcherSize.dimensions()
        // Fractional pixel dimensions are truncated by toInt.
        switchMinWidth = dimensions.trackWidth.toInt()

        val thumbSize = dimensions.thumbSize.toInt()
        thumbDrawable = SwitchDrawable(thumbSize, thumbSize)
        trackDrawable = SwitchDrawable(
            width = dimensions.trackWidth.toInt(),
            height = dimensions.trackHeight.toInt(),
            inset = dimensions.thumbInset.toInt(),
        )

        // Sizes change, so a new layout pass is requested as well as a redraw.
        requestLayout()
        invalidate()
    }

    /**
     * Reads resources on every call, including every onDraw. SMALL shares the MEDIUM thumb inset.
     */
    private fun SwitcherSize.dimensions(): SwitchDimensions =
        when (this) {
            SwitcherSize.MEDIUM -> SwitchDimensions(
                trackWidth = resources.getDimension(R.dimen.switch_track_width),
                trackHeight = resources.getDimension(R.dimen.switch_track_height),
                thumbSize = resources.getDimension(R.dimen.switch_thumb_size),
                thumbInset = resources.getDimension(R.dimen.switch_thumb_inset),
                loadingRadius = resources.getDimension(R.dimen.switch_loading_radius),
            )

            SwitcherSize.SMALL -> SwitchDimensions(
                trackWidth = resources.getDimension(
                    R.dimen.switch_track_width_small,
                ),
                trackHeight = resources.getDimension(
                    R.dimen.switch_track_height_small,
                ),
                thumbSize = resources.getDimension(
                    R.dimen.switch_thumb_size_small,
                ),
                thumbInset = resources.getDimension(R.dimen.switch_thumb_inset),
                loadingRadius = resources.getDimension(
                    R.dimen.switch_loading_radius_small,
                ),
            )
        }

    /**
     * Leaves the paint in STROKE style; onDraw sets FILL again before the next track.
     */
    private fun drawLoadingArc(
        canvas: Canvas,
        centerX: Float,
        centerY: Float,
        radius: Float,
    ) {
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = resources.getDimension(R.dimen.switch_loading_stroke_width)
        paint.color = if (isChecked) {
            loadingColorChecked
        } else {
            loadingColorUnchecked
        }

        arcBounds.set(
            centerX - radius,
            centerY - radius,
            centerX + radius,
            centerY + radius,
        )
        // Canvas angles run clockwise from 3 o'clock, so −90 starts at 12 o'clock. The 270° sweep
        // leaves a quarter gap that rotates with spinProgress; at 90 the arc starts at 3 o'clock.
        canvas.drawArc(
            /* oval = */ arcBounds,
            /* startAngle = */ SPIN_START_DEGREES + spinProgress,
            /* sweepAngle = */ SPIN_SWEEP_DEGREES,
            /* useCenter = */ false,
            /* paint = */ paint,
        )
    }

    /**
     * Can be called any number of times: any failed condition stops the spin, and an already
     * running animator is kept.
     */
    private fun refreshSpin() {
        if (!loading || !isAttachedToWindow || windowVisibility != VISIBLE) {
            stopSpin()
            return
        }

        if (spinAnimator != null) {
            return
        }

        // Linear over 1000 ms, repeated forever: one full turn per second.
        val animator = ValueAnimator.ofFloat(0f, FULL_CIRCLE_DEGREES).apply {
            duration = SPIN_DURATION_MS
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                spinProgress = it.animatedValue as Float
                invalidate()
            }
        }

        spinAnimator = animator
        animator.start()
    }

    /**
     * Resets spinProgress so the next spin starts at the top.
     */
    private fun stopSpin() {
        spinAnimator?.cancel()
        spinAnimator = null
        spinProgress = 0f
        invalidate()
    }

    private companion object Constants {
        const val MODE_OFF = 0
        const val MODE_ON = 1
        const val MAX_ALPHA = 255
        const val DIM_ALPHA = 102
        const val MIN_SHADOW_ALPHA = 16
        const val SPIN_DURATION_MS = 1000L
        const val FULL_CIRCLE_DEGREES = 360f
        const val SPIN_START_DEGREES = -90f
        const val SPIN_SWEEP_DEGREES = 270f

        /**
         * Linear interpolation truncated toward zero and clamped to 0..255. Example: from 255, to
         * 16, progress 1 gives 16.
         */
        fun blend(from: Int, to: Int, progress: Float): Int =
            (from + (to - from) * progress)
                .toInt()
                .coerceIn(0, MAX_ALPHA)
    }
}
