package unnamed;

import java.util.Collections;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import org.webrtc.mozi.PeerConnection;

/**
 * How the conference client connects: the peer connections' configuration (ICE
 * servers; none by default, the server's candidates come in the SDP) and, for the signalling's
 * TLS, an SSL context and host name verifier (null: the platform's).
 */
public class SecureClientConfiguration {
    public final PeerConnection.RTCConfiguration rtcConfiguration;
    public final SSLContext sslContext;
    public final HostnameVerifier hostnameVerifier;

    public SecureClientConfiguration(PeerConnection.RTCConfiguration rtcConfiguration, SSLContext sslContext,
                                     HostnameVerifier hostnameVerifier) {
        this.rtcConfiguration = rtcConfiguration;
        this.sslContext = sslContext;
        this.hostnameVerifier = hostnameVerifier;
    }

    public static SecureClientConfiguration createDefault() {
        return new SecureClientConfiguration(new PeerConnection.RTCConfiguration(Collections.emptyList()), null, null);
    }
}
