package com.obtaren.qwnote.saas.home;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

import kotlin.jvm.functions.Function2;
import unnamed.LambdaBase;
import unnamed.MinutesDetailGateway;
import org.jetbrains.annotations.NotNull;
import unnamed.RequestOptions;
import unnamed.ResultCallback20;
import kotlin.Unit;

/**
 * Default loader that fetches a portal task by its uuid.
 */
public final class PortalTaskLoader extends LambdaBase implements Function2 {
    /**
     * Arity 2 matches the task uuid and callback taken by invoke.
     */
    public static final PortalTaskLoader INSTANCE = new PortalTaskLoader(2);

    /**
     * Fetches with default request options; the result or error goes straight to callback.
     */
    public final void invoke(@NotNull String taskUuid, @NotNull ResultCallback20<PortalTaskModel> callback) {
        MinutesDetailGateway.INSTANCE.fetchPortalTask(new RequestOptions(null, null, null, null, null, 31, null),
                taskUuid, callback);
    }

    /**
     * Untyped entry used through Function22. A non-String uuid or a non-callback argument throws
     * ClassCastException.
     */
    @Override
    public Object invoke(Object taskUuid, Object callback) {
        invoke((String) taskUuid, (ResultCallback20) callback);
        return Unit.INSTANCE;
    }

    public PortalTaskLoader() {
        super(2);
    }

    public PortalTaskLoader(int arity) {
        super(arity);
    }
}
