/*
 * Signs data with HMAC-SHA1 through BaseSigner.computeMac, passing the one static Mac instance and
 * the shared LOCK object on every call.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

import javax.crypto.Mac;

public class HmacSha1Signer extends BaseSigner {

	public static final String CHARSET = "UTF-8";
	public static final String ALGORITHM = "HmacSHA1";
	public static final String VERSION = "1";

	public static Mac mac;
	public static final Object LOCK = new Object();

	static {
		try {
			mac = Mac.getInstance(ALGORITHM);
		} catch (Throwable t) {
		}
	}

	@Override
	public byte[] sign(byte[] data, byte[] key) {
		return computeMac(data, key, mac, LOCK, ALGORITHM);
	}

	@Override
	public String signString(String stringToSign, String accessKeySecret) {
		try {
			// Both inputs are encoded as UTF-8, and the MAC is Base64-encoded with NO_WRAP, so the
			// result contains no line breaks.
			return android.util.Base64.encodeToString(
					computeMac(stringToSign.getBytes(CHARSET), accessKeySecret.getBytes(CHARSET),
					mac, LOCK, ALGORITHM), android.util.Base64.NO_WRAP);
		} catch (UnsupportedEncodingException e) {
			// Java always supports UTF-8, so this branch is not expected to run.
			throw new RuntimeException("Unsupported algorithm: " + CHARSET, e);
		}
	}

	@Override
	public String getAlgorithm() {
		return ALGORITHM;
	}

	@Override
	public String getVersion() {
		return VERSION;
	}
}
