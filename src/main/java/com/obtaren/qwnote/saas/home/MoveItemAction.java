package com.obtaren.qwnote.saas.home;

import android.content.Context;
import android.view.View;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

import unnamed.MinutesViewActionHelper;
import unnamed.bn5;
import unnamed.rqc;
import unnamed.ty5;
import unnamed.xj4;

/**
 * Toggles the task's collected state. The menu label and icon were chosen when the menu was built,
 * so they show the state before this toggle.
 */
public final class MoveItemAction extends ty5 implements xj4 {
    public final View view;
    public final PortalTaskModel model;

    public MoveItemAction(View view, PortalTaskModel model) {
        super(0);
        this.view = view;
        this.model = model;
    }

    public final void moveItem() {
        MinutesViewActionHelper instance = MinutesViewActionHelper.instance;
        Context context = view.getContext();
        bn5.o(context, "anchor.context");
        instance.toggleCollected(context, model);
    }

    @Override
    public Object invoke() {
        moveItem();
        return rqc.a;
    }
}
