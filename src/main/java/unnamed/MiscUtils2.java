/*
 * Static helpers used across the app. They unbox optional values and parse numbers leniently, hash
 * data and convert between bytes and hex, and URL- or JSON-encode values. They also build
 * timestamp-based ids, correct the clock against the server, copy a file or content Uri into a
 * local uploads folder, record upload-channel statistics, and strip header-unsafe characters. The
 * only mutable state is the sequence counter behind nextTimestampId. Many helpers turn null, empty
 * or unparsable input into null, zero or a default instead of throwing.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.impl.statistics.fileflowsecurity.ChannelType;
import com.alibaba.doraemon.impl.statistics.fileflowsecurity.FileFlowSecurityStatisticsForUploadAndTransfer;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.doraemon.utils.StorageUtils;
import com.alibaba.doraemon.utils.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class MiscUtils2 {
    public static final String MD5_ALGORITHM = "MD5";

    /**
     * Each xOrZero helper here maps a null box to zero, so callers can read optional boxed fields
     * without their own null check.
     */
    public static double doubleOrZero(Double i) {
        if (i == null) {
            return 0;
        }
        return i.doubleValue();
    }

    public static float floatOrZero(Float i) {
        if (i == null) {
            return 0;
        }
        return i.floatValue();
    }

    public static int integerOrZero(Integer i) {
        if (i == null) {
            return 0;
        }
        return i.intValue();
    }

    public static long longOrZero(Long i) {
        if (i == null) {
            return 0;
        }
        return i.longValue();
    }

    /**
     * A fresh MessageDigest is created per call, so concurrent calls share nothing. Null input
     * gives null. An unknown algorithm name arrives as a checked GeneralSecurityException and is
     * rethrown unchecked as IllegalStateException.
     */
    public static byte[] digest2(byte[] input, String algorithm) {
        if (input == null) {
            return null;
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            return messageDigest.digest(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Security exception", e);
        }
    }

    /**
     * Null input passes through both steps as null; with MD5_ALGORITHM the 16-byte digest becomes
     * 32 lowercase hex characters.
     */
    public static String digestHex(byte[] input, String algorithm) {
        byte[] digested = digest2(input, algorithm);
        return bytesToHex(digested);
    }

    /**
     * Reads two characters per byte and rounds the length down, so a trailing odd character is
     * ignored, e.g. "abc" gives the single byte 0xab. A pair that is not hex throws
     * NumberFormatException, and values 0x80 to 0xff become negative bytes through byteValue.
     */
    public static byte[] hexToBytes(String hexString) {
        if (hexString == null || hexString.length() <= 0) {
            return null;
        }
        byte[] bytes = new byte[hexString.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            String upper = hexString.substring(i * 2, i * 2 + 2);
            bytes[i] = Integer.valueOf(upper, 16).byteValue();
        }
        return bytes;
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bytes.length << 1);
        for (byte aByte : bytes) {
            // Masking with 255 maps the signed byte to 0..255, so -1 prints as ff rather than
            // ffffffff.
            int i = aByte & 255;
            // Pads one-digit values, e.g. 10 becomes 0a, keeping exactly two characters per byte
            // so hexToBytes can read the result back.
            if (i < 16) {
                sb.append(0);
            }
            sb.append(Integer.toHexString(i));
        }
        return sb.toString();
    }

    public static String urlEncode(String raw) {
        if (raw == null) {
            return null;
        }
        try {
            // Form encoding turns spaces into + and non-ASCII text into UTF-8 %XX escapes. Every
            // Java platform must support UTF-8, so returning raw is only a fallback.
            return URLEncoder.encode(raw, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return raw;
    }

    public static boolean containsChinese(String text) {
        // String.matches needs the whole text to match, hence the leading and trailing .*; the
        // range covers the common CJK unified ideographs, and text must not be null.
        String reg = ".*[\\u4e00-\\u9fa5].*";
        return text.matches(reg);
    }

    public static boolean isEmptyCollection(
            Collection collection) {
        return (collection == null) || collection.isEmpty();
    }

    /**
     * Counter whose values nextTimestampId adds to the millisecond time.
     */
    public static AtomicInteger sequence = new AtomicInteger();

    /**
     * Synchronized so the reset and the increment act as one step across threads. Multiplying by
     * 1000 leaves room for the counter, e.g. time 5 ms with the counter moving from 41 to 42 gives
     * 5042; the product stays far inside long range.
     */
    public static synchronized long nextTimestampId() {
        // the sequence wraps at 1000 and fills the lowest three decimal digits
        sequence.compareAndSet(1000, 0);
        return System.currentTimeMillis() * 1000 + sequence.incrementAndGet();
    }

    public static JsonCodec getDefaultLogger() {
        return MapperFactory.get("p");
    }

    public static long getCorrectedTimeMillis() {
        long serverTime = LwpManager2.getTimestamp();
        long systemTime = System.currentTimeMillis();
        // Uses the server time only when it is positive and the device clock is more than 30 s
        // off. E.g. device 100000 with server 140000 gives 140000, while server 120000 keeps
        // 100000.
        if (serverTime > 0 && Math.abs(systemTime - serverTime) > 30000) {  // 30 secs
            return serverTime;
        }

        return systemTime;
    }

    /**
     * Flattens only the top level. getString gives the string form of other values, e.g. 5 becomes
     * "5". Empty or null text gives null, while malformed JSON is logged and gives an empty map.
     */
    public static Map<String, String> parseJsonMap(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        Map<String, String> map = new HashMap<>();
        try {
            JSONObject json = new JSONObject(data);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String val = json.getString(key);
                map.put(key, val);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    public static boolean booleanOrFalse(Boolean bool) {
        if (bool == null) {
            return false;
        }
        return bool.booleanValue();
    }


    /**
     * Returns null when context or uri is null, or when the copy fails.
     */
    public static File copyUriToFile(Context context, Uri uri) {

        if (context == null || uri == null) {
            return null;
        }

        File targetFile = null;
        ParcelFileDescriptor pfd = null;
        FileOutputStream fileOutputStream = null;
        FileInputStream fileInputStream = null;


        try {
            ContentResolver contentResolver = context.getContentResolver();
            String fileName = null;

            // A Uri without a scheme makes this switch throw, and the catch below turns that into
            // a null return; schemes other than file and content leave fileName null.
            switch (uri.getScheme()) {
                case ContentResolver.SCHEME_FILE:
                    if (uri.getPath() != null) {
                        fileName = (new File(uri.getPath())).getName();
                    }
                    break;
                case ContentResolver.SCHEME_CONTENT:
                    Cursor cursor = contentResolver.query(uri, null, null, null, null);
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                                if (nameIndex >= 0) {
                                    fileName = cursor.getString(nameIndex);
                                }
                            }
                        } finally {
                            // Closed in finally so the cursor is released even if reading the name
                            // column throws.
                            cursor.close();
                        }
                    }
                    break;
            }

            if (fileName == null) {
                String mimeType = contentResolver.getType(uri); // 根据URI获取MIME类型
                String fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                // Fallback name from elapsed realtime plus an extension mapped from the MIME type,
                // e.g. image/png gives a name like 123456.png; an unmapped type adds no extension.
                fileName = SystemClock.elapsedRealtime() + (fileExtension == null ? "" : "." + fileExtension);
            }
            // keep only the last path segment so the name cannot leave the uploads folder
            fileName = new File(fileName).getName();

            // Opening or reading can throw, for example when the provider denies access; the catch
            // logs it, removes any partial target and returns null.
            pfd = contentResolver.openFileDescriptor(uri, "r");
            fileInputStream = new FileInputStream(pfd.getFileDescriptor());
            String dataDirPath = StorageUtils.getExternalFilesDir(context, "uploads", "file", null);
            File dataDir = new File(dataDirPath);
            if (!dataDir.exists()) {
                dataDir.mkdirs();
            }

            // An existing file with the same name is overwritten, since the stream below opens
            // with append false, so two sources with one display name share one target.
            targetFile = new File(dataDir.getAbsolutePath() + "/" + fileName);
            if (!targetFile.exists()) {
                targetFile.createNewFile();
            }
            fileOutputStream = new FileOutputStream(targetFile, false);
            // Copies in 4 KB chunks, writing only the bytesRead bytes of each read until read
            // reports -1 at end of stream.
            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = fileInputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, bytesRead);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Removes a half-written copy; targetFile is still null here if the failure came
            // before the target path was built.
            if (targetFile != null) {
                targetFile.delete();
            }
            targetFile = null;
        } finally {
            try {
                if (null != fileInputStream) {
                    fileInputStream.close();
                }

                if (null != pfd) {
                    pfd.close();
                }

                if (null != fileOutputStream) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // On success the copy is left in the uploads folder for the caller.
        return targetFile;


    }

    /**
     * Null or empty maps give null rather than "{}", and entries with a null key are skipped; if
     * put throws, the loop stops and the entries added so far are returned.
     */
    public static <K, V> String mapToJson(Map<K, V> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }

        JSONObject jsonObj = new JSONObject();
        try {
            for (Map.Entry<K, V> entry : map.entrySet()) {
                K key = entry.getKey();
                if (key != null) {
                    jsonObj.put(key.toString(), entry.getValue());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObj.toString();
    }

    public static boolean isDevMode() {
        return Doraemon.getRunningMode() == 4;
    }

    public static boolean isMainThread() {
        // Compares threads rather than Loopers, so it is true only on the thread that runs the
        // main Looper.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }


    /**
     * Returns early for an empty biz name or the cspace channel. A stack trace is logged only when
     * the mode or feature-switch check passes and the statistics hold no biz name for bizName.
     * Every call past the first check then adds the channel type and the copy flag, and calls end,
     * in that order.
     */
    public static void recordChannelUpload(String bizName, String channel, boolean isCopy) {

        if (TextUtils.isEmpty(bizName) || "cspace".equals(channel)) {
            return;
        }

        boolean needLogFlag = Doraemon.getRunningMode() == 2 ||
                FeatureSwitches.isFileFlowSecurityTraceEnabled();

        if (needLogFlag && TextUtils.isEmpty(
                FileFlowSecurityStatisticsForUploadAndTransfer.getInstance().getFileBizName(bizName))) {

            TraceLogger3 traceSpan = TraceUploader.startTrace("file_flow_security", "file_flow_security");
            // The Throwable is never thrown; it only captures the current call stack for the log
            // line.
            traceSpan.logInfoForced(StringUtils.getAppendString("channelType=", ChannelType.WukongUpload.getValue(),
                    ", stack => ", CommonUtils.getStackMsg(new Throwable())));
            traceSpan.endTrace();
        }

        FileFlowSecurityStatisticsForUploadAndTransfer.getInstance().addChannelType(bizName, ChannelType.WukongUpload);
        FileFlowSecurityStatisticsForUploadAndTransfer.getInstance().addIsCopy(bizName, isCopy);
        FileFlowSecurityStatisticsForUploadAndTransfer.getInstance().end(bizName);
    }


    /**
     * Null, empty, non-numeric or out-of-range text gives default_value, e.g. "42" gives 42 while
     * "4.2" and "2147483648" give the default.
     */
    public static int parseIntOrDefault(String digits,
                                        int default_value) {
        if (!TextUtils.isEmpty(digits)) {
            try {
                return Integer.parseInt(digits);
            } catch (NumberFormatException e) {
                return default_value;
            }
        }
        return default_value;
    }

    public static float parseFloatSafe(
            String digits) {
        if (TextUtils.isEmpty(digits)) {
            return 0.0f;
        }
        try {
            // parseFloat ignores surrounding whitespace and accepts forms like "1e3" or "NaN";
            // anything else unparsable gives 0, the same as the text "0".
            return Float.parseFloat(digits);
        } catch (NumberFormatException e) {
            return 0.0f;
        }
    }

    public static double parseDoubleSafe(
            String digits) {
        if (TextUtils.isEmpty(digits)) {
            return 0.0;
        }
        // Same rules as parseFloatSafe, at double precision.
        try {
            return Double.parseDouble(digits);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public static int parseIntSafe(String digits) {
        // parseIntOrDefault with 0 as the default.
        return parseIntOrDefault(digits, 0);
    }

    public static long parseLongSafe(
            String digits) {
        if (TextUtils.isEmpty(digits)) {
            return 0L;
        }
        try {
            // Covers the full long range, so "2147483648" parses here though parseIntSafe gives 0
            // for it.
            return Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }


    /**
     * A value fit for an HTTP header such as the User-Agent: characters outside printable ASCII
     * are dropped; null gives "".
     */
    public static String sanitize(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Keeps 0x20 (space) through 0x7e (~), dropping tabs, line breaks, DEL and every
            // non-ASCII character, e.g. "Café\n" becomes "Caf".
            if (c >= 0x20 && c < 0x7f) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /** True when value holds a character that an HTTP header cannot carry. */
    public static boolean isInvalid(String value) {
        // Null counts as valid despite sanitize mapping it to "", because of the null check first.
        return value != null && !value.equals(sanitize(value));
    }
}
