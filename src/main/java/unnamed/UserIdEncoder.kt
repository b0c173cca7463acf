package unnamed

import java.net.URLEncoder

/** Percent-encodes a user id or nick name so that it can stand as one URL path segment or value. */
object UserIdEncoder {
    @JvmStatic
    fun encode(value: String): String = URLEncoder.encode(value, "UTF-8").replace("+", "%20")
}
