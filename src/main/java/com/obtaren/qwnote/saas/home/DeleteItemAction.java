/*
 * Zero-argument callback bound to one row's view and task model. When invoked, it passes the
 * view's current Context and the model to MinutesViewActionHelper.showDeleteConfirm and returns
 * Unit.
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

public final class DeleteItemAction extends Lambda implements Function0 {
    public final View view;
    public final PortalTaskModel model;

    public DeleteItemAction(View view, PortalTaskModel model) {
        super(0);
        this.view = view;
        this.model = model;
    }

    /**
     * The Context is read when the callback runs, not when it is built. If getContext returns
     * null, the check throws before the helper is reached. The third argument is always null.
     */
    public final void deleteItem() {
        MinutesViewActionHelper instance = MinutesViewActionHelper.instance;
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "anchor.context");
        instance.showDeleteConfirm(context, model, null);
    }

    @Override
    public Object invoke() {
        deleteItem();
        return Unit.INSTANCE;
    }
}
