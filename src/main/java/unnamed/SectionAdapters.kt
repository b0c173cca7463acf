package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.obtaren.qwnote.app.R

/**
 * A section of the home list (MinutesListFragment's ConcatAdapter) that is one fixed row, shown
 * or hidden by setVisible.
 */
open class ToggleRowAdapter(@LayoutRes private val layout: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var visible = false

    fun setVisible(show: Boolean) {
        if (show == visible) return
        visible = show
        if (show) notifyItemInserted(0) else notifyItemRemoved(0)
    }

    override fun getItemCount(): Int = if (visible) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}

/** The loading row shown while the first page loads. */
class LoadingSectionAdapter : ToggleRowAdapter(R.layout.item_minutes_home_loading)

/** The row shown when the list has no recordings. */
class EmptySectionAdapter : ToggleRowAdapter(R.layout.item_minutes_home_empty)

/** The footer shown while the next page loads. */
class LoadMoreSectionAdapter : ToggleRowAdapter(R.layout.item_minutes_home_load_more)

/** The footer shown once the last page is in. */
class ListEndSectionAdapter : ToggleRowAdapter(R.layout.item_minutes_home_list_end)

/**
 * The recorder file transfer section: one row that holds [view] itself; the view shows or hides
 * its own content (MinutesHomeFileTransferView goes GONE while nothing transfers).
 */
class FileTransferSectionAdapter(val view: com.obtaren.qwnote.saas.home.MinutesHomeFileTransferView) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        (view.parent as? ViewGroup)?.removeView(view)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}
