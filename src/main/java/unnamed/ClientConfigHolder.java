package unnamed;

import com.obtaren.qwnote.rpc.clientconfig.idl.GetClientConfigRsp;

/** Holds the client config the backend last sent (null before one arrived); QNWebUrls reads its URLs. */
public interface ClientConfigHolder {
    GetClientConfigRsp getConfig();
}
