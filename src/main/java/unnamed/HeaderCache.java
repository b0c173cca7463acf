package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The headers a long-link connection sends, from the extension: on every request its headers
 * (device id, app key, user agent, token ...) with the extra ones (sync state, app state), and
 * at registration the set the server caches for the session (the "cache-header" names), for QUIC
 * with its own user agent. port names the connection the cache serves (0: any); the GAEA
 * request connection builds one for the engine's own process.
 */
public class HeaderCache implements HeaderProvider {
    public final LwpExtension extension;
    public final int port;
    public final boolean engineProcess;

    public HeaderCache(LwpExtension extension) {
        this(extension, 0, false);
    }

    public HeaderCache(LwpExtension extension, int port) {
        this(extension, port, false);
    }

    public HeaderCache(LwpExtension extension, boolean engineProcess) {
        this(extension, 0, engineProcess);
    }

    private HeaderCache(LwpExtension extension, int port, boolean engineProcess) {
        this.extension = extension;
        this.port = port;
        this.engineProcess = engineProcess;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        if (extension != null) {
            Map<String, String> common = extension.getHeaders();
            if (common != null) {
                headers.putAll(common);
            }
            Map<String, String> extra = extension.getExtraHeaders();
            if (extra != null) {
                headers.putAll(extra);
            }
        }
        return headers;
    }

    @Override
    public Map<String, String> getCacheHeaders() {
        Map<String, String> headers = extension == null ? null : extension.getHeaders();
        return headers == null ? new HashMap<String, String>() : headers;
    }

    @Override
    public Map<String, String> getCacheHeadersFor(int kind) {
        Map<String, String> headers = extension == null ? null : extension.getHeadersWithUa(kind);
        return headers == null ? new HashMap<String, String>() : headers;
    }
}
