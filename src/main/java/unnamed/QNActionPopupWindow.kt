/*
 * Builds an anchored popup menu and hands it to PopupPositioner. The constructor inflates one
 * vertical container and fills it in a fixed order: an optional row of quick actions, then action
 * rows, then selector rows with a check mark. The width, alignment and offsets are chosen from the
 * placement and item style. After construction, show, dismiss and isShowing only forward to the
 * positioner. A tap on any row first dismisses the popup and then runs that item's callback.
 */
package unnamed

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.obtaren.qwnote.ui.icon.QNIconView
import androidx.core.content.ContextCompat
import com.obtaren.qwnote.app.R

/**
 * The given offsetXPx and offsetYPx, when not null, replace the computed default offsets. If all
 * three item lists are empty, the require in init throws IllegalArgumentException.
 */
class QNActionPopupWindow(
    anchorView: View,
    items: List<ActionItem>,
    quickActions: List<ActionItem>,
    placement: PopupPlacement,
    itemStyle: ActionItemStyle,
    selectorItems: List<PopupSelectorItem> = emptyList(),
    offsetXPx: Int? = null,
    offsetYPx: Int? = null,
    onDismiss: () -> Unit = {},
) {
    private val anchorView = anchorView
    private val quickActions = quickActions
    private val placement = placement
    private val itemStyle = itemStyle
    // Every dp constant passes through toPx with this anchor-screen density.
    private val density = anchorView.resources.displayMetrics.density
    // Compact style is checked first, so it gives 240 dp whatever the placement. Otherwise
    // ABOVE_END with no quick actions gives 230 dp, and every other case gives 250 dp.
    private val popupWidth: Int = when {
        itemStyle == ActionItemStyle.COMPACT -> COMPACT_WIDTH_DP
        quickActions.isEmpty() && placement == PopupPlacement.ABOVE_END -> NARROW_WIDTH_DP
        else -> WIDE_WIDTH_DP
    }
    // This is assigned in init because init runs after the container initializer below, so the
    // container already exists when the positioner gets it.
    private val popup: PopupPositioner
    // Inflating against a throwaway FrameLayout with attachToRoot false lets the layout's root
    // parameters resolve without attaching the view anywhere.
    private val container: LinearLayout = LayoutInflater
        .from(anchorView.context)
        .inflate(R.layout.component_qn_action_popup_container, FrameLayout(anchorView.context), false) as LinearLayout

    init {
        popup = PopupPositioner(
            anchorView,
            container,
            popupWidth.toPx(),
            when {
                // This case must stay ahead of the plain ABOVE_END case, or popups with quick
                // actions would get ABOVE_END alignment.
                !quickActions.isEmpty() && placement == PopupPlacement.ABOVE_END -> PopupAlignment.ALIGN_TOP_END
                placement == PopupPlacement.ABOVE_END -> PopupAlignment.ABOVE_END
                placement == PopupPlacement.ABOVE_END_OUTSIDE -> PopupAlignment.ABOVE_END_OUTSIDE
                placement == PopupPlacement.BELOW_CENTER -> PopupAlignment.BELOW_CENTER
                else -> PopupAlignment.BELOW_END
            },
            offsetXPx ?: horizontalOffsetDp().toPx(),
            offsetYPx ?: when (placement) {
                // The default vertical offset is -8 dp here; at density 2.0 that is -16 px.
                PopupPlacement.ABOVE_END_OUTSIDE -> -8.toPx()
                PopupPlacement.BELOW_CENTER -> BELOW_CENTER_OFFSET_DP.toPx()
                else -> 0
            },
        )

        // The check runs after the positioner is built but before any row is added.
        require(items.isNotEmpty() || !quickActions.isEmpty() || !selectorItems.isEmpty()) {
            "Action popup items, quick actions and selector items must not all be empty."
        }
        // The call order fixes the vertical order of sections inside the container.
        addQuickActions()
        addActionItems(items, hasQuickActions = !quickActions.isEmpty())
        addSelectorItems(selectorItems)
        popup.setOnDismissListener(onDismiss)
    }

    fun show() {
        popup.show()
    }

    fun dismiss() {
        popup.dismiss()
    }

    // This reads the positioner's underlying PopupWindow directly.
    val isShowing: Boolean
        get() = popup.popupWindow.isShowing

    private fun addQuickActions() {
        if (quickActions.isEmpty()) return

        val row = LinearLayout(anchorView.context).apply {
            orientation = LinearLayout.HORIZONTAL
            minimumHeight = QUICK_ROW_HEIGHT_DP.toPx()
            setPadding(QUICK_ROW_PADDING_DP.toPx(), QUICK_ROW_PADDING_DP.toPx(), QUICK_ROW_PADDING_DP.toPx(), QUICK_ROW_PADDING_DP.toPx())
        }

        // With zero width and weight 1, each quick item takes an equal share of the row. Margins
        // go only between neighbours, so with three items the gaps are 3 + 3 = 6 dp and the outer
        // edges get none.
        quickActions.forEachIndexed { index, item ->
            val container = LayoutInflater.from(anchorView.context)
                .inflate(R.layout.component_qn_action_popup_quick_item, row, false) as CardView
            val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply {
                if (index > 0) marginStart = QUICK_ITEM_MARGIN_DP.toPx()
                if (index < quickActions.lastIndex) marginEnd = QUICK_ITEM_MARGIN_DP.toPx()
            }
            container.layoutParams = params
            container.findViewById<QNIconView>(R.id.quickIcon).apply {
                setIconResource(item.iconRes)
                item.iconTint?.let { setIconColor(ContextCompat.getColor(context, it)) }
            }
            container.findViewById<TextView>(R.id.quickLabel).setText(item.label)
            // The popup is dismissed before the callback, so the callback runs with the popup
            // already closing.
            container.setOnClickListener {
                dismiss()
                item.onClick()
            }
            row.addView(container)
        }

        container.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    private fun addActionItems(items: List<ActionItem>, hasQuickActions: Boolean) {
        // addSelectorItems may later set the same padding again.
        if (!items.isEmpty() && itemStyle == ActionItemStyle.COMPACT) {
            container.setPadding(0, 8.toPx(), 0, 8.toPx())
        }
        items.forEachIndexed { index, item ->
            if ((index > 0 && item.divider) || (hasQuickActions && index == 0)) {
                // After the quick row the inset is 16 dp, otherwise 24 dp. In compact style the
                // divider is 17 dp tall with its 1 dp line centered, which leaves 8 dp of space on
                // each side.
                container.addView(createDivider(marginDp = if (hasQuickActions && index == 0) 16 else 24, heightDp = if (itemStyle == ActionItemStyle.COMPACT) 17 else 1))
            }

            val row = LayoutInflater.from(anchorView.context)
                .inflate(R.layout.component_qn_action_popup_item, container, false)
            if (itemStyle == ActionItemStyle.COMPACT) {
                // Compact rows wrap their content but never shrink below 40 dp.
                row.layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
                row.minimumHeight = COMPACT_ROW_HEIGHT_DP.toPx()
            }
            // Colour precedence runs from an explicit textColor, to the highlighted colours (with
            // a separate compact one), to the disabled content colour. The icon uses iconTint when
            // set, or this same colour.
            val defaultTextColor = when {
                item.textColor != null -> item.textColor
                item.highlighted && itemStyle == ActionItemStyle.COMPACT -> R.color.qn_action_compact_highlighted_text
                item.highlighted -> R.color.qn_primary_container_on
                else -> R.color.qn_disabled_content
            }
            row.findViewById<QNIconView>(R.id.itemIcon).apply {
                setIconResource(item.iconRes)
                setIconColor(ContextCompat.getColor(anchorView.context, item.iconTint ?: defaultTextColor))
            }
            row.findViewById<TextView>(R.id.itemLabel).apply {
                setText(item.label)
                setTextColor(ContextCompat.getColor(anchorView.context, defaultTextColor))
            }
            row.setOnClickListener {
                dismiss()
                item.onClick()
            }
            container.addView(row)
        }
    }

    private fun addSelectorItems(items: List<PopupSelectorItem>) {
        if (items.isEmpty()) return

        // This overwrites any padding set earlier, always giving 8 dp top and bottom.
        container.setPadding(0, 8.toPx(), 0, 8.toPx())
        items.forEachIndexed { index, item ->
            if (index > 0) {
                // The cast holds because createDivider always sets LinearLayout.LayoutParams.
                container.addView(createDivider(marginDp = 24).apply {
                    (layoutParams as LinearLayout.LayoutParams).apply {
                        topMargin = 8.toPx()
                        bottomMargin = 8.toPx()
                    }
                })
            }
            val row = LayoutInflater.from(anchorView.context)
                .inflate(R.layout.component_qn_action_popup_selector_item, container, false)
            row.findViewById<TextView>(R.id.selectorLabel).setText(item.labelResId)
            row.findViewById<QNIconView>(R.id.selectorCheck).apply {
                // GONE, not INVISIBLE, means an unselected row reserves no space for the check.
                visibility = if (item.selected) View.VISIBLE else View.GONE
            }
            row.setOnClickListener {
                dismiss()
                item.onClick()
            }
            container.addView(row)
        }
    }

    // A frame heightDp tall, inset by marginDp on both sides, holding a 1 dp line centered
    // vertically.
    private fun createDivider(marginDp: Int, heightDp: Int = 1): View {
        return FrameLayout(anchorView.context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightDp.toPx())
            setPadding(marginDp.toPx(), 0, marginDp.toPx(), 0)
            addView(View(context).apply { setBackgroundResource(R.color.qn_list_divider) }, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                1.toPx(),
                Gravity.CENTER_VERTICAL,
            ))
        }
    }

    // Horizontal offset of the popup from its anchor, in dp, by placement.
    private fun horizontalOffsetDp(): Int = when {
        // This mirrors the ALIGN_TOP_END case above. Only BELOW_END gets 20 dp, and ABOVE_END
        // without quick actions falls through to 4 dp.
        !quickActions.isEmpty() && placement == PopupPlacement.ABOVE_END -> 0
        placement == PopupPlacement.ABOVE_END_OUTSIDE -> 0
        placement == PopupPlacement.BELOW_END -> BELOW_END_OFFSET_DP
        placement == PopupPlacement.BELOW_CENTER -> 0
        else -> NOTCH_OFFSET_DP
    }

    // Truncates toward zero; for example, 3 dp at density 1.5 gives 4.5, which becomes 4 px.
    private fun Int.toPx(): Int = (this * density).toInt()

    private companion object {
        const val NARROW_WIDTH_DP = 230
        const val COMPACT_WIDTH_DP = 240
        const val WIDE_WIDTH_DP = 250
        const val NOTCH_OFFSET_DP = 4
        const val BELOW_END_OFFSET_DP = 20
        const val COMPACT_ROW_HEIGHT_DP = 40
        const val ABOVE_END_OUTSIDE_OFFSET_DP = 8
        const val BELOW_CENTER_OFFSET_DP = 14
        const val QUICK_ROW_HEIGHT_DP = 76
        const val QUICK_ROW_PADDING_DP = 10
        const val QUICK_ITEM_MARGIN_DP = 3
        const val ICON_MARGIN_DP = 8
        const val SELECTOR_MARGIN_DP = 8
        const val SELECTOR_PADDING_DP = 8
        const val DIVIDER_MARGIN_DP = 24
        const val DIVIDER_HEIGHT_DP = 1
        const val SELECTOR_LINE_DP = 1
    }
}
