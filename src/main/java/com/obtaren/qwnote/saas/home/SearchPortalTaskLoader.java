package com.obtaren.qwnote.saas.home;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import unnamed.AppState;
import org.jetbrains.annotations.NotNull;
import unnamed.ResultCallback;
import unnamed.ResultCallback20;
import unnamed.ServiceError;
import kotlin.Unit;

/**
 * Default loader that fetches a portal task by its uuid, for the search results (callbacks of the
 * ResultCallback20 kind; PortalTaskLoader serves the home list).
 */
public final class SearchPortalTaskLoader extends Lambda implements Function2 {
    /**
     * Arity 2 matches the task uuid and callback taken by invoke.
     */
    public static final SearchPortalTaskLoader INSTANCE = new SearchPortalTaskLoader(2);

    /**
     * Fetches the task's detail from the server; the result or error goes to callback.
     */
    public final void invoke(@NotNull String taskUuid, @NotNull ResultCallback20<PortalTaskModel> callback) {
        AppState.loadPortalTask(taskUuid, new ResultCallback<PortalTaskModel>() {
            @Override
            public void onError(ServiceError error) {
                callback.onError(error);
            }

            @Override
            public void onSuccess(PortalTaskModel result) {
                callback.onSuccess(result);
            }
        });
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

    public SearchPortalTaskLoader() {
        super(2);
    }

    public SearchPortalTaskLoader(int arity) {
        super(arity);
    }
}
