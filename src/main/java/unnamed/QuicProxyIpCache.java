package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The conference's call-proxy addresses ("host:port", or "[v6]:port") from the last access info
 * (MultiRpcChannelHelper.attach), which QuicClientPool hands its QUIC signalling client as the
 * server urls.
 */
public final class QuicProxyIpCache {
    private static volatile List<String> cachedIps = new ArrayList<>();

    private QuicProxyIpCache() {
    }

    public static List<String> getCachedIps() {
        return new ArrayList<>(cachedIps);
    }

    public static void setCachedIps(List<String> ips) {
        cachedIps = new ArrayList<>(ips);
    }
}
