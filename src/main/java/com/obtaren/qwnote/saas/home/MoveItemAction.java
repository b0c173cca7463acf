/*
 * Zero-argument callback that, when invoked, passes the bound view's Context and task model to
 * MinutesViewActionHelper.toggleCollected and returns Unit.
 */
package com.obtaren.qwnote.saas.home;

import android.content.Context;
import android.view.View;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

import unnamed.MinutesViewActionHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class MoveItemAction extends Lambda implements Function0 {
    public final View view;
    public final PortalTaskModel model;

    public MoveItemAction(View view, PortalTaskModel model) {
        super(0);
        this.view = view;
        this.model = model;
    }

    /**
     * The Context is read when the callback runs, not when it is built. If getContext returns
     * null, the null check throws before the helper is called.
     */
    public final void moveItem() {
        MinutesViewActionHelper instance = MinutesViewActionHelper.instance;
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "anchor.context");
        instance.toggleCollected(context, model);
    }

    @Override
    public Object invoke() {
        moveItem();
        return Unit.INSTANCE;
    }
}
