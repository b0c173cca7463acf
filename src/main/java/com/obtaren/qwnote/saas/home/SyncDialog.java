/*
 * Wraps a BottomSheetController that shows the sync layout as an animated sheet sized to its
 * content, which can't be cancelled or dragged. Companion.create builds it, registers the caller's
 * dismiss callback and shows it. Tapping the layout's close text dismisses the sheet and so runs
 * that callback, while SyncDialog.dismiss removes the listener first, so its dismissal does not.
 */
package com.obtaren.qwnote.saas.home;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.BottomSheetController;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import com.obtaren.qwnote.app.R;
import kotlin.Unit;
import androidx.core.content.ContextCompat;

public final class SyncDialog {
    @NotNull
    public static final Companion Companion = new Companion();

    @NotNull
    public final BottomSheetController dialog;

    public SyncDialog(Context context) {
        dialog = new BottomSheetController(context);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // A throwaway FrameLayout serves as the parent so the root's layout parameters are
        // resolved, and attach is false so the view is not added to it.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sync, new FrameLayout(context), false);
        view.findViewById(R.id.syncDialogCloseTextView).setOnClickListener(this::onDismissClick);
        dialog.setContent(view);

        dialog.card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.sync_dialog_background_color));
        dialog.setWrapContent(true);
        dialog.draggable = false;
        dialog.setAnimated(true);
    }

    private void onDismissClick(View v) {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // Clearing the listener first means the onDismiss given to create does not run for this
        // call.
        dialog.setOnDismissListener(null);
        dialog.dismiss();
    }

    public static final class Companion {
        public Companion() {}

        @NotNull
        public SyncDialog create(@NotNull Context context, @NotNull Function0<Unit> onDismiss) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
            SyncDialog syncDialog = new SyncDialog(context);
            // The listener is set before show, so any dismissal after showing reaches onDismiss.
            syncDialog.dialog.setOnDismissListener(dialog -> invokeOnDismiss(onDismiss, dialog));
            syncDialog.show();
            return syncDialog;
        }

        private static void invokeOnDismiss(Function0 onDismiss, DialogInterface dialog) {
            onDismiss.invoke();
        }

        public static SyncDialog create$default(Companion companion, Context context, Function0 onDismiss, int mask, Object var) {
            // Mask bit 2 replaces onDismiss with the shared no-op, so callers can leave out a
            // callback.
            if ((mask & 2) != 0) {
                onDismiss = NoOpOnDismiss.INSTANCE;
            }

            return companion.create(context, onDismiss);
        }
    }
}
