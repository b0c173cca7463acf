package unnamed

/** One switch size's measures in pixels: the track, the thumb, the thumb's inset and the loading arc. */
data class SwitchDimensions(
    val trackWidth: Float,
    val trackHeight: Float,
    val thumbSize: Float,
    val thumbInset: Float,
    val loadingRadius: Float,
) {
    /** How far the thumb moves from off to on: the track less the thumb and its inset on both sides. */
    fun thumbTravel(): Float = trackWidth - thumbSize - 2 * thumbInset
}
