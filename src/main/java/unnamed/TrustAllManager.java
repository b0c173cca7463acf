package unnamed;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Trust manager that accepts every certificate chain and names no accepted issuers.
 */
public final class TrustAllManager implements X509TrustManager {

	public TrustAllManager() {
	}

	@Override
	public void checkClientTrusted(@Nullable X509Certificate[] chain, @Nullable String authType) {
	}

	@Override
	public void checkServerTrusted(@Nullable X509Certificate[] chain, @Nullable String authType) {
	}

	@Override
	@NotNull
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
