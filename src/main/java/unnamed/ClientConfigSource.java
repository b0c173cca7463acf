package unnamed;

import com.obtaren.qwnote.rpc.clientconfig.idl.GetClientConfigRsp;

/**
 * The client config the backend sends (the shop and feedback links): the last one known, and a
 * fresh fetch. ClientConfigRepository is the app's source.
 */
public interface ClientConfigSource {
    GetClientConfigRsp getCachedConfig();

    void fetchConfig(ResultCallback20<GetClientConfigRsp> callback);
}
