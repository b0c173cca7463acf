/*
 * Function reference bound to one ItemActionPopup. Invoking it calls onPopupDismissed on that
 * receiver, which clears the popup's stored state.
 */
package com.obtaren.qwnote.saas.home;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PopupDismissHandler extends FunctionReferenceImpl implements Function0 {
    public PopupDismissHandler(Object receiver) {
        super(0, receiver, ItemActionPopup.class, "onPopupDismissed", "onPopupDismissed()V", 0);
    }

    @Override
    public Object invoke() {
        callOnPopupDismissed();
        return Unit.INSTANCE;
    }

    public final void callOnPopupDismissed() {
        // The cast throws if the constructor was given a receiver that is not an ItemActionPopup.
        ItemActionPopup.onPopupDismissed((ItemActionPopup) receiver);
    }
}
