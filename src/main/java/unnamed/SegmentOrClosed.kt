/*
 * Wraps one untyped value, treats it as closed only when it is identical to ek1.a(), and otherwise
 * casts it to a segment.
 */
package unnamed

// Holds either a segment or the closed marker.
@JvmInline
internal value class SegmentOrClosed<S : pta<S>>(
    private val value: Any?,
) {

    val isClosed: Boolean get() = value === ek1.a()

    @Suppress("UNCHECKED_CAST")
    val segment: S
        get() {
            // Reading the segment from a closed value throws.
            if (value === ek1.a()) throw IllegalStateException("Does not contain segment")
            return value as S
        }

    override fun toString(): String = "SegmentOrClosed(value=$value)"
}
