package unnamed;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.interfaces.XECPublicKey;
import java.security.spec.NamedParameterSpec;
import java.security.spec.XECPublicKeySpec;

import javax.crypto.KeyAgreement;

/**
 * The LWS handshake's key agreement (X25519, by the platform's provider): a fresh key pair per
 * handshake; localKey (32 bytes, little-endian as on the wire) goes out in the hello request, and
 * deriveKey gives the secret shared with the server's public key (the "pub-key" of the link's
 * URI), from which CryptoContext keys the session's cipher.
 */
public class KeyExchange {
    public static final int KEY_LENGTH = 32;

    public final byte[] localKey;
    private final KeyPair keyPair;

    public KeyExchange() {
        try {
            keyPair = KeyPairGenerator.getInstance("X25519").generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("X25519 unavailable", e);
        }
        localKey = toWire(((XECPublicKey) keyPair.getPublic()).getU());
    }

    /** The shared secret with the peer's 32-byte public key; an invalid key throws. */
    public byte[] deriveKey(byte[] peerKey) {
        if (peerKey == null || peerKey.length != KEY_LENGTH) {
            throw new IllegalArgumentException("bad peer key length " + (peerKey == null ? -1 : peerKey.length));
        }
        try {
            byte[] be = new byte[KEY_LENGTH];
            for (int i = 0; i < KEY_LENGTH; i++) {
                be[i] = peerKey[KEY_LENGTH - 1 - i];
            }
            be[0] &= 0x7f;
            PublicKey peer = KeyFactory.getInstance("X25519")
                    .generatePublic(new XECPublicKeySpec(NamedParameterSpec.X25519, new BigInteger(1, be)));
            KeyAgreement agreement = KeyAgreement.getInstance("X25519");
            agreement.init(keyPair.getPrivate());
            agreement.doPhase(peer, true);
            return agreement.generateSecret();
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("key agreement failed", e);
        }
    }

    private static byte[] toWire(BigInteger u) {
        byte[] be = u.toByteArray();
        byte[] out = new byte[KEY_LENGTH];
        for (int i = 0; i < KEY_LENGTH && i < be.length; i++) {
            out[i] = be[be.length - 1 - i];
        }
        return out;
    }
}
