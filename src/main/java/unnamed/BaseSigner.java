package unnamed;

import java.security.GeneralSecurityException;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The request signer's base (HmacSha1Signer): signs bytes or a string with a secret key, and
 * names its algorithm and version. computeMac works on a copy of the shared Mac, taken under the
 * lock, so signers on several threads don't share its state.
 */
public abstract class BaseSigner {
    public abstract byte[] sign(byte[] data, byte[] key);

    public abstract String signString(String stringToSign, String accessKeySecret);

    public abstract String getAlgorithm();

    public abstract String getVersion();

    public static byte[] computeMac(byte[] data, byte[] key, Mac shared, Object lock, String algorithm) {
        try {
            Mac mac;
            synchronized (lock) {
                mac = shared != null ? (Mac) shared.clone() : Mac.getInstance(algorithm);
            }
            mac.init(new SecretKeySpec(key, algorithm));
            return mac.doFinal(data);
        } catch (GeneralSecurityException | CloneNotSupportedException e) {
            throw new IllegalStateException("Cannot compute " + algorithm, e);
        }
    }
}
