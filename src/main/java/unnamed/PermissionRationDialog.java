package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * The rationale for a permission request on a platform activity (PermissionRationUtils): the
 * reasons of the "permissions" argument, closed by its button.
 */
@SuppressWarnings("deprecation")
public class PermissionRationDialog extends DialogFragment {
    public PermissionRationCallback callback;

    public void setCallback(PermissionRationCallback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(PermissionRationDialogFragment.reasonText(getActivity(), getArguments()))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
