package unnamed;

/**
 * The conference protocol version this client speaks: sent with a room's creation
 * (MoziConfRpcServiceImpl) and required of a conference's info (MoziConfUtils.isConfProtocolSupported);
 * the server answers version 1.
 */
public final class ConfProtocol {
    public static final String SUPPORTED_VERSION = "1";

    private ConfProtocol() {
    }
}
