/*
 * Runs on the main thread from the Wi-Fi switch's onConnecting callback. It always dismisses the
 * pending transfer dialog first, then shows a short failure toast, but only while the view is
 * still monitoring.
 */
package com.obtaren.qwnote.saas.home;

import android.app.Dialog;
import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ToastUtils;
import com.obtaren.qwnote.app.R;
import kotlin.Unit;
import unnamed.LambdaBase;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.functions.Function0;

public final class MinutesHomeFileTransferView$ShowTransferFailedAction extends LambdaBase<Unit> implements Function0<Unit> {
    public final Ref.ObjectRef<Dialog> val$ref;
    public final MinutesHomeFileTransferView val$view;

    public MinutesHomeFileTransferView$ShowTransferFailedAction(MinutesHomeFileTransferView minutesHomeFileTransferView, Ref.ObjectRef<Dialog> objectRef) {
        super(0);
        this.val$view = minutesHomeFileTransferView;
        this.val$ref = objectRef;
    }

    @Override
    public final Unit invoke() {
        showFailureToast();
        return Unit.INSTANCE;
    }

    public final void showFailureToast() {
        // Dismissal comes first and does not depend on monitoring, so the dialog holder is emptied
        // even when no toast follows.
        MinutesHomeFileTransferView.dismissActive(this.val$ref);
        // False after onStop, so a callback that arrives once the screen has stopped closes the
        // dialog silently.
        if (this.val$view.monitoring) {
            Context context = this.val$view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            String string = this.val$view.getContext().getString(R.string.minutes_home_file_transfer_failed);
            Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026ome_file_transfer_failed)");
            ToastUtils.show(context, string, 0);
        }
    }
}
