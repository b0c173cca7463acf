/*
 * Zero-argument callback holding a row view and its task model. On invoke it passes the view's
 * Context and the model to MinutesViewActionHelper.openMinutesWebPage and returns Unit.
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

public final class OpenItemAction extends Lambda implements Function0 {
    public final View view;
    public final PortalTaskModel model;

    public OpenItemAction(View view, PortalTaskModel model) {
        super(0);
        this.view = view;
        this.model = model;
    }

    /**
     * The Context is taken from the view at call time. A null Context makes the check throw, so
     * the helper never receives null.
     */
    public final void openItem() {
        MinutesViewActionHelper instance = MinutesViewActionHelper.instance;
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "anchor.context");
        instance.openMinutesWebPage(context, model);
    }

    @Override
    public Object invoke() {
        openItem();
        return Unit.INSTANCE;
    }
}
