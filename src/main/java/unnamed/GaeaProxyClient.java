/*
 * Declares the operations of a network connection client: lifecycle calls (start, stop, reset,
 * close, destroy), listener and handler registration, message sending, liveness, RTT and network
 * probes, route and cache refresh, and user and request context updates. It also covers starting
 * an HTTP proxy with a completion callback, and two auth calls that report a ZipRequest through a
 * callback. Only the contract is stated; call order and threading are left to implementations.
 */
package unnamed;

import com.dingtalk.gaea.jni.GaeaHttpProxyInfo;
import com.dingtalk.gaea.jni.GaeaHttpProxyStartCallback;

import java.io.IOException;
import java.net.URI;
import java.util.List;

public interface GaeaProxyClient {
    void addListener(ConnectionListener connectionListener);

    void keepAlive();

    void updateCurrentUserContext(UserContext userContext);

    void destroy();

    String getSessionId();

    List<URI> getRouteUris(boolean flag);

    boolean isConnected();

    boolean isConnectionAlive();

    void onError(int code, IOException exception);

    void removeListener(ConnectionListener connectionListener);

    void close(IOException exception);

    void detectRtt(long timeout, ConnectionListener.RttListener rttListener);

    void reset();

    void send(Message2 message);

    void setConnectEnabled(boolean enabled);

    void refreshCache(boolean enabled);

    void updateDualChannelSetting(boolean enabled);

    void refreshCacheByKey(String host);

    void detectNetwork(ConnectionListener connectionListener);

    void updateRequestInfo(ConnectionOptions options);

    void addHandler(Resettable resettable);

    void start();

    void startGaeaHttpProxy(GaeaHttpProxyInfo gaeaHttpProxyInfo, GaeaHttpProxyStartCallback gaeaHttpProxyStartCallback);

    void stop();

    void refreshCacheHeader();

    void auth(String url, ResultCallback6<ZipRequest> resultCallback);

    void devAuth(String url, ResultCallback6<ZipRequest> resultCallback);
}
