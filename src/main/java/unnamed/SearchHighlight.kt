package unnamed

/** One search match in a paragraph's shown text, [start, end), and whether it is the current one. */
data class SearchHighlight(val start: Int, val end: Int, val current: Boolean)
