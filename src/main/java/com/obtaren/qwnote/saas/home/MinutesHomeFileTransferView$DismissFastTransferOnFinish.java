/*
 * Callback run on the main thread when the Wi-Fi switch reports a disconnect. It dismisses the
 * dialog held in the shared reference from startWifiTransfer.
 */
package com.obtaren.qwnote.saas.home;

import android.app.Dialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.functions.Function0;

public final class MinutesHomeFileTransferView$DismissFastTransferOnFinish extends FunctionReferenceImpl implements Function0 {
    /**
     * The connected and failure callbacks capture the same holder, so whichever runs first
     * dismisses the dialog and empties it.
     */
    public final Ref.ObjectRef<Dialog> val$ref;

    public MinutesHomeFileTransferView$DismissFastTransferOnFinish(Ref.ObjectRef<Dialog> objectRef) {
        super(0, Intrinsics.Kotlin.class, "dismissFastTransferDialog", "startWifiTransfer$dismissFastTransferDialog(Lkotlin/jvm/internal/Ref$ObjectRef;)V", 0);
        this.val$ref = objectRef;
    }

    @Override
    public Unit invoke() {
        invokeDismiss();
        return Unit.INSTANCE;
    }

    public final void invokeDismiss() {
        MinutesHomeFileTransferView.dismissActive(this.val$ref);
    }
}
