/*
 * Builds a small popup holding one switch row and shows it below the anchor view, aligned to the
 * anchor's end. Sizes are dp constants converted to pixels. The row reports changes through
 * onCheckedChange, and the returned PopupPositioner is already showing with onDismiss attached.
 */
package unnamed

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.obtaren.qwnote.app.R
import com.obtaren.qwnote.ui.widget.QNListSwitcherItemView

class ListSwitcherPopups constructor() {
    companion object {
        const val POPUP_WIDTH = 250
        const val POPUP_OFFSET_Y = 7
        const val PADDING_START = 24
        const val PADDING_END = 20
        const val PADDING_VERTICAL = 8
    }

    /**
     * The result is truncated toward zero: 7dp at density 2.625 gives 18.375, so 18px.
     */
    private fun Context.dpToPx(
        dp: Int
    ): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        resources.displayMetrics
    ).toInt()

    fun showSwitcherPopup(
        anchorView: View,
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        onDismiss: () -> Unit
    ): PopupPositioner {
        val context = anchorView.context
        // The throwaway FrameLayout parent lets the layout's own layout params be resolved without
        // attaching the row.
        val contentView = LayoutInflater.from(context)
            .inflate(
                R.layout.list_switcher_popup_item,
                FrameLayout(context),
                false
            ) as QNListSwitcherItemView

        contentView.setPadding(
            context.dpToPx(PADDING_START),
            context.dpToPx(PADDING_VERTICAL),
            context.dpToPx(PADDING_END),
            context.dpToPx(PADDING_VERTICAL)
        )
        contentView.isChecked = checked
        contentView.switcher.contentDescription = context.getString(R.string.list_switcher_content_description)
        contentView.setOnCheckedChangeListener { _, isChecked ->
            onCheckedChange(isChecked)
        }
        // A tap anywhere on the row sets the opposite of the switch's current state.
        contentView.setOnClickListener {
            contentView.isChecked = !contentView.switcher.isChecked
        }

        return PopupPositioner(
            anchorView,
            contentView,
            context.dpToPx(POPUP_WIDTH),
            PopupAlignment.BELOW_END,
            0,
            context.dpToPx(POPUP_OFFSET_Y)
        ).apply {
            setOnDismissListener(onDismiss)
            show()
        }
    }
}
