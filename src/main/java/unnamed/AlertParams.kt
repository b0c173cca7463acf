package unnamed

/**
 * What LongAlertDialog shows, fixed when its Builder creates it: the title, the message, the two
 * buttons (none when null) and whether back or a tap outside cancels it.
 */
data class AlertParams(
    val title: CharSequence?,
    val message: CharSequence?,
    val positiveButton: LongAlertDialogAction? = null,
    val negativeButton: LongAlertDialogAction? = null,
    val cancelable: Boolean = true
)
