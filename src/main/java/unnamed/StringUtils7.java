/*
 * Static string helpers: stack-trace text, map lookup with a default, blank and null-safe equality
 * checks, reflective system-property reads, a printable-ASCII check, SHA-1 hex digests and two
 * gzip-plus-Base64 encoders. The methods share no state. Several return a default, "" or null
 * where others would throw.
 */
package unnamed;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/** @noinspection ALL */
public class StringUtils7 {

    /**
     * A null throwable gives "".
     */
    public static String stackTraceToString(Throwable e) {
        if (e != null) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            return sw.toString();
        } else {
            return "";
        }
    }

    /**
     * A null map, a missing key and a key mapped to null all give defaultValue.
     */
    public static String getMapValue(Map<String, String> data, String key, String defaultValue) {
        if (data != null) {
            String tmp = data.get(key);
            if (null != tmp)
                return tmp;
        }

        return defaultValue;
    }

    /**
     * Null, empty and whitespace-only strings count as blank. Character.isWhitespace decides, so a
     * tab counts as blank but a non-breaking space does not.
     */
    public static boolean isBlank(String str) {
        boolean result = true;
        if (str != null) {
            for (int i = 0, len = str.length(); i < len; i++) {
                if (!Character.isWhitespace(str.charAt(i))) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }

    public static boolean equalsNullSafe(String str1, String str2) {
        if (str1 == null) {
            return str2 == null;
        }
        return str1.equals(str2);
    }

    /**
     * Calls Android's SystemProperties.get by reflection. Any exception, including the class not
     * being found, leaves defaultValue.
     */
    public static String getSystemProperty(String name, String defaultValue) {
        String value = defaultValue;
        try {
            final Method method = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class);
            value = (String) method.invoke(null, name, defaultValue);
        } catch (Exception e) {
        }
        return value;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * Checks the default-charset bytes: bytes 0x00 to 0x1F and 0x7F are rejected. A null string
     * counts as printable.
     */
    public static boolean isPrintableAscii(String str) {
        boolean result = true;
        if (str != null) {
            for (byte bytes : str.getBytes()) {
                if ((bytes < 0x20) && (bytes >= 0x0) || bytes >= 0x7F) {
                    result = false;
                    break;
                }
            }
        }
        return result;
    }


    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * Blank input, null included, returns null without hashing; any exception also gives null.
     */
    public static String sha1Hex(String str) {
        String result = null;
        try {

            if (isBlank(str)) {
                return null;
            }

            MessageDigest mDigest = MessageDigest.getInstance("SHA-1");
            mDigest.update(str.getBytes("UTF-8"));
            byte[] sha1 = mDigest.digest();
            StringBuilder sBuilder = new StringBuilder();
            for (int i = 0; i < sha1.length; i++) {
                // %02x writes each digest byte as two lowercase hex digits, so the 20-byte SHA-1
                // digest becomes 40 characters.
                sBuilder.append(String.format("%02x", sha1[i]));
            }

            result = sBuilder.toString();
        } catch (Exception e) {
            result = null;
        }

        return result;
    }

    /**
     * 压缩文本内容,并且在开头都需要长度信息
     *
     * @param info 需要被编码的内容
     * @return Base64编码字符串
     */
    public static String compressWithLengthPrefix(String info) {
        // Any exception, including a null info, returns "".
        try {
            // The header holds info.length(), a count of UTF-16 chars, as a 4-byte little-endian
            // int; for example, "hello" gives 05 00 00 00.
            byte[] header = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(info.length()).array();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(info.length());
            GZIPOutputStream gzipOS = new GZIPOutputStream(byteArrayOutputStream);
            gzipOS.write(info.getBytes("UTF-8"));
            gzipOS.close();
            byteArrayOutputStream.close();
            byte[] output = new byte[byteArrayOutputStream.toByteArray().length + 4];//此处的4,就是用来存放header的.
            System.arraycopy(header, 0, output, 0, 4);
            System.arraycopy(byteArrayOutputStream.toByteArray(), 0, output, 4, byteArrayOutputStream.toByteArray().length);
            // URL_SAFE only swaps the alphabet to - and _; padding and line wrapping stay on.
            return Base64.encodeToString(output, Base64.URL_SAFE);
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * Returns "" for blank input and also on any failure, so "" alone does not say which happened.
     * Output is standard Base64 on one line (NO_WRAP).
     */
    public static String gzipBase64Compress(String input) {
        if (StringUtils7.isBlank(input)) {
            return "";
        } else {
            try {
                ByteArrayInputStream in = new ByteArrayInputStream(input.getBytes("utf-8"));
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                GZIPOutputStream gzip = new GZIPOutputStream(out);
                int bufSize = 1024;
                byte[] buf = new byte[bufSize];
                int len;
                while ((len = in.read(buf, 0, bufSize)) != -1) {
                    gzip.write(buf, 0, len);
                }
                // Closing the gzip stream writes its trailer, so it has to happen before
                // out.toByteArray(); reading earlier would give incomplete data.
                gzip.flush();
                gzip.close();
                byte[] output = out.toByteArray();
                out.flush();
                out.close();
                in.close();
                return new String(Base64.encode(output, Base64.NO_WRAP));
            } catch (Exception e) {
                return "";
            }

        }
    }
}
