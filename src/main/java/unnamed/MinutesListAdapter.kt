/*
 * Shows a list of minutes items in a RecyclerView, where each row's holder owns a
 * MinutesItemViewModel and redraws the row whenever that model's item or status LiveData changes.
 * submitItems diffs the new list against a snapshot, stores it and dispatches updates. Binding
 * only records the item; the holder then registers observers, attaches the view model and renders
 * once. Observation follows the window: it starts on attach and stops on detach, on recycle and
 * before each rebind. This keeps each view model on a single item with no lingering
 * forever-observers.
 */
package unnamed

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel
import com.obtaren.qwnote.ui.icon.QNIconView
import com.obtaren.qwnote.ui.widget.QNGradientTextView
import com.obtaren.qwnote.ui.widget.QNImageView
import com.obtaren.qwnote.app.R
import kotlin.math.roundToInt

/**
 * dingerProvider is never called here; it is handed to every holder's view model. The default
 * textHighlighter ignores the keyword and returns the text unchanged.
 */
internal class MinutesListAdapter(
    private val dingerProvider: () -> CloudFileService?,
    private val onItemClick: (MinutesItem) -> Unit,
    private val onItemLongClick: ((View, MinutesItem) -> Unit)? = null,
    private val textHighlighter: (text: String, keyword: String) -> CharSequence = { text, _ -> text },
) : RecyclerView.Adapter<MinutesListAdapter.Holder>() {

    // The adapter's own copy of the list; only submitItems changes it.
    private val items = ArrayList<MinutesItem>()
    // Holders read this through a lambda rather than a stored copy, so a row rendered later uses
    // the current keyword.
    private var highlightKeyword: String = ""

    // The diff runs against items.toList(), a snapshot taken before the list is changed, with move
    // detection on. The list and keyword are replaced before dispatchUpdatesTo, so rows rebound by
    // the dispatch already see the new data.
    fun submitItems(newItems: List<MinutesItem>, newHighlightKeyword: String = "") {
        val diff = DiffUtil.calculateDiff(
            MinutesDiffCallback(items.toList(), newItems, highlightKeyword, newHighlightKeyword),
            true,
        )
        items.clear()
        items.addAll(newItems)
        highlightKeyword = newHighlightKeyword
        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.minutes_item_layout, parent, false)
        // highlightKeywordProvider closes over the adapter, so a keyword change reaches existing
        // holders without rebuilding them.
        return Holder(
            itemView = view,
            dingerProvider = dingerProvider,
            onItemClick = onItemClick,
            onItemLongClick = onItemLongClick,
            textHighlighter = textHighlighter,
            highlightKeywordProvider = { highlightKeyword },
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // bind only stores the item and restarts observation; the drawing happens in renderTask.
        holder.bind(items[position])
    }

    override fun onViewAttachedToWindow(holder: Holder) {
        // If bind already started observing, startObserving returns at once because of the bound
        // flag.
        holder.startObserving()
    }

    override fun onViewDetachedFromWindow(holder: Holder) {
        holder.stopObserving()
    }

    override fun onViewRecycled(holder: Holder) {
        // Beyond stopping observation, this drops the item and clears the cover image and its tag.
        holder.reset()
    }

    private class MinutesDiffCallback(
        private val oldList: List<MinutesItem>,
        private val newList: List<MinutesItem>,
        private val oldKeyword: String,
        private val newKeyword: String,
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        /**
         * Row identity rests on itemId alone.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].itemId == newList[newItemPosition].itemId

        /**
         * Contents count as the same only for the very same instance with an equal title and an
         * unchanged keyword. So an equal but new instance is rebound, and any keyword change, for
         * example "a" to "b", marks every row as changed.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition] === newList[newItemPosition] &&
                oldList[oldItemPosition].title == newList[newItemPosition].title &&
                oldKeyword == newKeyword
    }

    internal class Holder(
        itemView: View,
        dingerProvider: () -> CloudFileService?,
        private val onItemClick: (MinutesItem) -> Unit,
        private val onItemLongClick: ((View, MinutesItem) -> Unit)?,
        private val textHighlighter: (text: String, keyword: String) -> CharSequence,
        private val highlightKeywordProvider: () -> String,
    ) : RecyclerView.ViewHolder(itemView) {

        private val titleView: TextView = itemView.findViewById(R.id.minutes_item_title)
        private val metadataView: TextView = itemView.findViewById(R.id.minutes_item_info)
        private val footerView: View = itemView.findViewById(R.id.minutes_item_footer)
        private val summaryView: QNGradientTextView = itemView.findViewById(R.id.minutes_item_content)
        private val statusIconView: QNIconView = itemView.findViewById(R.id.minutes_status_icon)
        private val thumbnailView: MaterialCardView = itemView.findViewById(R.id.minutes_item_icon)
        private val coverImage: QNImageView = itemView.findViewById(R.id.minutes_item_icon_cover)
        /**
         * Each holder has its own view model, reused for every item bound to this holder.
         */
        private val viewModel = MinutesItemViewModel(dingerProvider)
        private var minutesItem: MinutesItem? = null
        /**
         * True between startObserving and stopObserving; it stops observers being added twice and
         * callbacks firing for a stopped row.
         */
        private var bound = false

        /**
         * Pairs the new task with the view model's current status.
         */
        private val onPortalTaskChanged: Observer<PortalTaskModel> = Observer { portalTaskModel ->
            if (bound) {
                renderTask(portalTaskModel, viewModel.status)
            }
        }
        /**
         * Skips rendering until the view model has a task to show.
         */
        private val onStatusChanged: Observer<DetailUiState> = Observer { status ->
            val task = viewModel.item
            if (bound && task != null) {
                renderTask(task, status)
            }
        }

        fun bind(item: MinutesItem) {
            // Stopping first removes the previous item's observers and detaches the view model
            // before the item changes.
            stopObserving()
            minutesItem = item
            startObserving()
        }

        fun reset() {
            stopObserving()
            // With no item, startObserving does nothing until the next bind.
            minutesItem = null
            coverImage.reset()
            // Clearing the tag makes a pending cover callback's identity check fail, so a late
            // failure cannot draw an old placeholder.
            coverImage.tag = null
        }

        fun startObserving() {
            val item = minutesItem ?: return
            // Observers go in before attach so updates caused by attach are not missed. The direct
            // render afterwards covers a task that is already there.
            if (bound) return
            bound = true
            // observeForever has no lifecycle owner, so stopObserving must remove both observers
            // by hand.
            viewModel.itemData.observeForever(onPortalTaskChanged)
            viewModel.statusData.observeForever(onStatusChanged)
            viewModel.attach(item)
            viewModel.item?.let { renderTask(it, viewModel.status) }
        }

        fun stopObserving() {
            if (!bound) return
            bound = false
            viewModel.itemData.removeObserver(onPortalTaskChanged)
            viewModel.statusData.removeObserver(onStatusChanged)
            viewModel.detach()
        }

        private fun renderTask(task: PortalTaskModel, status: DetailUiState) {
            val context = itemView.context
            // A title that is empty or only whitespace shows the untitled string.
            val title = viewModel.title.let { t ->
                if (t.isBlank()) context.getString(R.string.qwennote_home_untitled) else t
            }
            val keyword = highlightKeywordProvider()
            titleView.text = textHighlighter(title, keyword)
            footerView.isVisible = true
            summaryView.clearGradient()
            // Any status not listed falls to the empty branch, leaving the summary text and icon
            // from the previous render.
            when (status) {
                DetailUiState.RECORDING, DetailUiState.CREATED -> {
                    summaryView.setText(R.string.obtaren_phone_minutes_list_recording)
                    summaryView.setTextColor(ContextCompat.getColor(context, R.color.obtaren_phone_common_voicecardblue))
                    TextViewCompat.setLineHeight(summaryView, MEDIUM_TEXT_SIZE.dpToPx())
                    // A 4dp square with a 4dp icon and an 8dp end margin.
                    updateStatusIcon(SPACING_XSMALL, SPACING_XSMALL, SPACING_SMALL)
                    statusIconView.isVisible = true
                    statusIconView.setIconResource(R.drawable.recording_border)
                    statusIconView.setIconColor(null)
                }
                DetailUiState.TRANSCRIBING, DetailUiState.SUMMARY_GENERATING -> {
                    summaryView.setText(R.string.obtaren_phone_minutes_list_transcribing)
                    summaryView.setTextColor(ContextCompat.getColor(context, R.color.obtaren_phone_common_text_tertiary))
                    TextViewCompat.setLineHeight(summaryView, MEDIUM_TEXT_SIZE.dpToPx())
                    // A 16dp square holding a 13.33dp icon, with a 4dp end margin.
                    updateStatusIcon(SMALL_TEXT_SIZE, CAPTION_TEXT_SIZE, SPACING_XSMALL)
                    statusIconView.isVisible = true
                    statusIconView.setIconResource(R.drawable.minutes_list_status_scale_bg)
                    statusIconView.setIconColor(ContextCompat.getColor(context, R.color.obtaren_phone_common_text_tertiary))
                }
                DetailUiState.TRANSCRIPTION_COMPLETED, DetailUiState.SUMMARY_COMPLETED, DetailUiState.SUMMARY_FAILED -> {
                    // Finished states show the highlighted summary; a null summary shows empty
                    // text and the status icon is hidden and cleared.
                    summaryView.text = textHighlighter(task.summaryDisplayText.orEmpty(), keyword)
                    summaryView.setTextColor(ContextCompat.getColor(context, R.color.obtaren_phone_common_voicecardblue))
                    TextViewCompat.setLineHeight(summaryView, LARGE_TEXT_SIZE.dpToPx())
                    statusIconView.isVisible = false
                    statusIconView.setIconDrawable(null)
                    statusIconView.setIconColor(null)
                }
                DetailUiState.TRANSCRIPTION_FAILED -> {
                    summaryView.setText(R.string.obtaren_phone_minutes_list_transcription_failed)
                    summaryView.setTextColor(ContextCompat.getColor(context, R.color.obtaren_phone_common_text_error))
                    TextViewCompat.setLineHeight(summaryView, MEDIUM_TEXT_SIZE.dpToPx())
                    updateStatusIcon(ICON_SIZE_SMALL, ICON_SIZE_SMALL, SPACING_SMALL)
                    statusIconView.isVisible = true
                    statusIconView.setIconResource(R.drawable.icon_refresh)
                    statusIconView.setIconColor(null)
                }
                else -> {}
            }
            // Milliseconds become seconds as a Double, for example 90500 becoming 90.5; a null
            // duration stays null.
            val durationMs = viewModel.findDuration()
            val durationText = DurationFormatter.formatDuration(
                context,
                durationMs?.let { it / 1000.0 },
            )
            val timeText = TimestampFormatter.INSTANCE.formatTimestamp(context, viewModel.startTime, true, true)
            // The time always comes first, and the duration is added only if formatting gave a
            // non-null text.
            val info = buildList {
                add(timeText)
                durationText?.let(::add)
            }.joinToString(context.getString(R.string.qwennote_home_metadata_separator))
            metadataView.text = info
            val coverUrl = resolveCoverUrl(task, context.resources.configuration)
            // 缩略图始终展示：先放占位图，有封面 URL 时再异步加载，加载失败时恢复占位图。
            thumbnailView.isVisible = true
            coverImage.reset()
            coverImage.tag = null
            // The placeholder is built from the same title, metadata text, full summary and status
            // tone that the row displays.
            val placeholder = MinutesFallbackThumbnailDrawable(
                context,
                title,
                info,
                task.fullTextSummary.orEmpty(),
                status.panelTone(),
            )
            coverImage.setImageDrawable(placeholder)
            // A new placeholder is made on every render and its identity is stored in the tag. A
            // failed load restores it only if no later render or reset has replaced it.
            coverImage.tag = placeholder
            if (coverUrl != null) {
                coverImage.setRemoteImageUrlWithCallback(coverUrl) { ok ->
                    if (!ok && coverImage.tag === placeholder) {
                        coverImage.setImageDrawable(placeholder)
                    }
                }
            }

            // A click listener is set only when the checker allows it; otherwise it is cleared.
            // The long-click listener depends only on whether one was supplied.
            val clickable = PortalTaskChecker.isClickable(task)
            itemView.isEnabled = true
            itemView.setOnClickListener(
                if (clickable) View.OnClickListener { onItemClicked(it) } else null,
            )
            itemView.setOnLongClickListener(
                onItemLongClick?.let { listener -> View.OnLongClickListener { view -> handleLongClick(listener, view) } },
            )
        }

        /**
         * At night the dark URL is preferred, falling back to light, and by day the reverse. If
         * both are blank, task.cover is used, and a blank result gives null. For example, at night
         * with dark "" and light "u", the result is "u".
         */
        private fun resolveCoverUrl(task: PortalTaskModel, configuration: Configuration): String? {
            val isNight = configuration.uiMode.and(android.content.res.Configuration.UI_MODE_NIGHT_MASK) ==
                android.content.res.Configuration.UI_MODE_NIGHT_YES
            val styleCover = task.coverStyleUrlModel
            val primary = if (isNight) {
                styleCover?.darkUrl.orEmpty().takeIf { !it.isBlank() }
                    ?: styleCover?.lightUrl.orEmpty()
            } else {
                styleCover?.lightUrl.orEmpty().takeIf { !it.isBlank() }
                    ?: styleCover?.darkUrl.orEmpty()
            }.takeIf { !it.isBlank() }
            return primary ?: task.cover?.takeIf { !it.isBlank() }
        }

        private fun onItemClicked(view: View) {
            // The clicked view is ignored; the current item goes to the callback.
            minutesItem?.let(onItemClick)
        }

        @Suppress("UNUSED_PARAMETER")
        private fun handleLongClick(listener: (View, MinutesItem) -> Unit, view: View): Boolean {
            // The listener gets itemView rather than the view passed in, and returning true
            // consumes the long press.
            minutesItem?.let { listener(itemView, it) }
            return true
        }

        /**
         * The layout params are reassigned only when size or margin change, which avoids a layout
         * pass on every render. The icon size is set each time. The cast needs the icon's parent
         * to be a LinearLayout.
         */
        private fun updateStatusIcon(width: Float, iconSize: Float, marginEnd: Float) {
            val w = width.dpToPx()
            val m = marginEnd.dpToPx()
            val lp = statusIconView.layoutParams as LinearLayout.LayoutParams
            if (lp.width != w || lp.height != w || lp.marginEnd != m) {
                lp.width = w
                lp.height = w
                lp.marginEnd = m
                statusIconView.layoutParams = lp
            }
            statusIconView.setIconSize(iconSize.dpToPx())
        }

        /**
         * Rounds to the nearest pixel; at density 3, 13.333334dp gives 40px, and at density 2.625,
         * 4dp gives 10.5, which rounds to 11.
         */
        private fun Float.dpToPx(): Int = (this * itemView.resources.displayMetrics.density).roundToInt()
    }

    private companion object {
        /**
         * These are dp values; the text-size constants are used as summary line heights and status
         * icon sizes, and all are converted by dpToPx.
         */
        const val LARGE_TEXT_SIZE = 20f
        const val MEDIUM_TEXT_SIZE = 18f
        const val SMALL_TEXT_SIZE = 16f
        const val CAPTION_TEXT_SIZE = 13.333334f
        const val SPACING_XSMALL = 4f
        const val ICON_SIZE_SMALL = 12f
        const val SPACING_SMALL = 8f
        const val SPACING_TINY = 4f
        const val SPACING_MEDIUM = 8f
        const val ASPECT_RATIO_WIDE = 0.4943143f
        const val ASPECT_RATIO_TALL = 0.4256424f
        const val LINE_SPACING_TIGHT = 0.08004327f
        const val LINE_SPACING_LOOSE = 0.3497178f
    }
}
