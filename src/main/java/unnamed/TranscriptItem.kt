package unnamed

/**
 * The rows of the transcript list (MinutesTranscriptAdapter): the outline header
 * (chapters and feedback), one row per paragraph, and the loading row while more pages come.
 */
sealed class TranscriptItem

object Outline : TranscriptItem()

object MoreItem : TranscriptItem()

data class ParagraphItem(val paragraph: MinutesParagraph) : TranscriptItem()

/** The outline's chapter rows: the first three until expanded; all of them where tabs are hidden. */
fun List<MeetingBriefItem>.visibleChapters(expanded: Boolean, hidesTabs: Boolean): List<MeetingBriefItem> =
    if (expanded || hidesTabs) this else take(3)
