/*
 * Hosts an existing Dialog inside a platform DialogFragment so a FragmentManager can show it. The
 * factory clears the dialog's own cancel and dismiss listeners and keeps an optional cancel
 * listener, which onCancel forwards to. When no dialog is set, onCreateDialog turns off dialog
 * display and returns a placeholder AlertDialog built once from the host activity.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;

public class DialogHolderFragment extends DialogFragment {
    public DialogInterface.OnCancelListener cancelListener;
    public Dialog dialog;
    /**
     * Created at most once, then reused on later onCreateDialog calls.
     */
    @Nullable
    public Dialog fallbackDialog;

    @NonNull
    public static DialogHolderFragment newInstance(@NonNull Dialog dialog) {
        return newInstanceWithCancelListener(dialog, null);
    }

    @NonNull
    public static DialogHolderFragment newInstanceWithCancelListener(@NonNull Dialog dialog, @Nullable DialogInterface.OnCancelListener cancelListener) {
        DialogHolderFragment sFrag = new DialogHolderFragment();
        Preconditions.checkNotNull(dialog, "Cannot display null dialog");
        // Clears listeners already on the dialog, so cancel and dismiss are reported only through
        // this fragment.
        dialog.setOnCancelListener((DialogInterface.OnCancelListener)null);
        dialog.setOnDismissListener((DialogInterface.OnDismissListener)null);
        sFrag.dialog = dialog;
        if (cancelListener != null) {
            sFrag.cancelListener = cancelListener;
        }
        return sFrag;
    }

    @Override // android.app.DialogFragment, android.content.DialogInterface.OnCancelListener
    public void onCancel(@NonNull DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    @Override // android.app.DialogFragment
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog result = this.dialog;
        if (result == null) {
            // Display is turned off so the empty placeholder is never shown; it is returned only
            // to meet the non-null return.
            setShowsDialog(false);
            if (this.fallbackDialog == null) {
                Activity activity = getActivity();
                // Requires an attached activity; checkNotNull throws otherwise.
                Preconditions.checkNotNull(activity);
                this.fallbackDialog = new AlertDialog.Builder(activity).create();
            }
            result = this.fallbackDialog;
        }
        return result;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
    }
}
