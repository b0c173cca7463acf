package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.doraemon.Doraemon;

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

    public static OkHttpClient.Builder apply(OkHttpClient.Builder builder) {
        Context context = Doraemon.getContext();
        String pem = context == null ? null : prefs(context).getString(KEY_PEM, null);
        if (pem == null || pem.isEmpty()) {
            return builder;
        }
        HandshakeCertificates certificates = new HandshakeCertificates.Builder()
                .addTrustedCertificate(Certificates.decodeCertificatePem(pem))
                .addPlatformTrustedCertificates()
                .build();
        return builder.sslSocketFactory(certificates.sslSocketFactory(), certificates.trustManager());
    }

    /**
     * Part notes-detail: the same trust for a plain HttpURLConnection (the export downloads): an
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
