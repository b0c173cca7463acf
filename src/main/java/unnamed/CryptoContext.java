package unnamed;

import com.selrovel.protocol.android.lws.pack.StreamCipher;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The LWS session's packet cipher (AES-256-GCM, by the platform's provider), keyed by SHA-256 of
 * the handshake's key material (KeyExchange's shared secret, or a resumed session's key). Each
 * direction has its own 12-byte nonce base, made here and sent in the hello request (app nonce
 * for what this side sends, server nonce for what it receives); a packet's nonce is the base
 * with the direction's packet counter XORed into its last 8 bytes. Each packet grows by the
 * 16-byte tag; one that fails its tag decrypts to nothing (0).
 */
public class CryptoContext implements StreamCipher {
    public static final int NONCE_LENGTH = 12;
    public static final int TAG_LENGTH = 16;

    private final SecretKeySpec key;
    private final byte[] sendNonce = new byte[NONCE_LENGTH];
    private final byte[] receiveNonce = new byte[NONCE_LENGTH];
    private long sendCount;
    private long receiveCount;

    public CryptoContext(byte[] keyMaterial) {
        try {
            key = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(keyMaterial), "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        SecureRandom random = new SecureRandom();
        random.nextBytes(sendNonce);
        random.nextBytes(receiveNonce);
    }

    /** The hello's app nonce: the base of this side's sending nonces. */
    public byte[] getCipherSuite() {
        return sendNonce.clone();
    }

    /** The hello's server nonce: the base of the nonces this side receives with. */
    public byte[] getCipherParams() {
        return receiveNonce.clone();
    }

    @Override
    public synchronized int encrypt(ByteBuffer buf, ByteBuffer target) {
        try {
            Cipher cipher = cipher(Cipher.ENCRYPT_MODE, sendNonce, sendCount++);
            return cipher.doFinal(buf, target);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Writes the plain bytes at target's position, leaving the position where it was. */
    @Override
    public synchronized int decrypt(ByteBuffer buf, ByteBuffer target) {
        if (buf.remaining() < TAG_LENGTH) {
            return 0;
        }
        try {
            Cipher cipher = cipher(Cipher.DECRYPT_MODE, receiveNonce, receiveCount);
            int n = cipher.doFinal(buf, target.duplicate());
            receiveCount++;
            return n;
        } catch (GeneralSecurityException e) {
            LwpLogger.logError("[lws] packet decrypt failed: " + e.getMessage());
            return 0;
        }
    }

    @Override
    public int getOverhead() {
        return TAG_LENGTH;
    }

    private Cipher cipher(int mode, byte[] base, long counter) throws GeneralSecurityException {
        byte[] nonce = base.clone();
        for (int i = 0; i < 8; i++) {
            nonce[NONCE_LENGTH - 1 - i] ^= (byte) (counter >>> (8 * i));
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, key, new GCMParameterSpec(TAG_LENGTH * 8, nonce));
        return cipher;
    }
}
