/*
 * Sends personal hot word additions through an RPC service, one word per request. Each call
 * generates a random UUID as the request id, builds a request model with a one-element hot word
 * list, logs the start, and hands the model to the RPC service with an AddHotWordCallback. That
 * callback logs the outcome and reports it to the caller's callback. The no-argument constructor
 * obtains the RPC service through ServiceLookup.
 */
package unnamed;

import com.obtaren.qwnote.paas.hotword.idl.MoziAddPersonalHotWordRequestModel;
import com.obtaren.qwnote.paas.hotword.idl.MoziPersonalHotWordAppI;

import java.util.UUID;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class HotWordService implements HotWordApi {
    @Deprecated
    @NotNull
    public static final String LOG_TAG = "HotWord";
    @Deprecated
    @NotNull
    public static final String LOG_CLASS = "HotWordService";
    @NotNull
    public static final Companion COMPANION = new Companion(null);
    @NotNull
    public final MoziPersonalHotWordAppI rpcService;

    public HotWordService() {
        // Mask bit 1 makes the synthetic constructor look the RPC service up instead of using the
        // null argument.
        this(null, 1, null);
    }

    @Override
    public void addPersonalHotWord(@NotNull String hotWord, @NotNull ResultCallback20<Unit> callback) {
        Intrinsics.checkNotNullParameter(hotWord, "hotWord");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // A fresh id on every call, so two additions of the same word get different ids.
        String requestId = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(requestId, "randomUUID().toString()");
        MoziAddPersonalHotWordRequestModel model = new MoziAddPersonalHotWordRequestModel();
        model.requestId = requestId;
        model.hotWordList = CollectionsKt.listOf(hotWord);
        Logger2.info("HotWord", "HotWordService", "addPersonalHotWord start, requestId=" + requestId + ", hotWordCount=1");
        // This method returns once the call is handed over; the outcome arrives later through
        // AddHotWordCallback.
        rpcService.addPersonalHotWord(model, new AddHotWordCallback(requestId, callback));
    }

    public HotWordService(@NotNull MoziPersonalHotWordAppI rpcService) {
        Intrinsics.checkNotNullParameter(rpcService, "rpcService");
        this.rpcService = rpcService;
    }

    public HotWordService(MoziPersonalHotWordAppI rpcService, int mask, DefaultConstructorMarker marker) {
        // With bit 1 set, the rpcService argument is ignored.
        this((mask & 1) != 0 ? ServiceLookup.fetchService(LiteRpc.Companion, MoziPersonalHotWordAppI.class) : rpcService);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
