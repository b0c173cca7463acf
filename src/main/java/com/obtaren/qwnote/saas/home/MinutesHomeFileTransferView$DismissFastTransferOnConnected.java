package com.obtaren.qwnote.saas.home;

import android.app.Dialog;

import unnamed.Intrinsics;
import unnamed.FunctionReference;
import unnamed.Unit;
import unnamed.RefHolder;
import unnamed.Function0;

/**
 * Dismisses the fast-transfer dialog once the WiFi link connects; a no-op if another callback
 * already dismissed it.
 */
public final class MinutesHomeFileTransferView$DismissFastTransferOnConnected extends FunctionReference implements Function0<Unit> {
    public final RefHolder.ObjectRef<Dialog> val$ref;

    public MinutesHomeFileTransferView$DismissFastTransferOnConnected(RefHolder.ObjectRef<Dialog> objectRef) {
        super(0, Intrinsics.a.class, "dismissFastTransferDialog", "startWifiTransfer$dismissFastTransferDialog(Lkotlin/jvm/internal/Ref$ObjectRef;)V", 0);
        this.val$ref = objectRef;
    }

    @Override
    public Unit invoke() {
        invokeDismiss();
        return Unit.a;
    }

    public final void invokeDismiss() {
        MinutesHomeFileTransferView.dismissActive(this.val$ref);
    }
}
