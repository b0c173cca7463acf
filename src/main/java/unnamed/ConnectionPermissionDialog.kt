/*
 * Builds, shows and returns a bottom dialog that asks the user to confirm or cancel a connection
 * permission. Its height, icon top margin, icon, title, message and confirm label all come from
 * the given DialogType's resources. Both buttons and the dialog's cancel listener share a local
 * flag, so the cancel listener does not call onCancel after a button has already reported.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.obtaren.qwnote.app.R

object ConnectionPermissionDialog {
    fun createDialog(
        context: Context,
        type: DialogType,
        onConfirm: () -> Unit,
        onCancel: () -> Unit
    ): Dialog {
        val dialog = BottomDialog(context)
        // Inflating against a throwaway FrameLayout without attaching gives the root
        // FrameLayout.LayoutParams, which the cast below relies on.
        val content = LayoutInflater.from(dialog.context)
            .inflate(R.layout.dialog_connection_permission, FrameLayout(dialog.context), false)

        // The params are assigned back to the view so the per-type height takes effect.
        val mainLayoutParams = (content.layoutParams as FrameLayout.LayoutParams)
            .apply { height = context.resources.getDimensionPixelSize(type.heightResId) }
        content.layoutParams = mainLayoutParams

        val imageView = content.findViewById<ImageView>(R.id.icon).apply {
            setImageResource(type.iconResId)
        }
        val imageLayoutParams = (imageView.layoutParams as ConstraintLayout.LayoutParams)
            .apply { topMargin = context.resources.getDimensionPixelSize(type.topMarginResId) }
        imageView.layoutParams = imageLayoutParams

        content.findViewById<TextView>(R.id.title).setText(type.title)

        // When usesApplication is set, the message is formatted with the app's label as its
        // argument; otherwise getText keeps any styling in the resource.
        val messageText: CharSequence = if (type.usesApplication) {
            context.getString(type.messageResId, context.applicationInfo.loadLabel(context.packageManager))
        } else {
            context.getText(type.messageResId)
        }
        content.findViewById<TextView>(R.id.message).text = messageText

        content.findViewById<AppCompatButton>(R.id.confirm_button).setText(type.buttonText)

        // Ensures onCancel runs at most once when the dialog is cancelled after a button click
        var actionHandled = false

        content.findViewById<View>(R.id.cancel_button).setOnClickListener {
            actionHandled = true
            // dismiss() does not fire the cancel listener, so the flag only matters for a later
            // cancel.
            dialog.dismiss()
            onCancel()
        }

        content.findViewById<AppCompatButton>(R.id.confirm_button).setOnClickListener {
            actionHandled = true
            dialog.dismiss()
            onConfirm()
        }

        // Fires on a cancel such as the back press, not on the dismiss calls above.
        dialog.setOnCancelListener {
            if (actionHandled) return@setOnCancelListener
            actionHandled = true
            onCancel()
        }

        dialog.setContentView(content)
        // A cancelable dialog can be closed without a button, and that path reaches onCancel only
        // through the cancel listener.
        dialog.setCancelable(true)
        dialog.show()
        return dialog
    }
}
