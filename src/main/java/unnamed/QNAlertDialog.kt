/*
 * Builds and shows a styled alert dialog from an optional icon, title, message, custom view, check
 * box and up to two buttons. Builder collects these settings, packs them into a DialogParams in
 * build() and passes them to the private constructor, applying cancelable to both back-press and
 * outside-touch cancelling. Nothing is inflated until the dialog's onCreate runs, which inflates
 * dialog_alert and calls bindContent. bindContent shows or hides each section, picks spacing from
 * which sections are present, and finishes with bindButtons and then updateButtonMargins. The
 * button fields stay null, and getButton returns null, until that first onCreate.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import com.obtaren.qwnote.ui.icon.QNIconView
import com.obtaren.qwnote.ui.widget.QNCheckBox
import androidx.core.content.ContextCompat
import androidx.activity.ComponentDialog as BaseDialog
import com.obtaren.qwnote.app.R

/**
 * The constructor is private, so instances come only from Builder.build(), which is reached
 * through createBuilder or the Builder constructor.
 */
class QNAlertDialog private constructor(
    context: Context,
    private val config: DialogParams
) : BaseDialog(context) {

    /**
     * Assigned in bindButtons during onCreate, so both fields are null before the dialog is first
     * created or shown.
     */
    private var positiveButton: AppCompatButton? = null
    private var negativeButton: AppCompatButton? = null

    companion object {
        @JvmStatic
        fun createBuilder(context: Context): Builder {
            return Builder(context)
        }

        private fun toggleCheckBox(checkBox: QNCheckBox, view: View) {
            // Flipping isChecked also fires the check box's OnCheckedChangeListener, so tapping
            // the row reports the change just as tapping the box would.
            checkBox.isChecked = !checkBox.isChecked
        }

        private fun onButtonClicked(
            buttonInfo: ButtonInfo,
            dialog: QNAlertDialog,
            action: Int,
            v: View
        ) {
            // The listener runs first, while the dialog is still showing, and dismiss follows
            // whether or not a listener was given.
            buttonInfo.listener?.onClick(dialog, action)
            dialog.dismiss()
        }
    }

    fun bindButton(
        view: AppCompatButton?,
        buttonInfo: ButtonInfo?,
        action: Int,
        @DrawableRes backgroundRes: Int,
        @ColorRes textColorRes: Int
    ) {
        // A null view leaves everything untouched.
        if (view == null) return
        // Visibility is set before the buttonInfo null check, so a button with no config is hidden
        // rather than left in its layout default.
        view.visibility = if (buttonInfo != null) View.VISIBLE else View.GONE
        if (buttonInfo == null) return

        view.text = buttonInfo.text
        // Clearing the tint list lets the backgroundRes drawable show with its own colors instead
        // of a theme-applied background tint.
        view.backgroundTintList = null
        view.setBackgroundResource(backgroundRes)
        view.setTextColor(ContextCompat.getColor(context, textColorRes))
        // COMPLEX_UNIT_PX is used because getDimension already returns pixels.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.dialog_button_text_size))

        // The click captures this dialog and the action code, which is the value passed to the
        // listener's onClick.
        view.setOnClickListener { v ->
            onButtonClicked(buttonInfo, this, action, v)
        }
    }

    fun bindText(
        view: TextView,
        text: CharSequence?,
        isVisible: Boolean
    ) {
        view.visibility = if (isVisible) View.VISIBLE else View.GONE
        // When the view is hidden, its text is left unchanged rather than cleared.
        if (isVisible) {
            view.text = text
        }
    }

    private fun bindContent(dialogView: View) {
        val titleContainer = dialogView.findViewById<LinearLayout>(R.id.dialog_title_container)
        val iconView = dialogView.findViewById<QNIconView>(R.id.dialog_icon)
        val titleView = dialogView.findViewById<AppCompatTextView>(R.id.dialog_title)
        val messageView = dialogView.findViewById<AppCompatTextView>(R.id.dialog_message)
        val customViewContainer = dialogView.findViewById<FrameLayout>(R.id.dialog_custom_container)
        val checkBoxContainer = dialogView.findViewById<LinearLayout>(R.id.dialog_check_box_row)
        val checkBox = dialogView.findViewById<QNCheckBox>(R.id.dialog_check_box)
        val checkBoxText = dialogView.findViewById<AppCompatTextView>(R.id.dialog_check_box_text)
        val buttonsContainer = dialogView.findViewById<LinearLayout>(R.id.dialog_content)
        val scrollView = dialogView.findViewById<NestedScrollView>(R.id.dialog_scroll_view)

        val hasTitle = !config.title.isNullOrEmpty()
        val hasMessage = !config.message.isNullOrEmpty()
        titleContainer.visibility = if (hasTitle) View.VISIBLE else View.GONE

        val icon = config.icon
        // The icon sits inside the title row, so it shows only when there is a title. The resource
        // and tint are still applied when the title is absent.
        iconView.visibility = if (hasTitle && icon != null) View.VISIBLE else View.GONE
        if (icon != null) {
            iconView.setIconResource(icon.drawableRes)
            // A null colorRes gives a null ColorStateList, which is passed to setIconColor as is.
            val colorStateList = icon.colorRes?.let {
                ColorStateList.valueOf(ContextCompat.getColor(context, it))
            }
            iconView.setIconColor(colorStateList)
        }

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.dialog_title_text_size))
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.dialog_message_text_size))
        bindText(titleView, config.title, hasTitle)
        bindText(messageView, config.message, hasMessage)
        // With a title, the message uses the content spacing below it. Without one, it uses the
        // top spacing as the first item.
        setTopMargin(messageView, if (hasTitle) R.dimen.dialog_content_spacing else R.dimen.dialog_top_spacing)

        val customView = config.customView
        if (customView != null) {
            customViewContainer.visibility = View.VISIBLE
            setTopMargin(
                customViewContainer,
                if (!hasTitle && !hasMessage) 0 else R.dimen.dialog_content_spacing
            )
            // A view that already has a parent makes addView throw, so one customView can back only
            // one created dialog.
            customViewContainer.addView(customView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }

        val checkBoxInfo = config.checkBox
        if (checkBoxInfo != null) {
            checkBoxContainer.visibility = View.VISIBLE
            setTopMargin(
                checkBoxContainer,
                if (!hasTitle && !hasMessage && customView == null) {
                    R.dimen.dialog_top_spacing
                } else {
                    R.dimen.dialog_check_box_spacing
                }
            )
            checkBoxText.text = checkBoxInfo.text
            checkBoxText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.dialog_message_text_size))
            checkBox.isChecked = checkBoxInfo.checked
            checkBox.setOnCheckedChangeListener(checkBoxInfo.listener)
            checkBoxContainer.setOnClickListener { toggleCheckBox(checkBox, it) }
        }

        // isEmpty is true only when all four content sections are absent. In that case the whole
        // scroll view is hidden and only the button row can show.
        val isEmpty = !hasTitle && !hasMessage && customView == null && config.checkBox == null
        val keepScrollVisible = !isEmpty
        val hasButtons = config.positiveButton != null || config.negativeButton != null

        scrollView.visibility = if (keepScrollVisible) View.VISIBLE else View.GONE
        // The bottom padding is added only when there is content but no buttons, so the last
        // content item does not touch the dialog edge.
        buttonsContainer.setPadding(
            0,
            0,
            0,
            if (keepScrollVisible && !hasButtons) {
                getDimensionPixels(R.dimen.dialog_content_bottom_padding)
            } else {
                0
            }
        )

        // This call comes last because bindButtons ends with updateButtonMargins, which reads the
        // visibility that bindButton sets on each button.
        bindButtons(dialogView, hasButtons)
    }

    fun bindButtons(dialogView: View, hasButtons: Boolean) {
        val buttonContainer = dialogView.findViewById<LinearLayout>(R.id.dialog_actions)
        // hasButtons comes from the config, so the row is hidden when neither button was set on
        // the Builder.
        buttonContainer.visibility = if (hasButtons) View.VISIBLE else View.GONE

        negativeButton = dialogView.findViewById(R.id.dialog_negative_button)
        positiveButton = dialogView.findViewById(R.id.dialog_positive_button)

        // -2 and -1 are DialogInterface.BUTTON_NEGATIVE and BUTTON_POSITIVE
        bindButton(
            negativeButton,
            config.negativeButton,
            -2,
            R.drawable.dialog_negative_button_bg,
            R.color.dialog_negative_button_text
        )

        val positiveButtonInfo = config.positiveButton
        // A missing positive button counts as not primary. Its bindButton call then only hides the
        // view, so the resource choice has no effect.
        val isPositivePrimary = positiveButtonInfo?.isPrimary ?: false
        val positiveBackgroundRes = if (isPositivePrimary) {
            R.drawable.dialog_primary_button_bg
        } else {
            R.drawable.dialog_positive_button_bg
        }
        val positiveTextColorRes = if (isPositivePrimary) {
            R.color.dialog_primary_button_text
        } else {
            R.color.dialog_positive_button_text
        }

        bindButton(
            positiveButton,
            positiveButtonInfo,
            -1,
            positiveBackgroundRes,
            positiveTextColorRes
        )

        updateButtonMargins()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(context)
        // Inflating against a throwaway FrameLayout without attaching lets the root's XML layout
        // params be parsed instead of dropped.
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_alert, container, false)
        setContentView(dialogView)
        // bindContent must run after setContentView. It looks up every child view by id in
        // dialogView.
        bindContent(dialogView)
    }

    fun getButton(which: Int): Button? {
        // -1 and -2 match DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE, and any other value
        // gives null.
        return when (which) {
            -1 -> positiveButton
            -2 -> negativeButton
            else -> null
        }
    }

    fun updateButtonMargins() {
        // Each side gets half the gap, so with dialog_button_gap at 16px the negative end margin
        // and positive start margin are 8px each, 16px together. Integer division floors an odd
        // size: 15px gives 7px each.
        val gap = getDimensionPixels(R.dimen.dialog_button_gap) / 2

        negativeButton?.let { button ->
            val params = button.layoutParams as? LinearLayout.LayoutParams
            // The negative button keeps a gap margin only when the positive button is visible, so
            // a lone button gets no extra inset.
            params?.marginEnd = if (positiveButton?.visibility == View.VISIBLE) gap else 0
            button.layoutParams = params
        }

        positiveButton?.let { button ->
            val params = button.layoutParams as? LinearLayout.LayoutParams
            params?.marginStart = if (negativeButton?.visibility == View.VISIBLE) gap else 0
            button.layoutParams = params
        }
    }

    fun getDimensionPixels(dimenRes: Int): Int {
        return context.resources.getDimensionPixelSize(dimenRes)
    }

    fun setTopMargin(view: View, dimenRes: Int) {
        // A dimenRes of 0 is taken to mean no margin and is never looked up as a resource.
        val margin = if (dimenRes == 0) 0 else getDimensionPixels(dimenRes)
        // The view's layout params must be MarginLayoutParams, or the cast throws
        // ClassCastException.
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = margin
        view.layoutParams = params
    }

    /**
     * The Builder only stores values. Each setter overwrites the previous value, so the last call
     * for a field wins, and nothing touches views until build().
     */
    class Builder(private val context: Context) {
        private var title: CharSequence? = null
        private var message: CharSequence? = null
        private var customView: View? = null
        private var checkBox: CheckBoxInfo? = null
        private var positiveButton: ButtonInfo? = null
        private var negativeButton: ButtonInfo? = null
        private var iconRes: Int? = null
        private var iconTint: Int? = null
        private var cancelable: Boolean = true

        fun setTitle(title: CharSequence?): Builder {
            this.title = title
            return this
        }

        fun setTitleRes(@StringRes titleRes: Int): Builder {
            // getText keeps any styled spans in the string resource, which getString would drop.
            this.title = context.getText(titleRes)
            return this
        }

        fun setMessage(message: CharSequence?): Builder {
            this.message = message
            return this
        }

        fun setMessageRes(@StringRes messageRes: Int): Builder {
            this.message = context.getText(messageRes)
            return this
        }

        fun setCustomView(view: View): Builder {
            this.customView = view
            return this
        }

        fun setPositiveButton(listener: DialogInterface.OnClickListener? = null): Builder {
            // Uses the default positive label through setPositiveButtonRes, so this button is
            // built by the two-argument ButtonInfo and not flagged primary.
            return setPositiveButtonRes(R.string.dialog_default_positive, listener)
        }

        fun setPositiveButtonResource(@StringRes textRes: Int, listener: DialogInterface.OnClickListener? = null): Builder {
            val text = context.getText(textRes)
            return setPositiveButtonLabel(text, listener)
        }

        fun setPositiveButtonLabel(text: CharSequence, listener: DialogInterface.OnClickListener? = null): Builder {
            // Passing true as the third argument marks the button primary, which makes bindButtons
            // use the primary background and text color.
            this.positiveButton = ButtonInfo(text, listener, true)
            return this
        }

        fun setPositiveButtonRes(@StringRes textRes: Int, listener: DialogInterface.OnClickListener? = null): Builder {
            val text = context.getText(textRes)
            return setPositiveButtonText(text, listener)
        }

        fun setPositiveButtonText(text: CharSequence, listener: DialogInterface.OnClickListener? = null): Builder {
            // Leaves the primary flag to ButtonInfo's default, so this button follows the same
            // path as setPositiveButton.
            this.positiveButton = ButtonInfo(text, listener)
            return this
        }

        fun setNegativeButtonRes(@StringRes textRes: Int, listener: DialogInterface.OnClickListener? = null): Builder {
            val text = context.getText(textRes)
            return setNegativeButtonText(text, listener)
        }

        fun setNegativeButton(listener: DialogInterface.OnClickListener? = null): Builder {
            return setNegativeButtonRes(R.string.dialog_default_negative, listener)
        }

        fun setNegativeButtonText(text: CharSequence, listener: DialogInterface.OnClickListener? = null): Builder {
            this.negativeButton = ButtonInfo(text, listener)
            return this
        }

        fun setCheckBoxRes(
            @StringRes textRes: Int,
            checked: Boolean = false,
            listener: CompoundButton.OnCheckedChangeListener? = null
        ): Builder {
            val text = context.getText(textRes)
            return setCheckBoxText(text, checked, listener)
        }

        fun setCheckBoxText(
            text: CharSequence,
            checked: Boolean = false,
            listener: CompoundButton.OnCheckedChangeListener? = null
        ): Builder {
            this.checkBox = CheckBoxInfo(text, checked, listener)
            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun build(): QNAlertDialog {
            // The tint is used only inside this let, so setIconTint has no effect unless
            // setIconRes was also called.
            val iconInfo = iconRes?.let { AlertDialogIcon(it, iconTint) }
            val params = DialogParams(
                iconInfo,
                title,
                message,
                customView,
                checkBox,
                positiveButton,
                negativeButton,
                cancelable
            )
            return QNAlertDialog(context, params).apply {
                // Both calls use the same flag, so a non-cancelable dialog ignores both the back
                // button and taps outside it.
                this.setCancelable(cancelable)
                this.setCanceledOnTouchOutside(cancelable)
            }
        }

        fun show(): QNAlertDialog {
            // Each call builds and shows a new dialog from the same stored settings.
            return build().apply { show() }
        }

        fun setIconRes(@androidx.annotation.DrawableRes iconRes: Int): Builder {
            this.iconRes = iconRes
            return this
        }

        fun setIconTint(@ColorRes iconTint: Int): Builder {
            this.iconTint = iconTint
            return this
        }
    }
}
