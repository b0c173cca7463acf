package unnamed

import android.view.View
import android.view.ViewGroup

/** Sets a view's top margin in pixels (the home list's filter-empty texts). */
fun View.setTopMargin(px: Int) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.topMargin = px
    layoutParams = params
}
