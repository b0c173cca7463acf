/*
 * Draws an edit field's hint with a sliding gradient "shimmer" while the field is empty.
 * setShimmerHint sets the hint, turns the effect on, builds the gradient shader and tries to start
 * the animator. On each frame the animator shifts the shader's matrix and redraws, and onDraw
 * paints the hint with that shader in place of the normal drawing. The animation starts only when
 * the view is shown and the text is empty, stops on detach, and stopShimmer clears the hint, the
 * shader and the flag.
 */
package com.obtaren.qwnote.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat as ColorCompat
import com.obtaren.qwnote.webview.ResourceIds

/**
 * 带流光动画的 Hint 输入框
 */
class ShimmerHintEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    companion object {
        private const val ANIMATION_DURATION = 1500L
        private const val SHIMMER_SCALE = 2f
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var shimmerGradient: LinearGradient? = null
    private val matrix = Matrix()
    private var hintTextWidth: Float = 0f
    private var shimmerEnabled = false

    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = ANIMATION_DURATION
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener { updateShimmer(it) }
    }

    private fun updateShimmer(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float
        // The shift runs from 0 to one full gradient width. For a 100px hint the gradient spans
        // 200px, so progress 0.5 shifts it 100px and progress 1 shifts it 200px. Because the tile
        // mode is REPEAT, the end frame matches the start and the infinite loop has no visible
        // jump.
        matrix.setTranslate(progress * hintTextWidth * SHIMMER_SCALE, 0f)
        shimmerGradient?.setLocalMatrix(matrix)
        invalidate()
    }

    fun stopShimmer() {
        shimmerEnabled = false
        hint = null
        animator.cancel()
        shimmerGradient = null
        paint.shader = null
        invalidate()
    }

    fun createShimmerGradient() {
        val h = hint?.takeIf { it.isNotEmpty() } ?: return
        // Copies the view's own text paint (size, typeface, colour) so the measured width and the
        // hand-drawn hint match what the view would draw.
        paint.set(getPaint())
        hintTextWidth = paint.measureText(h.toString())
        // A zero width leaves no shader, and maybeStartAnimation will not start the animator
        // either, because it also checks the width.
        if (hintTextWidth <= 0f) return

        val shader = LinearGradient(
            0f, 0f, hintTextWidth * SHIMMER_SCALE, 0f,
            intArrayOf(
                ColorCompat.getColor(context, ResourceIds.Ids.shimmer_edge),
                ColorCompat.getColor(context, ResourceIds.Ids.shimmer_highlight),
                ColorCompat.getColor(context, ResourceIds.Ids.shimmer_edge)
            ),
            floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.REPEAT
        )
        paint.shader = shader
        shimmerGradient = shader
    }

    fun setShimmerHint(hintText: CharSequence) {
        hint = hintText
        shimmerEnabled = true
        createShimmerGradient()
        maybeStartAnimation()
    }

    fun maybeStartAnimation() {
        // Every condition must hold. Starting only when not already running keeps repeated calls
        // from restarting the sweep.
        if (shimmerEnabled && text.isNullOrEmpty() && hintTextWidth > 0f && isShown && !animator.isRunning) {
            animator.start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        maybeStartAnimation()
    }

    override fun onDetachedFromWindow() {
        // The animator is cancelled so it stops calling invalidate on a view that is no longer
        // attached. onAttachedToWindow tries to start it again.
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        val h = hint
        // 输入为空时用带渐变的画笔自行绘制 hint
        if (shimmerEnabled && text.isNullOrEmpty() && !h.isNullOrEmpty() && shimmerGradient != null) {
            // compoundPaddingLeft puts the hint after any left drawable and padding, and the
            // layout baseline keeps it on the same line as typed text.
            val x = compoundPaddingLeft.toFloat()
            val y = baseline.toFloat()
            canvas.drawText(h.toString(), x, y, paint)
            return
        }
        super.onDraw(canvas)
    }
}
