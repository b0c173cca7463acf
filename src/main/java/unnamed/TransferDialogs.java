package unnamed;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.obtaren.qwnote.app.R;

/**
 * The home transfer card's "switching to fast transfer" dialog: shown at once
 * while the recorder's Wi-Fi link is set up; the card dismisses it when the link connects, the
 * transfer ends or fails.
 */
public final class TransferDialogs {
    public static final TransferDialogs INSTANCE = new TransferDialogs();

    private TransferDialogs() {
    }

    public Dialog createDialog(Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(R.layout.dialog_minutes_home_fast_transfer)
                .setCancelable(false)
                .create();
        dialog.show();
        return dialog;
    }
}
