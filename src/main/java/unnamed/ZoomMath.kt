package unnamed

/** The zoom view's scale limits and the offset that keeps the image in view. */
object ZoomMath {
    /** The largest zoom over the fitted image: the given maximum, or native pixels when the fit shrank the image further. */
    fun maxScaleFor(baseScale: Float, maxScale: Float): Float =
        if (baseScale > 0f) maxOf(maxScale, 1f / baseScale) else maxScale

    /** The double-tap zoom: the given middle step, never past the maximum. */
    fun midScaleFor(baseScale: Float, midScale: Float, maxScale: Float): Float = minOf(midScale, maxScale)

    /**
     * The shift along one axis that keeps the shown image within [viewStart, viewEnd]: centred when
     * it is smaller than the view, else pulled back so no gap shows at either edge.
     */
    fun fitOffset(contentStart: Float, contentEnd: Float, viewStart: Int, viewEnd: Int): Float {
        val contentSize = contentEnd - contentStart
        val viewSize = (viewEnd - viewStart).toFloat()
        return when {
            contentSize <= viewSize -> (viewStart + viewSize / 2f) - (contentStart + contentSize / 2f)
            contentStart > viewStart -> viewStart - contentStart
            contentEnd < viewEnd -> viewEnd - contentEnd
            else -> 0f
        }
    }
}
