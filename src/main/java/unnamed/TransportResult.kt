package unnamed

/** What one OneRTC HTTP request gave: the response, or a network error's message. */
sealed class TransportResult {
    class Response(val response: OneRtcHttpResponse) : TransportResult()

    class Error(val message: String) : TransportResult()
}
