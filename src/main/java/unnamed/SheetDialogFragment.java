/*
 * Dialog fragment whose onCreateDialog returns a DelegatingDialog built from the fragment's
 * context and theme. setupDialog applies the no-input and no-title styles to that dialog itself.
 * Any other dialog type gets DialogFragment's own setup.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

public class SheetDialogFragment extends DialogFragment {

    public SheetDialogFragment() {
    }

    public SheetDialogFragment(@LayoutRes int i) {
        super(i);
    }

    @Override
    public @Nullable Dialog onCreateDialog(@org.jetbrains.annotations.Nullable Bundle bundle) {
        return new DelegatingDialog(getContext(), getTheme());
    }

    @Override
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public void setupDialog(@Nullable Dialog dialog, int i) {
        if (dialog instanceof DelegatingDialog) {
            final DelegatingDialog delegatingDialog = (DelegatingDialog) dialog;

            switch (i) {
                case STYLE_NO_INPUT:
                    // The window becomes neither focusable nor touchable, so it takes no key or
                    // touch input.
                    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    // an input-less dialog also drops its title
                case STYLE_NO_FRAME:
                case STYLE_NO_TITLE:
                    delegatingDialog.requestFeature(Window.FEATURE_NO_TITLE);
                    break;
                // STYLE_NORMAL, and any style not listed, leaves the dialog as it was.
                default:
                    break;
            }
        } else {
            super.setupDialog(dialog, i);
        }
    }
}
