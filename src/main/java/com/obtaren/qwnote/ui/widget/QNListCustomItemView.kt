/*
 * Builds a list row whose left side stacks a title over an optional secondary title and whose
 * right side holds a group of trailing views that is shown only while it has children. The
 * constructor nests both areas in one weighted wrapper row and then clears the initialized flag.
 * After that, every later addView is sent to the trailing group through insertTrailingView,
 * including children declared inside this view in XML. Adding or removing trailing views always
 * ends in updateTrailingState, which switches the text column between filling the row and wrapping
 * its content.
 */
package com.obtaren.qwnote.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import unnamed.ResourceIds3
import androidx.core.content.ContextCompat as ColorResolver
import androidx.core.content.ContextCompat as DrawableResolver
import androidx.core.widget.TextViewCompat as ViewHelper

/**
 * `QNListCustomItemView` 自定义组件。
 *
 * 它负责承载结构化内容，并补齐宿主交互所需的定制入口。
 */
open class QNListCustomItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private val titleView: TextView
    private val secondaryTitleView: TextView
    private val textContainer: LinearLayout
    /**
     * Custom views that are always anchored to the trailing edge.
     */
    private val qNTrailingContainer: LinearLayout

    /**
     * True only while the constructor builds the fixed layout. While it is true, addView and
     * removeAllViews act on this row itself; once it is false, they act on the trailing group
     * instead.
     */
    private var initialized = true

    init {
        // The typed array stays open until the title values are read below and is recycled at the
        // end of the constructor.
        val a = context.obtainStyledAttributes(attrs, ResourceIds3.Constants2.listCustomItemView, defStyleAttr, 0)

        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        val horizontalPadding = ResourceIds3.DimenIds.listItemHorizontalPadding.getDimenPixelSize()
        // Vertical padding can be overridden by the view's attribute and otherwise uses the shared
        // list-item dimen, while horizontal padding always comes from the dimen.
        val verticalPadding = a.getDimensionPixelSize(ResourceIds3.Constants2.listCustomItemViewVerticalPadding, ResourceIds3.DimenIds.listItemVerticalPadding.getDimenPixelSize())
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)

        background = DrawableResolver.getDrawable(context, ResourceIds3.DrawableIds3.listItemBackground)

        titleView = createTextView(TITLE_TEXT_SIZE, ResourceIds3.DimenIds.listItemTitleLineHeight, ResourceIds3.Ids.textPrimary)
        // Starts hidden and is shown only when setItemSecondaryTitle receives non-empty text.
        secondaryTitleView = createTextView(SECONDARY_TEXT_SIZE, ResourceIds3.DimenIds.listItemSecondaryTitleLineHeight, ResourceIds3.Ids.listItemSecondaryText).apply {
            visibility = GONE
        }

        textContainer = LinearLayout(context).apply {
            orientation = VERTICAL
            gravity = Gravity.CENTER_VERTICAL
            addView(
                titleView,
                LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT,
                ),
            )
            addView(
                secondaryTitleView,
                LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT,
                ).apply {
                    topMargin = ResourceIds3.DimenIds.listItemSecondaryTitleTopMargin.getDimenPixelSize()
                },
            )
        }

        // Starts GONE until updateTrailingState sees a child. END gravity pushes trailing views to
        // the right edge of the width that its weight gives it.
        qNTrailingContainer = LinearLayout(context).apply {
            orientation = HORIZONTAL
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
            visibility = GONE
        }

        // The two-argument addView dispatches to the overridden three-argument addView, which
        // reaches the real ViewGroup insertion only because initialized is still true here. With
        // zero width and weight 1, the wrapper takes the row's full width.
        super.addView(
            LinearLayout(context).apply {
                orientation = HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                addView(
                    textContainer,
                    LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f),
                )
                addView(
                    qNTrailingContainer,
                    LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply {
                        marginStart = ResourceIds3.DimenIds.listItemTrailingMarginStart.getDimenPixelSize()
                    },
                )
            },
            LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f),
        )

        // From here on, addView calls go to the trailing group, so nothing below may add views to
        // the row itself.
        initialized = false

        setItemTitle(a.getText(ResourceIds3.Constants2.listCustomItemViewTitle))
        // Runs after createTextView has set its default color, so a color from the attributes
        // replaces it, and without the attribute the default stays.
        a.getColorStateList(ResourceIds3.Constants2.listCustomItemViewTitleColor)?.let { titleView.setTextColor(it) }
        // Alignment values other than center or end fall back to start.
        setItemTitleAlignment(a.getInt(ResourceIds3.Constants2.listCustomItemViewTitleAlignment, ALIGN_START))
        setItemSecondaryTitle(a.getText(ResourceIds3.Constants2.listCustomItemViewSecondaryTitle))

        a.recycle()
    }

    /**
     * Adds a trailing view using built-in layout defaults.
     */
    fun addBuiltInTrailingView(view: View, params: ViewGroup.LayoutParams? = null) {
        // LinearLayout params are copied with their weight and gravity, margin params keep only
        // their margins, and plain params keep only width and height. With no params, the view
        // wraps its content and gets the trailing start margin.
        val actualParams = when (params) {
            is LayoutParams -> LayoutParams(params)
            is MarginLayoutParams -> LayoutParams(params)
            null -> LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
            ).apply {
                marginStart = ResourceIds3.DimenIds.listItemTrailingMarginStart.getDimenPixelSize()
            }

            else -> LayoutParams(params)
        }
        // The three-argument super call bypasses the override and appends the view to the outer
        // row after the weighted wrapper, not to the trailing group, so updateTrailingState is not
        // run for it.
        super.addView(view, -1, actualParams)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        if (initialized) {
            super.addView(child, index, params)
            return
        }
        // The index argument is ignored and the child is always appended to the end of the
        // trailing group.
        insertTrailingView(child, params)
    }

    /**
     * Adds a custom trailing view to the end of the row content.
     */
    fun addTrailingView(view: View) {
        // A view with no layout params yet passes null and therefore gets wrap-content sizing.
        insertTrailingView(view, view.layoutParams)
    }

    /**
     * Inserts a custom trailing view and normalizes its layout params.
     */
    fun insertTrailingView(view: View, params: ViewGroup.LayoutParams?) {
        val actualParams = when (params) {
            is LayoutParams -> LayoutParams(params).apply {
                // Spacing is added only between trailing views. The first child keeps its own
                // start margin, and a later child gets the spacing dimen only if its own start
                // margin is zero. For example, two icons with no margins leave the first at 0 and
                // give the second listItemTrailingSpacing.
                if (qNTrailingContainer.childCount > 0 && marginStart == 0) {
                    marginStart = ResourceIds3.DimenIds.listItemTrailingSpacing.getDimenPixelSize()
                }
            }

            is MarginLayoutParams -> LayoutParams(params).apply {
                if (qNTrailingContainer.childCount > 0 && marginStart == 0) {
                    marginStart = ResourceIds3.DimenIds.listItemTrailingSpacing.getDimenPixelSize()
                }
            }

            null -> LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
            ).apply {
                if (qNTrailingContainer.childCount > 0) {
                    marginStart = ResourceIds3.DimenIds.listItemTrailingSpacing.getDimenPixelSize()
                }
            }

            else -> LayoutParams(params)
        }

        qNTrailingContainer.addView(view, actualParams)
        // Must run after the add, so that childCount already includes the new view when visibility
        // and the text width are recomputed.
        updateTrailingState()
    }

    /**
     * Creates the default text view configuration for list item content.
     */
    private fun createTextView(textSizeSp: Float, lineHeightRes: Int, colorRes: Int): TextView {
        return TextView(context).apply {
            // Size is given in sp so it follows the user's font scale, and the line height comes
            // from a dimen in pixels.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
            setTextColor(ColorResolver.getColor(context, colorRes))
            ViewHelper.setLineHeight(this, lineHeightRes.getDimenPixelSize())
        }
    }

    /**
     * Converts a dimen resource to pixels.
     */
    private fun Int.getDimenPixelSize(): Int {
        return resources.getDimensionPixelSize(this)
    }

    /**
     * Removes a custom trailing view.
     */
    fun removeTrailingView(view: View) {
        qNTrailingContainer.removeView(view)
        updateTrailingState()
    }

    /**
     * Recomputes trailing container visibility and text container layout params.
     */
    private fun updateTrailingState() {
        // With trailing views present, the text column wraps its content and the trailing group's
        // weight takes the rest of the row. With none, the group is GONE and the text column's
        // weight 1 fills the row.
        val hasTrailing = qNTrailingContainer.childCount > 0
        qNTrailingContainer.visibility = if (hasTrailing) VISIBLE else GONE

        // The cast holds because the constructor added textContainer with LinearLayout params, and
        // reassigning the params makes the change take effect.
        val textParams = textContainer.layoutParams as LayoutParams
        textParams.width = if (hasTrailing) LayoutParams.WRAP_CONTENT else 0
        textParams.weight = if (hasTrailing) 0f else 1f
        textContainer.layoutParams = textParams
    }

    override fun removeAllViews() {
        // After construction, only the trailing group is emptied, so the title column and the
        // wrapper remain.
        if (initialized) {
            super.removeAllViews()
            return
        }
        qNTrailingContainer.removeAllViews()
        updateTrailingState()
    }

    override fun removeView(view: View) {
        // A trailing view is removed from its own group, and then the layout is updated. Any other
        // view, such as the wrapper or one added by addBuiltInTrailingView, is removed from the
        // row directly.
        if (view.parent === qNTrailingContainer) {
            qNTrailingContainer.removeView(view)
            updateTrailingState()
            return
        }
        super.removeView(view)
    }

    /**
     * Applies the horizontal gravity of both title views.
     */
    private fun setItemTitleAlignment(alignment: Int) {
        val gravity = when (alignment) {
            ALIGN_CENTER -> Gravity.CENTER_HORIZONTAL
            ALIGN_END -> Gravity.END
            else -> Gravity.START
        }
        titleView.gravity = gravity
        secondaryTitleView.gravity = gravity
    }

    /**
     * Updates the secondary title text and toggles its visibility.
     */
    fun setItemSecondaryTitle(secondaryTitle: CharSequence?) {
        secondaryTitleView.text = secondaryTitle
        // Both null and empty text hide the view, so neither it nor its top margin takes space
        // under the title.
        secondaryTitleView.visibility = if (secondaryTitle.isNullOrEmpty()) GONE else VISIBLE
    }

    /**
     * Updates the primary title text.
     */
    fun setItemTitle(title: CharSequence?) {
        titleView.text = title
    }

    /**
     * Updates the primary title text from a string resource.
     */
    fun setItemTitle(@StringRes titleRes: Int) {
        titleView.setText(titleRes)
    }

    /**
     * Updates the secondary title text from a string resource.
     */
    fun setItemSecondaryTitle(@StringRes secondaryTitleRes: Int) {
        // Resolves the resource first, so that the CharSequence overload also updates visibility.
        setItemSecondaryTitle(context.getText(secondaryTitleRes))
    }

    /**
     * Supported title alignment values and default text sizes.
     */
    companion object {
        /** Titles aligned to the start edge. */
        private const val ALIGN_START = 0
        /** Titles centered horizontally. */
        private const val ALIGN_CENTER = 1
        /** Titles aligned to the end edge. */
        private const val ALIGN_END = 2
        /**
         * Sizes in sp for the title and the secondary title, passed to createTextView.
         */
        private const val TITLE_TEXT_SIZE = 17f
        private const val SECONDARY_TEXT_SIZE = 14f
    }
}
