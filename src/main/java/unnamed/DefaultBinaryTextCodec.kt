package unnamed

import java.util.Base64

/** Standard Base64 with padding; decode gives null for text that is not Base64. */
object DefaultBinaryTextCodec : BinaryTextCodec {
    override fun decode(input: String): ByteArray? =
        try {
            Base64.getDecoder().decode(input)
        } catch (e: IllegalArgumentException) {
            null
        }

    override fun encode(input: ByteArray): String = Base64.getEncoder().encodeToString(input)
}
