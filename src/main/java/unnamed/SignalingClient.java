package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The conference's second RPC link: QuicSignalingClient over the media engine's call
 * channel, shared through QuicClientPool; its IDL services and sync pushes, as the Kotlin client
 * implements them.
 */
public interface SignalingClient {
    void init(QuicClientConfig config);

    void whenInitialised(Function0<Unit> callback);

    boolean isAvailable();

    <T> T getService(Class<T> serviceClass);

    <T> void registerSyncHandler(String streamId, int type, Class<T> dataClass, SyncHandler<T> handler);

    void unregisterSyncHandler(SyncHandler<?> handler);

    void destroy();
}
