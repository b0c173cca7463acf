package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obtaren.qwnote.app.R

/**
 * The memo list screen's (AudioMemoListFragment) title row above the memos; the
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
