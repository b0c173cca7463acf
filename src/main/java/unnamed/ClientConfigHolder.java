package unnamed;

import com.obtaren.qwnote.rpc.clientconfig.idl.GetClientConfigRsp;

/**
 * part notes-home: where the pages' links (QNWebUrls) read the client config the server last
 * sent; null until one has come.
 */
public interface ClientConfigHolder {
    GetClientConfigRsp getConfig();
}
