package unnamed

import android.text.InputFilter
import com.obtaren.qwnote.ui.widget.QNAvatarView

/** What the transcript list (MinutesTranscriptAdapter) and its tab work out from the minutes. */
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

    /** The transcript tab's incognito flag for the player; unknown (no status yet) counts as incognito. */
    fun computeIncognito(status: DetailUiState?): Boolean = status == null

    /** The minutes has audio to play: its media url, or the recorder file it was made from. */
    fun canLoadAudio(detail: DetailState): Boolean =
        !detail.task.playInfo?.mobileAudioUrl.isNullOrEmpty() || PortalTaskKeys.toFileKey(detail.task) != null

    fun historyModeOf(detail: DetailState): HistoryMode = DetailModes.modeOf(detail)

    /** The incognito banner shows for every incognito minutes. */
    fun isBannerVisible(mode: HistoryMode): Boolean = mode != HistoryMode.STANDARD

    /** The chapter card shows once the detail is in, the minutes has chapters and they are loaded. */
    fun shouldShowChapterPanel(ready: Boolean, hasChapters: Boolean, chaptersLoaded: Boolean): Boolean =
        ready && hasChapters && chaptersLoaded

    fun chapterKeyOf(chapter: MeetingBriefItem): String = chapter.id + "@" + chapter.startTime

    /**
     * Whether the expanded chapter list is drawn again: when its chapters changed or the current
     * chapter moved; a moved current chapter is scrolled into view.
     */
    fun computeScrollTarget(
        rendered: List<MeetingBriefItem>,
        lastKey: String?,
        chapters: List<MeetingBriefItem>,
        current: MeetingBriefItem
    ): ScrollTarget {
        val currentKey = chapterKeyOf(current)
        val listChanged = rendered != chapters
        val currentMoved = currentKey != lastKey
        return ScrollTarget(listChanged || currentMoved, currentMoved)
    }

    data class ScrollTarget(val shouldRender: Boolean, val keepCurrentVisible: Boolean)
}
