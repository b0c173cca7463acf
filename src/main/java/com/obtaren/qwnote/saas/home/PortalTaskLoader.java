/*
 * Implements the two-argument function the view model calls with a task uuid and a result
 * callback, passing both to AppState.loadPortalTask and returning Unit.
 */
package com.obtaren.qwnote.saas.home;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.AppState;
import org.jetbrains.annotations.NotNull;
import unnamed.ResultCallback;
import kotlin.Unit;

/**
 * Default task loader: the task's detail from the server, by its uuid.
 */
public final class PortalTaskLoader extends Lambda implements Function2 {
    /**
     * Shared instance that the view model's defaulting constructor selects with mask bit 16.
     */
    public static final PortalTaskLoader INSTANCE = new PortalTaskLoader(2);

    public PortalTaskLoader() {
        super(2);
    }

    public PortalTaskLoader(int arity) {
        super(arity);
    }

    @Override
    public Object invoke(Object taskUuid, Object callback) {
        // Untyped entry used when called through Function2; it casts both arguments, so other
        // types fail with ClassCastException.
        invoke((String) taskUuid, (ResultCallback) callback);
        return Unit.INSTANCE;
    }

    public final void invoke(@NotNull String taskUuid, @NotNull ResultCallback<PortalTaskModel> callback) {
        Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The result or error reaches the caller only through callback.
        AppState.loadPortalTask(taskUuid, callback);
    }
}
