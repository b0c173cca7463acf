package unnamed

/** The text a screen shows for a failed service call: the server's message, else the screen's own. */
fun ServiceError.displayMessage(fallback: String): String = message?.takeIf { it.isNotBlank() } ?: fallback
