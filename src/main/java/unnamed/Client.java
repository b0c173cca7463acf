/*
 * Declares what a client implementation offers: setup with an Android context, a context holder
 * and tracking state; pause, resume, disconnect and shutdown; sending requests with a response
 * listener; subscribing listeners to resource keys; typed service lookup; delay queries; and
 * server time.
 */
package unnamed;

import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public interface Client {

    void init(@NotNull Context appContext, @NotNull AppContextHolder clientContextHolder,@NotNull TrackingState trackingState);

    void setUserId(@NotNull String userId);

    void pause();

    void resume();

    void shutdown();

    void disconnect();

    void send(@NotNull LiteRpcRequest dataPackage, @NotNull RpcResponseListener callback);

    @NotNull
    SyncRegistration subscribe(@NotNull String resourceKey, @NotNull ResultListener4 listener);

    <T> T getService(@NotNull Class<T> serviceInterface);

    void flush();

    void queryDelay(@NotNull String wsUrl, @NotNull Function1<? super Long, Unit> callback);

    void updateToken(@NotNull String topic);

    long getServerTime();

    final class Helper {
        /**
         * Only rejects a null wsUrl through Kotlin's parameter check, which throws; the client
         * argument is never examined.
         */
        public static void validateWsUrl(@NotNull Client client, @NotNull String wsUrl)
        {
            Intrinsics.checkNotNullParameter(wsUrl, "wsUrl");
        }
    }

}
