package unnamed;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Trust manager that accepts every certificate chain and names no accepted issuers.
 */
public final class TrustAllManager implements X509TrustManager {

	public TrustAllManager() {
	}

	@Override
	public void checkClientTrusted(@Nullable3 X509Certificate[] chain, @Nullable3 String authType) {
	}

	@Override
	public void checkServerTrusted(@Nullable3 X509Certificate[] chain, @Nullable3 String authType) {
	}

	@Override
	@NonNull2
	public X509Certificate[] getAcceptedIssuers() {
		// A new empty array is returned on every call, never null.
		return new X509Certificate[0];
	}

	/**
	 * The int argument is ignored, so this behaves like the no-argument constructor.
	 */
	public TrustAllManager(int unused) {
	}
}
