/*
 * Encrypts and decrypts with Triple DES in CBC mode with PKCS5 padding. The key comes from the
 * bytes of a string, and the IV comes from IvGenerator.deriveIv for the cipher and a uid, so both
 * sides must pass the same key and uid. The String forms wrap the byte forms with Base64. Every
 * method returns null instead of throwing on any failure.
 */
package unnamed;

import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesCipherUtil {
    public static String TRANSFORMATION = "DESede/CBC/PKCS5Padding";

    public static String decryptToString(String key, String encryptedString, String uid) {
        try {
            // Invalid Base64 throws here. A failed decryptBytes returns null, which makes new
            // String throw. Both cases end in the catch and return null.
            byte[] bytes = decryptBytes(key, Base64.getDecoder().decode(encryptedString), uid);
            return new String(bytes);
        } catch (Exception exception) {
            return null;
        }
    }

    public static byte[] decryptBytes(String key, byte[] encryptedBytes, String uid) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "DESede");
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(IvGenerator.deriveIv(cipher, uid)));
            return cipher.doFinal(encryptedBytes);
        } catch (Exception exception) {
            return null;
        }
    }

    public static String encryptToString(String key, String plainString, String uid) {
        try {
            return Base64.getEncoder().encodeToString(encryptBytes(key, plainString.getBytes(), uid));
        } catch (Exception exception) {
            return null;
        }
    }

    public static byte[] encryptBytes(String key, byte[] plainBytes, String uid) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "DESede");
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(IvGenerator.deriveIv(cipher, uid)));
            return cipher.doFinal(plainBytes);
        } catch (Exception exception) {
            return null;
        }
    }
}
