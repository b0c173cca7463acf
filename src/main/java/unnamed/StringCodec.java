/*
 * encode runs the string's bytes through Rc4.encrypt and Base64-encodes the result without line
 * wrapping. decode Base64-decodes its input and passes the bytes through the same Rc4.encrypt
 * call. Null or empty input and any exception give an empty string; exceptions are also logged.
 */
package unnamed;

import android.text.TextUtils;

import android.util.Base64;

public class StringCodec {
    public static String decode(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        try {
            byte[] bytes = Base64.decode(data.getBytes("UTF-8"), Base64.NO_WRAP);
            if (bytes != null) {
                return new String(Rc4.encrypt(bytes));
            }
        } catch (Exception e) {
            ReportUtil.logError("", e);
        }
        return "";
    }

    public static String encode(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            return new String(Base64.encode(Rc4.encrypt(str.getBytes()), Base64.NO_WRAP), "UTF-8");
        } catch (Exception e) {
            ReportUtil.logError("", e);
            return "";
        }
    }
}
