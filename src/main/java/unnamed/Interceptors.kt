package unnamed

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/** The OneRTC client's cookie jar: it keeps no cookies, so each request stands alone. */
object Interceptors : CookieJar {
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
    }

    override fun loadForRequest(url: HttpUrl): List<Cookie> = emptyList()
}
