/*
 * Applies the proxy from the global OwtClientConfig to an OkHttp builder, returning true only when
 * one is set. An https proxy becomes an HTTP proxy that adds basic credentials when challenged; a
 * socks5 proxy becomes SOCKS, with credentials from the JVM default Authenticator. No config, an
 * invalid proxy or another type returns false with the builder untouched.
 */
package unnamed;

import java.net.Authenticator;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;

import org.webrtc.mozi.ProxyInfo;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import owt.base.OwtClientConfig;

public class ProxyConfigurator {
    public static boolean configureProxy(OkHttpClient.Builder newBuilder) {
        OwtClientConfig config = OwtClientConfig.get();
        if (config == null) return false;
        final ProxyInfo proxyInfo = config.getProxyInfo();
        if (proxyInfo == null || !proxyInfo.isValid()) return false;
        InetSocketAddress address = new InetSocketAddress(proxyInfo.address, proxyInfo.port);
        if ("https".equals(proxyInfo.type)) {
            newBuilder.proxy(new Proxy(Proxy.Type.HTTP, address));
            // Runs when the proxy answers with an auth challenge and retries the request with the
            // Proxy-Authorization header set.
            newBuilder.proxyAuthenticator((route, response) -> {
                String credential = Credentials.basic(proxyInfo.user, proxyInfo.password, java.nio.charset.StandardCharsets.ISO_8859_1);
                Request request = response.request();
                Request.Builder builder = request.newBuilder();
                builder.header("Proxy-Authorization", credential);
                return builder.build();
            });
            return true;
        } else if ("socks5".equals(proxyInfo.type)) {
            // Process-wide: replaces any earlier default Authenticator.
            Authenticator.setDefault(new Authenticator() {
                @Override
                public PasswordAuthentication getPasswordAuthentication() {
                    // Credentials go only to the configured host (case-insensitive) and port; any
                    // other request gets null.
                    if (!getRequestingHost().equalsIgnoreCase(proxyInfo.address) || proxyInfo.port != getRequestingPort()) {
                        return null;
                    }
                    return new PasswordAuthentication(proxyInfo.user, proxyInfo.password.toCharArray());
                }
            });
            newBuilder.proxy(new Proxy(Proxy.Type.SOCKS, address));
            return true;
        }
        return false;
    }
}
