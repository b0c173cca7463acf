/*
 * Builds and shows a dialog whose title, scrollable message and up to two buttons come from an
 * AlertParams snapshot that the Builder collects. Builder.create passes that snapshot to the
 * private constructor and applies the cancel flag to both back presses and outside touches. When
 * the dialog is created, onCreate inflates the layout and bindContent shows or hides the title and
 * message, then hands off to bindButtons, which wires each button and fixes its margins. A button
 * tap runs its listener and then always dismisses the dialog.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.activity.ComponentDialog as BaseDialog
import com.obtaren.qwnote.app.R

/**
 * The private constructor leaves the nested Builder as the only way to create the dialog, and
 * params stays fixed for the dialog's lifetime.
 */
class LongAlertDialog private constructor(context: Context, private val params: AlertParams) : BaseDialog(context) {

    /**
     * Assigned in bindButtons during onCreate, so it is null until the dialog has been created,
     * and getButton returns null before then.
     */
    private var positiveButton: AppCompatButton? = null

    private var negativeButton: AppCompatButton? = null

    // Puts half the spacing on each side of the gap between the buttons, only when the other button is visible.
    private fun updateButtonMargins() {
        // For example, a spacing of 16 px gives 8 px on each facing side, which makes a 16 px gap
        // when both buttons show.
        val margin = context.resources.getDimensionPixelSize(R.dimen.dialog_button_spacing) / 2
        // Copied into a local so the mutable property can be smart-cast after the null check.
        val negativeButton = negativeButton
        if (negativeButton != null) {
            val lp = negativeButton.layoutParams as? LinearLayout.LayoutParams
            if (lp != null) {
                val positiveVisible = positiveButton?.visibility == View.VISIBLE
                lp.marginEnd = if (positiveVisible) margin else 0
            }
            // Assigning the layout params back makes the view pick up the changed margin on its
            // next layout.
            negativeButton.layoutParams = lp
        }
        val positiveButton = positiveButton
        if (positiveButton != null) {
            val lp = positiveButton.layoutParams as? LinearLayout.LayoutParams
            if (lp != null) {
                val negativeVisible = negativeButton?.visibility == View.VISIBLE
                lp.marginStart = if (negativeVisible) margin else 0
            }
            positiveButton.layoutParams = lp
        }
    }

    /**
     * Link handling is turned on only for Spanned text that holds at least one ClickableSpan, so
     * plain strings keep the default movement method. A highlight colour of 0 is transparent, so a
     * tapped link shows no highlight.
     */
    private fun AppCompatTextView.applyLinks(text: CharSequence?) {
        if (text !is Spanned) return
        val spans =
            text.getSpans(0, text.length, ClickableSpan::class.java)
        if (spans.size == 0) {
            return
        }
        linksClickable = true
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = 0
    }

    /**
     * Any id other than the negative and positive constants, such as the neutral one, gives null.
     */
    fun getButton(button: Int): Button? {
        return when (button) {
            DialogInterface.BUTTON_NEGATIVE -> negativeButton
            DialogInterface.BUTTON_POSITIVE -> positiveButton
            else -> null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The throwaway FrameLayout parent lets the layout's root attributes resolve into layout
        // params, while attachToRoot false keeps the view detached for setContentView.
        val root = FrameLayout(context)
        val content =
            LayoutInflater.from(context).inflate(R.layout.dialog_long_alert, root, false)
        setContentView(content)
        bindContent(content)
    }

    private fun setupButton(button: AppCompatButton?, action: LongAlertDialogAction?, id: Int) {
        button ?: return
        // Visibility is set before the null check, so a missing action leaves the button hidden.
        button.visibility = if (action != null) View.VISIBLE else View.GONE
        action ?: return
        button.text = action.text
        button.setOnClickListener {
            onButtonClicked(action, this, id, it)
        }
    }

    private fun bindButtons(content: View) {
        val buttons = content.findViewById<LinearLayout>(R.id.dialog_actions)

        val negativeButton = content.findViewById<AppCompatButton>(R.id.dialog_negative_button)
        this.negativeButton = negativeButton

        val positiveButton = content.findViewById<AppCompatButton>(R.id.dialog_positive_button)
        this.positiveButton = positiveButton

        setupButton(negativeButton, params.negativeButton, DialogInterface.BUTTON_NEGATIVE)
        setupButton(positiveButton, params.positiveButton, DialogInterface.BUTTON_POSITIVE)

        // The whole action row is hidden when neither button is configured, so it takes no space.
        val hasButtons = params.negativeButton != null || params.positiveButton != null
        buttons.visibility = if (hasButtons) View.VISIBLE else View.GONE

        // This runs last because the margins depend on the button visibility set just above.
        updateButtonMargins()
    }

    private fun bindContent(content: View) {
        val title = content.findViewById<AppCompatTextView>(R.id.dialog_title)

        val message = content.findViewById<NestedScrollView>(R.id.dialog_message_scroll)
        val subtitle = content.findViewById<AppCompatTextView>(R.id.dialog_message)

        val titleText = params.title
        val messageText = params.message

        // A null or empty title or message hides its view instead of showing a blank line.
        val hasTitle = !titleText.isNullOrEmpty()
        val hasMessage = !messageText.isNullOrEmpty()

        title.isVisible = hasTitle
        message.isVisible = hasMessage

        if (hasTitle) {
            title.text = params.title
        }
        if (hasMessage) {
            subtitle.text = params.message
            subtitle.applyLinks(params.message)
        }
        val mlp = message.layoutParams as ViewGroup.MarginLayoutParams
        // The gap above the message is kept only when a title sits above it.
        mlp.topMargin = if (hasTitle) context.resources.getDimensionPixelSize(R.dimen.dialog_message_top_margin) else 0
        message.layoutParams = mlp
        bindButtons(content)
    }

    private fun onButtonClicked(action: LongAlertDialogAction, dialog: DialogInterface, id: Int, button: View) {
        // The listener runs first, and the dialog is dismissed even when there is no listener, so
        // a button cannot keep the dialog open.
        action.listener?.onClick(dialog, id)
        dismiss()
    }

    companion object {

        @JvmStatic
        fun newBuilder(context: Context): Builder {
            return Builder(context)
        }
    }

    class Builder(private val context: Context) {

        private var title: CharSequence? = null

        private var message: CharSequence? = null

        private var positiveButton: LongAlertDialogAction? = null

        private var negativeButton: LongAlertDialogAction? = null

        /**
         * Defaults to true, so the dialog can be cancelled unless setCancelable(false) is called.
         */
        private var cancelable: Boolean = true

        fun create(): LongAlertDialog {
            return LongAlertDialog(
                context,
                AlertParams(
                    title,
                    message,
                    positiveButton = positiveButton,
                    negativeButton = negativeButton,
                    cancelable = cancelable
                )
            ).apply {
                // The single flag controls both back-press cancelling and touch-outside
                // cancelling.
                setCancelable(cancelable)
                setCanceledOnTouchOutside(cancelable)
            }
        }

        fun setCancelable(cancelable: Boolean): Builder {
            return apply { this.cancelable = cancelable }
        }

        /**
         * With no text given, the default positive string resource is used.
         */
        fun setPositiveButton(listener: DialogInterface.OnClickListener? = null): Builder {
            return setPositiveButton(R.string.dialog_positive_default, listener)
        }

        fun setNegativeButton(listener: DialogInterface.OnClickListener? = null): Builder {
            return setNegativeButton(R.string.dialog_negative_default, listener)
        }

        fun setMessage(@StringRes text: Int): Builder {
            return setMessage(context.getText(text))
        }

        fun setMessage(text: CharSequence?): Builder {
            return apply { this.message = text }
        }

        fun setPositiveButton(@StringRes text: Int, listener: DialogInterface.OnClickListener? = null): Builder {
            return setPositiveButton(context.getText(text), listener)
        }

        /**
         * Calling this again replaces the earlier positive action.
         */
        fun setPositiveButton(text: CharSequence, listener: DialogInterface.OnClickListener? = null): Builder {
            this.positiveButton = LongAlertDialogAction(
                text,
                listener
            )
            return this
        }

        fun setNegativeButton(@StringRes text: Int, listener: DialogInterface.OnClickListener? = null): Builder {
            return setNegativeButton(context.getText(text), listener)
        }

        fun setNegativeButton(text: CharSequence, listener: DialogInterface.OnClickListener? = null): Builder {
            this.negativeButton = LongAlertDialogAction(
                text,
                listener
            )
            return this
        }

        fun setTitle(@StringRes text: Int): Builder {
            return setTitle(context.getText(text))
        }

        fun setTitle(text: CharSequence?): Builder {
            return apply { this.title = text }
        }

        /**
         * Each call to show creates and shows a new dialog instance.
         */
        fun show(): LongAlertDialog {
            val dialog = create()
            dialog.show()
            return dialog
        }
    }
}
