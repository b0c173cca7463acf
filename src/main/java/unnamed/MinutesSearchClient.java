/*
 * Implements MinutesSearchService by forwarding each search request to
 * PortalMinutesI.searchA1Minutes. The caller's callback is wrapped in a MinutesSearchCallback,
 * which turns RPC outcomes into success or error calls. The no-argument constructor obtains the
 * portal service through ServiceLookup.fetchService for LiteRpc; the other constructor takes it
 * directly, so a caller can supply its own implementation.
 */
package unnamed;

import com.obtaren.qwnote.paas.idl.PortalMinutesI;
import com.obtaren.qwnote.paas.search.idl.SearchA1MinutesReqModel;
import com.obtaren.qwnote.paas.search.idl.SearchA1MinutesRspModel;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class MinutesSearchClient implements MinutesSearchService {

    /**
     * The same code and message that MinutesSearchCallback reports when the RPC returns a null
     * response.
     */
    @Deprecated
    @NotNull
    public static final String EMPTY_RESPONSE_CODE = "-4";

    @Deprecated
    @NotNull
    public static final String EMPTY_RESPONSE_MESSAGE = "minutes search rpc response is empty";

    @NotNull
    public static final Companion COMPANION = new Companion(null);

    @NotNull
    public final PortalMinutesI portalService;

    public MinutesSearchClient() {
        // Mask 1 makes the synthetic constructor fetch the portal service instead of using the
        // null argument.
        this(null, 1, null);
    }

    public MinutesSearchClient(@NotNull PortalMinutesI portalMinutesService) {
        Intrinsics.checkNotNullParameter(portalMinutesService, "portalMinutesService");
        this.portalService = portalMinutesService;
    }

    @Override // unnamed.MinutesSearchService
    public void search(@NotNull SearchA1MinutesReqModel request, @NotNull ResultCallback20<SearchA1MinutesRspModel> callback) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Each search gets its own wrapper around the caller's callback, so results from
        // concurrent searches stay separate.
        this.portalService.searchA1Minutes(request, new MinutesSearchCallback(callback));
    }

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public Companion() {
        }
    }

    public /* synthetic */ MinutesSearchClient(PortalMinutesI portalMinutesI, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? ServiceLookup.fetchService(LiteRpc.Companion, PortalMinutesI.class) : portalMinutesI);
    }
}
