package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the dialog builders: subclasses fill params through their setters, createFragment makes
 * a new dialog fragment from them, and show adds it to params' fragment manager under
 * getDialogTag.
 */
public abstract class BaseDialogFragment<T extends BaseDialogFragment> {
    public AlertParams2 params;
    // The fragment made by the latest createFragment call.
    public DialogFragment fragment;

    @NonNull
    public abstract DialogFragment createFragment();

    public abstract String getDialogTag();

    public DialogFragment show() {
        DialogFragment dialogFragment = createFragment();
        dialogFragment.show(params.fragmentManager, getDialogTag());
        return dialogFragment;
    }
}
