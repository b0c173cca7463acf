package unnamed;

/**
 * An encryption that the host hands the IM layer in place of the security SDK's
 * (WkManager.setEventSink); SecureDataCodec uses it when one is set.
 */
public interface CryptoDelegate {
    String encrypt(String plain);

    String decrypt(String cipher);
}
