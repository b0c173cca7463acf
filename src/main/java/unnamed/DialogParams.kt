package unnamed

import android.content.DialogInterface
import android.view.View
import android.widget.CompoundButton

// What QNAlertDialog.Builder collects and the dialog binds.

/** Everything a QNAlertDialog shows; a null part is left out. */
data class DialogParams(
    val icon: AlertDialogIcon?,
    val title: CharSequence?,
    val message: CharSequence?,
    val customView: View?,
    val checkBox: CheckBoxInfo?,
    val positiveButton: ButtonInfo?,
    val negativeButton: ButtonInfo?,
    val cancelable: Boolean
)

/** A dialog button: its text, its listener, and whether it takes the primary style. */
data class ButtonInfo(
    val text: CharSequence,
    val listener: DialogInterface.OnClickListener?,
    val isPrimary: Boolean = false
)

/** The dialog's check box row. */
data class CheckBoxInfo(
    val text: CharSequence,
    val checked: Boolean,
    val listener: CompoundButton.OnCheckedChangeListener?
)
