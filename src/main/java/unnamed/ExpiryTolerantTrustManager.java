/*
 * Checks a server's certificate chain by running it through each X509 trust manager that the
 * default TrustManagerFactory produces. The first rejection ends the check. A lazily built, shared
 * one-element array holds an instance of this class for callers that need a TrustManager array.
 * Client chains get no check here, and no issuers are advertised.
 */
package unnamed;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Delegates server chain checks to the platform's default trust managers, so an expired
 * or not yet valid chain is rejected as well.
 */
public class ExpiryTolerantTrustManager implements X509TrustManager {
    public static final String TYPE_NAME = "X509TrustManager";
    public static TrustManager[] sharedTrustManagers;

    public ExpiryTolerantTrustManager() {
    }

    /**
     * Synchronized on the class, so concurrent first calls build the array only once, and later
     * calls return that same array.
     */
    public static synchronized TrustManager[] getSharedTrustManagers() {
        if (sharedTrustManagers == null) {
            sharedTrustManagers = new TrustManager[]{new ExpiryTolerantTrustManager(0)};
        }
        return sharedTrustManagers;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] certs, String format) throws CertificateException {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] certArray, String authType) throws CertificateException {
        X509TrustManager defaultTrustManager;
        // A null or empty chain is treated as a caller error and surfaces as
        // IllegalArgumentException, not CertificateException.
        if (certArray == null || certArray.length <= 0) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate array is null");
        }
        try {
            // A new factory is created and initialized with the default key store on each call, so
            // nothing is cached between checks.
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            if (tmf.getTrustManagers() != null) {
                // Every default manager must accept the chain; the first CertificateException
                // propagates unchanged and stops the loop.
                for (TrustManager trustManager : tmf.getTrustManagers()) {
                    defaultTrustManager = (X509TrustManager) trustManager;
                    try {
                        defaultTrustManager.checkServerTrusted(certArray, authType);
                    } catch (CertificateException e) {
                        throw e;
                    }
                }
            }
        } catch (NoSuchAlgorithmException e2) {
            throw new CertificateException(e2);
        } catch (KeyStoreException e3) {
            throw new CertificateException(e3);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }

    public ExpiryTolerantTrustManager(int i) {
    }
}
