/*
 * Encrypts and decrypts strings and byte arrays with DES, using the password's bytes as the key
 * and carrying ciphertext as Base64. The string and byte paths share one sequence: build the key,
 * init a cipher in the requested mode, Base64-decode before decrypting or Base64-encode after
 * encrypting. Any exception is logged and turns into a null result.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DesUtil {
    /**
     * Null or empty input is returned unchanged, without touching the cipher.
     */
    public static String decryptString(String value, String password) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        return cipherString(Cipher.DECRYPT_MODE, value, password);
    }

    /**
     * Unlike decryptString, null or empty input gives null rather than the input itself.
     */
    public static byte[] decryptBytes(byte[] value, String password) {
        if (value == null || value.length == 0) {
            return null;
        }
        return cipherBytes(Cipher.DECRYPT_MODE, value, password);
    }

    public static String cipherString(int opmode, String value, String password) {
        try {
            // A key whose length DES does not accept makes init throw, so the method logs and
            // returns null.
            SecretKeySpec key = new SecretKeySpec(password.getBytes(), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(opmode, key);
            // Decryption input is Base64 text; encryption input is the UTF-8 bytes of the value.
            byte[] bytes = cipher.doFinal(opmode == Cipher.DECRYPT_MODE ? Base64.decode(value, Base64.DEFAULT) : value.getBytes("UTF-8"));
            if (opmode == Cipher.DECRYPT_MODE) {
                return new String(bytes);
            }
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            Log.w("Des", "opmode=" + opmode, e);
            return null;
        }
    }

    public static byte[] cipherBytes(int opmode, byte[] value, String password) {
        try {
            SecretKeySpec key = new SecretKeySpec(password.getBytes(), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(opmode, key);
            byte[] bytes = cipher.doFinal(opmode == Cipher.DECRYPT_MODE ? Base64.decode(value, Base64.DEFAULT) : value);
            if (opmode == Cipher.DECRYPT_MODE) {
                return bytes;
            }
            return Base64.encode(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            Log.w("Des", "opmode=" + opmode, e);
            return null;
        }
    }

    public static String encryptString(String value, String password) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        // Mode 1 is Cipher.ENCRYPT_MODE.
        return cipherString(1, value, password);
    }

    public static byte[] encryptBytes(byte[] value, String password) {
        if (value == null || value.length == 0) {
            return null;
        }
        return cipherBytes(1, value, password);
    }
}
