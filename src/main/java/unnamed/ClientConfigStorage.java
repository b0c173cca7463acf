package unnamed;

import com.obtaren.qwnote.rpc.clientconfig.idl.GetClientConfigRsp;

/**
 * Where ClientConfigRepository keeps the last client config across restarts (ClientConfigStore:
 * the app's preferences). load gives null until a config was saved.
 */
public interface ClientConfigStorage {
    void saveConfig(GetClientConfigRsp config);

    GetClientConfigRsp load();
}
