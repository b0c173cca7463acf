/*
 * Zero-argument callback that, when invoked, forwards the bound view's Context and task model to
 * MinutesViewActionHelper's shareItem entry and returns Unit.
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

public final class ShareItemAction extends Lambda implements Function0 {
    public final View view;
    public final PortalTaskModel model;

    public ShareItemAction(View view, PortalTaskModel model) {
        super(0);
        this.view = view;
        this.model = model;
    }

    /**
     * The helper is reached through shareItem$default. The instance is passed first, and null plus
     * 4 fill the slots after the model. The Context is read from the view when the callback runs
     * and is checked for null before the call.
     */
    public final void shareItem() {
        MinutesViewActionHelper instance = MinutesViewActionHelper.instance;
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "anchor.context");
        MinutesViewActionHelper.shareItem$default(instance, context, model, null, 4, null);
    }

    @Override
    public Object invoke() {
        shareItem();
        return Unit.INSTANCE;
    }
}
