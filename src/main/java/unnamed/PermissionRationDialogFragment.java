package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * The rationale for a permission request on an androidx host (PermissionRationUtils): the reasons
 * of the "permissions" argument, one line each, closed by its button.
 */
public class PermissionRationDialogFragment extends DialogFragment {
    public PermissionRationCallback callback;

    public void setCallback(PermissionRationCallback callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(reasonText(requireContext(), getArguments()))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    /** The reasons of the permissions in the arguments, one line each (shared reasons once). */
    public static String reasonText(Context context, Bundle arguments) {
        String[] permissions = arguments == null ? null : arguments.getStringArray("permissions");
        StringBuilder text = new StringBuilder();
        java.util.List<ReasonItem> shown = new java.util.ArrayList<>();
        if (permissions != null) {
            for (String permission : permissions) {
                ReasonItem item = ReasonProvider.getReason(context, permission);
                if (item != null && !shown.contains(item)) {
                    shown.add(item);
                    if (text.length() > 0) {
                        text.append('\n');
                    }
                    text.append(item.getContent());
                }
            }
        }
        return text.toString();
    }
}
