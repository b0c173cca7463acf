package unnamed

/** The GSLB access URL for one nick name, and the host it goes to. */
data class GslbServer(val url: String, val host: String)
