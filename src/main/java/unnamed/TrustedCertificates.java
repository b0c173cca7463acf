package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.doraemon.Doraemon;

import java.security.GeneralSecurityException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.tls.Certificates;
import okhttp3.tls.HandshakeCertificates;

/**
 * The network setting "trusted_certificate_pem" (SharedPreferences "network_settings"): a server
 * certificate that the app's clients trust beside the platform's CAs, such as that of a backend
 * on this machine. Without it the clients trust the platform's CAs only.
 */
public final class TrustedCertificates {
    public static final String PREFS = "network_settings";
    public static final String KEY_PEM = "trusted_certificate_pem";

    private TrustedCertificates() {
    }

    public static void setTrustedCertificate(Context context, String pem) {
        prefs(context).edit().putString(KEY_PEM, pem).apply();
    }

    /**
     * Gives the client a trust manager that reads the setting at each handshake, so a certificate
     * set after a client was built (the account API's client lives as long as the process) counts.
     */
    public static OkHttpClient.Builder apply(OkHttpClient.Builder builder) {
        X509TrustManager trustManager = new SettingTrustManager();
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            return builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String currentPem() {
        Context context = Doraemon.getContext();
        String pem = context == null ? null : prefs(context).getString(KEY_PEM, null);
        return pem == null ? "" : pem;
    }

    private static String cachedPem;
    private static X509TrustManager cachedManager;

    /** The platform's CAs, plus the setting's certificate when there is one. */
    private static synchronized X509TrustManager managerFor(String pem) {
        if (cachedManager == null || !pem.equals(cachedPem)) {
            HandshakeCertificates.Builder certificates = new HandshakeCertificates.Builder().addPlatformTrustedCertificates();
            if (!pem.isEmpty()) {
                certificates.addTrustedCertificate(Certificates.decodeCertificatePem(pem));
            }
            cachedManager = certificates.build().trustManager();
            cachedPem = pem;
        }
        return cachedManager;
    }

    private static final class SettingTrustManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            managerFor(currentPem()).checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            managerFor(currentPem()).checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return managerFor(currentPem()).getAcceptedIssuers();
        }
    }

    /**
     * The same trust for a plain HttpURLConnection (the export downloads): an
     * https connection trusts the configured certificate beside the platform's CAs.
     */
    public static void trust(java.net.URLConnection connection) {
        Context context = Doraemon.getContext();
        String pem = context == null ? null : prefs(context).getString(KEY_PEM, null);
        if (pem == null || pem.isEmpty() || !(connection instanceof javax.net.ssl.HttpsURLConnection)) {
            return;
        }
        HandshakeCertificates certificates = new HandshakeCertificates.Builder()
                .addTrustedCertificate(Certificates.decodeCertificatePem(pem))
                .addPlatformTrustedCertificates()
                .build();
        ((javax.net.ssl.HttpsURLConnection) connection).setSSLSocketFactory(certificates.sslSocketFactory());
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
