package unnamed;

import java.util.Map;

/**
 * What a long-link connection asks for the headers it sends: the common headers put on every
 * request (LwpConnection.addCommonHeaders; the signer reads "app-key", "did", "ua" and "token"
 * from them), and the cached header set sent at registration, the plain one or the one kept for a
 * given connection kind (QUIC asks for kind 1).
 */
public interface HeaderProvider {
    Map<String, String> getHeaders();

    Map<String, String> getCacheHeaders();

    Map<String, String> getCacheHeadersFor(int kind);
}
