/*
 * Displays a drawable that the user can zoom and pan with pinch, drag, fling and double-tap. The
 * view combines two matrices. baseMatrix fits the drawable centered inside the padded content box,
 * and suppMatrix holds the user's zoom and pan in view pixels. drawMatrix is base followed by supp
 * and is pushed to the ImageView after every change. Touch events go first to the scale and
 * gesture detectors, then to the view's own drag, release and pointer handling, and each change
 * ends in centerImage so the edges are corrected. initBaseMatrix rebuilds the fit and clears the
 * user's zoom whenever the image or the view size changes.
 */
package com.obtaren.qwnote.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.OverScroller
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.roundToInt
import kotlin.math.sqrt
import unnamed.ZoomMath

class QNZoomImageView : QNImageView {

    private companion object {
        /**
         * Scales here are measured on suppMatrix, so 1 means the image is exactly fitted and
         * SCALE_EPSILON is the tolerance used when comparing against that or another target.
         */
        const val MIN_SCALE = 1f
        const val MAX_SCALE = 4f
        const val DEFAULT_MID_SCALE = 2.5f
        const val SCALE_EPSILON = 0.001f
        const val ANIMATION_DURATION = 220L
        /**
         * Passing 1000 to computeCurrentVelocity gives velocities in pixels per second.
         */
        const val VELOCITY_UNITS = 1000
        const val MATRIX_VALUES_COUNT = 9
        const val INVALID_POINTER_ID = -1
        const val SIZE_SCALE = 2f
    }

    private var lastTouchX = 0f
    private var lastTouchY = 0f
    private var activePointerId = INVALID_POINTER_ID
    private var downX: Float = 0f
    private var downY: Float = 0f
    private val baseMatrix = Matrix()
    private val suppMatrix = Matrix()
    private val drawMatrix = Matrix()
    /**
     * Scratch buffer shared by both getScale overloads; each call overwrites it.
     */
    private val matrixValues = FloatArray(MATRIX_VALUES_COUNT)
    /**
     * Drawable bounds mapped to view coordinates; only valid right after updateDisplayRect returns
     * true.
     */
    private val displayRect = RectF()

    private var scaleAnimator: ValueAnimator? = null

    private val scroller: OverScroller = OverScroller(context)
    private val scaleDetector = ScaleGestureDetector(context, ScaleListener())
    private val gestureDetector = GestureDetector(context, GestureListener())
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
    private val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity
    private val maxFlingVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity
    private var velocityTracker: VelocityTracker? = null
    private var maxScale: Float = MAX_SCALE
    private var midScale: Float = DEFAULT_MID_SCALE
    /**
     * Last focal point of the pinch, used to pan by how far the focus moved between onScale calls.
     */
    private var focusX: Float = 0f
    private var focusY: Float = 0f
    /**
     * Fling position and limits in content-offset space: 0 means the image's left or top edge sits
     * at the padding, and the max is how far the image overflows the content box.
     */
    private var scrollCurrX = 0
    private var scrollCurrY = 0
    private var scrollMaxX = 0
    private var scrollMaxY = 0
    private var isDragging = false
    private var isScaling = false
    private var isInitialized = false

    /**
     * The superclass constructor may call setImageDrawable before this class's properties exist.
     * isInitialized stays false until this block runs, so the overrides skip initBaseMatrix until
     * then.
     */
    init {
        scaleType = ImageView.ScaleType.MATRIX
        isInitialized = true
        initBaseMatrix()
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    override fun getSizeScale(): Float
        = SIZE_SCALE

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        if (isInitialized) {
            initBaseMatrix()
        }
    }

    override fun setImageBitmap(bitmap: Bitmap?) {
        super.setImageBitmap(bitmap)
        if (isInitialized) {
            initBaseMatrix()
        }
    }

    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    /**
     * A size change invalidates the fit, so the matrices are rebuilt and any zoom is dropped.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != oldw || h != oldh) {
            initBaseMatrix()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a drawable of positive size there is nothing to transform, so the default
        // ImageView handling is used.
        if (!isEnabled || !isDrawableReady()) {
            return super.onTouchEvent(event)
        }

        val actionMasked = event.actionMasked
        // Down and pointer-down are handled before the detectors see the event, so drag state and
        // anchor coordinates are reset first. Pointer-down re-seats the anchor on the active
        // pointer so the next move does not jump.
        when (actionMasked) {
            MotionEvent.ACTION_DOWN -> onTouchDown(event)
            MotionEvent.ACTION_POINTER_DOWN -> {
                isDragging = false
                updateActivePointer(event, -1)
            }

            else -> Unit
        }

        velocityTracker?.addMovement(event)
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)

        // Release, move and pointer-up run after the detectors, so a move can see isScaling set by
        // onScaleBegin in the same event. Always returning true keeps the whole gesture stream
        // coming here.
        when (event.actionMasked) {
            MotionEvent.ACTION_UP -> onTouchRelease(false)
            MotionEvent.ACTION_CANCEL -> onTouchRelease(true)
            MotionEvent.ACTION_MOVE -> onTouchMove(event)
            MotionEvent.ACTION_POINTER_UP -> onPointerUp(event)
        }
        updateParentIntercept(event)
        return true
    }

    override fun computeScroll() {
        super.computeScroll()
        if (scroller.computeScrollOffset()) {
            val currX = scroller.currX
            val currY = scroller.currY
            // The scroller runs on content offsets; move the image by the step since the last frame.
            suppMatrix.postTranslate((scrollCurrX - currX).toFloat(), (scrollCurrY - currY).toFloat())
            // Clamping keeps the stored offset inside the range fling computed, even if the
            // scroller overshoots.
            scrollCurrX = currX.coerceIn(0, scrollMaxX)
            scrollCurrY = currY.coerceIn(0, scrollMaxY)
            centerImage()
            if (!scroller.isFinished) {
                postInvalidateOnAnimation()
            }
        }
    }

    override fun onDetachedFromWindow() {
        cancelFlingAndAnimation()
        recycleVelocityTracker()
        super.onDetachedFromWindow()
    }

    /**
     * Any running fling or scale animation stops when a finger lands. A fresh tracker ensures the
     * velocity reflects only this gesture.
     */
    private fun onTouchDown(event: MotionEvent) {
        cancelFlingAndAnimation()
        activePointerId = event.getPointerId(0)
        lastTouchX = event.x
        lastTouchY = event.y
        downX = event.x
        downY = event.y
        isDragging = false
        recycleVelocityTracker()
        velocityTracker = VelocityTracker.obtain()
    }

    private fun onTouchMove(event: MotionEvent) {
        val pointerIndex = event.findPointerIndex(activePointerId)
        if (pointerIndex < 0) {
            return
        }
        val x = event.getX(pointerIndex)
        val y = event.getY(pointerIndex)

        // While more than one finger is down or a pinch is active, only the anchors follow the
        // pointer. That way, returning to one finger does not produce a jump.
        if (event.pointerCount != 1 || isScaling || scaleDetector.isInProgress) {
            lastTouchX = x
            lastTouchY = y
            downX = x
            downY = y
            return
        }

        // At the fitted scale there is nothing to pan, so single-finger moves are left to the
        // parent.
        if (getScale() <= SCALE_EPSILON + MIN_SCALE) {
            lastTouchX = x
            lastTouchY = y
            return
        }

        // Dragging starts once the finger is touchSlop away from the down point. With a slop of
        // 24, a move of (15, 20) gives a distance of 25 and starts the drag. Each step then
        // translates only by the distance since the last move, so the slop itself is never applied
        // as a jump.
        if (!isDragging) {
            val touchDistance = hypot(x - downX, y - downY)
            if (touchDistance >= touchSlop) {
                cancelScaleAnimator()
                isDragging = true
            }
        }

        if (isDragging) {
            suppMatrix.postTranslate(x - lastTouchX, y - lastTouchY)
            centerImage()
        }
        lastTouchX = x
        lastTouchY = y
    }

    private fun onTouchRelease(isCancel: Boolean) {
        // A fling happens only on a real lift after a drag of a zoomed image. Each axis below the
        // minimum fling velocity is zeroed, so a slow release on one axis does not drift.
        if (!isCancel && isDragging && getScale() > SCALE_EPSILON + MIN_SCALE) {
            velocityTracker?.computeCurrentVelocity(VELOCITY_UNITS, maxFlingVelocity.toFloat())
            val vX = velocityTracker?.getXVelocity(activePointerId).unboxOrZero()
            val vY = velocityTracker?.getYVelocity(activePointerId).unboxOrZero()

            val finalVX = vX.takeIf { abs(it) >= minFlingVelocity } ?: 0f
            val finalVY = vY.takeIf { abs(it) >= minFlingVelocity } ?: 0f

            fling(finalVX, finalVY)
        }
        recycleVelocityTracker()
        activePointerId = INVALID_POINTER_ID
        isDragging = false
        isScaling = false
        parent?.requestDisallowInterceptTouchEvent(false)
    }

    private fun onPointerUp(event: MotionEvent) {
        // actionIndex is a pointer index, not an id. If the lifted pointer was the active one, the
        // first other pointer (index 1 or 0) takes over.
        val pointerUpId = event.actionIndex
        if (event.getPointerId(pointerUpId) == activePointerId) {
            val pointerMainIndex = if (pointerUpId == 0) 1 else 0
            if (pointerMainIndex < event.pointerCount) {
                activePointerId = event.getPointerId(pointerMainIndex)
            }
        }
        isDragging = false
        updateActivePointer(event, pointerUpId)
        // Clearing the tracker discards history from the lifted pointer so it cannot skew a later
        // fling.
        velocityTracker?.clear()
        velocityTracker?.addMovement(event)
    }

    private fun recycleVelocityTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }

    private fun updateParentIntercept(event: MotionEvent) {
        // Keep the parent from intercepting while a gesture is ongoing with several pointers or a zoomed image.
        val needsParentInterception = event.actionMasked != MotionEvent.ACTION_UP
            && event.actionMasked != MotionEvent.ACTION_CANCEL
            && (event.pointerCount > 1 || getScale() > SCALE_EPSILON + MIN_SCALE)
        // When the image is fitted and only one finger is down, the parent may take over, for
        // example for swipes in a scrolling container.
        parent?.requestDisallowInterceptTouchEvent(needsParentInterception)
    }

    private fun cancelFlingAndAnimation() {
        stopFling()
        cancelScaleAnimator()
    }

    private fun cancelScaleAnimator() {
        scaleAnimator?.cancel()
        scaleAnimator = null
    }

    /**
     * Keeps the active pointer if it is still present and not excluded. Otherwise it picks the
     * first other index, or returns unchanged if none exist. The anchors are then reset to that
     * pointer's position.
     */
    private fun updateActivePointer(event: MotionEvent, excludePointerIndex: Int = -1) {
        var pointerIndex = event.findPointerIndex(activePointerId)
        if (pointerIndex < 0 || pointerIndex == excludePointerIndex) {
            pointerIndex = (0 until event.pointerCount).firstOrNull { it != excludePointerIndex } ?: return
            activePointerId = event.getPointerId(pointerIndex)
        }
        lastTouchX = event.getX(pointerIndex)
        lastTouchY = event.getY(pointerIndex)
        downX = lastTouchX
        downY = lastTouchY
    }

    private fun fling(velocityX: Float, velocityY: Float) {
        if (velocityX == 0f && velocityY == 0f) {
            return
        }
        if (!updateDisplayRect()) {
            return
        }

        // Converts the displayed image into scroller offsets. For example, with a 2000 px wide
        // image in a 1000 px box, maxXOffset is 1000. If displayRect.left is -300 and paddingLeft
        // is 0, scrollCurrX is 300.
        val drawWidth = (width - paddingLeft - paddingRight)
        val drawHeight = (height - paddingTop - paddingBottom)
        val maxXOffset = (displayRect.width() - drawWidth).coerceAtLeast(0f).roundToInt()
        val maxYOffset = (displayRect.height() - drawHeight).coerceAtLeast(0f).roundToInt()
        if (maxXOffset == 0 && maxYOffset == 0) {
            return
        }

        scrollCurrX = (paddingLeft - displayRect.left).roundToInt().coerceIn(0, maxXOffset)
        scrollCurrY = (paddingTop - displayRect.top).roundToInt().coerceIn(0, maxYOffset)
        scrollMaxX = maxXOffset
        scrollMaxY = maxYOffset
        // Velocities are negated because a finger moving right must decrease the offset, which
        // moves the image right.
        scroller.fling(scrollCurrX, scrollCurrY, (-velocityX).roundToInt(), (-velocityY).roundToInt(), 0, maxXOffset, 0, maxYOffset)
        postInvalidateOnAnimation()
    }

    private fun stopFling() {
        if (!scroller.isFinished) {
            scroller.forceFinished(true)
        }
    }

    private fun initBaseMatrix() {
        // The user's zoom is always discarded here. With no usable drawable or no content area,
        // both matrices become identity and the limits return to their defaults.
        cancelFlingAndAnimation()
        val drawable = drawable
        val dw = drawable?.intrinsicWidth ?: 0
        val dh = drawable?.intrinsicHeight ?: 0
        val contentWidth = (width - paddingLeft - paddingRight)
        val contentHeight = (height - paddingTop - paddingBottom)

        if (dw <= 0 || dh <= 0 || contentWidth <= 0 || contentHeight <= 0) {
            baseMatrix.reset()
            suppMatrix.reset()
            maxScale = MAX_SCALE
            midScale = DEFAULT_MID_SCALE
            applyDrawMatrix()
            return
        }

        // CENTER scales the drawable to fit inside the padded box while keeping its aspect ratio,
        // then centers it.
        baseMatrix.setRectToRect(
            RectF(0f, 0f, dw.toFloat(), dh.toFloat()),
            RectF(paddingLeft.toFloat(), paddingTop.toFloat(), (width - paddingRight).toFloat(), (height - paddingBottom).toFloat()),
            Matrix.ScaleToFit.CENTER,
        )
        val baseScale = getScale(baseMatrix)
        maxScale = ZoomMath.maxScaleFor(baseScale, MAX_SCALE)
        midScale = ZoomMath.midScaleFor(baseScale, DEFAULT_MID_SCALE, maxScale)
        suppMatrix.reset()
        applyDrawMatrix()
    }

    private fun applyDrawMatrix() {
        updateDrawMatrix()
        imageMatrix = drawMatrix
    }

    private fun updateDrawMatrix() {
        // The order base-then-supp makes suppMatrix operate in view pixels, which is why touch
        // deltas and focal points can be applied to it directly.
        drawMatrix.set(baseMatrix)
        drawMatrix.postConcat(suppMatrix)
    }

    private fun updateDisplayRect(): Boolean {
        val drawable = drawable ?: return false
        val dw = drawable.intrinsicWidth
        val dh = drawable.intrinsicHeight
        if (dw <= 0 || dh <= 0) {
            return false
        }
        updateDrawMatrix()
        displayRect.set(0f, 0f, dw.toFloat(), dh.toFloat())
        drawMatrix.mapRect(displayRect)
        return true
    }

    private fun centerImage() {
        // The correction is computed from the mapped edges against the padded bounds and folded
        // into suppMatrix. The draw matrix is applied even when there is no drawable.
        if (updateDisplayRect()) {
            val deltaX = ZoomMath.fitOffset(displayRect.left, displayRect.right, paddingLeft, width - paddingRight)
            val deltaY = ZoomMath.fitOffset(displayRect.top, displayRect.bottom, paddingTop, height - paddingBottom)
            suppMatrix.postTranslate(deltaX, deltaY)
        }
        applyDrawMatrix()
    }

    private fun getScale(): Float {
        return getScale(suppMatrix)
    }

    /**
     * Takes the length of the matrix's first column, so the result stays correct if the matrix
     * contains rotation. For plain scaling it equals MSCALE_X.
     */
    private fun getScale(matrix: Matrix): Float {
        matrix.getValues(matrixValues)
        val x = matrixValues[Matrix.MSCALE_X]
        val y = matrixValues[Matrix.MSKEW_Y]
        return sqrt((y * y + x * x).toDouble()).toFloat()
    }

    private fun isDrawableReady(): Boolean {
        val drawable = drawable ?: return false
        return drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0
    }

    private fun Float?.unboxOrZero(): Float = this ?: 0f

    private fun animateScale(targetScale: Float, focalX: Float, focalY: Float) {
        val currentScale = getScale()
        // The target is clamped to the allowed range, and nothing happens if the image is already
        // within epsilon of it.
        val actualTargetScale = targetScale.coerceIn(MIN_SCALE, maxScale)
        if (abs(currentScale - actualTargetScale) <= SCALE_EPSILON) {
            return
        }
        stopFling()
        cancelScaleAnimator()
        var previousScale = currentScale
        val animator = ValueAnimator.ofFloat(currentScale, actualTargetScale).apply {
            duration = ANIMATION_DURATION
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                val newScale = animation.animatedValue as Float
                // postScale compounds, so each frame applies only the ratio to the previous value.
                // Animating 1 to 2.5 through frames at 1.5 and 2.5 applies 1.5, then about 1.667.
                val scaleRatio = newScale / previousScale
                suppMatrix.postScale(scaleRatio, scaleRatio, focalX, focalY)
                previousScale = newScale
                centerImage()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Cancelling an old animator triggers its end callback. The identity check
                    // stops that callback from clearing a newer animator's reference.
                    if (scaleAnimator === animation) {
                        scaleAnimator = null
                    }
                }
            })
        }
        scaleAnimator = animator
        animator.start()
    }

    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // Returning false makes the detector ignore the pinch when there is no drawable.
            if (!isDrawableReady()) {
                return false
            }
            cancelFlingAndAnimation()
            isDragging = false
            isScaling = true
            focusX = detector.focusX
            focusY = detector.focusY
            parent?.requestDisallowInterceptTouchEvent(true)
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val currentScale = getScale()
            // The target is clamped, so the applied factor shrinks at the limits. At scale 3.5
            // with maxScale 4, a detector factor of 1.5 becomes 4/3.5, about 1.14. The image first
            // pans by the focus movement, then scales around the new focus.
            val targetScale = (detector.scaleFactor * currentScale).coerceIn(MIN_SCALE, maxScale)
            suppMatrix.postTranslate(detector.focusX - focusX, detector.focusY - focusY)
            val scaleFactor = targetScale / currentScale
            suppMatrix.postScale(scaleFactor, scaleFactor, detector.focusX, detector.focusY)
            focusX = detector.focusX
            focusY = detector.focusY
            centerImage()
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            isScaling = false
        }
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Returning true on down is what lets the detector go on to report double taps and
         * confirmed single taps.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            val currentScale = getScale()
            // Below the mid scale a double tap zooms to it; otherwise it returns to the fitted
            // scale. With midScale 2.5, a tap at scale 1 goes to 2.5, and a tap at 2.5 goes back
            // to 1.
            val targetScale = if (currentScale < midScale - SCALE_EPSILON) midScale else MIN_SCALE
            animateScale(targetScale, e.x, e.y)
            return true
        }

        /**
         * The confirmed callback waits out the double-tap window, so the first tap of a double tap
         * does not trigger a click.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            performClick()
            return true
        }
    }
}
