/*
 * Encodes a string's bytes in the platform default charset as Base64 with Android's DEFAULT flags;
 * null or empty input gives an empty string.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Base64;

public class Base64Utils {
    /**
     * 将字符串转换为Base64字符串
     */
    public static String encodeBase64(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        return Base64.encodeToString(data.getBytes(), Base64.DEFAULT);
    }
}
