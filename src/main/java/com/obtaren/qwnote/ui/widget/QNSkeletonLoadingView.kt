/*
 * Shows inflated placeholder content and pulses the alpha of the whole view while it is visible on
 * screen. Attach and visibility callbacks funnel into refreshAnimation, which starts the loop only
 * when the view is attached, shown and in a visible window. Otherwise it stops the loop and
 * restores full opacity.
 */
package com.obtaren.qwnote.ui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import unnamed.ResourceIds3

/**
 * 页面级骨架屏加载容器。
 */
class QNSkeletonLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val MIN_ALPHA = 0.45f
        private const val MAX_ALPHA = 1f
        private const val ANIMATION_DURATION = 800L
    }

    private var animator: ValueAnimator? = null

    /** Set once construction finishes; visibility callbacks are ignored before that. */
    private var initialized = false

    init {
        LayoutInflater.from(context).inflate(ResourceIds3.ResourceGroup0x0B.skeletonLoadingContent, this, true)
        // Hides this view and all its descendants from accessibility services.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        initialized = true
    }

    fun startAnimation() {
        // Prevents a second animator from being stacked when several callbacks start the animation
        // in a row.
        if (animator?.isRunning == true) {
            return
        }
        // Alpha goes from 0.45 to 1 over 800 ms and back again, repeating until cancelled, so one
        // full pulse takes 1600 ms.
        animator = ValueAnimator.ofFloat(MIN_ALPHA, MAX_ALPHA).apply {
            duration = ANIMATION_DURATION
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener { animation ->
                this@QNSkeletonLoadingView.alpha = animation.animatedValue as Float
            }
            start()
        }
    }

    fun stopAnimation() {
        // Restoring alpha is needed because cancel leaves the view at whatever value the last
        // frame set.
        animator?.cancel()
        animator = null
        alpha = MAX_ALPHA
    }

    private fun refreshAnimation() {
        // isShown also requires every ancestor to be visible, so hiding a parent stops the pulse.
        if (isAttachedToWindow && isShown && windowVisibility == VISIBLE) {
            startAnimation()
        } else {
            stopAnimation()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        refreshAnimation()
    }

    override fun onDetachedFromWindow() {
        // Stops the animation before the superclass detach runs, so the view is no longer updated
        // once it leaves its window.
        stopAnimation()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (initialized) {
            refreshAnimation()
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (initialized) {
            refreshAnimation()
        }
    }
}
