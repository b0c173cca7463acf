package unnamed

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/** A server URL parsed and normalised by OkHttp; parse gives null for text that is no http(s) URL. */
class ServerUrl private constructor(val url: String?) {
    companion object {
        @JvmStatic
        fun parse(text: String): ServerUrl? = text.toHttpUrlOrNull()?.let { ServerUrl(it.toString()) }
    }
}
