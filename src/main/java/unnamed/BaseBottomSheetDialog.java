package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A bottom-sheet dialog fragment whose subclasses build their content in createView; onCreateView
 * keeps that view in contentView, so subclasses can size the sheet once it is shown.
 */
public abstract class BaseBottomSheetDialog extends BottomSheetDialogFragment {
    public View contentView;
    // Subclasses call onCancelListener from their onCancel; onDismiss here calls onDismissListener.
    public DialogInterface.OnCancelListener onCancelListener;
    public DialogInterface.OnDismissListener onDismissListener;

    @NonNull
    public abstract View createView(Context context, Dialog dialog);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        contentView = createView(requireContext(), getDialog());
        return contentView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    public void dismissDialog() {
        dismissAllowingStateLoss();
    }
}
