package com.obtaren.qwnote.saas.home;

import unnamed.el4;
import unnamed.rqc;
import unnamed.xj4;

/**
 * Routes the popup window's dismissal to onPopupDismissed, so the ItemActionPopup given at
 * construction forgets its window.
 */
public final class PopupDismissHandler extends el4 implements xj4 {
    public PopupDismissHandler(Object receiver) {
        super(0, receiver, ItemActionPopup.class, "onPopupDismissed", "onPopupDismissed()V", 0);
    }

    @Override
    public Object invoke() {
        callOnPopupDismissed();
        return rqc.a;
    }

    public final void callOnPopupDismissed() {
        ItemActionPopup.onPopupDismissed((ItemActionPopup) b_3);
    }
}
