package unnamed;

/**
 * Marker of an RPC service interface (methods of the form void m(Request, ResultCallback5&lt;R&gt;)),
 * served by LiteRpcServiceProxy.
 */
public interface RpcService {
}
