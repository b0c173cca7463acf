package unnamed;

/**
 * Hands the conference RPCs their IDL services over a signalling client (
 * MoziConfSessionFactory and P2pSession make it over QuicClientPool's shared client); without a
 * client it has none, and MoziConfRpcServiceImpl takes the service from ServiceLocator3.
 */
public class ServiceProvider {
    public final SignalingClient client;

    public ServiceProvider(SignalingClient client) {
        this.client = client;
    }

    public <T> T getService(Class<T> serviceClass) {
        return client == null ? null : client.getService(serviceClass);
    }
}
