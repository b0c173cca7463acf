/*
 * Shows a row of equally wide text tabs on a rounded track, of which at most one is selected.
 * setTabLabels rebuilds the tabs and selects one without calling the listener. Clicks and
 * setSelectedIndex go through selectTab, which restyles every tab and then notifies. currentIndex
 * stays -1 while nothing is selected, for example after an empty label list.
 */
package com.obtaren.qwnote.ui.widget

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import unnamed.ResourceIds3
import androidx.core.content.ContextCompat as ColorResolver

/**
 * Segmented single-choice control.
 */
class QNSegmentedTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val DEFAULT_WEIGHT = 1f
    }

    /**
     * Index of the selected tab, or -1 when no tab is selected.
     */
    private var currentIndex: Int = -1

    val selectedIndex: Int
        get() = currentIndex

    /** Called after a tab is selected by user interaction or explicit selection. */
    private var onTabSelectedListener: ((Int) -> Unit)? = null

    /**
     * Resolved once when the view is created and reused each time a tab is restyled.
     */
    private val selectedBackgroundColor = ColorResolver.getColor(context, ResourceIds3.Ids.segmentedTabSelectedBackground)
    private val selectedTextColor = ColorResolver.getColor(context, ResourceIds3.Ids.textPrimary)
    private val normalTextColor = ColorResolver.getColor(context, ResourceIds3.Ids.segmentedTabNormalText)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        minimumHeight = resources.getDimensionPixelSize(ResourceIds3.DimenIds.segmentedTabMinHeight)
        val trackPadding = resources.getDimensionPixelSize(ResourceIds3.DimenIds.segmentedTabPadding)
        setPadding(trackPadding, trackPadding, trackPadding, trackPadding)
        background = createRoundedBackground(ColorResolver.getColor(context, ResourceIds3.Ids.segmentedTabTrackBackground))
    }

    private fun createRoundedBackground(color: Int): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = resources.getDimension(ResourceIds3.DimenIds.segmentedTabCornerRadius)
            setColor(color)
        }
    }

    private fun createTab(label: CharSequence, index: Int): AppCompatTextView {
        return AppCompatTextView(context).apply {
            // Zero width with equal weight gives every tab the same share of the track's width.
            layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, DEFAULT_WEIGHT)
            gravity = Gravity.CENTER
            includeFontPadding = false
            isClickable = true
            isFocusable = true
            text = label
            // getDimension already returns pixels, so the size is applied as PX.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(ResourceIds3.DimenIds.segmentedTabTextSize))
            // The captured index matches the tab's position because setTabLabels always rebuilds
            // all tabs together.
            setOnClickListener { selectTab(index) }
        }
    }

    private fun updateTabStyle(tab: AppCompatTextView, selected: Boolean) {
        tab.isSelected = selected
        // Each selected tab gets a newly built rounded drawable, while unselected tabs drop their
        // background so the track shows through.
        tab.background = if (selected) createRoundedBackground(selectedBackgroundColor) else null
        tab.setTextColor(if (selected) selectedTextColor else normalTextColor)
        tab.elevation = if (selected) resources.getDimension(ResourceIds3.DimenIds.segmentedTabSelectedElevation) else 0f
        tab.typeface = Typeface.create(if (selected) "sans-serif-medium" else "sans-serif", Typeface.NORMAL)
        tab.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    fun selectTab(index: Int, notifyListener: Boolean = true) {
        // Out-of-range indexes and the already selected index are ignored, so a second click on
        // the selected tab does not call the listener again.
        if (index !in 0 until childCount || selectedIndex == index) {
            return
        }

        currentIndex = index
        // Every child is cast to a tab, so all children must be views created by setTabLabels.
        repeat(childCount) { childIndex ->
            updateTabStyle(getChildAt(childIndex) as AppCompatTextView, childIndex == selectedIndex)
        }
        if (notifyListener) {
            onTabSelectedListener?.invoke(selectedIndex)
        }
    }

    /**
     * Unlike the initial selection in setTabLabels, this path calls the listener.
     */
    fun setSelectedIndex(index: Int) {
        selectTab(index)
    }

    fun setOnTabSelectedListener(listener: ((Int) -> Unit)?) {
        onTabSelectedListener = listener
    }

    fun setTabLabels(labels: List<CharSequence>, selectedIndex: Int = 0) {
        removeAllViews()
        // Reset to -1 so that selectTab below does not skip an index equal to the previous
        // selection.
        currentIndex = -1
        labels.forEachIndexed { index, label ->
            addView(createTab(label, index))
        }
        if (labels.isEmpty()) {
            return
        }
        // The requested index is clamped into range, so 5 with three labels selects 2 and -1
        // selects 0. This first selection does not call the listener.
        selectTab(selectedIndex.coerceIn(0, labels.lastIndex), notifyListener = false)
    }

}
