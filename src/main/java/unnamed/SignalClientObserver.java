package unnamed;

import okhttp3.OkHttpClient;

import org.webrtc.mozi.McsConfigHelper;
import org.webrtc.mozi.SignalClient;
import org.webrtc.mozi.SignalTransport;

import owt.base.OwtSessionConfig;

/**
 * What the engine's signalling client asks for its transport: each join gets a new
 * socket.io SocketIoTransport with the session's settings, the reconnect attempts and scheme given
 * here, and an okhttp client that trusts the app's configured server certificate.
 */
public class SignalClientObserver implements SignalClient.Observer {
    public final McsConfigHelper configHelper;
    public final OwtSessionConfig sessionConfig;
    public final SecureClientConfiguration secureConfig;
    public final int reconnectAttempts;
    public final boolean secure;
    public final ConnectionHandle connectionHandle;
    public final ConferenceEventReporter eventTracker;
    public final StateHolder stateHolder;

    public SignalClientObserver(McsConfigHelper configHelper, OwtSessionConfig sessionConfig,
            SecureClientConfiguration secureConfig, int reconnectAttempts, boolean secure,
            ConnectionHandle connectionHandle, ConferenceEventReporter eventTracker, StateHolder stateHolder) {
        this.configHelper = configHelper;
        this.sessionConfig = sessionConfig;
        this.secureConfig = secureConfig;
        this.reconnectAttempts = reconnectAttempts;
        this.secure = secure;
        this.connectionHandle = connectionHandle;
        this.eventTracker = eventTracker;
        this.stateHolder = stateHolder;
    }

    @Override
    public SignalTransport createTransport() {
        OkHttpClient.Builder httpBuilder = TrustedCertificates.apply(new OkHttpClient.Builder());
        if (secureConfig != null && secureConfig.hostnameVerifier != null) {
            httpBuilder.hostnameVerifier(secureConfig.hostnameVerifier);
        }
        return new SocketIoTransport(configHelper, sessionConfig, secureConfig, reconnectAttempts, secure,
                connectionHandle, eventTracker, stateHolder, httpBuilder, null);
    }
}
