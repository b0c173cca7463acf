/*
 * Serves minutes queries and deletion by forwarding each request to a PortalMinutesI service after
 * null-checking its arguments. The three query methods wrap the caller's callback in a
 * MinutesCallback, which treats a null response as an error, while deleteTask uses DeleteCallback,
 * which reports Unit. Both callbacks turn RPC failures into a ServiceError through errorResult and
 * createError.
 */
package unnamed;

import com.obtaren.qwnote.paas.home.rpc.model.DeleteMinutesTaskRequest;
import com.obtaren.qwnote.paas.home.rpc.model.FetchMinutesDataListReqModel;
import com.obtaren.qwnote.paas.home.rpc.model.FetchMinutesDataListRspModel;
import com.obtaren.qwnote.paas.home.rpc.model.FetchMinutesListByTagReqModel;
import com.obtaren.qwnote.paas.home.rpc.model.QueryCollectedMinutesReqModel;
import com.obtaren.qwnote.paas.home.rpc.model.QueryCollectedMinutesRspModel;
import com.obtaren.qwnote.paas.idl.PortalMinutesI;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * Repository layer for minutes RPC operations.
 */
public final class MinutesRepository implements MinutesDataSource {

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {}
    }

    /**
     * Same code that MinutesCallback writes as a literal for a null response.
     */
    @Deprecated
    @NotNull
    public static final String EMPTY_RESPONSE_CODE = "-4";

    @Deprecated
    @NotNull
    public static final String EMPTY_RESPONSE_MESSAGE = "minutes list rpc response is empty";

    @NotNull
    public static final Companion COMPANION = new Companion(null);

    /**
     * The only backend; every public operation calls into it.
     */
    @NotNull
    public final PortalMinutesI portalService;

    /**
     * Public constructor with default dependency.
     */
    public MinutesRepository() {
        // Passes null with default mask 1, so the synthetic constructor below looks the service up
        // instead.
        this(null, 1, null);
    }

    public MinutesRepository(@NotNull PortalMinutesI portalMinutesService) {
        Intrinsics.checkNotNullParameter(portalMinutesService, "portalMinutesService");
        this.portalService = portalMinutesService;
    }

    public MinutesRepository(PortalMinutesI portalMinutesService, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 0 of i selects the default: i = 1 ignores the argument and uses
        // ServiceLookup.fetchService, while i = 0 keeps the given service, which the checked
        // constructor then rejects if null.
        this((i & 1) != 0 ? ServiceLookup.fetchService(LiteRpc.Companion, PortalMinutesI.class) : portalMinutesService);
    }

    @Override
    public void queryCollectedMinutes(@NotNull QueryCollectedMinutesReqModel request, @NotNull ResultCallback20<QueryCollectedMinutesRspModel> callback) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(callback, "callback");
        portalService.queryCollectedMinutes(request, wrapCallback(callback));
    }

    @Override
    public void fetchMinutesDataList(@NotNull FetchMinutesDataListReqModel request, @NotNull ResultCallback20<FetchMinutesDataListRspModel> callback) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(callback, "callback");
        portalService.fetchMinutesDataList(request, wrapCallback(callback));
    }

    @Override
    public void fetchMinutesListByTag(@NotNull FetchMinutesListByTagReqModel request, @NotNull ResultCallback20<FetchMinutesDataListRspModel> callback) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(callback, "callback");
        portalService.fetchMinutesListByTag(request, wrapCallback(callback));
    }

    @Override
    public void deleteTask(@NotNull DeleteMinutesTaskRequest request, @NotNull ResultCallback20<Unit> callback) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Not wrapCallback: a delete succeeds with a Void payload, which can only be null and
        // which MinutesCallback would report as an empty-response error.
        portalService.deleteTaskV2(request, new DeleteCallback(callback, this));
    }

    public final <T> RpcCallback<T> wrapCallback(ResultCallback20<T> callback) {
        // A new callback bound to this repository is made per call.
        return new MinutesCallback(callback, this);
    }

    /**
     * Static entry used by both callbacks to reach createError on their repository.
     */
    public static final ServiceError errorResult(MinutesRepository repository, String code, String message) {
        return repository.createError(code, message);
    }

    public final ServiceError createError(String code, String message) {
        // The message fills both the second and third ServiceError arguments.
        return new ServiceError(code, message, message);
    }
}
