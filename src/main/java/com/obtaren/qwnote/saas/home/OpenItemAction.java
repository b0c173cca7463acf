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
 * Menu action that opens the task's web page with the anchor view's context; it runs for any task,
 * completed or not.
 */
public final class OpenItemAction extends ty5 implements xj4 {
    public final View view;
    public final PortalTaskModel model;

    public OpenItemAction(View view, PortalTaskModel model) {
        super(0);
        this.view = view;
        this.model = model;
    }

    public final void openItem() {
        MinutesViewActionHelper instance = MinutesViewActionHelper.instance;
        Context context = view.getContext();
        bn5.o(context, "anchor.context");
        instance.openMinutesWebPage(context, model);
    }

    @Override
    public Object invoke() {
        openItem();
        return rqc.a;
    }
}
