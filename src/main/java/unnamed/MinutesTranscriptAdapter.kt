/*
 * Adapts a meeting-minutes transcript to a RecyclerView. Rows come from `items`: an outline header
 * (`Outline`), one row per paragraph (`ParagraphItem`) and a loading row (`MoreItem`).
 * `setContent` stores chapters and paragraphs, rebuilds `items` through
 * `TranscriptUtils.buildItems`, applies a DiffUtil diff, then refreshes the header and the rows
 * holding the old and new focused words. Paragraph rows bind either a read-only `ParagraphHolder`
 * or an editable `ParagraphEditHolder`, chosen by `editMode`. The `display` selection decides
 * whether original text, translated text or both are shown. A caret request is stored by
 * `setPendingFocus` and used once by the edit holder on its next bind of that paragraph.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obtaren.qwnote.ui.icon.QNIconView
import com.obtaren.qwnote.ui.widget.QNAvatarView

/**
 * The `paragraphId` given to `onParagraphTextChanged` is the paragraph's `startTime`, not its
 * string `id`. `onContentDoubleTap` receives a character offset that is never negative.
 */
class MinutesTranscriptAdapter(
    private val onWordClicked: (TimedWord) -> Unit,
    private val onChapterClicked: (MeetingBriefItem) -> Unit,
    private val onSpeakerClicked: (MinutesParagraph) -> Unit = { _ -> /* 默认不处理 */ },
    private val onParagraphTextChanged: (paragraphId: Long, text: CharSequence, start: Int, before: Int, count: Int) -> Unit = { _, _, _, _, _ -> },
    private val onContentDoubleTap: (paragraph: MinutesParagraph, offset: Int) -> Unit = { _, _ -> },
    private val onFeedbackClicked: (FeedbackTarget, Feedback) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Starts as just the header, so a header row exists before any content arrives. After that
    // only `rebuildItems` replaces it.
    private var items: List<TranscriptItem> = listOf(Outline)
    private var chapters: List<MeetingBriefItem> = emptyList()
    private var paragraphs: List<MinutesParagraph> = emptyList()
    // Maps a paragraph id to the index handed to `bindAvatar` as `indexInGroup`. An id missing
    // from the map binds as 0.
    private var paragraphPositions: Map<String, Int> = emptyMap()
    private var contentMode: HistoryMode = HistoryMode.STANDARD
    // Word id of the focused word. It is searched for in both original and translated word lists.
    private var focusedWordId: String? = null
    private var display: MinutesTranslateSelection =
        MinutesTranslateSelection()
    // Passed to `buildItems` and set only by `setContent`. The header's expand button does not
    // change it.
    private var outlineExpanded = false
    // 大纲章节列表是否展开
    private var scrollPending = false
    private var editMode = false
    // Pair of paragraph `startTime` and caret offset. It is cleared by the first edit-holder bind
    // of that paragraph.
    private var pendingFocus: Pair<Long, Int>? = null
    private var feedbackItems: Map<FeedbackTarget, TagSelection> = emptyMap()
    private var highlightedWordIds = emptySet<String>()
    // Search highlights keyed by paragraph `startTime`. A paragraph with no entry gets no
    // background spans.
    private var highlights: Map<Long, List<SearchHighlight>> = emptyMap()

    // Delegates to `TranscriptUtils`, passing the current chapters and rows so the answer follows
    // the latest `setContent`.
    fun findChapter(positionStart: Int, lastVisibleItemPosition: Int): MeetingBriefItem? {
        return TranscriptUtils.chapterFor(chapters, items, positionStart, lastVisibleItemPosition)
    }

    // Returns the offset only when the pending paragraph matches, and clears it at that moment.
    // Binds of other paragraphs leave it waiting, and the matching paragraph receives it only
    // once.
    private fun consumePendingFocus(paragraphId: Long): Int? {
        val pending = pendingFocus ?: return null
        if (pending.first != paragraphId) return null
        pendingFocus = null
        return pending.second
    }

    // Picks the translated word list under the same condition `ParagraphHolder.bind` uses for
    // translation-only display, so the lookup matches the shown text. It returns the matching
    // word's `index` field. It returns null when nothing is focused, the row is not a paragraph,
    // or no word matches.
    fun focusedWordStartTime(position: Int): Int? {
        val focusId = focusedWordId ?: return null
        val item = items.getOrNull(position) as? ParagraphItem ?: return null
        val paragraph = item.paragraph
        val words = if (display.isNonChinese() && !display.bilingual) {
            paragraph.translatedWords?.values ?: emptyList()
        } else {
            paragraph.words?.values ?: emptyList()
        }
        return words.firstOrNull { word -> word.wordId == focusId }?.index
    }

    // Reports `editMode`, which is what `setShowTranslation` toggles.
    fun isShowingTranslation(): Boolean = editMode

    // The list becomes a set for membership tests. Every paragraph row whose `startTime` is in the
    // set is notified, including several rows sharing one `startTime`.
    fun rebindParagraphs(startTimes: List<Long>) {
        if (startTimes.isEmpty()) return
        val starts = startTimes.toSet()
        items.forEachIndexed { index, item ->
            if (item is ParagraphItem && item.paragraph.startTime in starts) {
                notifyItemChanged(index)
            }
        }
    }

    /** 显示译文时刷新整个列表，不改变 items 结构。 */
    @SuppressLint("NotifyDataSetChanged")
    fun notifyTranslationChanged() {
        // Only a non-Chinese display shows translated text, so other displays skip the full
        // refresh.
        if (display.isNonChinese()) {
            notifyDataSetChanged()
        }
    }

    /** 定位单个段落真实 position（按 id）。 */
    fun indexOfParagraphId(id: String?): Int {
        // Linear scan that returns the first matching row, or -1.
        for (i in items.indices) {
            val item = items[i]
            if (item is ParagraphItem && item.paragraph.id == id) return i
        }
        return -1
    }

    /** 定位单个段落真实 position（按 startTime）。 */
    fun indexOfParagraphStart(startTime: Long): Int {
        // Same scan as `indexOfParagraphId`, matched on `startTime`. The first match wins.
        for (i in items.indices) {
            val item = items[i]
            if (item is ParagraphItem && item.paragraph.startTime == startTime) return i
        }
        return -1
    }

    // Searches original and translated words together, so a word id from either language resolves
    // to its row. A null id returns -1 without scanning.
    fun indexOfWordId(wordId: String?): Int {
        if (wordId == null) return -1
        items.forEachIndexed { index, item ->
            if (item is ParagraphItem) {
                val paragraph = item.paragraph
                val words = (paragraph.words?.values ?: emptyList()) +
                    (paragraph.translatedWords?.values ?: emptyList())
                // The `return` inside the lambda leaves `indexOfWordId` itself, so the first row
                // that matches is returned.
                if (words.any { it.wordId == wordId }) return index
            }
        }
        return -1
    }

    // Only replaces `items` and sends no notification. Callers such as `setContent` must notify
    // the adapter themselves.
    fun rebuildItems() {
        items = TranscriptUtils.buildItems(paragraphs, contentMode, outlineExpanded)
    }

    /** 切换段落编辑模式（仅刷新列表，不重建数据）。 */
    @SuppressLint("NotifyDataSetChanged")
    fun setShowTranslation(show: Boolean) {
        // Changing `editMode` changes the view type of every paragraph row. The full refresh makes
        // RecyclerView create holders of the new type.
        if (editMode == show) return
        editMode = show
        notifyDataSetChanged()
    }

    // Call this before the refresh that binds the edit row. The edit holder reads the value
    // through `consumePendingFocus` during that bind.
    fun setPendingFocus(paragraphId: Long, offset: Int) {
        pendingFocus = paragraphId to offset
    }

    /** 设置搜索高亮段落映射。startTime -> (start, end, isCurrent) 列表，空时清除所有高亮 */
    fun setHighlights(highlights: Map<Long, List<SearchHighlight>>) {
        // Unchanged maps cause no work. The union of old and new keys means cleared highlights are
        // rebound too. For example, old keys {100, 200} and new keys {200, 300} rebind 100, 200
        // and 300.
        if (this.highlights == highlights) return
        // 重绑之前或现在带有高亮的段落
        val affected = this.highlights.keys + highlights.keys
        this.highlights = highlights
        rebindParagraphs(affected.toList())
    }

    /** 切换显示语言（仅刷新列表，不重建数据）。 */
    @SuppressLint("NotifyDataSetChanged")
    fun setDisplay(display: MinutesTranslateSelection) {
        // Returns early when the selection is equal. Otherwise every row is rebound, because
        // translation choice affects each paragraph.
        if (this.display == display) return
        this.display = display
        notifyDataSetChanged()
    }

    // Earlier state is captured before any field is overwritten, because the diff, the header
    // refresh and the focus refresh all compare old against new.
    fun setContent(
        newChapters: List<MeetingBriefItem>,
        newParagraphs: List<MinutesParagraph>,
        nextFocusedWordId: String?,
        highlightedWordIds: Set<String>,
        contentMode: HistoryMode = HistoryMode.STANDARD,
        expanded: Boolean = false
    ) {
        val previousChapters = chapters
        val previousMode = this.contentMode
        val previousItems = items
        val previousFocusId = focusedWordId
        // A new chapter list or mode resets the header's expanded flag, so the outline is shown
        // collapsed again.
        if (previousChapters != newChapters || previousMode != contentMode) scrollPending = false
        chapters = newChapters
        paragraphs = newParagraphs
        paragraphPositions = TranscriptUtils.paragraphPositions(newParagraphs)
        this.contentMode = contentMode
        outlineExpanded = expanded
        // `items` must be rebuilt before the diff below runs. `focusedWordId` is assigned after
        // it, but the focus refresh uses the captured previous id.
        rebuildItems()
        focusedWordId = nextFocusedWordId
        this.highlightedWordIds = highlightedWordIds
        if (previousItems != items) {
            // Move detection is enabled, so reordered paragraphs animate as moves when ids are
            // unchanged.
            DiffUtil.calculateDiff(ItemDiffCallback(previousItems, items), true).dispatchUpdatesTo(this)
        }
        if (previousChapters != newChapters || previousMode != contentMode) {
            // `Outline` is compared by equality and stays "the same" in the diff, so chapter or
            // mode changes need an explicit refresh of position 0.
            notifyItemChanged(0)
        }
        // 只刷新前后焦点单词所在的段落
        listOf(
            indexOfWordId(previousFocusId),
            indexOfWordId(nextFocusedWordId)
        ).filter { it >= 0 }.distinct().forEach { notifyItemChanged(it) }
    }

    // Feedback is shown only in the header, so only the `Outline` row is refreshed, and only if it
    // is present.
    fun setFeedbackItems(nextItems: Map<FeedbackTarget, TagSelection>) {
        if (feedbackItems == nextItems) return
        feedbackItems = nextItems
        val outlineIndex = items.indexOf(Outline)
        if (outlineIndex >= 0) notifyItemChanged(outlineIndex)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    // Paragraph rows get one of two types depending on `editMode`. Outline and loading rows keep
    // fixed types.
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            Outline -> TYPE_OUTLINE
            MoreItem -> TYPE_MORE
            is ParagraphItem -> if (editMode) TYPE_TRANSCRIPT_EDIT else TYPE_TRANSCRIPT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_OUTLINE -> {
                val view = inflater.inflate(ResourceIds13.ResourceIdsC.item_minutes_outline_header, parent, false)
                // The expand callback sets `scrollPending` to the requested state and rebinds
                // position 0. The header then draws the new chapter list without rebuilding
                // `items`.
                OutlineHolder(view, onChapterClicked, onFeedbackClicked) { expanded ->
                    scrollPending = expanded
                    notifyItemChanged(0)
                }
            }

            TYPE_MORE -> {
                val view = inflater.inflate(ResourceIds13.ResourceIdsC.item_minutes_loading_more, parent, false)
                MoreHolder(view)
            }

            TYPE_TRANSCRIPT_EDIT -> {
                val view = inflater.inflate(ResourceIds13.ResourceIdsC.item_minutes_paragraph_edit, parent, false)
                // The edit holder reads pending focus through this lambda, which clears it once
                // consumed.
                ParagraphEditHolder(
                    view,
                    onParagraphTextChanged,
                    onSpeakerClicked,
                    { consumePendingFocus(it) }
                )
            }

            else -> {
                val view = inflater.inflate(ResourceIds13.ResourceIdsC.item_minutes_paragraph, parent, false)
                ParagraphHolder(view, onContentDoubleTap)
            }
        }
    }

    // The holder type is checked with `is` rather than trusted from `editMode`, because the holder
    // passed in decides which bind applies.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            Outline -> (holder as OutlineHolder).bind(
                chapters,
                feedbackItems,
                scrollPending,
                contentMode
            )

            // The loading row has nothing to bind.
            MoreItem -> Unit
            is ParagraphItem -> {
                val paragraph = item.paragraph
                if (holder is ParagraphEditHolder) {
                    holder.bind(
                        paragraph,
                        display,
                        paragraphPositions[paragraph.id] ?: 0
                    )
                } else {
                    // Paragraphs without search results get an empty list, which makes
                    // `applySearchHighlights` return at once.
                    val searchHighlights = highlights[paragraph.startTime] ?: emptyList()
                    (holder as ParagraphHolder).bind(
                        paragraph,
                        highlightedWordIds,
                        display,
                        searchHighlights,
                        paragraphPositions[paragraph.id] ?: 0,
                        onWordClicked,
                        onSpeakerClicked
                    )
                }
            }
        }
    }

    // Header holder. It shows chapter rows, an expand/collapse button and like/dislike buttons for
    // two feedback targets.
    class OutlineHolder(
        itemView: View,
        private val onChapterClicked: (MeetingBriefItem) -> Unit,
        private val onFeedbackClicked: (FeedbackTarget, Feedback) -> Unit,
        private val onOutlineExpandedChanged: (Boolean) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        private val outlineRoot: View = itemView.findViewById(ResourceIds13.DrawableIds2.outline_root)
        private val chapterContainer: LinearLayout = itemView.findViewById(ResourceIds13.DrawableIds2.outline_chapters)
        private val expandButton: TextView = itemView.findViewById(ResourceIds13.DrawableIds2.outline_expand)
        private val chapterDivider: View = itemView.findViewById(ResourceIds13.DrawableIds2.outline_divider)
        private val historySection: View = itemView.findViewById(ResourceIds13.DrawableIds2.transcript_feedback)
        private val outlineLike: View = itemView.findViewById(ResourceIds13.DrawableIds2.outline_like)
        private val outlineDislike: View = itemView.findViewById(ResourceIds13.DrawableIds2.outline_dislike)
        private val transcriptLike: View = itemView.findViewById(ResourceIds13.DrawableIds2.transcript_like)
        private val transcriptDislike: View = itemView.findViewById(ResourceIds13.DrawableIds2.transcript_dislike)
        private val outlineLikeIcon: QNIconView = itemView.findViewById(ResourceIds13.DrawableIds2.outline_like_icon)
        private val outlineDislikeIcon: QNIconView = itemView.findViewById(ResourceIds13.DrawableIds2.outline_dislike_icon)
        private val transcriptLikeIcon: QNIconView = itemView.findViewById(ResourceIds13.DrawableIds2.transcript_like_icon)
        private val transcriptDislikeIcon: QNIconView = itemView.findViewById(ResourceIds13.DrawableIds2.transcript_dislike_icon)

        /**
         * Listeners are set once per holder. Each button always reports a fixed target and action,
         * and the current state is applied later in `bind`.
         */
        init {
            outlineLike.setOnClickListener { onFeedbackClicked(FeedbackTarget.CHAPTER, Feedback.LIKE) }
            transcriptLike.setOnClickListener {
                onFeedbackClicked(FeedbackTarget.TRANSCRIPT, Feedback.LIKE)
            }
            outlineDislike.setOnClickListener {
                onFeedbackClicked(FeedbackTarget.CHAPTER, Feedback.DISLIKE)
            }
            transcriptDislike.setOnClickListener {
                onFeedbackClicked(FeedbackTarget.TRANSCRIPT, Feedback.DISLIKE)
            }
        }

        /**
         * Chapter rows are rebuilt from scratch on every bind, because `removeAllViews` discards
         * the rows of the previous bind.
         */
        fun bind(
            chapters: List<MeetingBriefItem>,
            feedbackItems: Map<FeedbackTarget, TagSelection>,
            expanded: Boolean,
            contentMode: HistoryMode
        ) {
            val chapterFeedback = feedbackItems[FeedbackTarget.CHAPTER]
            val transcriptFeedback = feedbackItems[FeedbackTarget.TRANSCRIPT]
            // The outline block is hidden when there are no chapters. The history/feedback section
            // follows the mode, and the divider follows the section.
            outlineRoot.isVisible = chapters.isNotEmpty()
            historySection.isVisible = contentMode.recordsHistory
            chapterDivider.isVisible = historySection.isVisible
            (historySection.layoutParams as LinearLayout.LayoutParams).topMargin = if (chapters.isEmpty()) {
                0
            } else {
                itemView.resources.getDimensionPixelSize(ResourceIds13.ResourceIdTable.history_section_top_margin)
            }
            chapterContainer.removeAllViews()
            val inflater = LayoutInflater.from(itemView.context)
            // Which chapters are drawn depends on `expanded` and on whether the mode hides tabs.
            val visibleChapters = chapters.visibleChapters(expanded, contentMode.hidesTabs)
            visibleChapters.forEachIndexed { index, chapter ->
                val row = inflater.inflate(ResourceIds13.ResourceIdsC.item_minutes_outline_chapter, chapterContainer, false)
                (row.layoutParams as LinearLayout.LayoutParams).bottomMargin =
                    if (index == visibleChapters.lastIndex) {
                        0
                    } else {
                        itemView.resources.getDimensionPixelSize(ResourceIds13.ResourceIdTable.chapter_item_spacing)
                    }
                // Sync permission drives both the row's look in `bindChapter` and the click
                // listener below. A null listener leaves a row that does not respond to clicks.
                bindChapter(row, chapter, contentMode.allowsSync)
                row.setOnClickListener(
                    if (contentMode.allowsSync) {
                        View.OnClickListener { onChapterClicked(chapter) }
                    } else {
                        null
                    }
                )
                chapterContainer.addView(row)
            }
            // The button appears only when tabs are not hidden and there are more than three
            // chapters. For example, 4 chapters show it and 3 do not.
            expandButton.isVisible = !contentMode.hidesTabs && chapters.size > 3
            expandButton.setText(
                if (expanded) {
                    ResourceIds13.Ids2.outline_collapse
                } else {
                    ResourceIds13.Ids2.outline_expand
                }
            )
            // Reports the opposite of the state this bind drew. The adapter stores it and rebinds,
            // and that bind flips the label.
            expandButton.setOnClickListener {
                onOutlineExpandedChanged(!expanded)
            }
            bindFeedback(
                chapterFeedback,
                outlineLike,
                outlineDislike,
                outlineLikeIcon,
                outlineDislikeIcon
            )
            bindFeedback(
                transcriptFeedback,
                transcriptLike,
                transcriptDislike,
                transcriptLikeIcon,
                transcriptDislikeIcon
            )
        }

        /**
         * Both buttons are hidden when the target has no feedback entry. The selected action gets
         * the filled icon and the active color, and the other icon stays outlined in the regular
         * color.
         */
        private fun bindFeedback(
            feedback: TagSelection?,
            like: View,
            dislike: View,
            likeIcon: QNIconView,
            dislikeIcon: QNIconView
        ) {
            val context = itemView.context
            val regular = ColorCompat.ColorHelper.getColor(context, ResourceIds13.IdValues.feedback_icon)
            val active = ColorCompat.ColorHelper.getColor(context, ResourceIds13.IdValues.feedback_icon_active)
            like.isVisible = feedback != null
            dislike.isVisible = feedback != null
            val action = feedback?.feedback ?: Feedback.NONE
            likeIcon.setIconResource(
                if (action == Feedback.LIKE) ResourceIds13.DrawableIds3.ic_like_filled else ResourceIds13.DrawableIds3.ic_like
            )
            likeIcon.setIconColor(if (action == Feedback.LIKE) active else regular)
            dislikeIcon.setIconResource(
                if (action == Feedback.DISLIKE) ResourceIds13.DrawableIds3.ic_dislike_filled else ResourceIds13.DrawableIds3.ic_dislike
            )
            dislikeIcon.setIconColor(if (action == Feedback.DISLIKE) active else regular)
            // While a request is loading, both buttons are disabled. The alpha is forced to 1 so a
            // disabled button does not look dimmed.
            val locked = feedback?.loading == true
            (listOf(like, dislike)).forEach { view ->
                view.isEnabled = feedback != null && !locked
                view.alpha = 1f
            }
        }
    }

    // The loading row needs no binding, so its holder only wraps the view.
    class MoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    // Read-only paragraph holder. Words are clickable spans, searched ranges get a background
    // color, and a double tap on the text reports a character offset.
    @SuppressLint("ClickableViewAccessibility")
    class ParagraphHolder(
        itemView: View,
        private val onContentDoubleTap: (paragraph: MinutesParagraph, offset: Int) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {

        private val avatar: QNAvatarView = itemView.findViewById(ResourceIds13.DrawableIds2.paragraph_avatar)
        private val speakerNameView: TextView = itemView.findViewById(ResourceIds13.DrawableIds2.paragraph_speaker)
        private val timeView: TextView = itemView.findViewById(ResourceIds13.DrawableIds2.paragraph_time)
        /**
         * `LinkMovementMethod` makes `ClickableSpan` taps on words reach `WordClickSpan.onClick`.
         */
        private val contentView: TextView = itemView.findViewById<TextView>(ResourceIds13.DrawableIds2.paragraph_content).apply {
            movementMethod = LinkMovementMethod.getInstance()
        }

        private val translationView: TextView = itemView.findViewById(ResourceIds13.DrawableIds2.paragraph_translation)

        /**
         * Set on every bind, so a double tap reports the paragraph currently shown in this
         * recycled view.
         */
        private var boundParagraph: MinutesParagraph? = null

        init {
            // `gestureDetector` is declared later but read only when a touch arrives, which is
            // after construction. Returning false passes the event on, so word spans still receive
            // taps.
            contentView.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) ; false }
        }

        /**
         * A double tap maps the touch point to a text offset. A negative offset is reported as 0,
         * and a holder with no paragraph bound ignores the gesture.
         */
        private val gestureDetector = GestureDetector(contentView.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                val paragraph = boundParagraph ?: return false
                val offset = contentView.getOffsetForPosition(e.x, e.y)
                onContentDoubleTap(paragraph, if (offset >= 0) offset else 0)
                return true
            }
        })

        fun bind(
            paragraph: MinutesParagraph,
            highlightedWordIds: Set<String>,
            display: MinutesTranslateSelection,
            searchHighlights: List<SearchHighlight>,
            indexInGroup: Int,
            onWordClicked: (TimedWord) -> Unit,
            onSpeakerClicked: (MinutesParagraph) -> Unit
        ) {
            // Assigned first, so the double-tap handler sees this paragraph even if a later step
            // returns early.
            boundParagraph = paragraph
            TranscriptUtils.bindAvatar(avatar, paragraph, indexInGroup)
            speakerNameView.text = paragraph.speakerName
            timeView.text = TranscriptUtils.formatTime(paragraph.startTime)
            avatar.setOnClickListener { onSpeakerClicked(paragraph) }
            speakerNameView.setOnClickListener { onSpeakerClicked(paragraph) }

            // Translation-only mode applies when the display is non-Chinese, not bilingual, and
            // the translation is non-empty. In that mode, word spans and search ranges are laid
            // over the translated text. A non-Chinese display with an empty translation falls
            // through to the original text with the translation line hidden.
            val translatedContent = paragraph.translatedText
            val hasTranslationData =
                display.isNonChinese() && !translatedContent.isNullOrEmpty()
            if (hasTranslationData && !display.bilingual) {
                // 整个段落统一显示译文
                contentView.text = buildText(
                    translatedContent ?: "",
                    paragraph.translatedWords?.values ?: emptyList(),
                    highlightedWordIds,
                    searchHighlights,
                    onWordClicked
                )
                translationView.isVisible = false
                // The early return skips the original-text binding below, so the content view
                // holds only the translation.
                return
            }

            // 原句+译文（双行模式）
            translationView.isVisible = hasTranslationData
            if (hasTranslationData) {
                translationView.text = translatedContent
            }
            contentView.text = buildText(
                paragraph.content,
                paragraph.words?.values ?: emptyList(),
                highlightedWordIds,
                searchHighlights,
                onWordClicked
            )
        }

        /**
         * Each word's `index` is its start offset in `text`, and its span covers `index` to `index
         * + length`. A word starting at 8 with 3 characters in a 10-character text gives an end of
         * 11, so it is skipped. Words with empty content are dropped before this check.
         */
        private fun buildText(
            text: String,
            words: Collection<TimedWord>,
            highlightedWordIds: Set<String>,
            searchHighlights: List<SearchHighlight>,
            onWordClicked: (TimedWord) -> Unit
        ): SpannableString {
            val spannable = SpannableString(text)
            val focusColor = ColorCompat.ColorHelper.getColor(contentView.context, ResourceIds13.IdValues.word_focus)
            words.filter { it.content.isNotEmpty() }.forEach { word ->
                val start = word.index
                val end = start + word.content.length
                if (start < 0 || start >= end || end > text.length) return@forEach

                // Every valid word is clickable, and only words in `highlightedWordIds` also get
                // the focus color.
                spannable.setSpan(WordClickSpan(onWordClicked, word), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (word.wordId in highlightedWordIds) {
                    spannable.setSpan(
                        ForegroundColorSpan(focusColor),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // Background spans are added after the word spans. Both kinds can cover the same
            // characters.
            applySearchHighlights(spannable, searchHighlights)
            return spannable
        }

        /**
         * Each range is kept only if 0 ≤ start < end ≤ text length. For example, start 5 and end 5
         * is dropped as empty. A current match uses its own background color.
         */
        private fun applySearchHighlights(
            spannable: SpannableString,
            searchHighlights: List<SearchHighlight>
        ) {
            if (searchHighlights.isEmpty()) return
            val normalBg = ColorCompat.ColorHelper.getColor(contentView.context, ResourceIds13.IdValues.search_highlight_bg)
            val currentBg = ColorCompat.ColorHelper.getColor(contentView.context, ResourceIds13.IdValues.search_highlight_current_bg)
            for (highlight in searchHighlights) {
                if (highlight.start >= 0 && highlight.start < highlight.end &&
                    highlight.end <= spannable.length
                ) {
                    spannable.setSpan(
                        BackgroundColorSpan(if (highlight.current) currentBg else normalBg),
                        highlight.start, highlight.end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        /**
         * `updateDrawState` does not call the superclass, so the span applies neither link color
         * nor underline, and words keep the view's text style.
         */
        private class WordClickSpan(
            private val onWordClicked: (TimedWord) -> Unit,
            private val word: TimedWord
        ) : ClickableSpan() {
            override fun onClick(widget: View) {
                onWordClicked(word)
            }

            override fun updateDrawState(drawState: TextPaint) {
                drawState.isUnderlineText = false
            }
        }
    }

    // Editable paragraph holder. It reports each text change with the paragraph's `startTime`, and
    // may place the caret and open the keyboard for a pending focus request.
    class ParagraphEditHolder(
        itemView: View,
        private val onParagraphTextChanged: (paragraphId: Long, text: CharSequence, start: Int, before: Int, count: Int) -> Unit,
        private val onSpeakerClicked: (MinutesParagraph) -> Unit,
        private val focusOffsetFor: (paragraphId: Long) -> Int?
    ) : RecyclerView.ViewHolder(itemView) {

        private val avatar: QNAvatarView = itemView.findViewById(ResourceIds13.DrawableIds2.paragraph_avatar)
        private val speakerNameView: TextView = itemView.findViewById(ResourceIds13.DrawableIds2.paragraph_speaker)
        private val timeView: TextView = itemView.findViewById(ResourceIds13.DrawableIds2.paragraph_time)
        private val editText: EditText = itemView.findViewById(ResourceIds13.DrawableIds2.paragraph_edit)
        private val translationView: TextView = itemView.findViewById(ResourceIds13.DrawableIds2.paragraph_edit_translation)

        private var boundParagraph: MinutesParagraph? = null
        // bind 期间需屏蔽 TextWatcher 回调，避免 setText 触发 onParagraphTextChanged
        private var suppressTextChange = false

        /**
         * Forwards the raw `onTextChanged` arguments. Changes made while `suppressTextChange` is
         * set, or with no paragraph bound, are dropped.
         */
        private val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (suppressTextChange) return
                val paragraph = boundParagraph ?: return
                onParagraphTextChanged(paragraph.startTime, s ?: "", start, before, count)
            }

            override fun afterTextChanged(s: Editable?) = Unit
        }

        /**
         * The length filter is appended, so any filters set on the view are kept. The watcher is
         * added once for the life of the holder.
         */
        init {
            // 追加长度限制过滤器
            editText.filters = editText.filters + TranscriptUtils.maxLengthFilter()
            editText.addTextChangedListener(textWatcher)
        }

        /**
         * All programmatic text updates happen between setting and clearing `suppressTextChange`,
         * so they are not reported as user edits.
         */
        fun bind(
            paragraph: MinutesParagraph,
            display: MinutesTranslateSelection,
            indexInGroup: Int
        ) {
            boundParagraph = paragraph
            suppressTextChange = true

            TranscriptUtils.bindAvatar(avatar, paragraph, indexInGroup)
            speakerNameView.text = paragraph.speakerName
            timeView.text = TranscriptUtils.formatTime(paragraph.startTime)
            // `setText` runs only when the text differs. A rebind caused by the user's own edit
            // then leaves the field and its caret alone.
            val viewText = editText.text?.toString()
            if (viewText != paragraph.content) {
                editText.setText(paragraph.content)
            }

            val translatedText = paragraph.translatedText
            // Here the translation is shown only in bilingual non-Chinese mode. Unlike the
            // read-only holder, the edit field always holds the original text.
            val hasTranslation = display.isNonChinese() && display.bilingual && !translatedText.isNullOrEmpty()
            translationView.isVisible = hasTranslation
            if (hasTranslation) {
                translationView.text = translatedText
            }

            suppressTextChange = false

            // 编辑态下点击说话人
            speakerNameView.setOnClickListener { onSpeakerClicked(paragraph) }
            avatar.setOnClickListener { onSpeakerClicked(paragraph) }

            // Focus is applied last, after the new text is set, so the offset is clamped against
            // the current text length.
            applyPendingFocus(paragraph.startTime)
        }

        /**
         * 若有待处理焦点：requestFocus + setSelection，再 post 调用 showSoftInput 显示键盘
         */
        private fun applyPendingFocus(paragraphId: Long) {
            // The offset is clamped to the text, so 50 on a 20-character text puts the caret at
            // 20. Showing the keyboard is posted so it runs after the focus request has been
            // handled.
            val offset = focusOffsetFor(paragraphId) ?: return
            editText.requestFocus()
            val safe = offset.coerceIn(0, editText.text?.length ?: 0)
            editText.setSelection(safe)
            editText.post { showKeyboard() }
        }

        /**
         * A missing or mismatched input-method service yields null, and then no keyboard is
         * requested.
         */
        private fun showKeyboard() {
            val imm = editText.context.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as? InputMethodManager
            imm?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    // The header and loading rows count as the same item by type. Paragraphs count as the same by
    // `id`, and contents are compared with equality.
    private class ItemDiffCallback(
        private val oldItems: List<TranscriptItem>,
        private val newItems: List<TranscriptItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            if (oldItem == Outline && newItem == Outline) return true
            if (oldItem == MoreItem && newItem == MoreItem) return true
            if (oldItem is ParagraphItem && newItem is ParagraphItem) {
                return oldItem.paragraph.id == newItem.paragraph.id
            }
            return false
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }
    }

    // View-type constants. Paragraph rows use `TYPE_TRANSCRIPT` or `TYPE_TRANSCRIPT_EDIT`
    // depending on edit mode.
    companion object {
        private const val TYPE_OUTLINE = 0
        private const val TYPE_TRANSCRIPT = 2
        private const val TYPE_TRANSCRIPT_EDIT = 3
        private const val TYPE_MORE = 5

        /**
         * Only the underline bit of the time's paint flags is set or cleared, so other flags are
         * kept. A background resource of 0 removes the clickable background when sync is off.
         */
        private fun bindChapter(view: View, chapter: MeetingBriefItem, enabled: Boolean) {
            val time = view.findViewById<TextView>(ResourceIds13.DrawableIds2.chapter_time)
            time.paintFlags = if (enabled) {
                time.paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
            } else {
                time.paintFlags and android.graphics.Paint.UNDERLINE_TEXT_FLAG.inv()
            }
            time.text = TranscriptUtils.formatTime(chapter.startTime)
            view.findViewById<TextView>(ResourceIds13.DrawableIds2.chapter_title).text = chapter.title
            view.isClickable = enabled
            view.isFocusable = enabled
            view.setBackgroundResource(if (enabled) ResourceIds13.DrawableIds3.bg_chapter_clickable else 0)
        }
    }
}
