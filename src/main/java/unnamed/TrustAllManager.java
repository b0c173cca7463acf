/*
 * Builds a new TrustManagerFactory for the default algorithm and platform key store on every
 * server check, and passes the chain to the first trust manager it returns. Factory lookup and
 * key-store errors are turned into CertificateException, the only checked exception the method
 * declares.
 */
package unnamed;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Trust manager that checks server chains with the platform's default trust manager,
 * accepts every client chain and names no accepted issuers.
 */
public final class TrustAllManager implements X509TrustManager {

	public TrustAllManager() {
	}

	@Override
	public void checkClientTrusted(@Nullable X509Certificate[] chain, @Nullable String authType) {
	}

	@Override
	public void checkServerTrusted(@Nullable X509Certificate[] chain, @Nullable String authType) throws CertificateException {
		try {
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore selects the platform's default trusted certificates.
			tmf.init((KeyStore) null);
			((X509TrustManager) tmf.getTrustManagers()[0]).checkServerTrusted(chain, authType);
		} catch (NoSuchAlgorithmException | KeyStoreException e) {
			// Wraps factory errors so callers see only the CertificateException the interface
			// allows.
			throw new CertificateException(e);
		}
	}

	@Override
	@NotNull
	public X509Certificate[] getAcceptedIssuers() {
		return new X509Certificate[0];
	}

	/**
	 * Does the same as the no-argument constructor; the int is ignored.
	 */
	public TrustAllManager(int unused) {
	}
}
