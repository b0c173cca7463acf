/*
 * Holds success and failure callbacks queued until they can be settled together. add appends a
 * PendingRequest; succeedAll and failAll first drain the list and then invoke each callback in
 * insertion order, so callbacks that queue new requests add them to a fresh batch rather than the
 * one being settled. There is no synchronization in this class.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nLiteWebSocketLwpChannel.kt\nKotlin\n*S Kotlin\n*F\n+ 1 LiteWebSocketLwpChannel.kt\ncom/obtaren/qwnote/rpc/websocket/PendingAuthRequestQueue\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,835:1\n1855#2,2:836\n1855#2,2:838\n*S KotlinDebug\n*F\n+ 1 LiteWebSocketLwpChannel.kt\ncom/obtaren/qwnote/rpc/websocket/PendingAuthRequestQueue\n*L\n779#1:836,2\n783#1:838,2\n*E\n")
public final class PendingAuthRequestQueue {

    @NotNull
    public final ArrayList<PendingRequest> requests = new ArrayList<>();

    public static final class PendingRequest {

        @NotNull
        public final Function0<Unit> onSuccess;

        /**
         * May be null, in which case failAll skips this request.
         */
        @Nullable
        public final Function2<Integer, String, Unit> onFailure;

        public PendingRequest(@NotNull Function0<Unit> function0, @Nullable Function2<? super Integer, ? super String, Unit> function2) {
            Intrinsics.checkNotNullParameter(function0, "onSuccess");
            this.onSuccess = function0;
            this.onFailure = (Function2<Integer, String, Unit>) function2;
        }

        @Nullable
        public final Function2<Integer, String, Unit> getOnFailure() {
            return this.onFailure;
        }

        @NotNull
        public final Function0<Unit> getOnSuccess() {
            return this.onSuccess;
        }
    }

    // Returns the queued requests and empties the queue.
    public final List<PendingRequest> drainAll() {
        // Copying before clearing makes the returned list independent of later adds to the queue.
        ArrayList<PendingRequest> snapshot = new ArrayList<>(this.requests);
        this.requests.clear();
        return snapshot;
    }

    public final void failAll(int i, @NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "message");
        // Every failure callback receives the same code and message; requests with no onFailure
        // are dropped without a call.
        for (PendingRequest pendingRequest : drainAll()) {
            Function2<Integer, String, Unit> onFailure = pendingRequest.getOnFailure();
            if (onFailure != null) {
                onFailure.invoke(Integer.valueOf(i), str);
            }
        }
    }

    public final void add(@NotNull Function0<Unit> function0, @Nullable Function2<? super Integer, ? super String, Unit> function2) {
        Intrinsics.checkNotNullParameter(function0, "onSuccess");
        this.requests.add(new PendingRequest(function0, function2));
    }

    public final void succeedAll() {
        // Requests are already removed by drainAll, so if one onSuccess throws, the remaining
        // requests in this batch are not invoked and do not return to the queue.
        for (PendingRequest pendingRequest : drainAll()) {
            pendingRequest.getOnSuccess().invoke();
        }
    }
}
