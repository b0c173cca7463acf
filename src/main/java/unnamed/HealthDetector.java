/*
 * Tracks device connectivity and probes whether a server route can be reached by opening a
 * throwaway connection. The constructor registers a broadcast receiver that keeps the volatile
 * connected flag current, and isConnected reads it. detectNetwork builds an LwsConnection or an
 * LwpLwsConnection, depending on LwsChannel.isKaliumLoaded(), and picks a slaver URI from
 * RouteSelector. It attaches a DetectListener, which turns connection callbacks into
 * ConnectionListener calls to onConnected, onConnectFail and onStart.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.selrovel.protocol.android.lwp.Connection;
import com.selrovel.protocol.android.lwp.ConnectionStats;
import com.selrovel.protocol.android.lwp.LwpLwsConnection;
import com.selrovel.protocol.android.lwp.TcpNioConnection;
import com.selrovel.protocol.android.lws.LwsChannel;
import com.selrovel.protocol.android.lws.LwsConnection;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.List;

public class HealthDetector {
    /**
     * Set first in registerReceiver, then rewritten by networkReceiver on each connectivity
     * broadcast. It is volatile so that any thread reading it through isConnected sees the latest
     * write.
     */
    public volatile boolean connected;
    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast flagged as having no connectivity sets false directly. Any other
            // broadcast, including a null intent, re-queries the current state from the context.
            if(intent != null && intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)){
                connected = false;
            } else{
                connected = AppConfigUtils.isConnected(context);
            }
        }
    };
    public TaskScheduler2 credentials;
    public RouteSelector addressProvider;
    public LwpExtension settings;

    /**
     * Registration happens during construction, so the passed context must accept receivers.
     * Failures are logged, not thrown.
     */
    public HealthDetector(Context context, LwpExtension settings, RouteSelector provider, TaskScheduler2 credentials){
        this.credentials = credentials;
        this.addressProvider = provider;
        this.settings = settings;
        registerReceiver(context);
    }

    public void detectNetwork(final ConnectionListener listener){
        // Each call creates its own stats, codec, transport and connection objects, so one probe's
        // connection is separate from the next.
        ConnectionStats stats = new ConnectionStats(false);
        Codec codec = new Codec(150, 1000, 1);
        String latestCertId = settings.getLatestCertId();

        final Connection conn;
        // Both branches pass the same arguments. Only the connection class depends on whether
        // LwsChannel reports the library loaded.
        if(LwsChannel.isKaliumLoaded()){
            conn = new LwsConnection(stats, new TcpNioConnection(40968, credentials),
                    credentials, latestCertId, false, codec);
        } else{
            conn = new LwpLwsConnection(stats, new TcpNioConnection(40968, credentials),
                    credentials, latestCertId, false, codec);
        }

        // Use the first slaver address whose host is not an IPv6 literal, else the default one.
        URI master = null;
        List<URI> list = addressProvider.getUris(RouteRole.SLAVER);
        if (list != null && !list.isEmpty()) {
            for (URI uri : list) {
                if (!isInvalidUri(uri)) {
                    master = uri;
                    break;
                }
            }
        }
        // If the list is null or empty, or every entry has an IPv6 host, the single default slaver
        // URI is used, and that one is not checked.
        if (master == null) {
            master = addressProvider.getUri(RouteRole.SLAVER);
        }

        LwpLogger.logInfoFormat("[Health] detect network %s to %s", master, conn.toString());
        // The listener is added before connect so that callbacks raised by the attempt reach it.
        conn.addListener(new DetectListener(listener));
        conn.connect(master);
    }

    public final boolean isInvalidUri(URI uri) {
        if(uri == null){
            return false;
        } else{
            if(uri.getHost().contains(":")){
                return true;
            }
            return false;
        }
    }

    public boolean isConnected() {
        return connected;
    }
    /**
     * The current state is read before registering, so connected is right before any broadcast
     * arrives. If that first query throws, connected keeps its default of false.
     */
    public final void registerReceiver(Context context) {
        try {
            connected = AppConfigUtils.isConnected(context);
            context.registerReceiver(networkReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (Exception e) {
            LwpLogger.logErrorThrowable("[Health] reg network change receiver err", e);
        }
    }
    /**
     * Forwards connection events to a ConnectionListener. onConnected reports success, while
     * onClosed, onConnectFailed, onDisconnected and connect timeouts report failure, and
     * onReconnecting reports a start. Every listener call is wrapped, so an exception from it is
     * only logged.
     */
    public static class DetectListener implements com.selrovel.protocol.android.lwp.QuicConnection.QuicListener {
        public ConnectionListener listener;

        public DetectListener(ConnectionListener connectionListener){
            listener = connectionListener;
        }
        @Override
        public void onClosed(Connection connection) {
            try{
                if(listener != null){
                    listener.onConnectFail(new Exception("Uri is invalid"));
                }
            } catch(Exception e){
                LwpLogger.logErrorThrowable("[Health] detect onConnectFailed err " + connection, e);
            }
        }

        @Override
        public void onHeartbeat(Connection connection) {

        }

        @Override
        public void onDataReceived(Connection connection, ByteBuffer buffer) {

        }

        @Override
        public void onConnectFailed(Connection connection, Throwable t) {
            try{
                if(listener != null){
                    listener.onConnectFail(new Exception(t));
                }
            } catch(Exception e){
                LwpLogger.logErrorThrowable("[Health] detect onConnectFailed err " + connection, e);
            }
            // The probe connection is also closed after a failed attempt, once the listener has
            // been told.
            connection.fail(Connection.DISCONNECT);
        }

        @Override
        public void onError(Connection connection, Throwable e) {
            try{
                // Only a connect timeout is forwarded as a failure. Every other error is ignored
                // here.
                if (listener != null && e instanceof Connection.ConnectTimeoutException) {
                    listener.onConnectFail(new Exception(e));
                }
            } catch(Exception ex){
                LwpLogger.logErrorThrowable("[Health] detect onConnectFailed err " + connection, ex);
            }
        }

        @Override
        public void onIdle(Connection connection) {

        }

        @Override
        public void onConnected(Connection connection) {
            try{
                if(listener != null){
                    listener.onConnected();
                }
            } catch(Exception e){
                LwpLogger.logErrorThrowable("[Health] detect onConnectFailed err " + connection, e);
            }
            // The probe only checks that a connection can be made, so it is closed once it is up.
            connection.fail(Connection.DISCONNECT);
        }

        @Override
        public void onPeerClosed(Connection connection) {

        }

        @Override
        public void onMessage(Connection connection, ByteBuffer buffer) {

        }

        @Override
        public void onDisconnected(Connection connection) {
            try {
                if (listener != null) {
                    listener.onConnectFail(new Exception("Public key is invalid"));
                }
            } catch (Exception e) {
                LwpLogger.logErrorThrowable("[Health] detect onConnectFailed err " + connection, e);
            }
        }

        @Override
        public void onAuthenticated(Connection connection) {

        }

        @Override
        public void onReconnecting(Connection connection) {
            try{
                if(listener != null){
                    // A reconnect attempt is reported to the listener as a fresh start.
                    listener.onStart();
                }
            } catch(Exception e){
                LwpLogger.logErrorThrowable("[Health] detect onStartConnect err "
                        +connection, e);
            }
        }
    }
}
