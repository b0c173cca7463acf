package unnamed;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DesUtil {
    public static String decryptString(String value, String password) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        return cipherString(2, value, password);
    }

    public static byte[] decryptBytes(byte[] value, String password) {
        if (value == null || value.length == 0) {
            return null;
        }
        return cipherBytes(2, value, password);
    }

    public static String cipherString(int opmode, String value, String password) {
        try {
            SecretKeySpec key = new SecretKeySpec(password.getBytes(), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(opmode, key);
            byte[] bytes = cipher.doFinal(opmode == 2 ? Base64.decode(value, 0) : value.getBytes("UTF-8"));
            if (opmode == 2) {
                return new String(bytes);
            }
            return Base64.encodeToString(bytes, 0);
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
            byte[] bytes = cipher.doFinal(opmode == 2 ? Base64.decode(value, 0) : value);
            if (opmode == 2) {
                return bytes;
            }
            return Base64.encode(bytes, 0);
        } catch (Exception e) {
            Log.w("Des", "opmode=" + opmode, e);
            return null;
        }
    }

    public static String encryptString(String value, String password) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        return cipherString(1, value, password);
    }

    public static byte[] encryptBytes(byte[] value, String password) {
        if (value == null || value.length == 0) {
            return null;
        }
        return cipherBytes(1, value, password);
    }
}
