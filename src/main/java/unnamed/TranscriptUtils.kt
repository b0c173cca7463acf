package unnamed

import android.text.InputFilter
import com.obtaren.qwnote.ui.widget.QNAvatarView

/** Part notes-detail: what the transcript list (MinutesTranscriptAdapter) works out from its paragraphs. */
object TranscriptUtils {
    /** The longest paragraph text an edit may leave. */
    const val MAX_PARAGRAPH_LENGTH = 5000

    /** The outline header, a row per paragraph, and the loading row while more pages load. */
    fun buildItems(paragraphs: List<MinutesParagraph>, mode: HistoryMode, loadingMore: Boolean): List<TranscriptItem> {
        val items = ArrayList<TranscriptItem>(paragraphs.size + 2)
        items.add(Outline)
        paragraphs.mapTo(items) { ParagraphItem(it) }
        if (loadingMore) {
            items.add(MoreItem)
        }
        return items
    }

    /** Each paragraph's speaker, numbered in the order speakers first speak (their avatar colour). */
    fun paragraphPositions(paragraphs: List<MinutesParagraph>): Map<String, Int> {
        val speakers = HashMap<String, Int>()
        val positions = HashMap<String, Int>()
        for (paragraph in paragraphs) {
            val speaker = paragraph.speakerName ?: ""
            positions[paragraph.id] = speakers.getOrPut(speaker) { speakers.size }
        }
        return positions
    }

    /** The chapter of the first paragraph shown between the two list positions; null before the first chapter. */
    fun chapterFor(chapters: List<MeetingBriefItem>, items: List<TranscriptItem>, first: Int, last: Int): MeetingBriefItem? {
        if (chapters.isEmpty() || first < 0) return null
        for (position in first..minOf(last, items.size - 1)) {
            val item = items[position] as? ParagraphItem ?: continue
            return chapters.lastOrNull { it.startTime <= item.paragraph.startTime }
        }
        return null
    }

    fun bindAvatar(avatar: QNAvatarView, paragraph: MinutesParagraph, indexInGroup: Int) {
        avatar.setAvatar(paragraph.speakerName)
        avatar.setAvatarPaletteIndex(indexInGroup)
    }

    /** A time in the recording as mm:ss, or hh:mm:ss from an hour on. */
    fun formatTime(timeMs: Long): String = MinutesInfoDialog.INSTANCE.formatDuration(timeMs)

    fun maxLengthFilter(): InputFilter = InputFilter.LengthFilter(MAX_PARAGRAPH_LENGTH)
}
