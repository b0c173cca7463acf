package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;

import org.webrtc.mozi.PeerConnection;

import owt.base.ClientConfiguration;

/**
 * Client configuration plus TLS settings; both stay null unless set through the builder.
 */
public final class SslClientConfiguration extends ClientConfiguration {
    public SSLContext sslContext;
    public HostnameVerifier hostnameVerifier;

    public SslClientConfiguration(final PeerConnection.RTCConfiguration configuration) {
        super(configuration);
        sslContext = null;
        hostnameVerifier = null;
    }

    /**
     * No RTC configuration is set here, so the superclass receives null.
     */
    public static SslClientConfiguration createDefault() {
        return builder()
            .hostnameVerifier(SslDefaults.defaultHostnameVerifier())
            .sslContext(SslDefaults.defaultSslContext()).build();
    }

    /**
     * Each call returns a fresh builder with every field null.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public SSLContext sslContext;
        public HostnameVerifier hostnameVerifier;
        public PeerConnection.RTCConfiguration configuration;

        public Builder() {
            sslContext = null;
            hostnameVerifier = null;
            configuration = null;
        }

        /**
         * Fields are copied when build runs; later builder calls do not change a factory already
         * built.
         */
        public SslClientConfiguration build() {
            final SslClientConfiguration channelFactory = new SslClientConfiguration(configuration);
            channelFactory.sslContext = sslContext;
            channelFactory.hostnameVerifier = hostnameVerifier;
            return channelFactory;
        }

        public Builder hostnameVerifier(final HostnameVerifier hostnameVerifier) {
            this.hostnameVerifier = hostnameVerifier;
            return this;
        }

        public Builder configuration(final PeerConnection.RTCConfiguration configuration) {
            this.configuration = configuration;
            return this;
        }

        public Builder sslContext(final SSLContext sslContext) {
            this.sslContext = sslContext;
            return this;
        }
    }
}
