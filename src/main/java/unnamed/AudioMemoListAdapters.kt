package unnamed

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obtaren.qwnote.app.R

/**
 * Part notes-home: the memo list screen's (AudioMemoListFragment) title row above the memos; the
 * embedded list in home shows no title, and selection mode hides it.
 */
class HeaderAdapter(private val embedded: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var titleVisible = true

    init {
        setHasStableIds(true)
    }

    fun setTitleVisible(visible: Boolean) {
        if (visible == titleVisible) return
        titleVisible = visible
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = if (titleVisible && !embedded) 1 else 0

    override fun getItemId(position: Int): Long = 0L

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_audio_memo_list_header, parent, false)
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}

/**
 * Part notes-home: the memo list screen's rows: a memo's text (a placeholder when it has none),
 * its date and a more button; in selection mode a tap checks or unchecks the row and
 * onSelectionChanged hears how many are checked.
 */
class ItemAdapter(
    private val onSelectionChanged: (Int) -> Unit,
    private val onMoreClick: (View, AudioMemo) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<AudioMemo> = emptyList()
    private val selectedIds = LinkedHashSet<String>()
    private var selectionMode = false

    init {
        setHasStableIds(true)
    }

    fun submitList(newItems: List<AudioMemo>) {
        items = newItems
        // A memo that is gone can no longer be selected.
        if (selectedIds.retainAll(newItems.map { it.id }.toSet())) onSelectionChanged(selectedIds.size)
        notifyDataSetChanged()
    }

    fun setSelectionMode(enabled: Boolean) {
        selectionMode = enabled
        selectedIds.clear()
        onSelectionChanged(0)
        notifyDataSetChanged()
    }

    fun getSelectedItems(): List<AudioMemo> = items.filter { it.id in selectedIds }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = items[position].id.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_audio_memo_list, parent, false)
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val memo = items[position]
        val view = holder.itemView
        val context = view.context
        view.findViewById<TextView>(R.id.audio_memo_item_content).text =
            memo.content.ifBlank { context.getString(R.string.audio_memo_list_content_empty) }
        view.findViewById<TextView>(R.id.audio_memo_item_time).text =
            DateUtils.formatDateTime(context, memo.createdAt, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
        val check = view.findViewById<CheckBox>(R.id.audio_memo_item_check)
        check.visibility = if (selectionMode) View.VISIBLE else View.GONE
        check.isChecked = memo.id in selectedIds
        val more = view.findViewById<View>(R.id.audio_memo_item_more)
        more.visibility = if (selectionMode) View.GONE else View.VISIBLE
        more.setOnClickListener { onMoreClick(it, memo) }
        view.setOnClickListener {
            if (!selectionMode) return@setOnClickListener
            if (!selectedIds.remove(memo.id)) selectedIds.add(memo.id)
            check.isChecked = memo.id in selectedIds
            onSelectionChanged(selectedIds.size)
        }
    }
}
