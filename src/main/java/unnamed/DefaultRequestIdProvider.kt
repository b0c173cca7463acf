/*
 * Produces a random UUID with its hyphens stripped, which gives 32 hexadecimal characters per
 * call.
 */
package unnamed

import java.util.UUID

internal object DefaultRequestIdProvider : () -> String {
    override fun invoke(): String {
        return UUID.randomUUID().toString().replace("-", "")
    }
}
